/*
 * Subscribes to a push server by long polling. startSub stores seven auth values and calls
 * register to fetch a token, then loopConnect starts a background thread that calls connect again
 * and again. connect streams the response, rebuilds the concatenated JSON fragments into an array
 * and passes it to dealMsg. dealMsg drops heartbeats and repeated ids, reports each arrival and
 * hands the content to the subclass's message. The token is static, so every instance shares it.
 */
package com.cybenia.tv.vod.lib.login;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.LinkedList;

public abstract class BasePush {

	/**
	 * 接收推送处理方法，请重写
	 * 
	 * @param content
	 */
	public abstract void message(String content);

	private static final String pushUrl = "http://push.vendor.example/ottsub/";

	public static final String statisUrl = "http://push.vendor.example/ott-push/msgPush/backMsg.do?token=";

	private static final String tokenUrl = "http://push.vendor.example/ott-push/msgPush/createToken.do";

	/**
	 * Shared by every instance: register, startSub and stopSub write it, and the polling thread
	 * reads it to build its URL.
	 */
	private static String token;

	/**
	 * Volatile so the polling thread sees stopSub clear it, or a later loopConnect replace it.
	 * Either change ends that thread's loop.
	 */
	private volatile Thread loopThread;

	/**
	 * Ids already delivered, oldest first; dealMsg keeps the list at no more than 200.
	 */
	private LinkedList<Long> historyMsgIds = new LinkedList<Long>();

	/**
	 * 注册方法，参数取自 authParam
	 * 
	 * @return token
	 */
	private String register() {

		try {
			// The indexes follow startSub's argument order. If startSub has not run, authParam is
			// null; the exception is caught and the method returns null.
			String param = "?productId=" + authParam[0] + "&channelId=" + authParam[1] + "&gid=" + authParam[2]
					+ "&api_key=" + authParam[3] + "&sver=" + authParam[4] + "&serviceVersion=" + authParam[5]
					+ "&verify=" + authParam[6];

			String token = UploadUtils.sendGet(tokenUrl + param);
			// A blank or whitespace-only reply counts as failure and leaves the stored token as it
			// was.
			if (token != null && token.trim().length() > 0) {
				BasePush.token = token;
				return token;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 发起连接处理 查看推送内容
	 * 
	 * @param url
	 */
	private void connect(String url) throws Exception {
		BufferedInputStream in = null;
		try {
			java.net.URL realUrl = new java.net.URL(url + "?ts='" + System.currentTimeMillis() + "'");
			// 打开和URL之间的连接
			URLConnection connection = realUrl.openConnection();
			connection.setConnectTimeout(5 * 1000);
			connection.setReadTimeout(30 * 1000);

			// 建立实际的连接
			connection.connect();
			// 定义 BufferedInputStream输入流来读取URL的响应
			in = new BufferedInputStream(connection.getInputStream());
			byte[] buff = new byte[10 * 1024];
			ByteArrayOutputStream pending = new ByteArrayOutputStream();
			// Bytes pile up in pending until they parse as a whole. A message split across reads
			// fails to parse, the exception is caught, and the next chunk is appended. pending is
			// reset only after a successful parse.
			for (int len = 0; (len = in.read(buff)) != -1;) {
				pending.write(buff, 0, len);
				try {
					String msg = new String(pending.toByteArray(), "UTF-8");

					msg = URLDecoder.decode(msg, "UTF-8");
					// Removes the quotes around embedded objects: :"{ becomes :{ and }", becomes
					// },
					msg = msg.replaceAll(":\"\\{", ":{").replaceAll("\\}\",", "},");
					// Back-to-back objects become an array, so {"a":1}{"a":2} turns into
					// [{"a":1},{"a":2}].
					msg = "[" + msg.replaceAll("\\}\\{", "},{") + "]";
					JsonParser jsonParser = new JsonParser();
					JsonArray jasonArray = jsonParser.parse(msg).getAsJsonArray();
					pending.reset();
					dealMsg(jasonArray);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * 处理返回的消息 包含去重及消息ID自动保存
	 * 
	 * @param jasonArray
	 */
	private void dealMsg(JsonArray jasonArray) {

		for (int index = 0; index < jasonArray.size(); index++) {
			try {
				JsonElement jsonelement = jasonArray.get(index);
				JsonObject jsonobject = jsonelement.getAsJsonObject();
				// toString re-serializes the element. An empty-string text gives "" with length 2,
				// which is below 3, so it is skipped as a heartbeat.
				String textString = jsonobject.get("text").toString();
				if (textString != null && textString.replace(" ", "").length() < 3) {
					continue;
				}
				JsonObject msgo = new JsonParser().parse(textString).getAsJsonObject();
				Long id = msgo.get("id").getAsLong();
				String content = msgo.get("content").getAsString();

				// The id is recorded before delivery, so a message whose handler throws is never
				// delivered again.
				if (historyMsgIds.contains(id)) {
					continue;
				}
				historyMsgIds.add(id);

				try {// 统计消息到达
					// If the arrival report throws, message is not called for this id.
					UploadUtils.offer(id, System.currentTimeMillis());
					message(content);
				} catch (Exception e) {
					System.out.println(e.getMessage());
				}

				// Each element adds at most one id, so removing one keeps the list at 200.
				if (historyMsgIds.size() > 200) {
					historyMsgIds.removeFirst();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 启动一个后台线程循环连接
	 */
	private void loopConnect() {
		loopThread = new Thread() {
			// 上次失败时间点
			private long lastFailMills = 0;

			@Override
			public void run() {
				// The loop checks this only between connects. A connect already under way runs
				// until it returns or times out.
				while (Thread.currentThread() == loopThread) {

					try {
						connect(pushUrl + token);
					} catch (Exception e) {
						long currFailMills = System.currentTimeMillis();
						// Slows down repeated failures. With failures at 0 ms and 500 ms, the
						// second waits 2 s. A stream that ends without an exception loops again at
						// once.
						if (currFailMills - lastFailMills < 2000) {
							try {
								Thread.sleep(2000);
							} catch (InterruptedException e1) {
							}
						}
						lastFailMills = currFailMills;
						String msg = e.toString();
						// A 403 in the exception text triggers re-registration, so the next
						// connect uses a fresh token. If registration fails, the old token stays.
						if (msg.indexOf(" 403 ") > 0) {
							register();
						}

					}
				}
			}
		};
		loopThread.start();
	}

	private Object[] authParam = null;

	/**
	 * 启动连接并订阅消息
	 * 
	 * @return 是否启动成功
	 */
	public boolean startSub(String productId, String channelId, String gid, String api_key, String sver,
			String serviceVersion, String verify) {
		// The order must match the indexes that register reads.
		authParam = new Object[] { productId, channelId, gid, api_key, sver, serviceVersion, verify };

		boolean isSuccess = false;
		try {
			String token = register();
			if (token != null) {
				BasePush.token = token;
				loopConnect();
				isSuccess = true;
			}
		} catch (Exception e) {
		}
		// True only when a token was obtained and the polling thread was started.
		return isSuccess;

	}

	/**
	 * 关闭订阅
	 */
	public void stopSub() {
		try {
			// Clearing this ends the polling loop at its next check. The thread is not
			// interrupted.
			loopThread = null;
			token = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getToken() {
		return token;
	}


}
