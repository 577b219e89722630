/*
 * Poster list for a TV screen that binds a title, a subtitle, a poster and a click target per
 * item, and handles D-pad keys at the list's edges. items may mix VideoDetailRecommend.DataEntity
 * and ListAlbumModel, and bind checks each element's type to decide how to fill the cell. A null
 * list yields five placeholder cells. Each holder installs key and focus listeners that read
 * topEdgeListener, leftEdgeListener, focusBorder and focusPosition at event time, so these may be
 * set or changed after holders exist.
 */
package ui.grid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import app.account.AppUtil;
import com.cybenia.tv.vod.utils.FocusUtil;

import java.util.List;

public final class HistoryFavorAdapter extends RecyclerView.Adapter {
	/**
	 * Elements of any other type bind nothing, so the holder keeps whatever it showed before.
	 */
	public List<?> items;
	public FocusBorderView focusBorder;
	/**
	 * This value is passed to the left-edge listener when LEFT is pressed on the first laid-out
	 * child.
	 */
	public int focusPosition;
	public OnTopEdgeListener topEdgeListener;
	public Context context;
	public RecyclerView recyclerView;
	public UserHistoryFavorAdapter.OnListEmptyListener leftEdgeListener;

	public HistoryFavorAdapter(Context context, CustomLinearRecyclerView customLinearRecyclerView) {
		this.context = context;
		this.recyclerView = customLinearRecyclerView;
	}

	@Override
	public final int getItemCount() {
		if (this.items != null) {
			return this.items.size();
		}
		// With no list yet, five placeholders are shown. A non-null empty list shows none, so
		// bind's placeholder branch runs only while items is null.
		return 5;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		HistoryFavorViewHolder historyFavorViewHolder = (HistoryFavorViewHolder)holder;
		if (this.items != null && this.items.size() > 0) {
			if (this.items.get(position) instanceof VideoDetailRecommend.DataEntity) {
				VideoDetailRecommend.DataEntity dataEntity = (VideoDetailRecommend.DataEntity)this.items.get(position);
				historyFavorViewHolder.titleView.setText(dataEntity.getTvName());
				int cateCode = dataEntity.getCateCode();
				// Category code 100 gets an empty subtitle; every other code gets an episode-count
				// subtitle.
				if (cateCode == 100) {
					historyFavorViewHolder.subTitleView.setText("");
				} else {
					String latestVideoCount = dataEntity.getLatestVideoCount();
					int tvSets = dataEntity.getTvSets();
					if (latestVideoCount != null) {
						// Example: latest "24" with tvSets 24 uses the pre_sum prefix and 24,
						// while latest "12" with tvSets 24 uses the pre_update prefix and 12. A
						// null latest count leaves the subtitle untouched.
						if (latestVideoCount.equals(String.valueOf(tvSets))) {
							historyFavorViewHolder.subTitleView.setText(this.context.getResources().getString(R.string.txt_activity_user_related_set_pre_sum) + tvSets + this.context.getResources().getString(R.string.txt_activity_user_related_set_suf));
						} else {
							historyFavorViewHolder.subTitleView.setText(this.context.getResources().getString(R.string.txt_activity_user_related_set_pre_update) + latestVideoCount + this.context.getResources().getString(R.string.txt_activity_user_related_set_suf));
						}
					}
				}
				// A null or empty vertical poster falls back to a bundled resource URI built from
				// the package name.
				String posterUrl = dataEntity.getTvVerPic() != null && dataEntity.getTvVerPic().length() > 0 ? dataEntity.getTvVerPic() : "res://" + this.context.getPackageName() + "/2131165527";
				historyFavorViewHolder.posterView.setImageRes(posterUrl);
				// Items with id 0 get no click listener from this bind.
				if (dataEntity.getId() != 0) {
					historyFavorViewHolder.itemView.setOnClickListener(new PersonalRecommendClickListener(historyFavorViewHolder, dataEntity));
				}
			} else if (this.items.get(position) instanceof ListAlbumModel) {
				ListAlbumModel listAlbumModel = (ListAlbumModel)this.items.get(position);
				historyFavorViewHolder.titleView.setText(listAlbumModel.tvName);
				historyFavorViewHolder.subTitleView.setText("");
				String posterUrl = listAlbumModel.tvVerPic != null && listAlbumModel.tvVerPic.length() > 0 ? listAlbumModel.tvVerPic : "res://" + this.context.getPackageName() + "/2131165527";
				CornerTagImageView cornerTagImageView = historyFavorViewHolder.posterView;
				cornerTagImageView.setImageRes(posterUrl);
				// The corner tag is chosen from the fee, early-access, ticket, separate-pay and
				// corner-type fields.
				historyFavorViewHolder.posterView.resolveCornerType(listAlbumModel.tvIsFee, listAlbumModel.tvIsEarly, listAlbumModel.useTicket, listAlbumModel.paySeparate, listAlbumModel.cornerType);
				// One manufacturer and model-suffix match gets a fixed corner height from
				// dimension y33. The manufacturer name is trimmed, URL-encoded and lowercased
				// before the substring test.
				if (AppUtil.urlEncode(Build.MANUFACTURER.trim()).toLowerCase().contains("xiaomi") && Build.MODEL.endsWith("mini")) {
					cornerTagImageView.setCornerHeight(this.context.getResources().getDimensionPixelOffset(R.dimen.y33));
				}
				if (listAlbumModel.id != 0) {
					historyFavorViewHolder.itemView.setOnClickListener(new VipRecommendClickListener(historyFavorViewHolder, listAlbumModel));
					return;
				}
			}
		} else {
			historyFavorViewHolder.posterView.setImageRes("res://" + this.context.getPackageName() + "/2131165527");
			historyFavorViewHolder.titleView.setText("");
			historyFavorViewHolder.subTitleView.setText("");
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_history_favor_collection, viewGroup, false);
		return new HistoryFavorViewHolder(view);
	}

	public interface OnTopEdgeListener {
		void requestButtonFocus();
	}

	public final class HistoryFavorViewHolder
	extends RecyclerView.ViewHolder {
		public final TextView titleView;
		public final TextView subTitleView;
		public final CornerTagImageView posterView;

		public HistoryFavorViewHolder(final View view) {
			super(view);
			this.posterView = (CornerTagImageView)view.findViewById(R.id.ctiv_hfc_video_poster);
			this.titleView = (TextView)view.findViewById(R.id.tv_item_hfc_title);
			this.subTitleView = (TextView)view.findViewById(R.id.tv_item_hfc_sub_title);
			// The poster starts with an empty image source until the first bind supplies one.
			this.posterView.setImageRes("");
			view.setOnKeyListener(new View.OnKeyListener(){

				@Override
				public final boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
					// UP is consumed only when a
					// top-edge listener is set.
					if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
						// UP is checked for every key action, so the listener is called on both
						// press and release.
						OnTopEdgeListener topEdgeListener = HistoryFavorViewHolder.this.outerAdapter().topEdgeListener;
						if (topEdgeListener != null) {
							topEdgeListener.requestButtonFocus();
							return true;
						}
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN && HistoryFavorViewHolder.this.outerAdapter().recyclerView.indexOfChild(v) == 0) {
						UserHistoryFavorAdapter.OnListEmptyListener onListEmptyListener = HistoryFavorViewHolder.this.outerAdapter().leftEdgeListener;
						if (onListEmptyListener != null) {
							onListEmptyListener.onListEmpty(HistoryFavorViewHolder.this.outerAdapter().focusPosition);
						}
					}
					return false;
				}
			});
			view.setOnFocusChangeListener(new View.OnFocusChangeListener(){

				@Override
				public final void onFocusChange(View v, boolean hasFocus) {
					// Selecting the title lets its marquee run while focused, and a repeat limit
					// of -1 keeps it scrolling indefinitely. Losing focus returns the title to end
					// ellipsis.
					HistoryFavorViewHolder.this.titleView.setSelected(hasFocus);
					if (hasFocus) {
						HistoryFavorViewHolder.this.titleView.setMarqueeRepeatLimit(-1);
						HistoryFavorViewHolder.this.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
						if (HistoryFavorViewHolder.this.outerAdapter().focusBorder != null) {
							HistoryFavorViewHolder.this.outerAdapter().focusBorder.setFocusView(v);
						}
						// The animator is called even when focusBorder is null.
						FocusUtil.setFocusAnimator(v, HistoryFavorViewHolder.this.outerAdapter().focusBorder);
					} else {
						HistoryFavorViewHolder.this.titleView.setEllipsize(TextUtils.TruncateAt.END);
						if (HistoryFavorViewHolder.this.outerAdapter().focusBorder != null) {
							HistoryFavorViewHolder.this.outerAdapter().focusBorder.setUnFocusView(v);
						}
						FocusUtil.setUnFocusAnimator(v);
					}
				}
			});
		}

		/**
		 * Gives the anonymous listeners access to the adapter's current field values.
		 */
		final HistoryFavorAdapter outerAdapter() {
			return HistoryFavorAdapter.this;
		}
	}

}
