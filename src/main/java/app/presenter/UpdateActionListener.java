package app.presenter;

/**
 * The update flow's handle on its checker; the update dialog and its buttons cast it back to
 * UpdateChecker to cancel the check or start the download.
 */
public interface UpdateActionListener {
}
