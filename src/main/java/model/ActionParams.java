package model;

/**
 * The action and target url read from an sv:// link's query ("action", "url").
 */
public final class ActionParams {
    public int action;
    public String url;
}
