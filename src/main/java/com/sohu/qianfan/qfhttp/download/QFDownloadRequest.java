package com.sohu.qianfan.qfhttp.download;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.sohu.qianfan.qfhttp.base.BaseHttpModule;
import com.sohu.qianfan.qfhttp.util.QFRequestUtil;

import java.io.File;
import java.util.Deque;
import java.util.Map;
import java.util.TreeMap;

/**
 * 下载请求
 * 
 */
public final class QFDownloadRequest extends QFDownloadCore {

	/**
	 * @param url
	 *            下载地址
	 * @param savePath
	 *            文件存储路径
	 */
	public static QFDownloadRequest download(@NonNull String url, @NonNull String savePath) {
		return download(url, new File(savePath));
	}

	/**
	 * @param url
	 *            下载地址
	 * @param saveFile
	 *            文件存储路径
	 */
	public static QFDownloadRequest download(@NonNull String url, @NonNull File saveFile) {
		return download(url, saveFile, new TreeMap<String, String>());
	}

	/**
	 * 带参数的下载
	 * 
	 * @param url
	 *            下载地址
	 * @param savePath
	 *            文件存储路径
	 * @param params
	 *            参数
	 */
	public static QFDownloadRequest download(@NonNull String url, @NonNull String savePath,
			@NonNull TreeMap<String, String> params) {
		return download(url, new File(savePath), params);
	}

	/**
	 * 带参数的下载
	 * 
	 * @param url
	 *            下载地址
	 * @param saveFile
	 *            文件存储路径
	 * @param params
	 *            参数
	 */
	public static QFDownloadRequest download(@NonNull String url, @NonNull File saveFile,
			@NonNull TreeMap<String, String> params) {
		return new QFDownloadRequest(url, saveFile, params);
	}

	/**
	 * 构造方法
	 * 
	 * @param url
	 *            下载地址
	 * @param saveFile
	 *            文件存储路径
	 * @param params
	 *            参数
	 */
	public QFDownloadRequest(@NonNull String url, @NonNull File saveFile, @NonNull TreeMap<String, String> params) {
		// The builder must exist before the fields below are set; createBuilder returns a builder
		// bound to the shared QFHttp configuration.
		builder = createBuilder();
		builder.url = url;
		builder.saveFile = saveFile;
		builder.params = params;
	}

	/**
	 * 设置head信息
	 * 
	 * @param header
	 *            头部信息
	 */
	public QFDownloadRequest setHeader(@NonNull Map<String, String> header) {
		builder.header = header;
		return this;
	}

	/**
	 * 添加cookie
	 * 
	 * @param cookie
	 *            cookie
	 */
	public QFDownloadRequest addCookie(@NonNull String cookie) {
		builder.cookie = cookie;
		return this;
	}

	/**
	 * 是否需要sign签名
	 * 
	 * @param signature
	 *            是否需要签名
	 */
	public QFDownloadRequest signature(boolean signature) {
		builder.signature = signature;
		return this;
	}

	/**
	 * mime type
	 * 
	 * @param mimeType
	 *            文件类型
	 */
	public QFDownloadRequest setMimeType(String mimeType) {
		builder.mimeType = mimeType;
		return this;
	}

	/**
	 * 使用模块进行处理
	 * 
	 * @param baseHttpModule
	 *            模块
	 */
	public QFDownloadRequest using(@NonNull BaseHttpModule baseHttpModule) {
		// moduleUsing replaces builder with a fresh copy, so any setter called before using()
		// other than url, params, method, listener and modules is lost; call using() first.
		super.moduleUsing(baseHttpModule);
		return this;
	}

	/**
	 * 指定请求tag
	 * 
	 * @param tag
	 *            tag
	 */
	public QFDownloadRequest setTag(@NonNull String tag) {
		// The tag is stored as the string's hashCode, so two distinct strings with equal hashes
		// share one download for pause, resume, cancel and listener merging.
		builder.tag = tag.hashCode();
		return this;
	}

	/**
	 * 指定请求tag
	 * 
	 * @param tag
	 *            tag
	 */
	public QFDownloadRequest setTag(int tag) {
		builder.tag = tag;
		return this;
	}

	/**
	 * 是否检查md5验证
	 * 
	 * @param checkMd5
	 *            校验md5
	 */
	public QFDownloadRequest checkMd5(boolean checkMd5) {
		builder.checkMd5 = checkMd5;
		return this;
	}

	/**
	 * 暂停当前下载
	 */
	public void pause() {
		// pause, resume and cancel act on every download with this tag, not just this request
		// object.
		QFDownloadDispatcher.getInstance().pause(builder.tag);
	}

	/**
	 * 恢复当前下载
	 */
	public void resume() {
		QFDownloadDispatcher.getInstance().resume(builder.tag);
	}

	/**
	 * 当前下载是否已经完成
	 **/
	@Override
	public boolean isFinish() {
		return super.isFinish();
	}

	/**
	 * 取消当前下载
	 **/
	public synchronized void cancel() {
		QFDownloadDispatcher.getInstance().cancel(builder.tag);
	}

	/**
	 * 执行下载，没有回调
	 */
	public void execute() {
		// An empty url is silently ignored: nothing is queued and no callback fires.
		if (!TextUtils.isEmpty(builder.url)) {
			QFRequestUtil.addDownloadRequestTag(builder);
			QFDownloadDispatcher.getInstance().executed(this);
		}
	}

	/**
	 * 执行下载，相同tag的下载已在进行时只添加监听
	 * 
	 * @param listener
	 *            回调监听
	 */
	public void execute(@NonNull QFDownloadListener listener) {
		if (!TextUtils.isEmpty(builder.url)) {
			QFRequestUtil.addDownloadRequestTag(builder);
			boolean onlyAddListener = false;
			// A running download with the same tag gets this listener appended and no second
			// transfer starts; this request's own settings are then discarded.
			Deque<QFDownloadCore> downloaderList = QFDownloadDispatcher.getInstance().getDownloaderList();
			for (QFDownloadCore downloadCore : downloaderList) {
				if (downloadCore.builder.tag == builder.tag) {
					(downloadCore.builder).listeners.add(listener);
					onlyAddListener = true;
					break;
				}
			}
			if (!onlyAddListener) {
				builder.listeners.add(listener);
				QFDownloadDispatcher.getInstance().executed(this);
			}
		}
	}

}
