/*
 * Blocks the calling thread until the user answers a confirm dialog about downloading. The dialog
 * is built and shown on the main thread through a posted Runnable. Its ok and cancel callbacks
 * write the answer into a shared holder and notify the waiting caller. The method must not be
 * called on the main thread, because the posted Runnable could never run while that thread waits.
 */
package com.sohu.android.plugin.utils;

import android.content.Context;

import com.sohu.android.plugin.internal.PluginHandlerThread;
import com.sohu.android.plugin.widget.DialogFactory;
import com.sohu.android.plugin.widget.DialogResult;

/**
 * 当用户处于移动网络环境时，提示用户是否继续下载一弹框
 */
public class DownloadDialogUtils {
	
	/**
	 * Shared between the waiting thread and the dialog callbacks; both fields are read and written
	 * only while its monitor is held.
	 */
	private static class ResultHolder {
		boolean result;		
		boolean answered;
	}
	
	static public boolean showDialogAlert(final Context w, final long needDownloadSize, final DialogFactory dialogFactory) {
		final ResultHolder holder = new ResultHolder();
		PluginHandlerThread.mainHandler().post(new Runnable() {
			
			@Override
			public void run() {
				StringBuilder dialogStr = new StringBuilder("加载内容扩展包享受更多咨询服务");
				if(needDownloadSize > 0) {
					String sizeDesc = "0kb";
					// Sizes of one MiB or more are shown in M and smaller positive sizes in K, so
					// 1572864 bytes gives "1.50M" and 2048 gives "2.00K".
					if(needDownloadSize >= 1024 * 1024) {
						float sizeMb = ((float)needDownloadSize) /(1024 * 1024);
						sizeDesc = String.format("%.2fM", sizeMb);
					}else if(needDownloadSize > 0) {
						float sizeKb = ((float)needDownloadSize) /1024;
						sizeDesc = String.format("%.2fK", sizeKb);
					}
					dialogStr.append(",扩展包大小").append(sizeDesc);				
				}
				dialogStr.append(".移动网络下加载会产生额外流量,是否继续?");
				dialogFactory.showDialog(w, null, dialogStr.toString(), "继续下载","取消", new DialogResult() {
					
					@Override
					public void ok() {
						synchronized (holder) {
							holder.result = true;
							holder.answered = true;
							holder.notifyAll();
						}						
					}
					
					@Override
					public void cancel() {
						synchronized (holder) {
							holder.result = false;
							holder.answered = true;
							holder.notifyAll();
						}							
					}
				});
			}
		});
		try {
			synchronized (holder) {
				// Waits until the user has answered; on interrupt the
				// method returns false.
				while (!holder.answered) {
					// Looping on answered guards against spurious wakeups and against a callback
					// that ran before the wait began.
					holder.wait();
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}		
		return holder.result;
	}
	
}
