/*
 * Lists albums for the subcategory play screen and marks the current one with an icon at
 * mSelectPos. onBindViewHolder sets the icon for each row as it is bound, while playNext and
 * setSelectPos flip it directly on rows that are on screen; off-screen rows are corrected when
 * they are bound. playNext advances the selection and passes the new album and position to the
 * OnPlayNextAlbumCallback.
 */
package com.cybenia.tv.vod.child.subcategoryplay;

import android.view.View;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.ChildRecyclerView;
import com.cybenia.tv.vod.child.view.RoundCornerImageView;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.rvhelper.BaseQuickAdapter;
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;

public class ChildSubcategoryPlayAdapter extends BaseQuickAdapter<ListAlbumModel, BaseViewHolder>{
	private int mSelectPos=0;
	private boolean mIsPgc;
	private OnPlayNextAlbumCallback mCallback;
	private View.OnKeyListener mKeyListener;

	public ChildSubcategoryPlayAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		if(position==mSelectPos){
			holder.setVisibility(R.id.icon, View.VISIBLE);
		}else{
			holder.setVisibility(R.id.icon, View.GONE);
		}
		if(mKeyListener != null){
			holder.itemView.setOnKeyListener(mKeyListener);
		}
	}

	@Override
	protected void convert(BaseViewHolder helper, ListAlbumModel item) {
		// mIsPgc, set through setVideoType, chooses which title and cover fields are shown; the
		// cover address is kept in the item view's tag.
		if(mIsPgc){
			helper.setText(R.id.title, item.videoTitle);
			helper.itemView.setTag(R.id.item_child_img_url, item.cover320);

			// The adapter must be attached to a ChildRecyclerView, or this cast throws; the poster
			// is loaded here only while that view's isDataEmpty flag is set.
			if(((ChildRecyclerView) getRecyclerView()).isDataEmpty){
				((RoundCornerImageView) helper.getView(R.id.poster)).setImageRes(item.cover320);
			}

		}else{
			helper.setText(R.id.title, item.tvName);
			helper.itemView.setTag(R.id.item_child_img_url, item.albumExtendsPic_640_360);

			if(((ChildRecyclerView) getRecyclerView()).isDataEmpty){
				((RoundCornerImageView) helper.getView(R.id.poster)).setImageRes(item.albumExtendsPic_640_360);
			}
		}
	}

	public void setVideoType(boolean vt){
		mIsPgc = vt;
	}

	public boolean playNext(){
		boolean result = false;
		// When mSelectPos is already at the last item, or the list is empty, nothing changes and
		// false is returned.
		if(mSelectPos<getItemCount()-1) {
			BaseViewHolder holderUnSelect = ((BaseViewHolder)getRecyclerView().findViewHolderForAdapterPosition(mSelectPos));
			if(holderUnSelect!=null)
				holderUnSelect.setVisibility(R.id.icon, View.GONE);
			mSelectPos+=1;
			BaseViewHolder holderSelect = ((BaseViewHolder)getRecyclerView().findViewHolderForAdapterPosition(mSelectPos));
			if(holderSelect!=null)
				holderSelect.setVisibility(R.id.icon, View.VISIBLE);
			if(mCallback!=null){
				mCallback.setPlayerUIAndPlay(getData().get(mSelectPos), mSelectPos);
			}
			result = true;
		}
		return result;
	}

	public void setPlayCallback(OnPlayNextAlbumCallback cb){
		mCallback = cb;
	}

	public int getSelectPos(){
		return mSelectPos;
	}

	/**
	 * pos is not bounds-checked and the callback is not called, so only the icon moves.
	 */
	public void setSelectPos(int pos){
		BaseViewHolder holderUnSelect = ((BaseViewHolder)getRecyclerView().findViewHolderForAdapterPosition(mSelectPos));
		if(holderUnSelect!=null)
			holderUnSelect.setVisibility(R.id.icon, View.GONE);
		mSelectPos = pos;
		BaseViewHolder holderSelect = ((BaseViewHolder)getRecyclerView().findViewHolderForAdapterPosition(mSelectPos));
		if(holderSelect!=null) {
			holderSelect.setVisibility(R.id.icon, View.VISIBLE);
		}
	}

	public void setOnKeyListener(View.OnKeyListener keyListener){
		mKeyListener = keyListener;
	}

	interface OnPlayNextAlbumCallback {
		void setPlayerUIAndPlay(ListAlbumModel item, int pos);
	}

}
