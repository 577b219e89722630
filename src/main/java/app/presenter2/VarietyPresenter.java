/*
 * Binds variety-show album cards: a poster with a corner tag, a title, and a focus overlay with
 * name, comment, episode status and a ripple. Each bind installs a focus listener that swaps the
 * title and name background for the overlay. It also reports an impression with the album id,
 * chooses backgrounds and the corner tag by channel type, and sets a CardClickListener.
 * onCreateViewHolder must run first because it captures the context and the shared focus scaler.
 */
package app.presenter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import app.account.AppUtil;
import app.ui.focus.FocusZoom;


import java.util.HashMap;

public final class VarietyPresenter extends Presenter {

	public Context context;
	/**
	 * One scaler shared by all cards, created lazily in onCreateViewHolder.
	 */
	public FocusZoom.FocusZoomScaler focusEffect;

	@Override
	public final void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
		final VarietyViewHolder viewHolder = (VarietyViewHolder) holder;
		// Installed before the item check, so a non-album item still gets the focus behaviour
		// while the rest of binding is skipped.
		viewHolder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				focusEffect.setFocused(view, hasFocus);
				// Focus shows the overlay and starts the ripple waves. Losing focus reverses every
				// visibility and clears the waves, so a recycled card does not keep animating.
				if (hasFocus) {
					viewHolder.focusRoot.setVisibility(View.VISIBLE);
					viewHolder.focusEpisode.setVisibility(View.VISIBLE);
					viewHolder.focusEpisodeBg.setVisibility(View.VISIBLE);
					viewHolder.nameBg.setVisibility(View.INVISIBLE);
					viewHolder.title.setVisibility(View.GONE);
					viewHolder.ripple.setVisibility(View.VISIBLE);
					viewHolder.ripple.scheduleWaves();
				} else {
					viewHolder.focusRoot.setVisibility(View.GONE);
					viewHolder.focusEpisode.setVisibility(View.GONE);
					viewHolder.focusEpisodeBg.setVisibility(View.GONE);
					viewHolder.nameBg.setVisibility(View.VISIBLE);
					viewHolder.title.setVisibility(View.VISIBLE);
					viewHolder.ripple.setVisibility(View.GONE);
					viewHolder.ripple.clearWaves();
				}
			}
		});

		if (!(item instanceof ContentGroup.DataBean.ContentsBean.AlbumListBean)) {
			return;
		}
		ContentGroup.DataBean.ContentsBean.AlbumListBean albumListBean = (ContentGroup.DataBean.ContentsBean.AlbumListBean) item;

		Glide.with(this.context).load(albumListBean.albumExtendsPic_640_360).transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10))).into(viewHolder.poster);
		String title = albumListBean.tvName;
		viewHolder.title.setText(title);
		// Gets the raw item rather than the cast bean.
		String episode = AppUtil.getEpisodeStatus(item);
		viewHolder.focusEpisode.setText(episode);
		viewHolder.focusName.setText(albumListBean.tvName);
		viewHolder.focusDesc.setText(albumListBean.tvComment);
		String playlistId = String.valueOf(albumListBean.id);
		// The impression for event 10146 is reported on every bind, with pageId 1041 and the album
		// id as playlistId, so binding the same album again reports again.
		String pageId = "1041";
		HashMap<String, String> pathParam = ErrorLogger.mapOf("pageId", pageId);
		EventInfo visitPage = new EventInfo(10146, "imp");
		HashMap<String, String> paramMap = ErrorLogger.buildParams("type", "视频", "playlistId", playlistId);
		RequestManager.getInstance().reportEvent(visitPage, pathParam, paramMap, null);
		// Channel type 103 swaps the focus backgrounds and shows no corner tag. Every other
		// channel resolves the poster corner tag from the fee, early, ticket and pay flags.
		if (albumListBean.channelType == 103) {
			viewHolder.focusRoot.setBackgroundResource(R.drawable.item_type_one_vip_focus_selector);
			viewHolder.focusView.setBackgroundResource(R.drawable.bg_vip_focus_selector);
			viewHolder.poster.resetCornerType();
		} else {
			// Restores the layout's own drawables kept by the holder, undoing the channel-103
			// backgrounds left by an earlier bind of a recycled holder.
			viewHolder.focusRoot.setBackground(viewHolder.focusRootBackground);
			viewHolder.focusView.setBackground(viewHolder.focusViewBackground);
			viewHolder.poster.resolveCornerType(albumListBean.tvIsFee, albumListBean.tvIsEarly, albumListBean.useTicket, albumListBean.paySeparate, albumListBean.cornerType);
		}

		// Replaces any click listener left by the item this holder showed before.
		CardClickListener itemClickListener = new CardClickListener(this,albumListBean, 0);
		viewHolder.view.setOnClickListener(itemClickListener);
	}

	@Override
	public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
		if (this.context == null) {
			this.context = parent.getContext();
		}

		final View view = LayoutInflater.from(this.context).inflate(R.layout.fragment_episode_vrs_variety_item, parent, false);
		if (focusEffect == null) {
			focusEffect = new FocusZoom.FocusZoomScaler(1);
		}
		return new VarietyViewHolder(view);
	}

	@Override
	public final void onUnbindViewHolder(Presenter.ViewHolder holder) {
	}

	public static final class VarietyViewHolder extends Presenter.ViewHolder {

		// 综艺
		public final TextView title;
		public final CornerTagImageView poster;
		public final LinearLayout focusRoot;
		public final TextView focusName;
		public final TextView focusDesc;
		public final TextView focusEpisode;
		public final RippleDiffuse ripple;
		public final View focusView;
		public final View focusEpisodeBg;
		public final View nameBg;
		/**
		 * Read from the inflated layout in the constructor and kept so that a non-103 bind can
		 * undo the channel-103 backgrounds.
		 */
		private final Drawable focusRootBackground;
		private final Drawable focusViewBackground;

		public VarietyViewHolder(View view) {
			super(view);
			poster = view.findViewById(R.id.iv_type_two_poster);
			title = view.findViewById(R.id.tv_type_two_name);
			focusRoot = view.findViewById(R.id.type_two_focus_root);
			focusName = view.findViewById(R.id.type_two_focus_name);
			focusDesc = view.findViewById(R.id.type_two_focus_desc);
			focusEpisode = view.findViewById(R.id.type_two_focus_episode);
			ripple = view.findViewById(R.id.type_two_focus_play);
			focusView = view.findViewById(R.id.type_two_focus);
			focusEpisodeBg = view.findViewById(R.id.focus_episode_bg);
			nameBg = view.findViewById(R.id.name_bg);
			focusRootBackground = focusRoot.getBackground();
			focusViewBackground = focusView.getBackground();
		}
	}
}
