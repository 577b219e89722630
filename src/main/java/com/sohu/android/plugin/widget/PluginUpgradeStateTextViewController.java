/*
 * Maps integer upgrade states to status text on a TextView and stores the state in a view tag, so
 * that isStateFailed can later read it back from the same view.
 */
package com.sohu.android.plugin.widget;

import android.widget.TextView;

public class PluginUpgradeStateTextViewController {

	/**
	 * 插件升级失败类型判断
	 */
	public static boolean isStateFailed(TextView textView){
		boolean isFailed = false;
		// A view whose tag was never set by refreshText counts as not failed.
		if (textView != null && textView.getTag(311981652) != null) {
			int state = (Integer) textView.getTag(311981652);
			// States 3, 5, 7, 8 and 9 are exactly the ones that refreshText shows as the retry
			// text.
			isFailed = state == 7
					|| state == 5
					|| state == 3
					|| state == 8
					|| state == 9;
		}
		return isFailed;
	}
	
	/**
	 * 刷新插件升级显示文本
	 */
	public static void refreshText(TextView textView, int state) {
		if (textView != null) {
			// The tag is written before the switch, so a state with no case here, such as 0 or 10,
			// is still recorded while the old text stays.
			textView.setTag(311981652, state);
			switch (state) {
			case 1:
				textView.setText("正在同步数据...");
				break;
			case 2:
				textView.setText("正在同步数据...");
				break;
			case 3:
				textView.setText("网络不给力，点击屏幕重试");
				break;
			case 4:
				textView.setText("正在同步数据...");
				break;
			case 5:
				textView.setText("网络不给力，点击屏幕重试");
				break;
			case 6:
				textView.setText("正在启动...");
				break;
			case 7:
				textView.setText("网络不给力，点击屏幕重试");
				break;
			case 8:
				textView.setText("网络不给力，点击屏幕重试");
				break;
			case 9:
				textView.setText("网络不给力，点击屏幕重试");
				break;
			default:
				break;
			}
		}
	}
}
