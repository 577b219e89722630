package com.sohu.android.plugin.widget;

/**
 * 对话框按钮结果的回调接口。
 */
public interface DialogResult {
    /**
     * The user pressed the "Ok" button.
     */
	void ok();
	
	/**
     * The user pressed the "Cancel" button.
     */
	void cancel();
}
