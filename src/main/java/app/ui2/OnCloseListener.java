/*
 * Single no-argument callback, onClose, for close notifications.
 */
package app.ui2;

public interface OnCloseListener {
    void onClose();
}
