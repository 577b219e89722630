/*
 * Shows a user's saved video records as up to three horizontal rows: the 20 newest records, up to
 * six recommendations, and up to 50 older records. Whether they are play history or subscriptions
 * depends on the overridable isPlayHistory. Loading runs through the base class loader callbacks:
 * createLoader builds requests, onLoadSuccess builds the rows, and onLoadFailure retries. After
 * the first page arrives, recommendations are requested from the first ten record ids, and the
 * next page is prefetched into forwordDataList. The delete button or the back key toggles a delete
 * mode in which each tapped record is removed and refilled from that prefetched page. A confirm
 * dialog can clear everything. The URL, response type, database and delete hooks return empty
 * values here and are overridable.
 */
package com.cybenia.vod.moudle.usercenter.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.dialog.FoxpadDialogFragment;
import com.cybenia.vod.entity.BaseMediaItemInfo;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.itemviews.CommonNoDataView;
import com.cybenia.vod.moudle.play.VideoDetailActivity;
import com.cybenia.vod.moudle.play.VipPlayerActivity;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.usercenter.activity.UserCenterCommonActivity;
import com.cybenia.vod.moudle.usercenter.cloud.CloudPlayHistory;
import com.cybenia.vod.moudle.usercenter.cloud.CloudSubscribe;
import com.cybenia.vod.moudle.usercenter.entity.PlayHistory;
import com.cybenia.vod.moudle.usercenter.entity.PlayRecordRoot;
import com.cybenia.vod.moudle.usercenter.entity.RecommendData;
import com.cybenia.vod.moudle.usercenter.entity.Subscribe;
import com.cybenia.vod.moudle.usercenter.entity.SubscribeRecordRoot;
import com.cybenia.vod.moudle.usercenter.entity.UserRecord;
import com.cybenia.vod.moudle.usercenter.itemviews.UserRecordItemView;
import com.cybenia.vod.moudle.usercenter.widget.SmoothVerticalScrollView;
import com.cybenia.vod.moudle.usercenter.widget.hlistview.AbsHListView;
import android.widget.AdapterView;
import com.cybenia.vod.moudle.usercenter.widget.hlistview.HListView;
import com.cybenia.vod.utils.CategoryUtil;
import com.cybenia.vod.utils.CalmeLiaLoadingView;
import com.calmelia.tv.util.model.ReqResultUtils;
import com.calmelia.tv.util.string.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserRecordCommonFragment extends UserCenterBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, UserCenterCommonActivity.KeyIntercepter {
    /**
     * Loader ids passed to loadData and createLoader. LOAD_FIRST_PAGE_DATA's value 1 also becomes
     * pageNumber for the first request.
     */
    protected final static int LOAD_FIRST_PAGE_DATA = 1;
    protected final static int LOAD_RECOMMEND_DATA = 2;
    protected final static int FORWORD_LOAD_ONE_PAGE_DATA = 3;
    protected final static int LOAD_MORE_PAGE_DATA = 100;
    /**
     * The recent row shows mDataList positions [0, 20), and the older row shows positions [20, 70)
     * at most.
     */
    protected final static int RECENT_PLAY_RECORD_COUNT = 20;
    protected final static int RECENT_PLAY_RECORD_MORE_COUNT = 50;
    /**
     * Assumed server page size, used to work out which page to fetch next from how many records
     * are already held.
     */
    protected final static int ONE_PAGE_DATA_COUNT = 30;
    /**
     * At most this many recommendations are placed in the recommend row, even if the server
     * returns more.
     */
    protected final static int RECOMMEND_DATA_COUNT = 6;

    public static final int CATE_CODE_PLAY_HISTORY = 71;
    public static final int CATE_CODE_COLLECTION = 72;

    private static final String TAG = "UserRecordCommonFragment";
    private static final int CLEAR_ALL_DATA_DIALOG_ID = 1;

    /**
     * Shown in onStart and hidden in onStop, createViews, and after retries run out.
     */
    protected CalmeLiaLoadingView loadingView;

    protected Button deleteBtn;
    protected Button clearBtn;
    protected LinearLayout recentLinearLayout;
    protected LinearLayout recommendLinearLayout;
    protected LinearLayout olderLinearLayout;
    protected HListView playHistoryListView;
    protected HListView playHistoryMoreListView;
    protected DataAdapter playHistoryAdapter;
    protected DataAdapter playHistoryMoreAdapter;
    protected DataAdapter recommendAdapter;
    protected HListView recommendListView;
    /**
     * Page number set by createLoader and by the older row's scroll listener, before the cloud URL
     * is built.
     */
    protected int pageNumber = 0;
    /**
     * Every record loaded so far, in server order. The recent and older rows are built from slices
     * of it, and single deletes remove from it by row position.
     */
    protected ArrayList<BaseMediaItemInfo> mDataList = new ArrayList<>();
    protected SmoothVerticalScrollView scrollView;
    protected RelativeLayout btnsContainer;
    protected CommonNoDataView noDataView;
    /**
     * Server-side total from the last page response. It is decremented on each single delete and
     * zeroed by clear-all, and is compared with mDataList.size() to decide whether more pages
     * exist.
     */
    protected int totalPlayRecord = 0;

    protected boolean isLogin = false;
    /**
     * Next page prefetched for refilling the list after single deletes. Null means no prefetch is
     * held; an empty list means a prefetch was used up.
     */
    protected ArrayList<BaseMediaItemInfo> forwordDataList;
    /**
     * Recommendations from the last successful recommend load; createViews and
     * createRecommendViews slice it to six.
     */
    protected ArrayList<BaseMediaItemInfo> recommendList;
    /**
     * True while the delete button reads as "done". Item taps then delete instead of play, and the
     * adapters show delete icons.
     */
    protected boolean isDeleteState = false;

    protected LinearLayout containerLinearLayout;

    protected String userID;
    protected String userPassport;
    protected Context mContext;

    /**
     * Remaining retries for LOAD_FIRST_PAGE_DATA, FORWORD_LOAD_ONE_PAGE_DATA, LOAD_RECOMMEND_DATA
     * and LOAD_MORE_PAGE_DATA respectively. Nothing here resets them, so five retries are shared
     * across the fragment's life.
     */
    private int retryNumber1 = 5;
    private int retryNumber2 = 5;
    private int retryNumber3 = 5;
    private int retryNumber4 = 5;

    /**
     * Read by DataAdapter.getView: 1 gives history items a play-progress circle and 2 creates them
     * without it.
     */
    private int mIndexFromMyFragment;

    public int getUserCenterIndex() {
        return mIndexFromMyFragment;
    }

    public void setUserCenterIndex(int index) {
        mIndexFromMyFragment = index;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // loadingView is set in findViews, so this relies on onCreateView having run, which the
        // fragment lifecycle ensures before onStart.
        loadingView.show();
        obtainData();
    }

    /**
     * The base version only hides the content and buttons while loading. The rows are shown again
     * by createViews.
     */
    protected void obtainData() {
        if (scrollView != null) {
            scrollView.setVisibility(View.GONE);
        }
        if (btnsContainer != null){
            btnsContainer.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // Hides the spinner when the fragment leaves the screen so it does not persist over a
        // reload on the next onStart.
        loadingView.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_record_common, container, false);
        findViews(view);
        return view;
    }

    protected void findViews(View view) {
        
        // Computes the screen width left over after the left margin, four item widths, three gaps
        // and eight focus borders. Each row gets half of it as extra visible width. For example,
        // with 1920 px width, 100 margin, 300 items, 20 gaps and 10 focus borders: 1920 - 100 -
        // 1200 - 60 - 80 = 480, so each row gets 240.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        int offset = screenWidth
                - getResources().getDimensionPixelSize(R.dimen.user_record_layout_margin_left)
                - getResources().getDimensionPixelSize(R.dimen.user_record_listgallery_item_width) * 4
                - getResources().getDimensionPixelSize(R.dimen.user_record_listgallery_item_margin_right) * 3
                - getResources().getDimensionPixelSize(R.dimen.item_default_focus_width) * 8;

        scrollView = (SmoothVerticalScrollView) view.findViewById(R.id.user_record_scroll_view);
        containerLinearLayout = (LinearLayout) view.findViewById(R.id.container_linear_layout);
        btnsContainer = (RelativeLayout) view.findViewById(R.id.user_record_btn_container);
        deleteBtn = (Button) view.findViewById(R.id.user_record_delete_btn);
        clearBtn = (Button) view.findViewById(R.id.user_record_clear_btn);
        // Both buttons share this fragment's onClick, which tells them apart by reference.
        deleteBtn.setOnClickListener(this);
        clearBtn.setOnClickListener(this);

        recentLinearLayout = (LinearLayout) view.findViewById(R.id.recent_linear_layout);
        recommendLinearLayout = (LinearLayout) view.findViewById(R.id.recommend_linear_layout);
        olderLinearLayout = (LinearLayout) view.findViewById(R.id.older_linear_layout);
        TextView recentTextView = (TextView) view.findViewById(R.id.recent_text_view);
        // The header label depends on isPlayHistory, so it is fixed when the views are inflated.
        recentTextView.setText(isPlayHistory() ? "最近播放" : "最近收藏");
        playHistoryListView = (HListView) view.findViewById(R.id.recent_h_listview);
        //伪选择颜色
        playHistoryListView.setSelector(com.sohu.util.R.color.transparent_color);
        playHistoryListView.setDividerWidth(getResources().getDimensionPixelSize(R.dimen.user_record_listgallery_item_margin_right));
        playHistoryListView.setVisibleViewExtraWidth(offset / 2);
        playHistoryMoreListView = (HListView) view.findViewById(R.id.older_h_listview);

        //伪选择颜色
        playHistoryMoreListView.setSelector(com.sohu.util.R.color.transparent_color);
        playHistoryMoreListView.setDividerWidth(getResources().getDimensionPixelSize(R.dimen.user_record_listgallery_item_margin_right));
        playHistoryMoreListView.setVisibleViewExtraWidth(offset / 2);
        recommendListView = (HListView) view.findViewById(R.id.recommend_h_listview);

        //伪选择颜色
        recommendListView.setSelector(com.sohu.util.R.color.transparent_color);
        recommendListView.setDividerWidth(getResources().getDimensionPixelSize(R.dimen.user_record_listgallery_item_margin_right_for_recommend));
        recommendListView.setVisibleViewExtraWidth(offset / 2);

        loadingView = (CalmeLiaLoadingView) view.findViewById(R.id.user_record_loading);

        noDataView = (CommonNoDataView) view.findViewById(R.id.user_record_no_data);

        // Must run after all the views above are found, since it dereferences the buttons and the
        // three lists.
        controlFocus();
    }

    /**
     * Sets D-pad routes. The buttons go down to the recent row. Each row's left and right point to
     * itself, so horizontal moves stay within the row. Vertically the rows chain recent,
     * recommend, older. onClick reroutes recent and older to skip the hidden recommend row in
     * delete mode.
     */
    private void controlFocus(){
        deleteBtn.setNextFocusUpId(R.id.user_record_delete_btn);
        deleteBtn.setNextFocusDownId(R.id.recent_h_listview);
        deleteBtn.setNextFocusLeftId(R.id.user_record_delete_btn);
        deleteBtn.setNextFocusRightId(R.id.user_record_clear_btn);
        clearBtn.setNextFocusUpId(R.id.user_record_clear_btn);
        clearBtn.setNextFocusDownId(R.id.recent_h_listview);
        clearBtn.setNextFocusLeftId(R.id.user_record_delete_btn);
        clearBtn.setNextFocusRightId(R.id.user_record_clear_btn);
        playHistoryListView.setNextFocusUpId(R.id.user_record_btn_container);
        playHistoryListView.setNextFocusDownId(R.id.recommend_h_listview);
        playHistoryListView.setNextFocusLeftId(R.id.recent_h_listview);
        playHistoryListView.setNextFocusRightId(R.id.recent_h_listview);
        recommendListView.setNextFocusUpId(R.id.recent_h_listview);
        recommendListView.setNextFocusDownId(R.id.older_h_listview);
        recommendListView.setNextFocusLeftId(R.id.recommend_h_listview);
        recommendListView.setNextFocusRightId(R.id.recommend_h_listview);
        playHistoryMoreListView.setNextFocusUpId(R.id.recommend_h_listview);
        playHistoryMoreListView.setNextFocusDownId(R.id.older_h_listview);
        playHistoryMoreListView.setNextFocusLeftId(R.id.older_h_listview);
        playHistoryMoreListView.setNextFocusRightId(R.id.older_h_listview);
    }

    /**
     * The base answer is false, so the base class behaves as the subscription screen for labels,
     * log events and the empty view.
     */
    protected boolean isPlayHistory(){return false;}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreated");
		
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();

        ((UserCenterCommonActivity) getActivity()).setKeyIntercepter(this);

    }



    @Override
    public LoaderInfo createLoader(int id) {
        LoaderInfo loader = null;
        if (id == LOAD_FIRST_PAGE_DATA) {
            pageNumber = LOAD_FIRST_PAGE_DATA;
            loader = new LoaderInfo();
            loader.loaderID = LOAD_FIRST_PAGE_DATA;
            loader.url = getCloundURL();
            loader.responseType = getResponseType();
        } else if (id == LOAD_RECOMMEND_DATA) {
            String videos = "";
            // Builds the recommendation query from at most the first ten records, copying the
            // sublist so later changes to mDataList do not affect it.
            if (mDataList != null) {
                // only the first 10 records are used to ask for recommendations
                if (mDataList.size() > 10) {
                    videos = getIdsForRecommend(new ArrayList<>(mDataList.subList(0, 10)));
                } else {
                    videos = getIdsForRecommend(mDataList);
                }
            }

            // No loader is built when there are no usable ids, so a null loader is returned for
            // this id.
            if (!StringUtil.isEmptyStr(videos)) {
                loader = new LoaderInfo();
                loader.loaderID = LOAD_RECOMMEND_DATA;
                loader.url = getRecommendURL(videos);
                loader.responseType = new TypeToken<OttAPIResponse<RecommendData>>() {
                }.getType();
            }

        }  else  if(id == LOAD_MORE_PAGE_DATA){
            loader = new LoaderInfo();
            loader.loaderID = LOAD_MORE_PAGE_DATA;
            loader.url = getCloundURL();
            loader.responseType = getResponseType();
        }else if(id == FORWORD_LOAD_ONE_PAGE_DATA){
            // Next page to fetch, derived from how many records are held. For example, 45 records
            // gives 45 / 30 + 1 = 2, and 60 gives 3.
            pageNumber = mDataList.size() / ONE_PAGE_DATA_COUNT + 1;
            loader = new LoaderInfo();
            loader.loaderID = FORWORD_LOAD_ONE_PAGE_DATA;
            loader.url = getCloundURL();
            loader.responseType = getResponseType();
        } else {

            // Any other id is handled by the base class.
            loader = super.createLoader(id);
        }

        return loader;
    }

    protected String getCloundURL(){
        return "";
    }

    protected Type getResponseType() {
        return null;
    }

    protected String getRecommendURL(String ids) {
        return "";
    }

    /**
     * Joins subject ids into a comma list, mapping negative ids to 0. Items of other types add
     * nothing, but a separator is still appended, so ",," is collapsed and the ends are trimmed.
     * For example, ids 5, -1, other, 7 give "5,0,,7", which becomes "5,0,7". Returns null for a
     * null or empty list.
     */
    protected String getIdsForRecommend(ArrayList<BaseMediaItemInfo> mList) {

        if (mList == null || mList.size() == 0) {
            return null;
        }

        StringBuilder vids = new StringBuilder();

        for (BaseMediaItemInfo info : mList) {
            if (info instanceof PlayHistory) {
                vids.append(((PlayHistory) info).getSubjectId() < 0L ? 0L : ((PlayHistory) info).getSubjectId());
            } else if (info instanceof Subscribe) {
                Subscribe subscribe = (Subscribe) info;
                vids.append(subscribe.getSubjectId() < 0L ? 0L : subscribe.getSubjectId());
            }

            // indexOf finds the first equal element, so the separator is skipped only at the
            // position that equality finds as last.
            if (mList.indexOf(info) != mList.size() - 1) {
                vids.append(",");
            }
        }

        String str = vids.toString().replaceAll(",,", ",");

        if (str.startsWith(",")) {
            str = str.substring(1);
        }

        if (str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }

        return str;
    }

    @Override
    public void onLoadSuccess(int id, Map<String, Object> results) {

        // For page loads, a PlayRecordRoot is stored locally through updateDBPlayRecord, and its
        // total comes from getTotal. A SubscribeRecordRoot gives its count from getCount.
        Object data = ReqResultUtils.getResultData(results);
        if (id == LOAD_FIRST_PAGE_DATA || id == LOAD_MORE_PAGE_DATA) {
            if (data != null) {
                ArrayList<BaseMediaItemInfo> mCloudList = null;
                if (data instanceof PlayRecordRoot) {

                    PlayRecordRoot playRecordRoot = (PlayRecordRoot) data;
                    mCloudList = CloudPlayHistory.getListFromAttach(getActivity(), playRecordRoot);
                    updateDBPlayRecord(mCloudList);
                    totalPlayRecord = playRecordRoot.getTotal();
                } else if (data instanceof SubscribeRecordRoot) {
                    SubscribeRecordRoot subscribeRecordRoot = (SubscribeRecordRoot) data;
                    mCloudList = CloudSubscribe.getListFromAttach(getActivity(), subscribeRecordRoot);
                    totalPlayRecord = subscribeRecordRoot.getCount();

                }

                // New records are appended in the order received, so the rows and tap-position
                // mapping follow server order.
                mDataList.addAll(mCloudList);
                if (id == LOAD_FIRST_PAGE_DATA) {
                    // A positive total builds the rows, requests recommendations, and prefetches
                    // the next page while the server holds more. When everything is loaded, the
                    // leftover prefetch is dropped, so deletes no longer wait for refills.
                    if (totalPlayRecord > 0){
                        createViews();
                        loadData(LOAD_RECOMMEND_DATA);
                        if (mDataList.size() < totalPlayRecord) {
                            loadData(FORWORD_LOAD_ONE_PAGE_DATA);
                        } else if(forwordDataList != null){
                            forwordDataList.clear();
                            forwordDataList = null;
                        }       
                    }else{
                        // 空列表没有数据刷新
                        createViews();                   
                    }
                } else if (id == LOAD_MORE_PAGE_DATA) {
                    if (mDataList.size() < totalPlayRecord) {
                        loadData(FORWORD_LOAD_ONE_PAGE_DATA);
                    } else if(forwordDataList != null){
                        forwordDataList.clear();
                        forwordDataList = null;
                    }
                    // Appends only the new page to the older row's own list, not the whole
                    // mDataList.
                    playHistoryMoreAdapter.updateDataList(mCloudList);
                    playHistoryMoreAdapter.notifyDataSetChanged();
                }
            }
        }else if(id == LOAD_RECOMMEND_DATA){

            if (data != null && data instanceof RecommendData) {

                RecommendData recommendData = (RecommendData) data;

                // The list is copied into a new ArrayList, so recommendList is independent of the
                // RecommendData object.
                recommendList = new ArrayList<BaseMediaItemInfo>(recommendData.getVideos());

                createRecommendViews();

            }

        }else if(id == FORWORD_LOAD_ONE_PAGE_DATA){
            // Only play-record responses fill the prefetch. Any previous prefetch is cleared and
            // replaced with the new page.
            if(data != null && data instanceof PlayRecordRoot){
                PlayRecordRoot playRecordRoot = (PlayRecordRoot)data;
                if(forwordDataList != null){
                    forwordDataList.clear();
                    forwordDataList = null;
                }
                forwordDataList = CloudPlayHistory.getListFromAttach(getActivity(), playRecordRoot);

            }
        }

    }



    @Override
    public void onLoadFailure(int loaderId, Map<String, Object> data) {

        // When the result is an Integer it is treated as a server status and shown in a toast
        // before retrying.
        Object logStatus = ReqResultUtils.getResultData(data);

        if (logStatus != null && logStatus instanceof Integer) {

            Integer pageStatus = (Integer) logStatus;
            Toast.makeText(mContext, "服务端报" + pageStatus + "错误", Toast.LENGTH_SHORT).show();

        }

        // Each loader id has its own budget of five. For example, the first-page request is
        // retried at counts 5 down to 1, and the sixth failure hides the spinner and shows the
        // error view.
        if (loaderId == LOAD_FIRST_PAGE_DATA) {
            if (retryNumber1 > 0) {
                loadData(LOAD_FIRST_PAGE_DATA);

                retryNumber1--;
            } else {
                loadingView.hide();
                showNetworkErrorView(true);
            }

        } else if(loaderId == FORWORD_LOAD_ONE_PAGE_DATA){
            if (retryNumber2 > 0) {
                loadData(FORWORD_LOAD_ONE_PAGE_DATA);

                retryNumber2--;
            } else {
                loadingView.hide();
                showNetworkErrorView(true);

            }
        } else if (loaderId == LOAD_RECOMMEND_DATA) {

            if (retryNumber3 > 0) {
                loadData(LOAD_RECOMMEND_DATA);

                retryNumber3--;
            } else {
                loadingView.hide();
                showNetworkErrorView(true);
            }
        } else if (loaderId == LOAD_MORE_PAGE_DATA) {

            // For this id the counter only counts down. The error view appears once it reaches
            // zero.
            if (retryNumber4 > 0) {
                retryNumber4--;
            } else {
                loadingView.hide();
                showNetworkErrorView(true);
            }
        }
    }


    protected void createViews() {

        // Hides the spinner first, so both the empty view and the filled rows appear without it.
        loadingView.hide();

        if (mDataList.size() <= 0) {
            showNodataView(true);
        } else {

            // Splits the records across the two rows. For example, 100 records put 0–19 in recent
            // and 20–69 in older (end = 50 + 20). With 45 records, older gets 20–44. With 20 or
            // fewer, the recent adapter is given mDataList itself, and no older row is built.
            if (mDataList.size() > RECENT_PLAY_RECORD_COUNT) {
                playHistoryAdapter = new DataAdapter(mContext, new ArrayList<>(mDataList.subList(0, RECENT_PLAY_RECORD_COUNT)));
                int tmp = mDataList.size() - RECENT_PLAY_RECORD_COUNT;
                int end ;

                if(tmp > RECENT_PLAY_RECORD_MORE_COUNT){
                        end = RECENT_PLAY_RECORD_MORE_COUNT + RECENT_PLAY_RECORD_COUNT;
                }else{
                        end = mDataList.size();
                }

                playHistoryMoreAdapter = new DataAdapter(mContext, new ArrayList<>(mDataList.subList(RECENT_PLAY_RECORD_COUNT, end)));
                playHistoryMoreListView.setAdapter(playHistoryMoreAdapter);
                olderLinearLayout.setVisibility(View.VISIBLE);
                // When the older row's last item is visible and the server total minus the recent
                // 20 exceeds what the row holds, recomputes pageNumber from mDataList and records
                // it in lastPageNumber.
                playHistoryMoreListView.setOnScrollListener(new AbsHListView.OnScrollListener() {
                    private int lastPageNumber = 0;
                    @Override
                    public void onScrollStateChanged(AbsHListView view, int scrollState) {
                        // at the end of the list with more records left on the server
                        if (view.getLastVisiblePosition() + 1 == view.getAdapter().getCount()
                                && totalPlayRecord - RECENT_PLAY_RECORD_COUNT > view.getAdapter().getCount()) {
                            // Scroll state 0 is treated as the moment to recompute, and onScroll
                            // does the same check on every scroll step.
                            if (scrollState == 0) {
                                pageNumber = mDataList.size()/ONE_PAGE_DATA_COUNT + 1;
                                if (pageNumber != lastPageNumber) {

                                    lastPageNumber = pageNumber;
                                }

                            }

                        }
                    }

                    @Override
                    public void onScroll(AbsHListView view, int firstVisibleItem,
                                         int visibleItemCount, int totalItemCount) {
                        if (view.getLastVisiblePosition() + 1 == view.getAdapter().getCount()
                                && totalPlayRecord - RECENT_PLAY_RECORD_COUNT > view.getAdapter().getCount()) {
                            pageNumber = mDataList.size()/ONE_PAGE_DATA_COUNT + 1;

                            if (pageNumber != lastPageNumber) {

                                lastPageNumber = pageNumber;

                            }

                        }
                    }
                });

                playHistoryMoreListView.setOnItemClickListener(this);

            } else {
                // Without an older row, playHistoryMoreAdapter keeps its previous value, which may
                // be null; refreshMorePlayRecord checks for that.
                playHistoryAdapter = new DataAdapter(mContext, mDataList);
            }

            playHistoryListView.setAdapter(playHistoryAdapter);

            playHistoryListView.setOnItemClickListener(this);
            playHistoryListView.requestFocus();
            recentLinearLayout.setVisibility(View.VISIBLE);

            // Recommendations can already be present on a reload, so they are rebuilt here as well
            // as in createRecommendViews.
            if (recommendList != null && recommendList.size() > 0) {

                if (recommendList.size() > RECOMMEND_DATA_COUNT) {
                    recommendAdapter = new DataAdapter(mContext, new ArrayList<>(recommendList.subList(0, RECOMMEND_DATA_COUNT)));
                } else {
                    recommendAdapter = new DataAdapter(mContext, recommendList);
                }

                recommendListView.setAdapter(recommendAdapter);

                recommendListView.setOnItemClickListener(this);

                recommendLinearLayout.setVisibility(View.VISIBLE);
            }
            
            // Resets the view to the top and the first item before showing the buttons and scroll
            // view, so focus starts on the first recent record.
            scrollView.scrollTo(0, 0);
            playHistoryListView.setSelection(0);
            btnsContainer.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
        }

    }



    /**
     * Called after a successful recommend load. It rebuilds the adapter each time, so reloads
     * after leaving delete mode replace the old row.
     */
    protected void createRecommendViews() {

        if (recommendList != null && recommendList.size() > 0) {

            if (recommendList.size() > RECOMMEND_DATA_COUNT) {

                recommendAdapter = new DataAdapter(mContext, new ArrayList<BaseMediaItemInfo>(recommendList.subList(0, RECOMMEND_DATA_COUNT)));

            } else {

                recommendAdapter = new DataAdapter(mContext, recommendList);

            }

            recommendListView.setAdapter(recommendAdapter);

            recommendListView.setOnItemClickListener(this);

            recommendLinearLayout.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Hook called with each play-record page; it does nothing here.
     */
    protected void updateDBPlayRecord(List<BaseMediaItemInfo> list){}

    @Override
    public void onClick(View v) {
        if (v == clearBtn) {
            // Each button click is reported to the logger agent under the history page's event
            // names before it acts.
            SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_home_histroy", "MainAPK_home_histroy_btnclean", null, null, null, null, null, null);
            showDialog(CLEAR_ALL_DATA_DIALOG_ID);
        } else if (v == deleteBtn) {
            SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_home_histroy", "MainAPK_home_histroy_btndel", null, null, null, null, null, null);
            // The first click enters delete mode. It disables the clear button, relabels delete as
            // "done", hides recommendations, and links recent and older directly for vertical
            // focus.
            if (!isDeleteState) {
                //首次点击删除按钮
                setViewEnabled(clearBtn, false);

                isDeleteState = true;

                deleteBtn.setText(getResources().getString(R.string.user_record_delete_complete_btn));

                if (recommendLinearLayout != null
                        && recommendLinearLayout.getVisibility() == View.VISIBLE) {
                    recommendLinearLayout.setVisibility(View.GONE);
                }
                playHistoryListView.setNextFocusDownId(R.id.older_h_listview);
                playHistoryMoreListView.setNextFocusUpId(R.id.recent_h_listview);
            } else if (isDeleteState) {
                //点击完成按钮
                setViewEnabled(clearBtn, true);
                isDeleteState = false;

                deleteBtn.setText(getResources().getString(R.string.user_record_delete_btn));

                if (recommendLinearLayout != null && recommendList != null && !recommendList.isEmpty()
                        && recommendLinearLayout.getVisibility() == View.GONE) {
                    recommendLinearLayout.setVisibility(View.VISIBLE);
                }
                loadData(LOAD_RECOMMEND_DATA);
                playHistoryListView.setNextFocusDownId(R.id.recommend_h_listview);
                playHistoryMoreListView.setNextFocusUpId(R.id.recommend_h_listview);
            }
            
            // Both record rows are redrawn so getView adds or removes the delete icons according
            // to isDeleteState.
            if (playHistoryAdapter != null) {
                playHistoryAdapter.notifyDataSetChanged();
            }
            
            if (playHistoryMoreAdapter!= null) {
                playHistoryMoreAdapter.notifyDataSetChanged();
            }
            
        }
    }


    @SuppressWarnings("static-access")
    private void showDialog(final int dialogID) {

        // The dialog is a static named class. It finds this fragment through setTargetFragment,
        // with the dialog id as request code.
        FoxpadDialogFragment mDialoFragment = new ClearDialogFragment();
        mDialoFragment.setTargetFragment(this, dialogID);

        FoxpadDialogFragment.FoxpadDialogFragmentParams params = new FoxpadDialogFragment.FoxpadDialogFragmentParams();
        params.mTitle = "清空提醒";
        params.mMessage = "清空播放记录？";
        params.mConfirmBtnString = "确定";
        params.mCancelBtnString = "取消";
        params.mIsSingleButton = false;
        params.mCancelable = true;

        // The parameters travel in the arguments bundle under "params", so they are restored with
        // the dialog fragment.
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        mDialoFragment.setArguments(bundle);
        showDialog("clear_play_history", mDialoFragment);
    }

    /**
     * The clear question, a named class because the platform's fragment manager adds no anonymous
     * fragment; its confirm clears the records of the fragment that asked (its target).
     */
    public static class ClearDialogFragment extends FoxpadDialogFragment {
        @Override
        protected void onConfirmClick() {
            // Runs the delete hook first, then empties the local list and total so later checks
            // see zero records, and finally hides every row and shows the empty view.
            UserRecordCommonFragment records = (UserRecordCommonFragment) getTargetFragment();
            records.deleteAllRecord();
            records.mDataList.clear();
            records.totalPlayRecord = 0;
            records.clearAllLayout();
        }

        @Override
        protected void onCancelClick() {

        }
    }

    /**
     * Disables focus as well as clicks, so D-pad navigation skips the view while delete mode is
     * on.
     */
    private void setViewEnabled(View view, boolean enabled) {
        view.setFocusable(enabled);
        view.setEnabled(enabled);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int postion, long index) {
        // Each item view carries its record as the tag (set in getView), which is what gets
        // deleted or played.
        Object object = view.getTag();

        if (adapterView == playHistoryListView || adapterView == playHistoryMoreListView) {
            if (isDeleteState) {
                // With no prefetch held, the tapped record is just removed. Older-row positions
                // are offset by 20, so tapping older position 3 removes mDataList index 23.
                if(forwordDataList == null){
                    deleteSingleRecord(object);
                    totalPlayRecord -= 1;
                    if(adapterView == playHistoryListView){
                        mDataList.remove(postion);
                    }else if(adapterView == playHistoryMoreListView){
                        mDataList.remove(postion + RECENT_PLAY_RECORD_COUNT);
                    }
                }else if(!forwordDataList.isEmpty()){
                    deleteSingleRecord(object);
                    totalPlayRecord -= 1;
                    if(adapterView == playHistoryListView) {
                        mDataList.remove(postion);
                    }else if(adapterView == playHistoryMoreListView){
                        mDataList.remove(postion + RECENT_PLAY_RECORD_COUNT);
                    }
                    // refill from the prefetched next page
                    mDataList.add(forwordDataList.get(0));
                    forwordDataList.remove(0);
                    if(forwordDataList.size() == 0){
                        if(mDataList.size() < totalPlayRecord){
                            loadData(FORWORD_LOAD_ONE_PAGE_DATA);
                        }else if(forwordDataList != null) {
                            forwordDataList = null;
                        }
                    }
                } else if (mDataList.size() < totalPlayRecord){
                    return;
                }

                //控制隐藏
                if(adapterView == playHistoryListView){
                    refreshRecentPlayRecord();
                }
                refreshMorePlayRecord();

                // When the last record is deleted, the screen switches to the empty view as after
                // clear-all.
                if (totalPlayRecord == 0) {
                    clearAllLayout();
                }

            } else {
                Intent intent=null;
                String key = "video";
                 
                 // Record rows hold only UserRecord instances here, since this cast has no type
                 // check.
                 UserRecord userRecord = (UserRecord) object;

                VideoPlayEntity videoPlayEntity = new VideoPlayEntity();

                if (userRecord instanceof PlayHistory) {
                    // Played time is multiplied by 1000 to give the start position; for example,
                    // 90 becomes 90000. Play history entities go under the "user_record" key, and
                    // all others under "video".
                    videoPlayEntity.position = ((PlayHistory)userRecord).getPlayedTime() * 1000L;
                    key = "user_record";
                    if(isPlayHistory()) {
                        SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_home_histroy", "MainAPK_home_histroy_lately", null, null, null, null, null, null);
                        videoPlayEntity.source = "MainAPK_home_histroy"; // 最近视频
                    }else{
                        SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_user_follow", "MainAPK_user_follow_follow", null, null, null, null, null, null);
                        videoPlayEntity.source = "MainAPK_user_follow"; // 我的订阅
                    }

                } else {
                    videoPlayEntity.position = 0;
                    videoPlayEntity.source = "MainAPK_user_follow"; // 我的订阅
                }

                videoPlayEntity.cid = userRecord.getCid();
                videoPlayEntity.sid = userRecord.getSubjectId();
                videoPlayEntity.vid = userRecord.getVideoId();
                videoPlayEntity.catecode = CategoryUtil.translateCateCodeId(userRecord.getCid());
                videoPlayEntity.videoName = userRecord.getName();
                videoPlayEntity.setOttFee(userRecord.getOttFee());
                // Only items that are free (tvIsFee and ottFee both 0) and whose corner type is
                // not 5 open the detail page. Everything else opens the VIP player.
                if ((userRecord.getTvIsFee() == 0 && (userRecord.getCorner_type()) != 5) && (userRecord.getOttFee() == 0)) {
                    intent = new Intent(mContext,VideoDetailActivity.class);
                } else {
                    intent = new Intent(mContext, VipPlayerActivity.class);
                }

                Bundle bd = new Bundle();
                bd.putSerializable(key, videoPlayEntity);
                intent.putExtras(bd);
                ((UserCenterCommonActivity)mContext).current_page_source = (((UserCenterCommonActivity)mContext).current_page_source);
                intent.putExtra("page_source", ((UserCenterCommonActivity)mContext).current_page_source);
                startActivity(intent);
            }
        } else if (adapterView == recommendListView) {
            RecommendData.RecommendVideo recommendVideo;
            Intent intent = null;

            VideoPlayEntity videoPlayEntity = new VideoPlayEntity();

            // The entity is filled only when the tag is a RecommendVideo. The same free check as
            // for records, using getFee, picks the detail page or the VIP player.
            if (object instanceof RecommendData.RecommendVideo) {
                recommendVideo = (RecommendData.RecommendVideo) object;
                int feeType = recommendVideo.getFee();
                if ((recommendVideo.getCorner_type()) != 5 && feeType == 0 && (recommendVideo.ottFee) == 0){
                    intent = new Intent(mContext, VideoDetailActivity.class);
                } else{
                    intent = new Intent(mContext, VipPlayerActivity.class);
                }
                videoPlayEntity.cid = recommendVideo.getCid();
                videoPlayEntity.sid = recommendVideo.getAlbum_id();
                videoPlayEntity.vid = recommendVideo.getVid();
                videoPlayEntity.catecode = recommendVideo.getCate_code();
                videoPlayEntity.videoName = recommendVideo.getAlbum_title();
                videoPlayEntity.setOttFee(recommendVideo.ottFee);
            }

            // Recommendation clicks are tagged and logged by screen type, whatever the item.
            if(isPlayHistory()) {//看历史
                videoPlayEntity.source = "MainAPK_home_histroy"; // 最近播放
                SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_home_histroy", "MainAPK_home_histroy_related", null, null, null, null, null, null);
            } else {//收藏
                videoPlayEntity.source = "MainAPK_user_follow"; // 我的订阅
                SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_user_follow", "MainAPK_user_follow_related", null, null, null, null, null, null);
            }
            Bundle bd = new Bundle();
            bd.putSerializable("video", videoPlayEntity);
            intent.putExtras(bd);
            ((UserCenterCommonActivity) mContext).current_page_source = (((UserCenterCommonActivity) mContext).current_page_source);
            intent.putExtra("page_source", ((UserCenterCommonActivity) mContext).current_page_source);
            startActivity(intent);
        }
    }


    /**
     * Rebuilds the older row from mDataList positions [20, min(size, 70)) after a delete. When 20
     * or fewer records remain, it hides the row and gives it an empty list.
     */
    protected void refreshMorePlayRecord(){

        List<BaseMediaItemInfo> tmpList;
        if(mDataList.size() > RECENT_PLAY_RECORD_COUNT) {
            int tmp = mDataList.size() - RECENT_PLAY_RECORD_COUNT;
            int end;

            if(tmp > RECENT_PLAY_RECORD_MORE_COUNT){
                end = RECENT_PLAY_RECORD_MORE_COUNT + RECENT_PLAY_RECORD_COUNT;
            }else{
                end = mDataList.size();
            }

            tmpList = new ArrayList<>(mDataList.subList(RECENT_PLAY_RECORD_COUNT, end));
        } else {
            tmpList = new ArrayList<>();
            if (olderLinearLayout != null && olderLinearLayout.getVisibility() == View.VISIBLE) {
                olderLinearLayout.setVisibility(View.GONE);
            }
        }
        if(playHistoryMoreAdapter != null) {
            // setDataList replaces the list reference, so the adapter holds a fresh copy and not a
            // view into mDataList.
            playHistoryMoreAdapter.setDataList(tmpList);
            playHistoryMoreAdapter.notifyDataSetChanged();
         }

    }


    /**
     * Rebuilds the recent row from the first 20 records, or all of them when fewer. It hides the
     * row when none remain.
     */
    protected void refreshRecentPlayRecord(){

        List<BaseMediaItemInfo> tmpList;

        if (mDataList.size() >= RECENT_PLAY_RECORD_COUNT) {

            tmpList = new ArrayList<>(mDataList.subList(0, RECENT_PLAY_RECORD_COUNT));

        } else if (mDataList.size() < RECENT_PLAY_RECORD_COUNT && mDataList.size() > 0){

            tmpList = new ArrayList<>(mDataList);
        }else {
            tmpList = new ArrayList<>();
            if (recentLinearLayout != null && recentLinearLayout.getVisibility() == View.VISIBLE) {

                recentLinearLayout.setVisibility(View.GONE);
            }
        }
        if(playHistoryAdapter != null) {
            playHistoryAdapter.setDataList(tmpList);
            playHistoryAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Inner, non-static adapter: getView reads the fragment's isDeleteState and user-center index,
     * so item views follow the current mode on each redraw.
     */
    public class DataAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private Context context;
        private List<BaseMediaItemInfo> dataList;

        /**
         * Keeps the given list by reference. createViews passes mDataList itself when there are 20
         * or fewer records.
         */
        public DataAdapter(Context context, List<BaseMediaItemInfo> list) {
            mInflater = LayoutInflater.from(context);
            this.context = context;
            dataList = list;
        }

        public void setDataList(List<BaseMediaItemInfo> list) {
            dataList = list;
        }

        /**
         * Appends to the current list in place, unlike setDataList, which swaps it.
         */
        public void updateDataList(List<BaseMediaItemInfo> list) {
            dataList.addAll(list);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int pos) {
            return dataList == null ? null : dataList.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            UserRecordItemView itemView;
            // The progress-circle choice is made only on fresh inflation. A recycled view keeps
            // the configuration it was created with.
            int index = getUserCenterIndex();
            if (convertView == null) {
                itemView = (UserRecordItemView) mInflater.inflate(R.layout.user_record_item_layout, parent,
                        false);
                if (dataList.get(position) instanceof UserRecord) {
                    if (dataList.get(position) instanceof PlayHistory) {
                        if (index == 1) {
                            itemView.setHasPlayProgressView(true);
                        } else if (index == 2) {
                            itemView.setHasPlayProgressView(false);
                        }
                    }
                    itemView.createBubbleFlowView();
                }
            } else {
                itemView = (UserRecordItemView) convertView;
            }

            if (dataList.get(position) instanceof UserRecord) {
                UserRecord itemInfo = (UserRecord) dataList.get(position);
                if (itemInfo instanceof PlayHistory) {
                    PlayHistory playHistory = (PlayHistory) itemInfo;

                    if (index == 1) {
                        // Progress is set from played time and duration only on index 1, where the
                        // circle was created.
                        itemView.getmPlayCircleProgressView().setProgress(playHistory.getPlayedTime(), playHistory.getDuration());
                    }

                } else if (itemInfo instanceof Subscribe) {
                    Subscribe subscribe = (Subscribe) itemInfo;

                }

                itemView.getmBottomNameView().setText(dataList.get(position).getName());

                if (itemInfo.getVideoType() == UserRecord.LONG_VIDEO) {
                    itemView.setPosterBitmap("");
                } else {
                    itemView.setPosterBitmap("");
                }

                // Shows the delete icon only in delete mode; onClick's notifyDataSetChanged
                // triggers the redraw.
                if (isDeleteState) {
                    itemView.setDeleteImageViewVisibility(true);
                } else {
                    itemView.setDeleteImageViewVisibility(false);
                }

            } else {
                itemView.setPosterBitmap("");
                itemView.getmBottomNameView().setText(dataList.get(position).getName());
            }

            itemView.getmBottomNameView().setGravity(Gravity.CENTER);
            // The poster is set to the item's URL last, after the blank placeholder calls above.
            itemView.setPosterBitmap(dataList.get(position).getPosterUrl());
            // onItemClick reads this tag to know which record or recommendation was tapped.
            itemView.setTag(dataList.get(position));

            // 设置角标
            itemView.setCornerMarkImageViewVisibility(true);
            if (dataList.get(position) instanceof PlayHistory) {
                // A paid history item whose corner type is not 5 shows the VIP mark. Otherwise its
                // own corner type picks the mark through getCornerMark.
                if ((((PlayHistory) dataList.get(position)).getTvIsFee() == 1) && (((PlayHistory) dataList.get(position)).getCorner_type()) != 5){
                    itemView.setCornerMarkImageResource(getCornerMark(-1));
                } else {
                    itemView.setCornerMarkImageResource( getCornerMark(((PlayHistory) dataList.get(position)).getCorner_type()));
                }
            } else if (dataList.get(position) instanceof RecommendData.RecommendVideo) {
                // Recommendations with fee 2 get corner type -1 through the item view's own method
                // instead of getCornerMark.
                if (((RecommendData.RecommendVideo) dataList.get(position)).getFee() == 2) {
                    itemView.changeCornerType(-1);
                } else {
                    itemView.changeCornerType(((RecommendData.RecommendVideo) dataList.get(position)).getCorner_type());
                }
            }
            return itemView;
        }

    }

    /**
     * Maps a corner type to a badge drawable. For example, 1 gives the 4K mark and -1 gives the
     * VIP mark. Unmapped types give a transparent drawable, which hides the badge.
     */
    public int getCornerMark(int type) {

        int resource = R.drawable.transparent;
        switch (type) {

            case 1: // 4K
                resource = R.drawable.category_item_mark_4k;
                break;
            case 2:
                resource = R.drawable.category_item_mark_bluelight;
                break;
            case 3: // 通通播放
                resource = R.drawable.category_item_mark_broadcast;
                break;
            case 4: // 自制台标
                resource = R.drawable.category_item_mark_selfmade;
                break;
            case -1: // VIP专享
                resource = R.drawable.category_item_mark_vip;
                break;
            case 5:
                resource = R.drawable.category_item_mark_lookahead;
                break;
            default:
                //不显示角标
                resource = R.drawable.transparent;
                break;
        }
        return resource;

    }


    /**
     * Hooks for removing one record or all records; they do nothing here, and only local state
     * changes in the callers.
     */
    protected void deleteSingleRecord(Object object){}

    protected void deleteAllRecord(){}

    /**
     * Called when no records remain. It hides all rows and buttons and resets delete mode, so the
     * label reverts and the clear button is re-enabled for the next load.
     */
    private void clearAllLayout(){

        if (recentLinearLayout != null && recentLinearLayout.getVisibility() == View.VISIBLE) {
            recentLinearLayout.setVisibility(View.GONE);
        }

        if (recommendLinearLayout != null && recommendLinearLayout.getVisibility() == View.VISIBLE) {
            recommendLinearLayout.setVisibility(View.GONE);
        }

        if (olderLinearLayout != null && olderLinearLayout.getVisibility() == View.VISIBLE) {
            olderLinearLayout.setVisibility(View.GONE);
        }

        if (btnsContainer != null && btnsContainer.getVisibility() == View.VISIBLE) {
            btnsContainer.setVisibility(View.GONE);
        }

        isDeleteState = false;
        deleteBtn.setText(getResources().getString(R.string.user_record_delete_btn));
        setViewEnabled(clearBtn, true);

        showNodataView(true);

    }

    /**
     * Picks the empty-state image and two text lines for history or for subscriptions through
     * isPlayHistory.
     */
    private CommonNoDataView.UserRecordNoDataInfo getNoDataInfo(){
        CommonNoDataView.UserRecordNoDataInfo info;
        int imgRcsId;
        String textLine1;
        String textLine2;

        if(isPlayHistory()){
            imgRcsId = R.drawable.no_data_playhistory;
        }else{
            imgRcsId = R.drawable.no_data_collection;
        }

        if(isPlayHistory()){
            textLine1 = getString(R.string.playhistory_no_data_tx);
        }else{
            textLine1 = getString(R.string.collect_no_data_tx);
        }

        if(isPlayHistory()){
            textLine2 = getString(R.string.playhistory_no_data_tip);
        }else{
            textLine2 = getString(R.string.collect_no_data_tip);
        }

        info = new CommonNoDataView.UserRecordNoDataInfo(imgRcsId,textLine1,textLine2,false);

        return info;

    }

    private void showNodataView (boolean isShow){
        if(noDataView != null){
            if(isShow){
                CommonNoDataView.UserRecordNoDataInfo info = getNoDataInfo();
                if(info != null){
                    noDataView.setNodataInfo(info.getImgRcsId(), info.getTextLine1(), info.getTextLine2());
                    noDataView.setVisibility(View.VISIBLE);
                }
            }else{
                noDataView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Reuses the empty view with an error icon and a server-error message once retries are
     * exhausted.
     */
    private void showNetworkErrorView (boolean isShow){
        if(noDataView != null){
            if(isShow){
                noDataView.setNodataInfo(R.drawable.error_icon, getString(R.string.server_error_tips));
                noDataView.setVisibility(View.VISIBLE);
            }else{
                noDataView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // In delete mode, back acts as the "done" click, returns focus to the first recent record,
        // and consumes the key. Outside delete mode, back passes through to the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (isDeleteState) {

                deleteBtn.performClick();
                scrollView.scrollTo(0, 0);
                playHistoryListView.requestFocus();
                playHistoryListView.setSelection(0);
                loadData(LOAD_RECOMMEND_DATA);
            } else {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up events are never consumed.
        return false;
    }

}
