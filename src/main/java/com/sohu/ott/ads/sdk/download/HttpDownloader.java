/*
 * Eagerly created singleton for plain HTTP GETs. openStream builds the request URL, sets fixed and
 * caller headers, and returns the body stream only for 2xx replies. readStream drains such a
 * stream into a string. downloadFile saves a remote file into a directory, skipping the transfer
 * when a local file of the same length exists. Failures are logged rather than thrown, apart from
 * read errors in readStream, so callers see null or a failure map.
 */
package com.sohu.ott.ads.sdk.download;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.ott.ads.sdk.log.AdLogger;
import com.sohu.ott.ads.sdk.res.Const;
import com.sohu.ott.ads.sdk.utils.SdkUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Http请求，下载
 */
public class HttpDownloader {

	private static HttpDownloader instance = new HttpDownloader();
	private final String tag;

	private HttpDownloader() {
		tag = "OnlineDownloadThread";
	}

	public static HttpDownloader getInstance() {
		return instance;
	}
	/**从输入流读取数据并以字符串形式返回*/
	public String readStream(InputStream stream) throws IOException {
		// Returns null when stream is null. The stream is closed once reading ends, also when
		// reading fails.
		String responseString = null;
		if (stream != null) {
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			try {
				while ((len = stream.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
			} finally {
				stream.close();
			}
			// ByteArrayOutputStream.toString() decodes the bytes with the platform default
			// charset.
			responseString = outStream.toString();
		} else {
			AdLogger.info("ReadInputSream::inStream==null");
		}
		return responseString;
	}
	/** 打开URL流, 并将执行Head区域*/
	public InputStream openStream(String netUrl, String params, Map<String, String> headInfo) {
		InputStream inputStream = null;
		HttpURLConnection urlConnection = null;
		if (TextUtils.isEmpty(netUrl)) {
			AdLogger.info("HttpNet getInputStream netUrl is null");
		} else {
			try {
				String urlStr = netUrl;
				if (!TextUtils.isEmpty(params)) {
					// params is appended after '?', so it must already be an encoded query string
					// without its own leading '?'.
					urlStr += ("?" + params);
				}
				/** 防止广告后台解析时出现空格，异常*/
				urlStr = urlStr.replaceAll(" ", "");
				// \s also removes tabs and line breaks, so whitespace inside parameter values is
				// dropped rather than encoded; for example, 'a b' becomes 'ab'.
				urlStr = urlStr.replaceAll("\\s", "");
				AdLogger.info("Request Url=" + urlStr);
				URL url = new URL(urlStr);
				urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestProperty("User-Agent", SdkUtils.getUserAgent((Context) null));//模拟与手机对应的ua
				urlConnection.setRequestProperty("Charset", "UTF-8");
				urlConnection.setRequestProperty("Build-Seri", "sdk-seri=20181011-1030");
				// 遍历需要加入到Header中的参数
				if (null != headInfo) {
					Set<String> headKeySet = headInfo.keySet();
					Iterator<String> iterator = headKeySet.iterator();
					while (iterator.hasNext()) {
						String key = iterator.next();
						if (SdkUtils.isNotEmpty(key)) {
							String value = headInfo.get(key);
							urlConnection.setRequestProperty(key, value);
						}
					}
				}
				urlConnection.setInstanceFollowRedirects(true);
				urlConnection.setConnectTimeout(Const.NET_TIMEOUT);//防止网络延迟
				urlConnection.setReadTimeout(Const.NET_TIMEOUT);//读取文件时间
				urlConnection.setRequestMethod("GET");//连接类型
				urlConnection.setUseCaches(false);//不进行缓存
				// getResponseCode sends the request. For 200 to 299 the open stream is returned
				// and the caller must close it. Any other code disconnects and returns null.
				int resposeCode = urlConnection.getResponseCode();
				AdLogger.info("After response...." + resposeCode);
				if (resposeCode >= HttpURLConnection.HTTP_OK && resposeCode < HttpURLConnection.HTTP_MULT_CHOICE) {
					inputStream = urlConnection.getInputStream();
				} else {
					urlConnection.disconnect();
				}
			} catch (Exception e) {
				AdLogger.printException(e);
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
		}
		return inputStream;
	}
	/**打开URL流*/
	public InputStream openStreamWithoutHeaders(String netUrl, String params) {
		return openStream(netUrl, params, null);
	}
	/**下载数据, 存储在本地*/
	public Map<String, Object> downloadFile(String url, File path, String name) {
		Map<String, Object> map = new HashMap<>();
		boolean isNetworkAvailable = SdkUtils.isNetworkAvailable();
		if (isNetworkAvailable) {
			AdLogger.infoWithTag(tag, "开始下载==" + url);
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setInstanceFollowRedirects(true);
				conn.setConnectTimeout(5000);//防止网络延迟
				conn.setReadTimeout(5000);//读取文件时间
				conn.setRequestMethod("GET");//连接类型
				conn.setUseCaches(false);//不进行缓存
				// Content length is -1 when unknown or larger than Integer.MAX_VALUE, and that
				// case is reported as a failure below without touching the local file.
				int urlLength = conn.getContentLength();
				int resposeCode = conn.getResponseCode();
				AdLogger.infoWithTag(tag, "网络文件大小==" + urlLength);
				AdLogger.infoWithTag(tag, "Code==" + resposeCode);
				// Only 2xx codes are accepted here.
				if (resposeCode >= HttpURLConnection.HTTP_OK && resposeCode < HttpURLConnection.HTTP_MULT_CHOICE) {
					if (urlLength <= 0) {
						map.put("status", false);
						map.put("length", -1);
					} else {
						File file = new File(path, name);
						if (file.exists()) {
							// Reuse compares sizes only. For example, a local file of 52,000 bytes
							// against a Content-Length of 52,000 is kept without reading the body.
							if (file.length() == urlLength) {//判断本地文件大小和网络文件大小是否相等
								AdLogger.infoWithTag(tag, "本地已存在，退出下载");
								map.put("status", true);
								map.put("length", new Long(file.length()).intValue());
							} else {
								// A size mismatch deletes and rewrites the file. A copy that
								// breaks midway leaves a partial file, which the next call sees as
								// mismatched and replaces.
								file.delete();
								is = conn.getInputStream();
								byte[] buffer = new byte[1024];
								fos = new FileOutputStream(file);
								int len = 0;
								while ((len = is.read(buffer, 0, buffer.length)) != -1) {
									fos.write(buffer, 0, len);
								}
								fos.flush();
								fos.close();
								is.close();
								AdLogger.infoWithTag(tag, "文件下载成功~~");
								map.put("status", true);
								// length reports the server's Content-Length, not a count of the
								// bytes written.
								map.put("length", urlLength);
							}
						} else {
							is = conn.getInputStream();
							byte[] buffer = new byte[1024];
							fos = new FileOutputStream(file);
							int len = 0;
							while ((len = is.read(buffer, 0, buffer.length)) != -1) {
								fos.write(buffer, 0, len);
							}
							fos.flush();
							fos.close();
							is.close();
							AdLogger.infoWithTag(tag, "文件下载成功~~");
							map.put("status", true);
							map.put("length", urlLength);
						}
					}
				} else {
					map.put("status", false);
					map.put("length", -1);
				}
			} catch (Exception e) {
				AdLogger.printException(e);
				map.put("status", false);
				map.put("length", -1);
			} finally {
				// This releases the connection and any streams left open when an exception
				// interrupted the copy. Closing streams already closed in the success path has no
				// effect.
				if (conn != null) {
					try {
						conn.disconnect();
					} catch (Exception e) {
						AdLogger.printException(e);
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						AdLogger.printException(e);
					}
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						AdLogger.printException(e);
					}
				}
			}
		}
		return map;
	}
}
