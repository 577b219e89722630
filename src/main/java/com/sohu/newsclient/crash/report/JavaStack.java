/*
 * Appends the calling thread's stack trace as UTF-8 text to a crash log file. buildJavaStack
 * formats the frames, and getJavaStack writes them.
 */
package com.sohu.newsclient.crash.report;

import java.io.File;
import java.io.FileOutputStream;

public class JavaStack {
	public static void getJavaStack(String crashLogFilePath) {
		String backTrace = buildJavaStack();
		
		FileOutputStream out = null;
		try {
			// Append mode keeps earlier log content; any write failure is swallowed, so callers
			// get no signal.
			out = new FileOutputStream(new File(crashLogFilePath), true);
			out.write(backTrace.getBytes("utf-8"));
		} catch (Exception e) {
			// 不做处理
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					// 忽略关闭异常
				}
			}
		}
	}

	private static String buildJavaStack() {
		Thread thread = Thread.currentThread();

		if (thread == null) {
			return "Not Java Thread";
		}

		StackTraceElement[] stackTraceElements = thread.getStackTrace();

		// With four or fewer frames, nothing would remain after the leading frames are skipped
		// below.
		if (stackTraceElements == null || stackTraceElements.length <= 4) {
			return "Unknown Java Stack";
		}

		StringBuilder buffer = new StringBuilder();
		buffer.append("====Java Stack Trace ====\n");

		// 1~3是生成backtrace时的方法栈，简单抛弃
    	// 0是'dalvik.system.VMStack'，也抛弃
		final int COUNT = stackTraceElements.length;
		// For example, with 7 frames, indices 4 to 6 are written, one per line.
		for (int i = 4; i < COUNT; ++i) {
			StackTraceElement element = stackTraceElements[i];
			buffer.append(element.toString()).append("\n");
		}

		return buffer.toString();
	}
}
