/*
 * Keeps several play lists (the caller's input items plus album, relative and keyword lists),
 * resolves which item should play, and loads its details on short-lived background threads. Worker
 * threads report back through the threadNotify methods, which block while paused and then post
 * Messages to internalHandler. internalHandleMessage turns those Messages into calls on the
 * loading, playlist, play-item and player listeners on the handler's thread. Callers must load
 * items with setDataSource before request, because the item lookups read inputItems directly.
 * release, setCurrent and setDataSource wake paused workers and make queued messages be dropped.
 */
package com.valsaro.base.manager.datasource;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valsaro.base.api.RequestParam;
import com.valsaro.base.api.exception.SohuParseException;
import com.valsaro.base.api.exception.SohuPlayerException;
import com.valsaro.base.api.exception.SohuSecurityException;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.manager.PlayInfo;
import com.valsaro.base.manager.datasource.DataSource.LoadingStateListener.BizzType;
import com.valsaro.base.manager.datasource.PlayItem.PlayItemUtil;
import com.valsaro.base.utils.AppContext;
import com.valsaro.sdk.entity.SohuPlayitemBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("deprecation")
public final class PlayerDataSource implements DataSource {
	/**
	 * Milliseconds loadAlbumListDelay waits before asking for the next album page when the current
	 * item was not found in the pages loaded so far.
	 */
	private static final int DELAY_LOAD_ALBUM = 2000;
	/**
	 * 获取专辑列表
	 */
	protected static final int MSG_LOAD_ALBUM = 992;

	/**
	 * 获取成功
	 */

	protected static final int MSG_NOTIFY_SUCCESS = 993;
	/**
	 * 获取失败
	 */
	protected static final int MSG_NOTIFY_FAILED = 994;
	/**
	 * 开始加载（loading）
	 */
	protected static final int MSG_NOTIFY_START = 995;
	/**
	 * 通知列表可用
	 */
	protected static final int MSG_NOTIFY_VIDEOLIST = 996;

	/**
	 * 通知上一个/下一个是否存在
	 */
	protected static final int MSG_NOTIFY_NEXTPREVIOUS = 997;
	/**
	 * 通知播放信息
	 */
	protected static final int MSG_NOTIFY_PLAYINFO = 999;

	/**
	 * 用户定义的消息的起始id
	 */
	protected static final int MSG_NOTIFY_USER = 1000;

	protected Context mContext;
	/**
	 * Receives onPlayInfo and onStart; set to null by release.
	 */
	protected DataSource.CallBack mCallback;
	protected LoadingStateListener mLoadingListener;
	protected PlaylistListener playlistListener;
	protected PlayItemListener playitemListener;
	protected String keyword = "";
	/**
	 * Items supplied through setDataSource and appendDataSource; getCurrentPlayItem,
	 * getPreviousItem, getNextItem and getCurrentListType all dereference it, so it must be set
	 * before any request.
	 */
	protected PlayList<PlayItem> inputItems;
	protected PlayList<PlayItem> keywordItems;
	/**
	 * Read by getNextItem and by getVideoList type 2, where a non-empty relative list always takes
	 * precedence over keywordItems.
	 */
	protected PlayList<PlayItem> relativeItems;
	/**
	 * Grows page by page in requestAlbumList; created on the first non-null page result and never
	 * cleared in this class.
	 */
	protected PlayList<PlayItem> albumItems;
	/**
	 * Cached current item, filled lazily from inputItems and reset to null by setDataSource so the
	 * next lookup re-reads the new input list.
	 */
	private PlayItem currentItem;
	/**
	 * Shared guard for getCurrent, getNearBy and getVideoAt: only one of them runs at a time, and
	 * each clears it after its try/catch so a thrown exception still frees it.
	 */
	protected AtomicBoolean isLoadingPlayinfo;
	protected AtomicBoolean isLoadingAlbumList;
	protected AtomicBoolean isLoadingRelativeVideoList;
	protected AtomicBoolean isLoadingSearchVideoList;
	/**
	 * Set by pause; makes every threadNotify call block in waitPaused until request, setCurrent,
	 * setDataSource or release clears it and calls notifyAll.
	 */
	protected AtomicBoolean bPaused;
	protected AtomicBoolean bReleased;
	/**
	 * Set by setCurrent and setDataSource, cleared by request; while set, internalHandleMessage
	 * drops every message it receives.
	 */
	protected AtomicBoolean bCanceled;
	/**
	 * True only while getNextItem is parked in lockWaitRelative.wait().
	 */
	protected AtomicBoolean isWaitingRelative;
	protected Object lockPaused = new Object();
	private final Object lockWaitRelative = new Object();

	/**
	 * The field initializers, including internalHandler, run before this body, so the handler is
	 * bound to the Looper of the constructing thread and all listener calls later happen on that
	 * thread.
	 */
	public PlayerDataSource(Context mContext) {
		this.mContext = mContext;
		isLoadingPlayinfo = new AtomicBoolean(false);
		isLoadingAlbumList = new AtomicBoolean(false);
		isLoadingRelativeVideoList = new AtomicBoolean(false);
		isLoadingSearchVideoList = new AtomicBoolean(false);
		bPaused = new AtomicBoolean(false);
		bReleased = new AtomicBoolean(false);
		bCanceled = new AtomicBoolean(false);
		isWaitingRelative = new AtomicBoolean(false);
	}

	/**
	 * Blocks the calling worker thread while bPaused is set; the while loop rechecks the flag
	 * after every wake, and an interrupt ends the wait so the notification goes out anyway.
	 */
	protected void waitPaused() {
		synchronized (lockPaused) {
			while (bPaused.get()) {
				try {
					LogManager.d(TAG,
							"threadGet wait lockPaused");
					lockPaused.wait();
					LogManager.d(TAG,
							"threadGet wait lockResumed");
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
			}
		}
	}

	/**
	 * Returns false without acting once released or canceled, and also for an unknown what. The
	 * encoding differs per message: success carries the type ordinal in arg1, failure and start
	 * carry the BizzType itself in obj, and play info carries the ordinal in arg2 and the item in
	 * obj.
	 */
	protected boolean internalHandleMessage(Message msg) {
		LogManager.d(TAG, "INTERNAL:what?" + msg.what
				+ ",arg1:" + msg.arg1 + ",arg2:" + msg.arg2);
		if (bReleased.get()) {
			LogManager.w(TAG, "INTERNAL:released? true");
			return false;
		} else if (bCanceled.get()) {
			LogManager.w(TAG, "INTERNAL:canceled? true");
			return false;
		}
		boolean handled = true;
		switch (msg.what) {
		case MSG_LOAD_ALBUM:
			requestAlbumList();
			break;
		case MSG_NOTIFY_SUCCESS:
			// Rebuilds the type from the ordinal that threadNotifySuccess wrote into arg1.
			final BizzType type = BizzType.valueOf(msg.arg1);
			notifySuccess(type, msg.obj);
			break;
		case MSG_NOTIFY_FAILED:
			notifyFailed((BizzType) msg.obj, msg.arg1, msg.getData().getString("errormsg", ""));
			break;
		case MSG_NOTIFY_START:
			notifyStart((BizzType) msg.obj);
			break;
		case MSG_NOTIFY_VIDEOLIST:
			int listType = msg.arg1;
			@SuppressWarnings("unchecked")
			PlayList<PlayItem> list = (PlayList<PlayItem>) msg.obj;
			notifyPlayerList(listType,list);
			break;
		case MSG_NOTIFY_NEXTPREVIOUS:
			notifyNextPreviousState(msg.arg1 == 1, msg.arg2 == 1);
			break;
		case MSG_NOTIFY_PLAYINFO:
			// A play-info message that arrives while paused is discarded, not re-queued.
			if (bPaused.get()) {
				LogManager.w(TAG,
						"try to notify playinfo, but bPaused");
				break;
			}
			final BizzType bt = BizzType.valueOf(msg.arg2);
			PlayItem item = (PlayItem) msg.obj;
			PlayInfo info = item.createPlayInfo();
			if (info != null) {
				// The next flag is put on the info unconditionally, independent of isNextExist.
				info.putNextExist(true);
			}
			notifyPlayer(bt, item, info);
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}
	
	/**
	 * The delayed MSG_LOAD_ALBUM comes back through internalHandleMessage into requestAlbumList,
	 * which starts another page load; this repeats until the current item is found or the list
	 * needs no more pages.
	 */
	private void loadAlbumListDelay() {
		internalHandler.sendEmptyMessageDelayed(MSG_LOAD_ALBUM, DELAY_LOAD_ALBUM);
	}

	/**
	 * The third argument is true when the list is null or has more pages; the fourth is true only
	 * for list type 1 (album) when the current item can be downloaded.
	 */
	private void notifyPlayerList(int listType, PlayList<PlayItem> list) {
		if (playlistListener != null) {
			playlistListener.onPlaylistUpdated(
					PlayItemUtil.itemsToBuilders(list), listType,
					list == null || list.needLoadMore(),
					listType == 1 && getCurrentPlayItem().canDownload());
		}
	}

	/**
	 * Null or empty info becomes failure 4006 instead of success. Otherwise the play-item listener
	 * gets the builder first (only when mCallback is set), then the player gets the info, then the
	 * loading listener gets success. Finally startPosition is reset to 0, so a later replay of the
	 * same item starts from the beginning.
	 */
	private void notifyPlayer(final BizzType bt, PlayItem item,
			PlayInfo info) {
		if (info == null || info.isEmpty()) {
			LogManager.w(TAG,
					"notifyCallback detail:info.isEmpty()");
			notifyFailed(bt, 4006,
					"info empty");
			return;
		}
		if (mCallback != null) {
			if (playitemListener != null) {
				LogManager.d(
						TAG,
						"item: " + item.debug() + ",next?" + isNextExist()
								+ ",prev?" + isPreviousExist() + ",item.index:"
								+ item.index + "item.hasAlbum()："
								+ item.hasAlbum() + ",albumItems.leftOver():"
								+ (albumItems == null ? 0 : albumItems.leftOver()));
				SohuPlayitemBuilder builder = item.toBuilder();
				playitemListener.onPlayItemChanged(builder, item.index,getCurrentListType());
				LogManager.d(TAG, "notifyPlayer "+(item.hasAlbum() && (albumItems == null || albumItems.size() == 0)));
			}
			mCallback.onPlayInfo(info);
		} else {
			LogManager.d(TAG, "mCallback == null");
		}
		notifySuccess(bt, info);
		item.startPosition = 0;
	}

	/**
	 * Runs the request synchronously on the calling thread through the app-wide player client; the
	 * four checked exceptions are left for the caller, which maps them with handleException.
	 */
	protected <T> T syncRequest(final RequestParam<T> param) throws SohuParseException,
			SohuSecurityException, SohuPlayerException, IOException {
		return AppContext.getInstance().getPlayerClient().request(param);
	}

	private static final String TAG = "SohuPlayerDataSource";

	/**
	 * 通知监听者结果
	 * 
	 * @param isPreviousAvaluable
	 *            上一个是否存在
	 * @param isNextAvaluable
	 *            下一个是否存在
	 */
	protected void notifyNextPreviousState(final boolean isPreviousAvaluable,
			final boolean isNextAvaluable) {
		if (mLoadingListener != null) {
			mLoadingListener.notifyNextPreviousState(isPreviousAvaluable,
					isNextAvaluable);
		}
	}

	/**
	 * Called from the album loading thread; blocks while paused, then posts the list with its type
	 * in arg1.
	 */
	protected void threadNotifyVideoList(int listType,
			PlayList<PlayItem> list) {
		LogManager.d(TAG, "threadNotifyVideoList:" + listType
				+ ",list total:" + (list == null ? 0 : list.getTotal()));
		waitPaused();
		Message msg = Message.obtain();
		msg.what = MSG_NOTIFY_VIDEOLIST;
		msg.arg1 = listType;
		msg.obj = list;
		internalHandler.sendMessage(msg);
	}

	/**
	 * Drops any pending, possibly delayed, play-info message so that only the latest player
	 * notification is delivered.
	 */
	protected final void removeScheduledPlayerNotify() {
		LogManager.d(TAG, "removeScheduledPlayerNotify");
		if (internalHandler != null) {
			internalHandler.removeMessages(MSG_NOTIFY_PLAYINFO);
		}
	}

	/**
	 * The two flags travel as 1 or 0 in arg1 and arg2 and are decoded by comparing with 1 in
	 * internalHandleMessage.
	 */
	protected final void threadNotifyNextPrevious(boolean isPreviousAvaluable,
			boolean isNextAvaluable) {
		LogManager.d(TAG, "threadNotifyNextPrevious:"
				+ isPreviousAvaluable + "," + isNextAvaluable);
		waitPaused();
		Message msg = Message.obtain();
		msg.what = MSG_NOTIFY_NEXTPREVIOUS;
		msg.arg1 = isPreviousAvaluable ? 1 : 0;
		msg.arg2 = isNextAvaluable ? 1 : 0;
		if (internalHandler != null) {
			internalHandler.sendMessage(msg);
		}
	}

	/**
	 * Runs on the caller's thread; getCurrent, getNearBy, getVideoAt and requestAlbumList call it
	 * before starting their worker thread.
	 */
	protected final void notifyStart(BizzType type) {
		if (mLoadingListener != null) {
			mLoadingListener.onStartLoading(type);
			LogManager.d(TAG, "notify start:" + type);
		}
	}

	/**
	 * Ignored after release; otherwise it forwards straight to the loading listener on the current
	 * thread.
	 */
	protected final void notifySuccess(BizzType type, Object obj) {
		if (!bReleased.get()) {
			LogManager
					.w(TAG, "notifySuccess : type = " + type);

			if (mLoadingListener != null) {
				mLoadingListener.onLoadingComplete(type, obj);
			} else {
				LogManager.w(TAG,
						"notifySuccess : listener == null");
			}
		}
	}

	protected final void notifyFailed(BizzType type, int errorCode,
			String errormsg) {
		if (!bReleased.get()) {
			if (mLoadingListener != null) {
				LogManager.w(TAG, "notifyFailed : (" + type
						+ ")" + errorCode + "(" + errormsg + ")");
				mLoadingListener.onLoadingFailed(type, errorCode, errormsg, null);
			} else {
				LogManager.w(TAG, "notifyFailed : listener == null" + "(" + type
						+ ")" + errorCode + "(" + errormsg + ")");
			}
		}
	}

	/**
	 * The type is sent as its ordinal in arg1 and rebuilt with BizzType.valueOf on the handler
	 * side.
	 */
	protected final void threadNotifySuccess(BizzType type, Object obj) {
		LogManager.w(TAG, "threadNotifySuccess : (" + type
				+ ")");
		waitPaused();
		Message msg = Message.obtain();
		msg.what = MSG_NOTIFY_SUCCESS;
		msg.obj = obj;
		msg.arg1 = type.ordinal();
		if (internalHandler != null) {
			internalHandler.sendMessage(msg);
		}
	}

	protected final void threadNotifyFailed(BizzType type, int errorCode) {
		threadNotifyFailed(type, errorCode, "");
	}

	protected final void threadNotifyStart(BizzType type) {
		LogManager.d(TAG, "threadNotifyStart : " + type);
		waitPaused();
		Message msg = Message.obtain();
		msg.what = MSG_NOTIFY_START;
		msg.obj = type;
		if (internalHandler != null) {
			internalHandler.sendMessage(msg);
		}
	}

	/**
	 * The message text travels in a Bundle under "errormsg"; the receiving side falls back to ""
	 * if the key is absent.
	 */
	protected final void threadNotifyFailed(BizzType type, int errorCode,
			String errormsg) {
		LogManager.w(TAG, "threadNotifyFailed : (" + type
				+ ")" + errorCode + "(" + errormsg + ")");
		waitPaused();
		Message msg = Message.obtain();
		msg.what = MSG_NOTIFY_FAILED;
		msg.obj = type;
		msg.arg1 = errorCode;
		Bundle data = new Bundle();
		data.putString("errormsg", errormsg);
		msg.setData(data);
		if (internalHandler != null) {
			internalHandler.sendMessage(msg);
		}
	}

	/**
	 * Checks bReleased before dispatch as well, so messages posted by worker threads after release
	 * are ignored even if they reach the queue.
	 */
	protected Handler internalHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (!bReleased.get()) {
				if (msg != null) {
					PlayerDataSource.this.internalHandleMessage(msg);
					super.handleMessage(msg);
				}
			}
		};
	};

	protected Handler getRequestHandler() {
		return internalHandler;
	}

	/**
	 * Maps the exception to an error code and reports it through threadNotifyFailed: parse gives
	 * 4002 with "parse error", security gives 4001, player gives 4002 with the exception message,
	 * IO gives 4003, unsupported operation gives 4011, and anything else gives 4000. Because it
	 * runs on worker threads, reporting may block while paused.
	 */
	protected void handleException(BizzType type,
			final Exception e) {
		LogManager.e(TAG, "type:[" + type + "]" + e.toString());
		e.printStackTrace();
		if (e instanceof SohuParseException) {
			LogManager.e(TAG, e.toString());
			threadNotifyFailed(type, 4002,
					"parse error");
		} else if (e instanceof SohuSecurityException) {
			LogManager.e(TAG, e.toString());
			threadNotifyFailed(type, 4001,
					"illegal appkey");
		} else if (e instanceof SohuPlayerException) {
			LogManager.e(TAG, e.toString());
			threadNotifyFailed(type, 4002,
					e.getMessage());
		} else if (e instanceof IOException) {
			LogManager.e(TAG, e.toString());
			threadNotifyFailed(type, 4003,
					e.getMessage());
		} else if (e instanceof UnsupportedOperationException) {
			LogManager.e(TAG, e.toString());
			threadNotifyFailed(type, 4011,
					"not surport");
		} else {
			threadNotifyFailed(type, 4000, e.getMessage());
		}
	}

	/**
	 * 进行消息的监听<br>
	 * 任务失败，程序会调用onLoadingFailed回调<br>
	 * 任务开始，程序会调用onStartLoading回调<br>
	 * 任务成功，程序会调用onLoadingComplete回调<br>
	 */
	protected BizzListener bizzListener = new BizzListener() {

		// Start events raised inside PlayItem loading are routed through the handler rather than
		// called directly.
		@Override
		public void onStart(BizzType type) {
			threadNotifyStart(type);
		}

		@Override
		public void onFailed(BizzType type, int errorCode, String errorMsg) {
			LogManager.e(TAG, "onFailed type:[" + type + "]" + errorCode
					+ "," + "msg:"+errorMsg);
			threadNotifyFailed(type, errorCode,errorMsg);
		}

		// Unlike the other two callbacks, this calls the player directly on whichever worker
		// thread invokes it.
		@Override
		public void onPlayflowStart(PlayItem item, int previousErrorcode) {
			mCallback.onStart(item, previousErrorcode);
		}
	};

	/**
	 * Returns the cached item, or the input list's current item on first use; the cache is not
	 * refreshed by appendDataSource or by changes to the input play order.
	 */
	private PlayItem getCurrentPlayItem() {
		if (currentItem == null) {
			currentItem = inputItems.getCurrentItem();
		}
		return currentItem;
	}


	/**
	 * Removes any earlier pending play-info message first, so a newer item replaces a delayed one.
	 * A delay above 0 schedules the message with that delay, and 0 or less sends it at once. arg1
	 * keeps the delay, but the handler does not read it.
	 */
	protected final void threadNotifyPlayer(final BizzType type,
			PlayItem info, final int delayMillis) {
		LogManager.d(TAG, "threadNotifyPlayer:" + type
				+ ",delayMillis:" + delayMillis);
		waitPaused();
		removeScheduledPlayerNotify();
		Message msg = Message.obtain();
		msg.what = MSG_NOTIFY_PLAYINFO;
		msg.arg1 = delayMillis;
		msg.arg2 = type.ordinal();
		msg.obj = info;
		if (internalHandler != null) {
			if (delayMillis > 0) {
				internalHandler.sendMessageDelayed(msg, delayMillis);
			} else {
				internalHandler.sendMessage(msg);
			}
		} else {
			LogManager
					.w(TAG,
							"threadNotifyPlayer: internalHandler == null");
		}
	}
	
	/**
	 * When isLoadAdvert is false, no player notification is queued at all, so the player receives
	 * nothing for that load.
	 */
	private void checkAdvertAndPlay(PlayItem item, boolean isLoadAdvert)
			throws Exception {
		LogManager.d(TAG, "checkAdvert?" + isLoadAdvert);
		if (isLoadAdvert) {
			threadNotifyPlayer(BizzType.PLAYINFO, item, 0);
		}
	}

	/**
	 * Returns false and does nothing if another play-info load is running. Otherwise it notifies
	 * the start synchronously and loads on a "getCurrent" thread. A missing current item is
	 * reported as 4006, and a successful load queues the player notification without delay.
	 */
	protected final boolean getCurrent(final boolean isLoadAdvert) {
		if (isLoadingPlayinfo.get()) {
			LogManager.w(TAG,
					"getCurrent is already loading state. Waiting...");
			return false;
		} else {
			isLoadingPlayinfo.set(true);
			notifyStart(BizzType.PLAYINFO);
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						PlayItem item = getCurrentPlayItem();
						if (item == null) {
							LogManager.w(TAG, "current PlayItem: null");
							threadNotifyFailed(BizzType.PLAYINFO,
									4006, "");
						} else {
							item.runnableGetCurrent(bizzListener);
							checkAdvertAndPlay(item, isLoadAdvert);
						}
					} catch (final Exception e) {
						handleException(BizzType.PLAYINFO, e);
					}
					isLoadingPlayinfo.set(false);
				}
			}, "getCurrent");
			thread.start();
			return true;
		}
	}

	/**
	 * Always false; notifyPlayer only logs it.
	 */
	@Override
	public boolean isPreviousExist() {
		return false;
	}

	@Override
	public boolean isNextExist() {
		return false;
	}

	/**
	 * When inputItems.leftOver() is non-negative, it steps back in the inputs and stamps the new
	 * play order as the item index. Otherwise it takes the previous album entry when the album
	 * list has a play order and a previous item. Failing that, it asks the current item to fetch
	 * its album neighbour and returns that same object, updated in place on success. Exceptions
	 * from that fetch yield null.
	 */
	private PlayItem getPreviousItem(boolean ignoreError,
			BizzListener bizzListener) {

		PlayItem item = null;
		if (inputItems.leftOver() >= 0) {
			item = inputItems.getPreviousItem();
			if (item != null) {
				item.index = inputItems.getPlayOrder();
			}
		} else {
			PlayItem current = getCurrentPlayItem();
			if (albumItems != null && albumItems.getPlayOrder() > -1
					&& albumItems.hasPreviouse()) {
				LogManager.d(TAG,
						"getNextItem previous within album list");
				item = albumItems.getPreviousItem();
			} else if (current.hasPreviousWithinAlbum()) {
				LogManager.d(TAG,
						"getPreviousItem previous within album");
				try {
					boolean ret = current.runnableGetNearBy(false, bizzListener);
					if (ret) {
						item = current;
					}
				} catch (Exception e) {
				}
			}
		}
		return item;
	}

	/**
	 * Fallback order: next input item, next album entry, server-side neighbour, wait for the
	 * relative list then retry, random relative item, current keyword item, otherwise null.
	 */
	private PlayItem getNextItem(BizzListener bizzListener) {
		PlayItem item = null;
		if (inputItems.hasNext()) {
			item = inputItems.getNextItem();
			item.index = inputItems.getPlayOrder();
		} else {
			// Moves the input play order past the last item; for example, three inputs with no
			// next item end with play order 3.
			inputItems.setPlayOrder(inputItems.size());
			LogManager.d(TAG,
					"getNextItem null from inputs");
			item = getCurrentPlayItem();
			if (albumItems != null && albumItems.getPlayOrder() > -1
					&& albumItems.hasNext()) {
				LogManager.d(TAG,
						"getNextItem next within album list");
				item = albumItems.getNextItem();
			} else if (item.hasNextWithinAlbum()) {
				try {
					LogManager.d(TAG,
							"getNextItem next from server");
					boolean ret = item.runnableGetNearBy(true, bizzListener);
					if (!ret) {
						item = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
					item = null;
				}
			}else if(isLoadingRelativeVideoList.get()){
				synchronized (lockWaitRelative) {
					try {
						isWaitingRelative.set(true);
						LogManager.d(TAG,
								"getNextItem lockWaitRelative.wait()");
						// Parks until lockWaitRelative is notified; after waking, even by
						// interrupt, the whole selection runs again so a newly loaded relative
						// list can be used.
						lockWaitRelative.wait();
						isWaitingRelative.set(false);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				item = getNextItem(bizzListener);
			} else if (relativeItems != null && relativeItems.size() > 0) {
				// Picks uniformly among relative items; with 5 items the index is 0 to 4 and is
				// stored as the item index.
				int nextInt = new Random().nextInt(relativeItems.size());
				LogManager
						.d(TAG,
								"getNextItem next within relative  nextInt:"
										+ nextInt);
				item = relativeItems.get(nextInt);
				item.index = nextInt;
			} else if (keywordItems != null && keywordItems.size() > 0) {
				LogManager.d(TAG,
						"getNextItem next within keyword");
				// Takes the keyword list's current item rather than advancing it.
				item = keywordItems.getCurrentItem();
				item.index = keywordItems.getPlayOrder();
			} else {
				LogManager.d(TAG,
						"getNextItem no next item found");
				item = null;
			}
		}
		return item;
	}

	/**
	 * isNext chooses the direction, and failure is reported as 4007 for next or 4012 for previous.
	 * isAuto chooses between the two channel codes. currentItem is replaced before the new item's
	 * details are loaded, and the player notification is always queued.
	 */
	protected boolean getNearBy(final boolean isNext, final boolean isAuto) {
		if (isLoadingPlayinfo.get()) {
			LogManager.w(TAG,
					"getNearBy is already loading state. Waiting...");
			return false;
		} else {
			isLoadingPlayinfo.set(true);
			notifyStart(BizzType.NEXTPREVIOUS);
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						PlayItem item = null;
						if (isNext) {
							item = getNextItem(bizzListener);
						} else {
							item = getPreviousItem(false, bizzListener);
						}
						if(item == null){
							LogManager.e(TAG, "getNearBy item = null");
							threadNotifyFailed(BizzType.NEXTPREVIOUS,
									isNext ? 4007 : 4012);
						}else{
							LogManager.d(TAG, "getNearBy item != null");
							item.setChanneled(isAuto ? "1300010001"
									: "1300020001");
							clearListWhenPlayitemChange(currentItem, item);
							currentItem = item;
							item.runnableGetCurrent(bizzListener);
							checkAdvertAndPlay(item, true);
						}
					} catch (final Exception e) {
						handleException(BizzType.NEXTPREVIOUS, e);
					}
					isLoadingPlayinfo.set(false);
				}
			}, "getNearBy");
			thread.start();
			return true;
		}
	}

	/**
	 * 更新当前的album list中当前播放的视频的位置
	 */
	private boolean checkIndexofCurrent() {
		// Linear scan of the album list for the current item's vid. For example, a match on the
		// third entry sets the album play order to 2. It returns false when either item is
		// missing, the list is empty, or nothing matches.
		if (currentItem != null
				&& albumItems != null && albumItems.size() > 0) {
			int index = -1;
			for (PlayItem item : albumItems) {
				index++;
				LogManager.d(TAG, "checkIndexofCurrent:checking " + index);
				if (currentItem.getVid() == item.getVid()) {
					albumItems.setPlayOrder(index);
					LogManager.d(TAG,
							"checkIndexofCurrent:" + index + ",order:"+albumItems.getPlayOrder() + ",ordertype:" + albumItems.getPlayOrderType());
					return true;
				}
			}
		}
		LogManager.d(TAG, "checkIndexofCurrent: not found");
		return false;
	}

	/**
	 * Returns false only when an album load is already running. It loads only if the current item
	 * has an album and the list is absent or needs more pages; otherwise it just re-posts the
	 * existing album list as type 1.
	 */
	public boolean requestAlbumList() {
		if (isLoadingAlbumList.get()) {
			LogManager.w(TAG,
					"requestAlbumVideoList is already loading state. Waiting...");
			return false;
		} else {
			LogManager.d(TAG,
					"requestAlbumList currentItem.hasAlbum():"
							+ (currentItem != null && currentItem.hasAlbum())
							+ " needloadmore?"
							+ (null == albumItems || albumItems.needLoadMore()));
			if (currentItem != null && currentItem.hasAlbum()
					&& (null == albumItems || albumItems.needLoadMore())) {
				isLoadingAlbumList.set(true);
				LogManager.d(TAG, "requestAlbumList start");
				notifyStart(BizzType.ALBUMVIDEOLIST);
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// Pages are 1-based with 20 items each; after pages 1 and 2 are
							// loaded, currentPage is 2 and the next request asks for page 3.
							int page = 1;
							int pagesize = 20;
							if (null != albumItems) {
								page = albumItems.getCurrentPage() + 1;
							}
							PlayList<PlayItem> result = currentItem
									.runnableGetAlbumList(page, pagesize, bizzListener);
							LogManager.d(TAG,"requestAlbumList :page="+page+" vid:"+currentItem.getVid()+" sid:"+currentItem.getSid());
							if (result != null) {
								if (albumItems == null) {
									albumItems = new PlayList<PlayItem>();
								}
								albumItems.addAll(result);
								albumItems.setCurrentPage(page);
								albumItems.setPageSize(pagesize);
								albumItems.setTotal(result.getTotal());
								// If the current item is still not found among the accumulated
								// entries, another page is requested after DELAY_LOAD_ALBUM.
								if(!checkIndexofCurrent()){
									loadAlbumListDelay();
								}
							}
							// Posted even when the result is null, so the playlist listener still
							// receives the existing list, or null.
							threadNotifyVideoList(1, albumItems);
						} catch (final Exception e) {
							handleException(BizzType.ALBUMVIDEOLIST, e);
						}
						LogManager.d(
								TAG,
								"after albumlist :result size="
										+ (albumItems == null ? 0 : albumItems
												.size()));
						isLoadingAlbumList.set(false);
					}
				}, "getAlbumVideoList");
				thread.start();
			} else {
				// Runs on the caller's thread; the arguments put type 1 in arg1 and the list in
				// obj.
				internalHandler.sendMessage(internalHandler.obtainMessage(
						MSG_NOTIFY_VIDEOLIST, 1, 0, albumItems));
			}
			return true;
		}
	}

	/**
	 * type selects the list as in getVideoList. The item becomes current, its details are loaded
	 * and the player notification is queued before its index and the list's play order are
	 * updated. A missing list or item only logs a warning.
	 */
	protected boolean getVideoAt(final int index, final int type, final boolean isAuto) {
		LogManager.d(TAG, "getVideoAt starting..." + type);
		if (isLoadingPlayinfo.get()) {
			LogManager.w(TAG, "getVideoAt is already loading state. Waiting...");
			return false;
		} else {
			isLoadingPlayinfo.set(true);
			notifyStart(BizzType.VIDEOAT);
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						PlayList<PlayItem> list = getVideoList(type);
						if (list == null){
							LogManager.w(TAG,"list == null");
						}
						PlayItem item = list == null ? null : list.get(index);
						if (item != null) {
							item.setChanneled(isAuto ? "1300010001"
									: "1300020001");
							currentItem = item;
							item.runnableGetCurrent(bizzListener);
							item.index = index;
							checkAdvertAndPlay(item, true);
							list.setPlayOrder(index);
						} else {
							LogManager.w(TAG,"getVideoAt item == null");
						}
					} catch (final Exception e) {
						handleException(BizzType.VIDEOAT, e);
					}
					isLoadingPlayinfo.set(false);
				}
			}, "getVideoAt");
			thread.start();
			return true;
		}
	}

	/**
	 * params must be non-null but its contents are not read; the call only cancels queued delivery
	 * and wakes paused workers.
	 */
	@Override
	public void setCurrent(Bundle params) throws IllegalArgumentException {
		if (null == params) {
			throw new IllegalArgumentException("params should not be null");
		}
		bCanceled.set(true);
		if (bPaused.get()) {
			synchronized (lockPaused) {
				bPaused.set(false);
				lockPaused.notifyAll();
				LogManager.d(TAG,
						"bPaused resume in setCurrent");
			}
		}
	}

	@Override
	public final void request(int type, Bundle extra) {
		if (isReleased()) {
			LogManager.w(TAG, "request after bReleased. Type:" + type);
			return;
		} else {
			LogManager.w(TAG, "request Type:" + type);
		}
		bCanceled.set(false);
		if (bPaused.get()) {
			synchronized (lockPaused) {
				bPaused.set(false);
				lockPaused.notifyAll();
				LogManager.d(TAG,
						"bPaused resume by type:" + type);
			}
		}
		boolean isAuto = extra == null ? true : extra.getBoolean(
				"is_auto", true);
		switch (type) {
		case 0:
			boolean isLoadAdvert = extra == null ? true : extra.getBoolean(
					"refresh", true);
			getCurrent(isLoadAdvert);
			break;
		case 1:
			getNearBy(true, isAuto);
			break;
		case 2:
			getNearBy(false, isAuto);
			break;
		case 3:
			if (extra == null) {
				return;
			}
			int index = extra.getInt("index", -1);
			if (index == -1) {
				LogManager.w(TAG,
						"REQUEST_TYPE_INDEX with an invalid ID");
				return;
			} else {
				int listtype = extra.getInt("listtype", -1);
				if (listtype == -1) {
					LogManager.w(TAG,
							"REQUEST_EXTRA_LISTTYPE with an invalid ID");
					return;
				}
				getVideoAt(index, listtype, isAuto);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void release() {
		if (!bReleased.get()) {
			bReleased.set(true);
			if (bPaused.get()) {
				synchronized (lockPaused) {
					bPaused.set(false);
					lockPaused.notifyAll();
				}
			}
			mCallback = null;
			mLoadingListener = null;
			if (internalHandler != null) {
				internalHandler.removeCallbacksAndMessages(null);
			}
			internalRelease();
		}
	}

	/**
	 * Empty hook, called once as the last step of release.
	 */
	protected void internalRelease() {

	}

	@Override
	public final void pause() {
		bPaused.set(true);
		LogManager.d(TAG, "bPaused");
	}

	@Override
	public final void setPlayerCallback(CallBack mCallback) {
		this.mCallback = mCallback;
	}

	@Override
	public final void setOnLoadingstateListener(LoadingStateListener listener) {
		mLoadingListener = listener;
	}

	protected final boolean isReleased() {
		return bReleased != null && bReleased.get();
	}

	@Override
	public boolean isExpired(int position) {
		PlayItem item = getCurrentPlayItem();
		return item != null ? item.isExpired(position) : false;
	}

	@Override
	public void setDataSource(SohuPlayitemBuilder builder) {
		bCanceled.set(true);
		if (bPaused.get()) {
			synchronized (lockPaused) {
				bPaused.set(false);
				lockPaused.notifyAll();
				LogManager.d(TAG,
						"bPaused resume in setCurrent");
			}
		}
		PlayItem item = PlayItemUtil.valueOf(builder);
		if (inputItems == null) {
			inputItems = new PlayList<PlayItem>();
		} else {
			inputItems.clear();
		}
		inputItems.add(item);
		currentItem = null;
	}

	@Override
	public void appendDataSource(SohuPlayitemBuilder builder) {
		if (inputItems == null) {
			inputItems = new PlayList<PlayItem>();
		}
		PlayItem item = PlayItemUtil.valueOf(builder);
		inputItems.add(item);
	}

	@Override
	public void setDataSource(ArrayList<SohuPlayitemBuilder> builder, int index) {
		bCanceled.set(true);
		if (bPaused.get()) {
			synchronized (lockPaused) {
				bPaused.set(false);
				lockPaused.notifyAll();
				LogManager.d(TAG,
						"bPaused resume in setCurrent");
			}
		}
		final ArrayList<PlayItem> items = PlayItemUtil.buildersToItems(builder);
		if (inputItems == null) {
			inputItems = new PlayList<PlayItem>();
		} else {
			inputItems.clear();
		}
		inputItems.addAll(items);
		inputItems.setPlayOrder(index);
		currentItem = null;
	}

	@Override
	public void appendDataSource(ArrayList<SohuPlayitemBuilder> builder) {
		if (inputItems == null) {
			inputItems = new PlayList<PlayItem>();
		}
		final ArrayList<PlayItem> items = PlayItemUtil.buildersToItems(builder);
		inputItems.addAll(items);
	}

	@Override
	public void setKeyword(String keyword) {
		this.keyword = keyword;
		//测试播放内容
		if("KTEST".equals(keyword)){
			this.keyword = "";
		}
	}

	@Override
	public void setPlaylistListener(PlaylistListener listener) {
		this.playlistListener = listener;
	}

	@Override
	public void setPlayItemlistener(PlayItemListener listener) {
		this.playitemListener = listener;
	}

	/**
	 * Returns 0 while inputItems.leftOver() is non-negative. Otherwise it returns 1 when album
	 * navigation is possible in either direction, and 2 in every other case, matching getVideoList
	 * type 2, which picks relative items first and then keyword items.
	 */
	private int getCurrentListType() {
		int listtype = 0;
		if (inputItems.leftOver() < 0) {
			PlayItem item = getCurrentPlayItem();
			LogManager.d(TAG, "getVideoList: albumItems != null?"+(albumItems!=null)+",albumItems.hasNext()?"+(albumItems!=null && albumItems.hasNext())+",albumItems.hasPreviouse()?"+(albumItems!=null && albumItems.hasPreviouse()));
			if (item.hasNextWithinAlbum() || item.hasPreviousWithinAlbum()||(albumItems != null && (albumItems.hasNext() || albumItems.hasPreviouse()))) {
				LogManager.d(TAG, "getVideoList: album:next?"+item.hasNextWithinAlbum()+",previous?"+item.hasPreviousWithinAlbum());
				listtype = 1;
			} else if (relativeItems != null && relativeItems.size() > 0) {
				LogManager.d(TAG, "getVideoList: relative");
				listtype = 2;
			} else {
				LogManager.d(TAG, "getVideoList: keywordItems");
				listtype = 2;
			}
		}
		return listtype;
	}

	@Override
	public PlayList<PlayItem> getVideoList(int type) {
		PlayList<PlayItem> list = null;
		switch (type) {
		case 0:
			list = inputItems;
			break;
		case 1:
			list = albumItems;
			break;
		case 2:
			list = relativeItems!=null&&relativeItems.size()>0? relativeItems:keywordItems;
			break;
		default:
			break;
		}

		return list;
	}

	@Override
	public void requestVideoList(int type) {
	}
	
	@Override
	public PlayItem getCurrentItem() {
		return currentItem;
	}
	
	private void clearListWhenPlayitemChange(PlayItem oldPlayitem,PlayItem newPlayitem){
	}
}
