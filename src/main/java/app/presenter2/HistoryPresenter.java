/*
 * Presents the home history card. onCreateViewHolder builds the PlayHistoryManager, the focus
 * scaler and the user session used later. onBindViewHolder stores the item's path info and asks
 * the manager to refresh, with a HistoryLoadCallback filling the card. onViewAttachedToWindow
 * reads the stored history and reports impression events with that path info and with login and
 * history flags.
 */
package app.presenter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.widget.HomeHistoryView;

import app.account.UserSession;
import app.history.sync.PlayHistoryManager;
import app.styles.AppLog;
import app.ui.focus.FocusZoom;
import com.sh.ott.video.vv.ErrorLogger;

import java.util.HashMap;
import java.util.List;

public final class HistoryPresenter extends Presenter {

	public Context context;
	/**
	 * Replaced with a new manager on every onCreateViewHolder; bind and attach use whichever
	 * manager was created last.
	 */
	public PlayHistoryManager historyRepository;
	public FocusZoom.FocusZoomScaler focusEffect;
	public UserSession loginManager;
	/**
	 * Shared by all holders: overwritten on each bind with the bound item's pathInfo and sent with
	 * both impression events.
	 */
	public HashMap<String, String> pathParams = new HashMap<String, String>();
	
	@Override
	public final void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
		final HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
		// Set before the type check, so even a non-history item gets focus zoom.
		viewHolder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				focusEffect.setFocused(view, hasFocus);
			}
		});
		
		if (!(item instanceof PlayHistory)){
			return;
		}
		AppLog.logVerbose("onBindViewHolder: ");
		pathParams = ((PlayHistory) item).pathInfo;
		// The refresh result goes to a callback tied to this holder, which fills its
		// HomeHistoryView.
		historyRepository.refreshHistory(new HistoryLoadCallback(viewHolder));
	
		viewHolder.historyView.setPathInfo(pathParams);
	}

	@Override
	public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
		if (this.context == null) {
			this.context = parent.getContext();
		}
		AppLog.logVerbose("onCreateViewHolder: ");
		historyRepository = new PlayHistoryManager(context);
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
		if (focusEffect == null) {
			focusEffect = new FocusZoom.FocusZoomScaler(1);
		}
		loginManager = UserSession.getInstance();

		return new HistoryViewHolder(view);
	}

	@Override
	public final void onUnbindViewHolder(Presenter.ViewHolder holder) {
	}

	@Override
	public final void onViewAttachedToWindow(Presenter.ViewHolder holder) {
		// No event is reported when the database query returns null.
		if (historyRepository.queryHistoryFromDb(0, -1) == null) {
			return;
		}
		AppLog.logVerbose("onViewAttachedToWindow: ");
		HashMap<String, String> extraParams = new HashMap<>();
		// Both flags are "1" or "0"; history is "1" when the query returns at least one entry.
		extraParams.put("isLogin", loginManager.isLoggedIn() ? "1" : "0");
		extraParams.put("history", historyRepository.queryHistoryFromDb(0, -1).size() <= 0 ? "0" : "1");
		EventInfo eventInfo = new EventInfo(10149, "imp");
		RequestManager.getInstance().reportEvent(eventInfo, pathParams, null, extraParams);
		if (historyRepository == null) {
			return;
		}
		List<PlayHistory> playHistories = historyRepository.queryHistoryFromDb(0, -1);
		if (playHistories == null) {
			return;
		}
		// The second event, 10146, is sent only when history exists, and adds the first entry's
		// video and album ids.
		if (playHistories.size() > 0) {
			HashMap<String, String> params = ErrorLogger.mapOf("type", "视频");
			params.put("vid", String.valueOf( historyRepository.queryHistoryFromDb(0, -1).get(0).getVideoId().intValue()));
			params.put("playlistId", String.valueOf( historyRepository.queryHistoryFromDb(0, -1).get(0).getAlbumId().intValue()));
			EventInfo eventInfo2 = new EventInfo(10146, "imp");
			RequestManager.getInstance().reportEvent(eventInfo2, pathParams, params, extraParams);
		}
	}

	public static final class HistoryViewHolder extends Presenter.ViewHolder {
		public final HomeHistoryView historyView;

		public HistoryViewHolder(View view) {
			super(view);
			// The inflated root itself is cast, so item_history's root view must be a
			// HomeHistoryView.
			historyView = (HomeHistoryView) view;
		}
	}
	
}
