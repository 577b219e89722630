/*
 * Shows ranking lists of videos as stacked rows, one per column the rank service returns, each row
 * a title bar over a horizontally scrolling gallery. Data arrives by three paths that all end in
 * fillData: the initial load (createLoader, then onLoadSuccess), polling events delivered every
 * thirty minutes while the fragment is resumed, and refreshData for a raw JSON string. The
 * selected time range lives in the static categoryParams under the alias "Category". The menu key
 * opens a dialog whose result replaces that selection, reloads the rows and registers polling
 * again with the new URL. Polling is added in onResume and removed in onPause.
 */
package com.cybenia.vod.moudle.rank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseFragment;
import com.cybenia.vod.cache.CacheParams;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.entity.Category;
import com.cybenia.vod.entity.CategoryData;
import com.cybenia.vod.entity.CategoryParams;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.itemviews.CommonNoDataView;
import com.cybenia.vod.itemviews.MultiLineTextView;
import com.cybenia.vod.moudle.rank.entity.RankData;
import com.cybenia.vod.moudle.rank.entity.RankData.CateColumn;
import com.cybenia.vod.moudle.rank.entity.RankVideos;
import com.cybenia.vod.polling.PollingServiceManager;
import com.cybenia.vod.utils.CalmeLiaLoadingView;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.model.ReqResultUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import com.calmelia.tv.widgets.ListGallery;
import com.calmelia.tv.widgets.SmoothListView;
import com.calmelia.tv.widgets.SmoothScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜
 */
public class RankingFragment extends BaseFragment implements AdapterView.OnItemClickListener,
       AbsListView.OnScrollListener {

	/**
	 * Per-row base for gallery item IDs: row n passes n * 1000 to its RankGalleryAdapter, so row 0
	 * starts at 0 and row 2 at 2000.
	 */
	public static final int RANK_ITEM_START_ID = 1000;
	private Activity mContext;
	
	private SmoothListView mListView;
	private RankListViewAdapter mListViewAdapter;
	
	private RankGalleryAdapter mGalleryAdapter;
	
	private List<CateColumn> mRankCateColumns;
	
	/**
	 * Static singleton slot filled by getInstance and cleared in onDestroy; each gallery's click
	 * listener is looked up through it.
	 */
	public static RankingFragment mRankingFragment = null;
	private View mContainer;
	private SmoothScrollView mScrollContainer;

	private String cachekey;
	
	private RankCategoryDialogFragment mRankCategoryDialogFragment;
	
	/**
	 * Static, so the selected key outlives any one fragment instance; resetLoadPramas puts each
	 * category's default key back when the activity is created.
	 */
	private static CategoryParams categoryParams = new CategoryParams();
	
	public static final int RECEIVE_RANKMODE_DATA = 4001;// 榜单模式选择回调
	/**
	 * 30 * 60 * 1000 = 1,800,000 ms, passed as both the delay and the period of the polling task.
	 */
	public static final int TIME_TO_FLUSH = 30 * 60 * 1000;// 定时赶往数据的时间间隔

	/**
	 * Number of columns in the last data filled; rewritten by every fillData.
	 */
	public static int sColumnCount = 0;
	public int mCategoryCount;
	
	private CategoryData categoryData;
	private CacheParams mCacheParams;
	private String mRankModeInterface = "now";

	private CalmeLiaLoadingView loadingView;
	protected CommonNoDataView noDataView;
	
	
	/**
	 * Lazily creates the shared instance; after onDestroy clears the slot, the next call builds a
	 * fresh fragment.
	 */
	public static RankingFragment getInstance() {
		if (mRankingFragment == null) {
			mRankingFragment = new RankingFragment();
		}
		return mRankingFragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		init();
	}
	
	/**
	 * Builds the single local category "Category", whose display values and search keys are
	 * parallel lists, so index i of one matches index i of the other; getCurrentCateValue relies
	 * on this pairing.
	 */
	private void init() {
		// 模拟分类数据
		categoryData = new CategoryData();
		ArrayList<Category> categorys = new ArrayList<Category>();
		Category category = new Category();
		category.setCateName("分类");
		category.setCateAlias("Category");
		List<String> valueList = Arrays.asList("实时", "本周", "本月", "全部");
		category.setCateValues(valueList);
		List<String> keyList = Arrays.asList("now", "week", "month", "total");
		category.setSearchKeys(keyList);
		category.setDefaultKey("now");
		categorys.add(category);
		categoryData.setCategorys(categorys);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Restores each category's default key, here "now", before any load result arrives.
		resetLoadPramas();
		// mGalleryAdapter is set only once a row has been built, so the loading view is shown only
		// while no rows exist yet.
		if(mGalleryAdapter == null) {
			showLoading(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached, so a second call returns the same tree without inflating or
		// loading again.
		if(mContainer != null) {
			return mContainer;
		}
		mContainer = inflater.inflate(R.layout.fragment_ranking_layout, container, false);
		mScrollContainer = (SmoothScrollView)mContainer.findViewById(R.id.rank_scrollview);
		
		loadingView = (CalmeLiaLoadingView) mContainer.findViewById(R.id.rank_loading);
		noDataView = (CommonNoDataView) mContainer.findViewById(R.id.no_data);

		// Starts the load with loader ID 1; the request itself is described by createLoader below.
		loadData(1);
		return mContainer;
	}

	@Override
	public void onResume() {
		super.onResume();
		//30分钟刷新
		String url = null;
		// An empty selection falls back to the "now" list, the same rule createLoader uses.
		if(categoryParams.getValueByAlias("Category").equals("")) {
			url = URLConstants.getRankVideoListUrl("now");
		}else {
			url = URLConstants.getRankVideoListUrl(categoryParams.getValueByAlias("Category"));
		}
		// Registers a repeating task for the rank URL that delivers RankPollingTaskEvent; onPause
		// removes it, so polling runs only between resume and pause.
		PollingServiceManager.getDefault().addTask(getActivity(),
				RankPollingTaskEvent.class, url, (long) TIME_TO_FLUSH,
				(long) TIME_TO_FLUSH);
	}
	
	public void showLoading(boolean show) {
		if(show) {
			loadingView.show();
		}else {
			loadingView.hide();
		}
		// INVISIBLE rather than GONE keeps the scroll container's space in the layout while
		// loading.
		mScrollContainer.setVisibility(show?View.INVISIBLE : View.VISIBLE);
	}
	
	@Override
	public LoaderInfo createLoader(int loaderID) {
		String url = null;
		// Builds the URL from the selected key, or "now" when none is set, and pairs it with the
		// Gson type OttAPIResponse<RankData> that the response is parsed into.
		if(categoryParams.getValueByAlias("Category").equals("")) {
			url = URLConstants.getRankVideoListUrl("now");
		}else {
			url = URLConstants.getRankVideoListUrl(categoryParams.getValueByAlias("Category"));
		}
		LogManager.d("热播榜 ", " 获取排行榜列表 ：" + url);
		Type type = new TypeToken<OttAPIResponse<RankData>>() {
		}.getType();
		return new LoaderInfo(loaderID, url, type);
	}

	@Override
	public void onLoadSuccess(int loaderID, Map<String, Object> result) {
		Object object = ReqResultUtils.getResultData(result);
		// A result that is missing, of another type, or without columns leaves the current rows as
		// they are.
		if (object == null || !(object instanceof RankData)) {
			return;
		}
		RankData rankData = (RankData) object;
		if (rankData.getColumns() == null || rankData.getColumns().size() <= 0) {
			return;
		}
		List<CateColumn> mList = rankData.getColumns();
		fillData(mList);
	}
	
	/**
	 * Handles polling results on the main thread; a result with no columns is ignored and the rows
	 * stay unchanged.
	 */
	public void onEventMainThread(RankPollingTaskEvent event) {
		if(event == null) {
			return;
		}
		if(event.getRankData().getColumns() == null || event.getRankData().getColumns().size() <= 0) {
			return;
		}
		// A polling result is for the currently selected list, so the selection and title are kept
		// on it.
		categoryParams.fillCateAliasAndValue("Category", getCurrentCateKey());
		((RankingActivity)getActivity()).getTopLayout().setTopLayoutItemsVisible(true, true, mContext.getResources().getString(R.string.rank_entrance_title), true, null, true, getCurrentCateValue(), true, false, true, false);
		List<CateColumn> mList = event.getRankData().getColumns();
		fillData(mList);
	}
	
	/**
	 * Back is ignored here and Menu opens the range dialog; any other key falls through with no
	 * effect.
	 */
	public void onEvent(RankKeyTaskEvent event) {
		if(event == null) {
			return;
		}
		if(event.getKey() == KeyEvent.KEYCODE_BACK) {
			return;
		}
		if(event.getKey() == KeyEvent.KEYCODE_MENU) {
			showRankModeChooseDialog();
			return;
		}
	}

	@Override
	protected boolean isEventBusAvailable() {
		return true;
	}
	
	/**
	 * Parses a raw JSON response with the same type createLoader uses and puts its columns through
	 * the same checks as onLoadSuccess.
	 */
	public void refreshData(String gson_str) {
		if(gson_str == null || gson_str.isEmpty()) {
			return;
		}
		Gson gson = new Gson();
		OttAPIResponse response = gson.fromJson(gson_str, new TypeToken<OttAPIResponse<RankData>>() {
		}.getType());
		Object object = response.getData();
		if (!(object instanceof RankData)) {
			return;
		}
		RankData rankData = (RankData) object;
		if (rankData.getColumns() == null || rankData.getColumns().size() <= 0) {
			return;
		}
		List<CateColumn> mList = rankData.getColumns();
		fillData(mList);
	}
	
	/**
	 * Single sink for all three data paths: a null or empty list is ignored; otherwise the columns
	 * replace mRankCateColumns, the rows are rebuilt and focus moves to the first item.
	 */
	private void fillData(List<CateColumn> list) {
		if(list != null && list.size() > 0) {
			mRankCateColumns = sortRankCateColumns(list);
			sColumnCount = mRankCateColumns.size();
			findViews();
			requestFirstFocus();
		}
	}

	/**
	 * The returned list is new, but the CateColumn and video objects are shared, so the codes set
	 * here are also visible through the caller's list.
	 */
	private ArrayList sortRankCateColumns(List<CateColumn> list) {
		// 保持后台返回的顺序，只给每个视频补上分类码和统计码
		ArrayList<CateColumn> temp = new ArrayList<CateColumn>();
		temp.addAll(list);
		// Each video takes its column's codes; for example, every video in a column with cate code
		// 100 gets 100.
		for (CateColumn cate : list) {
			int cateCode = cate.getCateCode();
			for (RankVideos video : cate.getVideos()) {
				video.setCateCode(cateCode);
				video.setStatCode(cate.getStatCode());
			}
		}

		return temp;
	}

	/**
	 * Hides the loading view and creates the list view and adapter only once; later calls just
	 * rebind and notify the adapter, so the rows rebuild from the new mRankCateColumns.
	 */
	private void findViews() {
		showLoading(false);
		if(mListViewAdapter == null) {
			mListViewAdapter = new RankListViewAdapter();
		}
		// The new list view is added straight onto the inflated root, which the cast treats as a
		// FrameLayout.
		if(mListView == null) {
			mListView = new SmoothListView(mContext);
			mListView.setAdapter(mListViewAdapter);
			mListView.setItemsCanFocus(true);
			mListView.setOnScrollListener(this);
			mListView.setVisibleViewExtraHeight(mContext.getResources().getDimensionPixelSize(R.dimen.rank_listview_preview_extra_height));
			((FrameLayout)mContainer).addView(mListView);
		}else {
			mListView.setAdapter(mListViewAdapter);
		}
		mListViewAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the range dialog's request code is handled; the chosen params come back in the
		// extras under "SelectedCategoryDataParams", and a null value keeps the old selection.
		if (requestCode == RECEIVE_RANKMODE_DATA) {
			CategoryParams params = (CategoryParams) data
			.getExtras().getSerializable(
					"SelectedCategoryDataParams");
			if (params != null) {
				categoryParams = params;
			}
			((RankingActivity)getActivity()).getTopLayout().setTopLayoutItemsVisible(true, true, mContext.getResources().getString(R.string.rank_entrance_title), true, null, true, getCurrentCateValue(), true, false, true, false);
			//重设 adapter
			mGalleryAdapter = null;
			// With the gallery adapter cleared, reloading rebuilds the rows for the new range.
			loadData(1);
			// Polling follows the selected category from now on.
			String pollUrl = URLConstants.getRankVideoListUrl(getCurrentCateKey().equals("") ? "now" : getCurrentCateKey());
			// The task registered in onResume still carries the old URL, so it is removed and
			// added again with the URL for the new selection.
			PollingServiceManager.getDefault().removeTask(getActivity(),
					RankPollingTaskEvent.class);
			PollingServiceManager.getDefault().addTask(getActivity(),
					RankPollingTaskEvent.class, pollUrl, (long) TIME_TO_FLUSH,
					(long) TIME_TO_FLUSH);
		}
	}
	
	/**
	 * The dialog fragment is created once and reused; its target is this fragment with
	 * RECEIVE_RANKMODE_DATA, so the choice comes back through onActivityResult.
	 */
	private void showRankModeChooseDialog() {
		if (mRankCategoryDialogFragment == null) {
				mRankCategoryDialogFragment = RankCategoryDialogFragment.getInstance(categoryData, categoryParams);
		}
			showDialog("CalmeLiaPopUpDialogFragment", mRankCategoryDialogFragment);
			mRankCategoryDialogFragment.setTargetFragment(this, RECEIVE_RANKMODE_DATA);
	}

	@Override
	public void onPause() {
		super.onPause();
		//停止轮询各栏目的更新任务
		PollingServiceManager.getDefault().removeTask(getActivity(),
				RankPollingTaskEvent.class);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches the views, drops the view references and clears the static singleton, so
		// getInstance won't return this destroyed fragment.
		mScrollContainer.removeAllViews();
		mContainer = null;
		loadingView = null;
		mScrollContainer = null;
		mRankingFragment = null;
		mListView = null;
		mListViewAdapter = null;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Forwards the click to the item view, which is either the clicked view itself or the
		// first child of a LinearLayout wrapper.
		if(view instanceof RankItemView) {
			((RankItemView)view).performOnItemClick();
		} else if(view instanceof LinearLayout) {
			if(((LinearLayout)view).getChildAt(0) instanceof RankItemView) {
				((RankItemView)((LinearLayout)view).getChildAt(0)).performOnItemClick();
			}
		}
	}

	
	/**
	 * getView builds each row from scratch and never reuses convertView. A row is a vertical
	 * LinearLayout whose child 0 is the title bar and child 1 is the gallery, the layout that
	 * requestFirstFocus and onScrollStateChanged index into.
	 */
	public class RankListViewAdapter extends BaseAdapter {
		
		Resources res = mContext.getResources();

		@Override
		public int getCount() {
			// Valid only after fillData has set mRankCateColumns.
			return mRankCateColumns.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LinearLayout linearView = new LinearLayout(mContext);
			AbsListView.LayoutParams ab_lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			linearView.setLayoutParams(ab_lp);
			linearView.setOrientation(LinearLayout.VERTICAL);
			
			LinearLayout horLinearView = new LinearLayout(mContext);
			horLinearView.setOrientation(LinearLayout.HORIZONTAL);
			horLinearView.setGravity(Gravity.CENTER_VERTICAL);
			
			ImageView image = new ImageView(mContext);
			LinearLayout.LayoutParams layoutParams = 
				    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
			// A one-pixel-high, full-width divider line drawn to the right of the title, inset by
			// these margins.
			layoutParams.setMargins(res.getDimensionPixelSize(R.dimen.video_recommend_divider_left_margin), 0, res.getDimensionPixelSize(R.dimen.top_layout_time_margin_right), 0);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				image.setBackground(res.getDrawable(R.color.user_record_division_line_color));
			} else {
				image.setBackgroundDrawable(res.getDrawable(R.color.user_record_division_line_color));
			}
			image.setLayoutParams(layoutParams);
			
			TextView columnTitle = new TextView(mContext);
			horLinearView.addView(columnTitle);
			horLinearView.addView(image);
			columnTitle.setBackgroundResource(R.drawable.tab);
			columnTitle.setPadding(res.getDimensionPixelSize(R.dimen.channel_short_video_title_margin_bottom), 0, res.getDimensionPixelSize(R.dimen.pingxian_channel_name_top_margin), 0);
			// The top padding is twice the gallery's top padding, which spaces each row's title
			// from the row above.
			horLinearView.setPadding(res.getDimensionPixelSize(R.dimen.listgallery_padding_left),
					res.getDimensionPixelSize(R.dimen.listgallery_padding_top)*2,
					res.getDimensionPixelSize(R.dimen.listgallery_padding_right),
					0);
			linearView.addView(horLinearView);
			columnTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(com.sohu.util.R.dimen.general_small_text_size));
			columnTitle.setTextColor(Color.WHITE);
			columnTitle.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(R.dimen.column_title_drawable_padding));
			// A column without its own name takes its title from the table keyed by cate code, so
			// its code must be one of that table's keys.
			if(mRankCateColumns.get(position).getCateName() != null) {
				columnTitle.setText(mRankCateColumns.get(position).getCateName());
			}else {
				columnTitle.setText(columnTitleAttrs.get(mRankCateColumns.get(position).getCateCode()).getColumnName());
			}

			ListGallery gallery = new ListGallery(mContext);
			gallery.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			
			gallery.setOnItemClickListener(RankingFragment.getInstance());
			LinearLayout.LayoutParams mGalleryLayout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Side margins are half the padding; for example, a 40 px left padding gives a 20 px
			// margin.
			mGalleryLayout.setMargins((int)(res.getDimensionPixelSize(R.dimen.listgallery_padding_left)*0.5),
					res.getDimensionPixelSize(R.dimen.listgallery_padding_top), 
					(int)(res.getDimensionPixelSize(R.dimen.listgallery_padding_right)*0.5), 
					res.getDimensionPixelSize(R.dimen.listgallery_padding_top));
			gallery.setLayoutParams(mGalleryLayout);
			linearView.addView(gallery);

			// Each row gets its own gallery adapter with ID base position * 1000; the field keeps
			// only the last adapter built.
			mGalleryAdapter = new RankGalleryAdapter(
					mContext, mRankCateColumns.get(position), position * RANK_ITEM_START_ID);

			gallery.setAdapter(mGalleryAdapter);
			
			return linearView;
		}
	}
	
	public String getRankMode() {
		return mRankModeInterface;
	}

	
	/**
	 * Fallback column titles keyed by the cate codes the service sends; this class reads only the
	 * name.
	 */
	private HashMap<Integer, ColumnTitleAttr> columnTitleAttrs = new HashMap<Integer, ColumnTitleAttr>() {
		{
			put(101, new ColumnTitleAttr(R.drawable.rank_column_tv, R.color.rank_column_title_color_tv, "电视剧"));
			put(100, new ColumnTitleAttr(R.drawable.rank_column_movie, R.color.rank_column_title_color_movie, "电影"));
			put(106, new ColumnTitleAttr(R.drawable.rank_column_variety, R.color.rank_column_title_color_variety, "综艺"));
			put(107, new ColumnTitleAttr(R.drawable.rank_column_documentary, R.color.rank_column_title_color_documentary, "纪录片"));
			put(115, new ColumnTitleAttr(R.drawable.rank_column_anime, R.color.rank_column_title_color_anime, "动漫"));
		}
	};
	
	/**
	 * Holds the drawable, color and name for one column title.
	 */
	public class ColumnTitleAttr {
		int mDrawableId;
		int mColorId;
		String mColumnName;

		public ColumnTitleAttr(int drawableId, int colorId, String columnName) {
			this.mDrawableId = drawableId;
			this.mColorId = colorId;
			this.mColumnName = columnName;
		}

		public int getDrawableId() {
			return mDrawableId;
		}

		public int getColorId() {
			return mColorId;
		}

		public String getColumnName() {
			return mColumnName;
		}
	}

	/**
	 * Holds a current and a previous line index, with plain getters and setters and no other
	 * behavior.
	 */
	public class MyLinearLayout extends LinearLayout {

		private int mCurrentLine;
		private int mOldLine;

		public MyLinearLayout(Context context) {
			super(context);
		}

		public int getmCurrentLine() {
			return mCurrentLine;
		}

		public void setmCurrentLine(int mCurrentLine) {
			this.mCurrentLine = mCurrentLine;
		}

		public int getmOldLine() {
			return mOldLine;
		}

		public void setmOldLine(int mOldLine) {
			this.mOldLine = mOldLine;
		}
	}

	/**
	 * Posted so that it runs after the list has laid out its rows.
	 */
	public void requestFirstFocus() {
		mListView.post(new Runnable() {
			@Override
			public void run() {
				if (mListView != null && mListView.getChildAt(0) != null) {
					// First clears the focus look on every visible gallery's first item, calling
					// onFocusChange(false) on the RankItemView inside each gallery's first child.
					for (int i = 0; i < mListView.getChildCount(); i++) {
						View gallery = ((LinearLayout) mListView.getChildAt(i))
								.getChildAt(1);
						if (gallery != null) {
							if (gallery instanceof ListGallery) {
								((RankItemView) ((LinearLayout) ((ListGallery) gallery)
										.getChildAt(0)).getChildAt(0))
										.onFocusChange(
												(RankItemView) ((LinearLayout) ((ListGallery) gallery)
														.getChildAt(0))
														.getChildAt(0), false);
							}
						}
					}
					// Then focuses the item with view ID 0 in the first row; row 0's adapter got
					// base 0 * 1000 = 0, and checkItemFocus gets that item's index in the gallery.
					View firstGallery = ((LinearLayout) mListView.getChildAt(0))
							.getChildAt(1);
					if (firstGallery != null) {
						if (firstGallery instanceof ListGallery) {
							View firstItemView = firstGallery.findViewById(0);
							if (firstItemView != null
									&& firstItemView instanceof LinearLayout) {
								firstItemView.requestFocus();
								((ListGallery) firstGallery)
										.checkItemFocus(((ListGallery) firstGallery)
												.indexOfChild(firstItemView));
							}
						}
					}
				}
			}
		});
	}
	
	//重设参数，切换时调用：
	private void resetLoadPramas() {
		// Puts each category's default key into categoryParams; with the single local category
		// this sets "Category" to "now" and refreshes the top bar's title and range label.
		if (categoryData != null) {
			List<Category> categorys = categoryData.getCategorys();
			if (categorys != null) {
				for (Category catogory : categorys) {
					categoryParams.fillCateAliasAndValue(catogory.getCateAlias(),catogory.getDefaultKey());
					((RankingActivity)getActivity()).getTopLayout().setTopLayoutItemsVisible(true, true, mContext.getResources().getString(R.string.rank_entrance_title), true, null, true, getCurrentCateValue(), true, false, true, false);
				}
			}
		}
	}
	
	/**
	 * Finds the selected key's index among the search keys and returns the display value at the
	 * same index; for example, "week" gives index 1 and the second value.
	 */
	private String getCurrentCateValue() {
		//根据 CateAlias 和 SearchKeys获取 CateValue
		String selectedKey = categoryParams.getValueByAlias("Category");
		// The selected key must be one of the search keys, because indexOf gives -1 for any other
		// key.
		int selectedPos = categoryData.getCategorys().get(0).getCateSearchKeys().indexOf(selectedKey);
		return categoryData.getCategorys().get(0).getCateValues().get(selectedPos);
	}
	
	/**
	 * Returns the raw key, such as "now" or "month", rather than its display value.
	 */
	public String getCurrentCateKey() {
		return categoryParams.getValueByAlias("Category");
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动停止后，只让获得焦点的条目跑马灯
		if(scrollState == SCROLL_STATE_IDLE) {
			// For each visible row, turns the marquee off on the gallery's first item and then
			// back on for the gallery's focused item, if it has one.
			for (int i = 0; i < mListView.getChildCount(); i++) {
				View gallery = ((LinearLayout) mListView.getChildAt(i))
						.getChildAt(1);
				if (gallery != null) {
					if (gallery instanceof ListGallery) {
						((MultiLineTextView)(((RankItemView) ((LinearLayout) ((ListGallery) gallery)
								.getChildAt(0)).getChildAt(0))).getBubbleBottomView()).goMarquee(false);
						if(((ListGallery) gallery).getFocusedChild() != null) {
							((MultiLineTextView)(((RankItemView) ((LinearLayout) ((ListGallery) gallery)
									.getFocusedChild()).getChildAt(0))).getBubbleBottomView()).goMarquee(true);
						}
					}
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	
	 /**
	  * Shows the no-data view with the collection image and texts, or hides it with GONE; does
	  * nothing while the view has not been found.
	  */
	 private void showNodataView(boolean show) {
			if (noDataView != null) {
				if (show) {
					int imgRcsId = R.drawable.no_data_collection;
					String textLine1 = getString(R.string.collect_no_data_tx);
					String textLine2 = getString(R.string.collect_no_data_tip);

					noDataView.setNodataInfo(imgRcsId, textLine1, textLine2);
					noDataView.setVisibility(View.VISIBLE);
				} else {
					noDataView.setVisibility(View.GONE);
				}
			}
	}
	
}
