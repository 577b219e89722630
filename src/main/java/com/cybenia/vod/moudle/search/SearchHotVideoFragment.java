/*
 * Shows a horizontal row of up to five poster items: either recommended videos loaded with
 * LOAD_HOT, or search-hint albums for the current keyword loaded with LOAD_HINT. Requests go
 * through the base fragment's loadData and createLoader. Results come back through onLoadSuccess
 * and onLoadFailure, which retries while the network is up. Loaded entries are copied into
 * mHotList or mHintList. fillHotVideos or fillHintVideos then rebuilds the row through
 * createLongView, tags each BubbleItemView with its entry, and can slide the items in from the
 * right screen edge. itemClickListener opens a detail or VIP player activity for the tapped entry,
 * and hint rows end with a "more" tile that asks SearchActivity for a full search.
 */
package com.cybenia.vod.moudle.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseActivity;
import com.cybenia.vod.base.BaseFragment;
import com.cybenia.vod.constants.SystemInfo;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.itemviews.BubbleItemView;
import com.cybenia.vod.moudle.play.VideoDetailActivity;
import com.cybenia.vod.moudle.play.VipPlayerActivity;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.search.entity.SearchHintVideoData;
import com.cybenia.vod.moudle.search.entity.SearchHotVideoData;
import com.cybenia.vod.utils.CalmeLiaLoadingView;
import com.calmelia.tv.util.ToastUtil;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.model.ReqResultUtils;
import com.calmelia.tv.util.net.NetUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SearchHotVideoFragment extends BaseFragment{

	private LinearLayout mContaLayout;
	private List<SearchHintVideoData.SearchHintVideo> mHintList;

	public static final int mColumnNumber = 6;
	private CalmeLiaLoadingView loadingView;

	public static final int LOAD_HOT = 4001;// 加载热门视频
	public static final int LOAD_HINT = 4002;// 加载提示视频
	private Context mContext;
	private List<SearchHotVideoData.SearchHotVideo> mHotList;
	/**
	 * Held weakly so the fragment does not keep its host alive; it is set in onAttach and read by
	 * both fill methods to change the host's title.
	 */
	private WeakReference<BaseActivity> mRefActivity;
	int itemImagePadding;
	int itemImageWidth;
	int itemImageHeight;
	int itemHeight;
	int itemWidth;
	int itemPadding;
	int summaryTextSize;
	int summaryTextColor;
	int count;


	/**
	 * Set by loadhintVideos; used in the hint URL, for highlighting matches in titles, and by the
	 * "more" tile's search.
	 */
	private String keyword;

	/**
	 * Fixed parameters of the recommendation URL; fee also goes into the hint URL.
	 */
	private int catecode=0;
	private int position=2;
	private int fee=0;
	/**
	 * Shared by both loaders. It is reset to zero after a successful load or once retries run
	 * out.
	 */
	private int retryCount = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a BaseActivity, or this cast throws when the fragment attaches.
		mRefActivity =new WeakReference<BaseActivity>((BaseActivity)activity);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context outlives the activity and is used for resources, toasts and
		// building item views.
		mContext=getActivity().getApplicationContext();
	}
	@Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View mContainer = inflater.inflate(R.layout.fragment_hot_video, container, false);
		findViews(mContainer);
		// Must run before any fill, because createItemView reads the sizes that initSize sets.
		initSize(getResources(),getActivity());
        return mContainer;

    }

	private void findViews(View root){
		mContaLayout=(LinearLayout)root.findViewById(R.id.search_hot_videos_container);
		loadingView=(CalmeLiaLoadingView)root.findViewById(R.id.search_loading);
		// The indicator stays up until a load succeeds or its retries run out.
		showLoading(true);

	}

	public void showLoading(boolean isloading) {
		if (isloading) {
			loadingView.show();
		} else {
			loadingView.hide();
		}
	}


	/**
	 * Always reloads, even when a hint list is cached, because the keyword has changed.
	 */
	public void loadhintVideos(String key){
		keyword=key;
		loadData(LOAD_HINT);
	}

		/**
		 * Redraws a cached hint list without animation and loads only when nothing is cached.
		 */
		public void showHintVideos() {
			if(mHintList ==null || mHintList.size()==0) {
				loadData(LOAD_HINT);
			}else {
				fillHintVideos(false);
			}
		}


	/**
	 * invoke loadData function
	 * @param loaderID    loader id specify by user
	 */
	@Override
	public void loadData(int loaderID) {

		Log.i("test","加载数据。。。。"+loaderID);
		super.loadData(loaderID);
	}


	@Override
	public LoaderInfo createLoader(int loaderID) {
		// Maps a loader id to its URL and the Gson response type; any other id returns null.
		LoaderInfo loaderInfo = null;
		String url = null;
		switch (loaderID) {
			case LOAD_HOT:
				url = URLConstants.getRecomemndLongVideoUrl(catecode, position, fee);
				LogManager.d("test6", "hot load..." + url);
				// The anonymous TypeToken subclass keeps the full generic type at runtime, so the
				// response is parsed into OttAPIResponse<SearchHotVideoData> and not a raw map.
				loaderInfo = new LoaderInfo(loaderID, url, new TypeToken<OttAPIResponse<SearchHotVideoData>>() {
				}.getType());

				break;
			case LOAD_HINT:
				url = URLConstants.getSearchHintWords(fee, keyword);
				LogManager.d("test6", "hint load..." + url);
				loaderInfo = new LoaderInfo(loaderID, url, new TypeToken<OttAPIResponse<SearchHintVideoData>>() {
				}.getType());
				break;
		}
		return loaderInfo;

	}

	@Override
	public void onLoadFailure(int loaderID, Map<String, Object> data) {


		// With no network, only a toast is shown: no retry is made and the loading indicator stays
		// visible.
		if (!NetUtils.checkNetwork(mContext)) {
			ToastUtil.toast(mContext, R.string.error_no_network);
		} else {
			// With retryCount 0 to 4 the same loader reloads, so one request gets five retries
			// (six attempts) before the failure at retryCount 5 gives up.
			if (retryCount < 5) {
				retryCount += 1;
				loadData(loaderID);
			} else {
				// Only the hot loader reports the failure to the user; a failed hint load is
				// silent.
				if(loaderID==LOAD_HOT){
					ToastUtil.toast(mContext, R.string.search_no_hot_video);
				}
				retryCount = 0;
				showLoading(false);
				// After giving up, whatever list was loaded earlier is drawn again with animation.
				if (loaderID == LOAD_HOT) {
					if (mHotList!=null&&mHotList.size()>0) {
						fillHotVideos(true);
					}
				} else {
					if(mHintList!=null&&mHintList.size()>0){
							fillHintVideos(true);
					}
				}
			}
		}

	}

	@Override
	public void onLoadSuccess(int loaderID, Map<String, Object> data) {
		// Resetting the shared counter means the next run of failures from either loader starts
		// from zero.
		retryCount = 0;
		showLoading(false);
		// A null result leaves the row unchanged, though the loading indicator is already hidden.
		Object result = ReqResultUtils.getResultData(data);
		if (result != null) {
			fillID(loaderID, result);
		}
	}

	/**
	 * The casts rely on createLoader having chosen the matching response type for each loader id.
	 */
	public void fillID(int loadid, Object reslut) {
		switch (loadid) {
			case LOAD_HOT:
				SearchHotVideoData searchdata = (SearchHotVideoData) reslut;
				// An empty or missing video list keeps the previous mHotList and leaves the row as
				// it is.
				if (searchdata != null && searchdata.getVideos() != null && searchdata.getVideos().size() != 0) {
					if (mHotList == null) {
						mHotList = new ArrayList<SearchHotVideoData.SearchHotVideo>();
					}
					mHotList.clear();
					mHotList.addAll(searchdata.getVideos());
					fillHotVideos(true);
				}

				break;
			case LOAD_HINT:
				SearchHintVideoData searchdata2 = (SearchHintVideoData) reslut;
				// A count of zero still clears the list and redraws, so the row then shows only
				// the "more" tile.
				if(searchdata2.getCount()>=0){
					if (mHintList == null) {
						mHintList = new ArrayList<SearchHintVideoData.SearchHintVideo>();
					}
					mHintList.clear();
					if(searchdata2.getCount()>0 &&searchdata2.getAlbums()!=null)
						mHintList.addAll(searchdata2.getAlbums());
					fillHintVideos(true);

				}
				break;
		}
	}


	/**
	 * An empty cache starts a load instead of drawing; a successful load calls back here through
	 * fillID.
	 */
	public void fillHotVideos(boolean needAni){
		if(mHotList ==null||mHotList.size()==0){
			loadData(LOAD_HOT);
			return;
		}
		mRefActivity.get().setTitle(mContext.getResources().getString(R.string.search_hot_word_text));
		int i=0;
		// At most five items are bound; createLongView applies the same cap when it builds the
		// views.
		int count = Math.min(5, mHotList.size());
		BubbleItemView[] views=createLongView(mContaLayout, count, false, needAni);
		for (i = 0; i < count; i++) {
			SearchHotVideoData.SearchHotVideo video = mHotList.get(i);
			BubbleItemView item = views[i];
			if (item == null) {
				continue;
			}
			item.setPosterBitmap(video.video_pic_url);
			item.setBottomName(video.title);
			item.createBubbleBottomView();
			item.setTag(video);
			item.setOnClickListener(itemClickListener);
			// Entries with fee 2 or ottFee 1 get corner type -1; all others use the corner type
			// the server sent.
			if(video.fee==2||video.ottFee==1) {
				item.changeCornerType(-1);
			}else{
				item.changeCornerType(video.corner_type);
			}
		}

		if(needAni){
			// Each child slides from the screen width toward its left position. Durations grow
			// with the index: five hot items with time 600 take 120, 240, 360, 480 and 600 ms.
			int index = mContaLayout.getChildCount() - 1;
			int Count=mContaLayout.getChildCount();
			for(;index>=0;index--){
				int start = mContaLayout.getChildAt(index).getLeft();
				float duration= (float) ((float) (index + 1)*time*1d/Count);
				slideview(mContaLayout.getChildAt(index), SystemInfo.getInfo().getScreenWidth(), start, duration);
			}
		}


	}

	public void fillHintVideos(boolean needAni){
		if(mHintList ==null||mHintList.size()<0){
			return;
		}
		// Hint rows change the host title; the six children include the "more" tile, so their
		// durations run 100 to 600 ms.
		mRefActivity.get().setTitle(mContext.getResources().getString(R.string.search_input_hint));

		int i=0;
		int count= Math.min(5, mHintList.size());
		BubbleItemView[] views=createLongView(mContaLayout, count, true, needAni);
		for (i = 0; i <count; i++) {
			SearchHintVideoData.SearchHintVideo video=mHintList.get(i);
			BubbleItemView item=views[i];
			item.setPosterBitmap(video.getPic());
			String name=video.album_title;
			// A title with no match gets {0,0}, which passes the bounds check below and sets an
			// empty span.
			int[] tmp_pos = subPosNeedColor(name, keyword);
			SpannableString ss = new SpannableString(video.album_title);
			int length = ss.length();
			// Guards setSpan against positions beyond the title, which would otherwise throw.
			if (tmp_pos[0] < length && tmp_pos[1] <= length && tmp_pos[0] <= tmp_pos[1]) {
				ss.setSpan(new ForegroundColorSpan(Color.rgb(0, 152, 255)), tmp_pos[0], tmp_pos[1], Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}

			item.setBottomName(ss);
			item.createBubbleBottomView();
			item.setTag(video);
			item.setOnClickListener(itemClickListener);
			if(video.getFee()==2||video.ottFee==1) {
				item.changeCornerType(-1);
			}else{
				item.changeCornerType(video.corner_type);
			}
		}

		if(needAni){
			int index = mContaLayout.getChildCount() - 1;
			int Count=mContaLayout.getChildCount();
			for(;index>=0;index--){
				int start = mContaLayout.getChildAt(index).getLeft();
				float duration= (float) ((float) (index + 1)*time*1d/Count);
				slideview(mContaLayout.getChildAt(index), SystemInfo.getInfo().getScreenWidth(), start, duration);
			}
		}

	}


	/**
	 * Slide duration in milliseconds for the last child; earlier children get proportionally
	 * shorter times.
	 */
	public final int time = 600;
	/**
	 * The delay argument is used as the duration in milliseconds, with no start offset. The end
	 * listener makes the view visible, matching the INVISIBLE state that createLongView gives
	 * items when animating.
	 */
	public void slideview(final View view, float start, float end, float delay){
		TranslateAnimation translateAnimation = new TranslateAnimation(start, end, 0, 0);
		translateAnimation.setInterpolator(new DecelerateInterpolator());
		translateAnimation.setDuration( (long) delay);
		translateAnimation.setStartOffset(0);

		translateAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.VISIBLE);
			}
		});
		view.startAnimation(translateAnimation);
	}


	/**
	 * Searches the upper-cased string that PinyinUtils.getPinYinHeadChar returns for the title and
	 * returns the {start, end} of the key's first match, with end clipped to the title length. For
	 * example, with a match at index 3, a key of length 2 and a 4-character title, 3+2 ≥ 4, so the
	 * result is {3,4}. No match returns {0,0}.
	 */
	public int[] subPosNeedColor(String name,String key) {

		int[] result=new int[2];
		String tmp1=PinyinUtils.getPinYinHeadChar(name).toUpperCase(Locale.CHINA);
		// The comparison is case-sensitive against the upper-cased string, so only an upper-case
		// key can match letters.
		if(tmp1.contains(key)){
			result[0]=tmp1.indexOf(key);
		}else{
			return result;
		}
		int nameLength=name.length();
		if(result[0]+key.length()>=nameLength){
			result[1]=nameLength;
		}else{
			result[1]=result[0]+key.length();
		}
		return result;
	}

	public BubbleItemView[] createLongView(ViewGroup container, int num_videos,boolean needMoreItem,boolean needAni) {
		// Every fill rebuilds the row from scratch, dropping the old items and their listeners.
		container.removeAllViews();
		final int extra = mContext.getResources().getDimensionPixelSize(R.dimen.search_hot_video_extra);
		final int vertical_extra = mContext.getResources().getDimensionPixelSize(R.dimen.search_hot_video_vertical_extra);
		// With needMoreItem the array has one extra slot, but the "more" tile is never stored
		// there, so that slot stays null; callers index only below num_videos.
		int tmp_num = Math.min(5, num_videos);
		int itemSize=0;
		if(needMoreItem){
			itemSize=tmp_num+1;
		}else{
			itemSize=tmp_num;
		}
		BubbleItemView[] results = new BubbleItemView[itemSize];
			for (int i = 0; i < tmp_num; i++) {

				BubbleItemView child = createItemView(extra, vertical_extra, i);
				child.setVisibility(needAni?View.INVISIBLE:View.VISIBLE);
				results[i] = child;
				container.addView(child);

				// Items after the first get a negative left margin of 2.6 times
				// item_default_focus_extra, so neighbours overlap; the first keeps margin 0.
				if(i!=0){
					((LinearLayout.LayoutParams) child.getLayoutParams()).leftMargin = -(int)(2.6 *mContext.getResources().getDimensionPixelSize(R.dimen.item_default_focus_extra));
				}else{
					((LinearLayout.LayoutParams) child.getLayoutParams()).leftMargin =0;
				}

			}

			// The "more" tile gets its own listener and a fixed poster. Tapping it only searches
			// when the host is a SearchActivity, passing 5 with the current keyword.
			if(needMoreItem){
				int extra_more = mContext.getResources().getDimensionPixelSize(R.dimen.search_hot_video_extra);
				int vertical_extra_more = mContext.getResources().getDimensionPixelSize(R.dimen.search_hot_video_vertical_extra);
				BubbleItemView child = createItemView(extra_more, vertical_extra_more, 0);
				child.setVisibility(needAni?View.INVISIBLE:View.VISIBLE);
				child.createBubbleBottomView();
				child.setBottomName("");
				child.setPosterResource(R.drawable.search_more);
				child.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Activity activity=getActivity();
						if(activity!=null&& activity instanceof SearchActivity){
							SearchActivity searchActivity=(SearchActivity)activity;
							searchActivity.searchVideoByword(5,keyword);
						}

					}
				});
				container.addView(child);
				((LinearLayout.LayoutParams) child.getLayoutParams()).leftMargin = -(int)(2.6 *mContext.getResources().getDimensionPixelSize(R.dimen.item_default_focus_extra));
			}

		return results;

	}

	/**
	 * Derives paddings from the image width in a 17:220 and 40:220 ratio; for example, a 220 px
	 * width gives 17 px image padding and 40 px item padding.
	 */
	private void initSize(Resources res,Activity activity){
		itemImageWidth = getResources().getDimensionPixelOffset(
				R.dimen.item_view_width_ver_middle);
		itemImageHeight = getResources().getDimensionPixelOffset(
				R.dimen.item_view_height_ver_middle);
		itemImagePadding = (int) (itemImageWidth * 17f / 220f);
		itemPadding = (int) (itemImageWidth * 40f / 220f);
		summaryTextSize = res.getDimensionPixelOffset(R.dimen.general_middle_text_size);
		summaryTextColor = res.getColor(R.color.general_hint_text_color);
	}

	/**
	 * Builds one poster item from the sizes set in initSize. Clicks are disabled in the params, so
	 * callers attach listeners afterwards.
	 */
	private BubbleItemView createItemView(int extra, int vertical_extra, int i) {
		BubbleItemView.BubbleItemParams params = new BubbleItemView.BubbleItemParams();
		params.itemWidth = itemImageWidth;
		params.itemHeight = itemImageHeight;
		// 间距
		params.setMarginBtwViews(mContext.getResources().getDimensionPixelOffset(R.dimen.fragment_search_itemview_buttomtextview_margin_vertical));
		// 底部文字颜色
		params.setBottomNameColor(mContext.getResources().getColor(com.sohu.util.R.color.white));
		params.setScaleAni(false);
		params.setFocusable(true);
		params.setClickable(false);
		params.setBottomNameColor(summaryTextColor);
		params.setTextSize(summaryTextSize);
		BubbleItemView searchView = new BubbleItemView(mContext, params);
		searchView.setPadding(itemPadding, 0, itemPadding, 0);
		return searchView;
	}

    /**
     * Dispatches on the tag type set by the fill methods; views with any other tag do nothing.
     */
    public View.OnClickListener itemClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag= v.getTag();
            if(tag instanceof SearchHotVideoData.SearchHotVideo){
                int index=mHotList.indexOf(tag);
				// Logs the tap with a one-based position; an entry missing from mHotList gives
				// indexOf -1, so the suffix is 0.
				SohuLoggerAgent.getInstance().onUserBehavior(getActivity(),"MainAPK_home_search","MainAPK_home_search_ad"+(index+1),null,null,null,null,null,null);
                SearchHotVideoData.SearchHotVideo video=(SearchHotVideoData.SearchHotVideo)tag;
                VideoPlayEntity videoPlayEntity=new VideoPlayEntity(video.sid,video.cid,video.vid,video.catecode);
				videoPlayEntity.source = "MainAPK_home_search";
				videoPlayEntity.videoName=video.title;
				videoPlayEntity.setOttFee(video.ottFee);
                Intent intent=new Intent(getActivity(),VideoDetailActivity.class);
	            // Any nonzero fee or ottFee, or corner type 5, sends the user to VipPlayerActivity
	            // instead of the detail screen.
	            if(video.fee!=0||video.corner_type==5||video.ottFee!=0){
		            intent=new Intent(getActivity(),VipPlayerActivity.class);
	            }
                Bundle data=new Bundle();
                data.putSerializable("video",videoPlayEntity);
                intent.putExtras(data);

                getActivity().startActivity(intent);
            }else if(tag instanceof SearchHintVideoData.SearchHintVideo){
                SearchHintVideoData.SearchHintVideo video=(SearchHintVideoData.SearchHintVideo)tag;
                try {
                    // Hint ids arrive as strings; if one fails to parse, only a stack trace is
                    // printed and no screen opens.
                    VideoPlayEntity videoPlayEntity=new VideoPlayEntity(Long.parseLong(video.album_id),Integer.parseInt(video.cid),Long.parseLong(video.vid),video.cate_code);
					videoPlayEntity.source = "MainAPK_home_search";
					videoPlayEntity.setOttFee(video.ottFee);
					videoPlayEntity.videoName=video.album_title;
					Intent intent=new Intent(getActivity(),VideoDetailActivity.class);
	                if(video.getFee()!=0||video.corner_type==5||video.ottFee!=0){
		                intent=new Intent(getActivity(),VipPlayerActivity.class);
	                }
                    Bundle data=new Bundle();
                    data.putSerializable("video",videoPlayEntity);
                    intent.putExtras(data);
                    getActivity().startActivity(intent);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }

            }
        }
    };
}
