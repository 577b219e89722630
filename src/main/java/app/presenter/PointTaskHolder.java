package app.presenter;

import app.ui2.PointTaskView;

/**
 * Mutable slot for the task view; observers check it for null before use.
 */
public final class PointTaskHolder {
    public PointTaskView layout;
}
