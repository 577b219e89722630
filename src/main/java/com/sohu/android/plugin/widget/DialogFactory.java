package com.sohu.android.plugin.widget;

import android.content.Context;

/**
 * Shows the host's own dialog for the framework (set with STeamerConfiguration.setDialogFactory);
 * the answer comes back through the DialogResult.
 */
public interface DialogFactory {

    void showDialog(Context context, String title, String message, String okText, String cancelText,
                    DialogResult result);
}
