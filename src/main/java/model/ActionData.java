package model;

/**
 * A link that ActionRouter is asked to open, and whether it comes from inside the ad pages.
 */
public final class ActionData {
    public final String url;
    public final boolean fromSaaSInterior;

    public ActionData(String url, boolean fromSaaSInterior) {
        this.url = url;
        this.fromSaaSInterior = fromSaaSInterior;
    }

    @Override
    public String toString() {
        return "ActionData{url=" + url + ", fromSaaSInterior=" + fromSaaSInterior + "}";
    }
}
