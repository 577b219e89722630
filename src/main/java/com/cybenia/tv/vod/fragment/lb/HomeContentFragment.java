/*
 * Builds one tab of a leanback TV home screen: it fetches the tab's content groups from the
 * network and turns them into the items of a single ArrayObjectAdapter shown in a
 * TabVerticalGridView. Those items are rows, headers, a footer, a new-film item and a VIP header.
 * Loading follows visibility: setUserVisibleHint posts messages to a weakly-referenced Handler for
 * a first load after 200 ms and a self-repeating 30-minute refresh, and later visibility calls
 * load at once. Before rows are built, the initPathLog overloads attach pathInfo, objectInfo and
 * memoInfo maps to each item. After each load and on resume, updateAll rebuilds the play-history
 * row and rebinds coming-soon and VIP rows, and for logged-in users getCommingData replaces the
 * coming-soon row contents.
 */
package com.cybenia.tv.vod.fragment.lb;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.LauncherActivity;
import app.base.LazyFragment;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.ComingSoonModel;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.PrefUtil;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.model.Footer;
import com.cybenia.tv.vod.model.Header;
import com.cybenia.tv.vod.model.NewFilm;
import com.cybenia.tv.vod.model.VipBanner;
import com.cybenia.tv.vod.model.VipUserState;
import com.cybenia.tv.vod.presenter.lb.TypeComingContentPresenter;
import com.cybenia.tv.vod.presenter.lb.TypeFourContentPresenter;
import com.cybenia.tv.vod.presenter.lb.TypeOneContentPresenter;
import com.cybenia.tv.vod.presenter.lb.TypeProducerPresenter;
import com.cybenia.tv.vod.presenter.lb.TypeRecommendContentPresenter;
import com.cybenia.tv.vod.presenter.lb.TypeThreeContentPresenter;
import com.cybenia.tv.vod.presenter.lb.TypeTwoContentPresenter;
import com.cybenia.tv.vod.presenter.lb.TypeZeroContentPresenter;
import com.cybenia.tv.vod.presenter.lb.selector.ContentPresenterSelector;
import com.cybenia.tv.vod.presenter.lb.selector.TypeOnePresenterSelector;
import com.cybenia.tv.vod.presenter.lb.selector.TypeVipHeaderPresenterSelector;
import com.cybenia.tv.vod.widget.lb.TabVerticalGridView;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.utils.StringUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * The host context must implement OnFragmentInteractionListener and also be a LauncherActivity,
 * because onAttach casts it to both and initView reads its tab grid and top bar.
 */
public class HomeContentFragment extends LazyFragment {
    /**
     * Top-level adapter that holds every header, row and footer, all added through
     * addWithTryCatch. It is created in initView, so it is null until the first onCreateView.
     */
    private ArrayObjectAdapter mAdapter;
    /**
     * Stays false until the fragment is first shown. On that first showing the load is posted as a
     * delayed UPDATE message; on every later showing loadData runs directly.
     */
    private boolean mEverVisible;
    /**
     * The tab code is stored as an int, although newInstance receives it as a long.
     */
    public static final String BUNDLE_KEY_TAB_CODE = "bundleKeyTabCode";

    private static final String BUNDLE_KEY_POSITION = "bundleKeyPosition";
    private static final String BUNDLE_KEY_TAB_TYPE = "bundleKeyTabType";
    /**
     * Set in onAttach and cleared in onDetach; the selection listener calls it to show or hide the
     * title.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Shared map filled by createHistoryListRow with pageId and columnId. The same instance is
     * handed to every PlayHistory built here, including the ones updateAll rebuilds.
     */
    private HashMap<String, String> historyPathInfo = new HashMap<>();

    /**
     * The inflated root is cached, so views, adapter and listeners are set up only once per
     * fragment instance, even when the view is created again.
     */
    private View mRootView;
    private LauncherActivity mActivity;
    private TabVerticalGridView mVerticalGridView;

    private int mCurrentTabPosition;
    private int mCurrentTabCode;
    /**
     * Tab type; updateAll and getCommingData single out 100 for the coming-soon row and 103 for
     * the VIP header row.
     */
    private int mCurrentTabType;
    private LoginUserInformationHelper mHelper;
    private TextView mTvError;
    private LoadingView mPbLoading;

    /**
     * Subject id for the coming-soon request, read from the "config" preferences under "coming_id"
     * with a default of "0".
     */
    private int mSubjectId;

    /**
     * The tabId is narrowed to int by a cast, so values outside the int range wrap around. The
     * position is stored only for logging.
     */
    public static HomeContentFragment newInstance(int position, long tabId, int tabType) {
        AppLogger.d(" pos:" + position + " new Instance status: " + position + " tab:" + tabId);
        HomeContentFragment fragment = new HomeContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_POSITION, position);
        bundle.putInt(BUNDLE_KEY_TAB_CODE, (int) tabId);
        bundle.putInt(BUNDLE_KEY_TAB_TYPE, tabType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLogger.d("onAttach");
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
            mActivity = (LauncherActivity) context;
        } else {
            throw new RuntimeException(context.toString() + "must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.d("onCreate");
        // Arguments exist only when the fragment was built by newInstance. Without them every tab
        // field stays 0, and a tab code of 0 makes loadData skip the request.
        if (getArguments() != null) {
            mCurrentTabPosition = getArguments().getInt(BUNDLE_KEY_POSITION);
            mCurrentTabCode = getArguments().getInt(BUNDLE_KEY_TAB_CODE);
            mCurrentTabType = getArguments().getInt(BUNDLE_KEY_TAB_TYPE);
            //即将上线入口ID
            mSubjectId = Integer.parseInt(PrefUtil.getString(getActivity().getApplicationContext(), "config"
                    , "coming_id", "0"));
            LogManager.d(" pos:" + mCurrentTabPosition, " tabCode: " + mCurrentTabCode + " tabType: " + mCurrentTabType);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        AppLogger.d("onCreateView");
        // Inflates and wires the view only on the first call; later calls return the same root.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_home_content, container, false);
            initView();
            initListener();
        }

        return mRootView;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so a change of login state made on another screen is shown here.
        // It relies on mAdapter and mHelper, which initView has already set before the first
        // resume.
        super.onResume();
        //即将上线登录刷新
        updateAll(mHelper.getIsLogin());
        if (mHelper.getIsLogin()) {
            getCommingData();
        }
        AppLogger.d("onResume: mCurrentTabType : " + mCurrentTabType);
    }

    /**
     * Walks the top-level items and identifies each ListRow by the type of its first cell.
     * Example: a history row [PlayHistory, a, b, c] is cleared and rebuilt as a new PlayHistory
     * followed by recommendList. For tab type 100 with no login, a coming-soon row is fully
     * rebound; for tab type 103, only cell 0, the VIP user state, is rebound.
     */
    private void updateAll(boolean isLogin) {
        for (int j = 0; j < mAdapter.size(); j++) {
            if (mAdapter.get(j) instanceof ListRow && mAdapter.get(j) instanceof ListRow) {
                ListRow listRow = (ListRow) mAdapter.get(j);
                ArrayObjectAdapter listRowAdapter = (ArrayObjectAdapter) listRow.getAdapter();
                // Empty rows are skipped, since get(0) needs at least one cell.
                if (listRowAdapter.size() > 0) {
                    // recommendList comes from createHistoryListRow. Rebuilding the head item
                    // makes the history cell bind again with the shared historyPathInfo.
                    if (listRowAdapter.get(0) instanceof PlayHistory && historyPathInfo != null) {
                        listRowAdapter.clear();
                        listRowAdapter.add(0, new PlayHistory(historyPathInfo));
                        listRowAdapter.addAll(1, recommendList);
                    }
                    // Rebinds every cell of the coming-soon row without changing data, so
                    // presenters can redraw for the logged-out state.
                    if (!isLogin && listRowAdapter.get(0) instanceof ContentGroup.DataBean.ContentsBean.SubjectVideoListBean &&
                            mCurrentTabType == 100) {
                        listRowAdapter.notifyArrayItemRangeChanged(0, listRowAdapter.size());
                    }
                    // Only index 0 holds the VipUserState; the VipBanner at index 1 is not
                    // rebound.
                    if (listRowAdapter.get(0) instanceof VipUserState && mCurrentTabType == 103) {
                        listRowAdapter.notifyArrayItemRangeChanged(0, 1);
                    }
                }
            }
        }

    }

    /**
     * Acts only for tab type 100. It requests coming-soon data for mSubjectId with the login
     * passport. On a non-empty result it gives each entry a memoInfo parsed from its JSON
     * parameter and a pathInfo with pageId, then replaces the cells of every row whose first cell
     * is a SubjectVideoListBean.
     */
    private void getCommingData() {
        // A one-element array so the anonymous observer can assign the result to a variable
        // captured from this method.
        final List<? extends ContentGroup.DataBean.ContentsBean.SubjectVideoListBean>[] subjectVideoBeanList = new List[1];
        if (mCurrentTabType == 100) {
            // An unset id only shows a toast; the request is still sent with id 0.
            if (mSubjectId == 0) {
                ToastUtils.showToast(getContext(), "未在CMS后台设置即将上线ID");
            }
            NetworkApi.getComingSoonData(UrlWrapper.getComingSoonUrl(mSubjectId, mHelper.getLoginPassport()), new DisposableObserver<ComingSoonModel>() {
                @Override
                public void onNext(ComingSoonModel value) {
                    AppLogger.d("loadComingSoonModel(): onNext()");
                    // A missing data, result or subject list, or an empty one, shows the server
                    // status and message in a toast and leaves the rows unchanged.
                    if (value.getData() == null || value.getData().getResult() == null
                            || value.getData().getResult().getSubjectInfos() == null || value.getData().getResult().getSubjectInfos().size() < 1) {
                        ToastUtils.showToast(getContext(), "错误码：" + value.getStatus() + " , 错误信息：" + value.getMessage());
                    } else {
                        subjectVideoBeanList[0] = value.getData().getResult().getSubjectInfos();
                        for (int i = 0; i < subjectVideoBeanList[0].size(); i++) {
                            Gson gson = new Gson();
                            // The parameter field is JSON; it is parsed into an AlbumListBean only
                            // to read albumId, tvVerId and cateCode for memoInfo.
                            ContentGroup.DataBean.ContentsBean.AlbumListBean albumListBeen = gson.fromJson(subjectVideoBeanList[0].get(i).parameter, ContentGroup.DataBean.ContentsBean.AlbumListBean.class);

                            //memoInfo赋值
                            HashMap<String, String> memoInfo = new HashMap<>();
                            memoInfo.put("playlistId", StringUtil.toString(albumListBeen.albumId));
                            memoInfo.put("vid", StringUtil.toString(albumListBeen.tvVerId));
                            memoInfo.put("catecode", StringUtil.toString(albumListBeen.cateCode));
                            subjectVideoBeanList[0].get(i).memoInfo = memoInfo;

                            //pathInfo赋值
                            HashMap<String, String> pathInfo = new HashMap<>();
                            // Only pageId is set here, whereas initPathLog also sets columnId and
                            // index for entries built by setContent.
                            pathInfo.put("pageId", StringUtil.toString(mCurrentTabCode));//当前item所属页面id
                            subjectVideoBeanList[0].get(i).pathInfo = pathInfo;
                        }
                        if (subjectVideoBeanList[0] != null && subjectVideoBeanList[0].size() > 0) {
                            for (int j = 0; j < mAdapter.size(); j++) {
                                if (mAdapter.get(j) instanceof ListRow) {
                                    ListRow listRow = (ListRow) mAdapter.get(j);
                                    ArrayObjectAdapter listRowAdapter = (ArrayObjectAdapter) listRow.getAdapter();
                                    if (listRowAdapter.size() > 0) {
                                        // Each row whose first cell is a coming-soon entry gets
                                        // the whole fetched list. The list is not cut to six here,
                                        // unlike setContent's case "32".
                                        if (listRowAdapter.get(0) instanceof ContentGroup.DataBean.ContentsBean.SubjectVideoListBean) {
                                            AppLogger.d("onNext: 111");
                                            listRowAdapter.clear();
                                            listRowAdapter.addAll(0, subjectVideoBeanList[0]);
                                        }
                                        // Logs the first cell of every non-empty row, not only the
                                        // replaced ones.
                                        AppLogger.d("onNext: " + listRowAdapter.get(0).toString());

                                    }
                                }

                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only logged; the coming-soon row keeps what it showed before.
                    AppLogger.e("loadComingSoonModel(): onError()--" + e.getMessage());
                }

                @Override
                public void onComplete() {
                    AppLogger.d("loadComingSoonModel(): onComplete()");
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;

    }

    /**
     * Called once, together with the first view creation, so each listener is added a single time.
     */
    private void initListener() {
        mVerticalGridView.addOnScrollListener(onScrollListener);
        mVerticalGridView.addOnChildViewHolderSelectedListener(onSelectedListener);
    }

    //停止滚动后恢复Glide请求
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Pauses all Glide requests tied to the activity while the list is dragged or settling,
        // and resumes them once it is idle.
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    Glide.with(mActivity).resumeRequests();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Glide.with(mActivity).pauseRequests();
                    break;
            }
        }
    };
    /**
     * Uses the grid's record of the last up or down key press. Moving up onto row 0 sends
     * "uriShowTitle", and moving down onto row 1 sends "uriHideTitle"; any other selection sends
     * nothing.
     */
    private final OnChildViewHolderSelectedListener onSelectedListener = new OnChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
            super.onChildViewHolderSelected(parent, child, position, subposition);
            LogManager.d("onChildViewHolderSelected: " + position);
            if (mVerticalGridView != null) {
                LogManager.d("onChildViewHolderSelected: \u3000isPressUp:" + mVerticalGridView.isPressUp() + " isPressDown:" + mVerticalGridView.isPressDown());
                if (mVerticalGridView.isPressUp() && position == 0) {
                    mListener.onFragmentInteraction(Uri.parse("uriShowTitle"));
                } else if (mVerticalGridView.isPressDown() && position == 1) {
                    mListener.onFragmentInteraction(Uri.parse("uriHideTitle"));
                }
            }

        }
    };

    /**
     * Links the grid to the activity's horizontal tab grid and top bar. ContentPresenterSelector
     * picks a presenter for each top-level item type, and the ItemBridgeAdapter connects mAdapter
     * to the grid. The login helper is obtained here, so it is set before onResume uses it.
     */
    private void initView() {
        mPbLoading = mRootView.findViewById(R.id.pb_loading);
        mTvError = mRootView.findViewById(R.id.tv_error);
        mVerticalGridView = mRootView.findViewById(R.id.vg_content);
        mVerticalGridView.setTabView(mActivity.getHorizontalGridView());
        mVerticalGridView.setTopViewBar(mActivity.getTopViewBar());
        mVerticalGridView.setVerticalSpacing(48);
        // With no item animator, the clear-and-refill in setContent and updateAll replaces rows
        // without item animations.
        mVerticalGridView.setItemAnimator(null);
        ContentPresenterSelector presenterSelector = new ContentPresenterSelector();
        mAdapter = new ArrayObjectAdapter(presenterSelector);
        ItemBridgeAdapter mAdapterService = new ItemBridgeAdapter(mAdapter);
        mVerticalGridView.setAdapter(mAdapterService);
        mHelper = LoginUserInformationHelper.getHelper(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVerticalGridView != null) {
            mVerticalGridView.removeOnScrollListener(onScrollListener);
            mVerticalGridView.removeOnChildViewHolderSelectedListener(onSelectedListener);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The handler is created once, here, and reused on every visibility change.
        super.setUserVisibleHint(isVisibleToUser);
        if (fragmentHandler == null) {
            fragmentHandler = new HomeFragmentHandler(this);
        }
        AppLogger.d("setUserVisibleHint: " + isVisibleToUser +
                ", TabCode : " + mCurrentTabCode + ", CurrentPosition : " + mCurrentTabPosition);
        // Visible: a REFRESH is posted 30 minutes ahead. The first time, an UPDATE is also posted
        // 200 ms ahead; after that, loadData runs at once. Example: first shown at t=0, the page
        // loads at 200 ms and again at 30 min, and then every 30 min.
        if (isVisibleToUser) {
            Message msg = Message.obtain();
            msg.what = HomeFragmentHandler.REFRESH;
            AppLogger.d("setUserVisibleHint: mHandler.sendMessageDelayed");
            fragmentHandler.sendMessageDelayed(msg, REFRESH_DURATION);
            if (!mEverVisible) {
                msg = Message.obtain();
                msg.what = HomeFragmentHandler.UPDATE;
                fragmentHandler.sendMessageDelayed(msg, UPDATE_DURATION);
                mEverVisible = true;
            } else {
                // This direct call touches the views, so it depends on the view already existing
                // by the second showing.
                loadData();
            }
        } else {
            // Hidden: the list returns to the top and the tab row is shown again, and pending
            // loads are cancelled, which ends the REFRESH chain.
            scrollToTop();
            fragmentHandler.removeMessages(HomeFragmentHandler.UPDATE);
            fragmentHandler.removeMessages(HomeFragmentHandler.REFRESH);
        }
    }

    /**
     * Besides scrolling to row 0, this makes the activity's tab row visible again if it was
     * hidden, which the title-hiding path may have done.
     */
    private void scrollToTop() {
        AppLogger.d("scrollToTop" + mVerticalGridView + " , " + mActivity);
        if (mVerticalGridView != null) {
            mVerticalGridView.scrollToPosition(0);
        }
        if (mActivity != null && mActivity.getHorizontalGridView() != null && mActivity.getHorizontalGridView().getVisibility() != View.VISIBLE) {
            mActivity.getHorizontalGridView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Created lazily on the first setUserVisibleHint call and reused afterwards.
     */
    private HomeFragmentHandler fragmentHandler;

    /**
     * Delay in milliseconds before the first load after the tab is first shown.
     */
    public static final int UPDATE_DURATION = 200;
    /**
     * 30 × 60 × 1000 = 1,800,000 ms between refreshes.
     */
    public static final int REFRESH_DURATION = 30 * 60 * 1000; // 30分钟刷新一次

    /**
     * A static class holding only a weak reference, so queued messages do not keep the fragment
     * alive; if it has been collected, messages are ignored. The no-argument Handler constructor
     * binds it to the Looper of the thread that builds it.
     */
    private static class HomeFragmentHandler extends Handler {
        public static final int UPDATE = 1;
        public static final int REFRESH = 3;
        private WeakReference<HomeContentFragment> weakReference;

        public HomeFragmentHandler(HomeContentFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            AppLogger.d("handleMessage, msg.what = " + msg.what);
            HomeContentFragment fragment = weakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    case UPDATE:
                        AppLogger.d("handleMessage: UPDATE");
                        fragment.loadData();
                        break;
                    // Loads again and posts the next REFRESH, so the chain repeats until
                    // setUserVisibleHint(false) removes pending messages.
                    case REFRESH:
                        AppLogger.d("handleMessage: REFRESH");
                        fragment.loadData();
                        Message message = Message.obtain();
                        message.what = REFRESH;
                        fragment.fragmentHandler.sendMessageDelayed(message, REFRESH_DURATION);
                        break;
                }
            }
        }

    }

    /**
     * Recommended albums of the history row, at most three, set by createHistoryListRow and reused
     * by updateAll. It stays null until a type "37" entry has been built.
     */
    private List<ContentGroup.DataBean.ContentsBean.AlbumListBean> recommendList;

    /**
     * Shows the loader and hides the grid, then requests the tab's content. A tab code of 0 only
     * hides the loader and leaves the grid invisible with no request. On data, setContent rebuilds
     * every row and the grid is shown; on a null result or an error, the error text appears.
     */
    private void loadData() {
        mTvError.setVisibility(View.GONE);
        mPbLoading.setVisibility(View.VISIBLE);
        mVerticalGridView.setVisibility(View.INVISIBLE);
        if (mCurrentTabCode == 0) {
            mPbLoading.setVisibility(View.GONE);
        } else {
            NetworkApi.getHomeContent(mCurrentTabCode, mHelper.getLoginPassport(), new Observer<ContentGroup>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ContentGroup value) {
                    if (value == null || value.data == null) {
                        setErrorTVVisible();
                    } else {
                        // setContent clears the adapter first, so each load or refresh replaces
                        // all rows rather than appending.
                        setContent(value);
                        mPbLoading.setVisibility(View.GONE);
                        mVerticalGridView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    setErrorTVVisible();
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {
                    AppLogger.d("initView: mVerticalGridView.requestFocus()");
                    if (getActivity() != null) {
                        if (((LauncherActivity) getActivity()).getIsFirst()) {
                            mVerticalGridView.requestFocus();
                            ((LauncherActivity) getActivity()).setIsFirst(false);
                        } else if (!((LauncherActivity) getActivity()).getIsSkipTab()) {
                        }
                    }
                    updateAll(mHelper.getIsLogin());
                    if (mHelper.getIsLogin()) {
                        getCommingData();
                    }
                }
            });
        }
    }

    /**
     * The loader is always hidden, but the text is set only while the fragment is added, because
     * getString needs an attached fragment.
     */
    public void setErrorTVVisible() {
        mPbLoading.hide();
        if (isAdded()) {
            mTvError.setText(getString(R.string.home_loading_error));
            mTvError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For each group with non-null contents, every content entry that carries an album, subject,
     * PGC or producer list is added first through addOtherScreenContent, and then the group itself
     * through addFirstScreenContent. Example: a type "2" group whose contents are A (type "33", 8
     * albums) and B gives header, A row 1, A row 2, then the [A, B] row. The footer always comes
     * last; groups with null contents add nothing.
     */
    private void setContent(ContentGroup content) {
        mAdapter.clear();
        if (content == null || content.data == null) {
            return;
        }
        LogManager.d("========HomeFragment setContent start========");
        LogManager.d("id: " + mCurrentTabCode);

        List<ContentGroup.DataBean> data = content.data;
        for (int i = 0; i < data.size(); i++) {
            ContentGroup.DataBean dataBean = data.get(i);
            if (dataBean.contents != null) {

                for (int j = 0; j < dataBean.contents.size(); j++) {
                    ContentGroup.DataBean.ContentsBean contentBean = dataBean.contents.get(j);
                    if (contentBean.albumList != null ||
                            contentBean.subjectVideoList != null ||
                            contentBean.pgcVideoList != null ||
                            contentBean.producersList != null) {
                        addOtherScreenContent(contentBean);
                        LogManager.d("OtherScreenContent-> type: " + contentBean.type);
                    }
                }
                // initPathLog inside this call also decorates the entries handled just above; both
                // write pathInfo on different objects, entries versus their albums.
                addFirstScreenContent(dataBean);
                LogManager.d("FirstScreenContent-> type: " + dataBean.type);
            }
        }
        addFooter();
        LogManager.d("========HomeFragment setContent end========");
    }

    /**
     * The group type fixes a minimum entry count and a cut-off. "4" needs at least 1 and keeps 1
     * as a NewFilm. "2"/"7" need 2 and keep 2, "5"/"8"/"3" need 4 and keep 4, and "9"/"6" need 6
     * and keep 6, each as a ListRow. "10" keeps up to 4 as the VIP header. Too few entries or an
     * unknown type add nothing.
     */
    private void addFirstScreenContent(ContentGroup.DataBean dataBean) {
        initPathLog(dataBean);
        List<ContentGroup.DataBean.ContentsBean> contentBeans = dataBean.contents;
        List<ContentGroup.DataBean.ContentsBean> contentBeanList;
        switch (dataBean.type) {
            case "4":
                if (contentBeans == null || contentBeans.size() < 1) {
                    break;
                }
                // subList returns a view backed by the original list, not a copy.
                if (contentBeans.size() > 1)
                    contentBeanList = contentBeans.subList(0, 1);
                else
                    contentBeanList = contentBeans;
                addNewFilm(contentBeanList);
                break;
            case "2":
            case "7":
                if (contentBeans == null || contentBeans.size() < 2) {
                    break;
                }
                if (contentBeans.size() > 2)
                    contentBeanList = contentBeans.subList(0, 2);
                else
                    contentBeanList = contentBeans;
                addWithTryCatch(createFirstPageListRow(contentBeanList, new TypeZeroContentPresenter()));
                break;
            case "5":
            case "8":
            case "3":
                if (contentBeans == null || contentBeans.size() < 4) {
                    break;
                }
                if (contentBeans.size() > 4)
                    contentBeanList = contentBeans.subList(0, 4);
                else
                    contentBeanList = contentBeans;
                addWithTryCatch(createFirstPageListRow(contentBeanList, new TypeOneContentPresenter()));
                break;
            case "9":
            case "6":
                if (contentBeans == null || contentBeans.size() < 6) {
                    break;
                }
                if (contentBeans.size() > 6)
                    contentBeanList = contentBeans.subList(0, 6);
                else
                    contentBeanList = contentBeans;
                addWithTryCatch(createFirstPageListRow(contentBeanList, new TypeFourContentPresenter()));
                break;
            case "10":
                if (contentBeans == null) {
                    break;
                }
                if (contentBeans.size() > 4)
                    contentBeanList = contentBeans.subList(0, 4);
                else
                    contentBeanList = contentBeans;
                addVipHeader(contentBeanList);
                break;
            default:
        }
    }

    /**
     * Builds the rows for one content entry from its type. Most cases add a header for the entry
     * name, through the create methods, before the row itself, and drop entries beyond the
     * layout's capacity. Entries below the minimum count, or of an unknown type, add nothing.
     */
    private void addOtherScreenContent(ContentGroup.DataBean.ContentsBean contentBean) {
        initPathLog(contentBean);
        List<ContentGroup.DataBean.ContentsBean.AlbumListBean> albumBeans = contentBean.albumList;
        List<ContentGroup.DataBean.ContentsBean.AlbumListBean> albumBeanList;

        switch (contentBean.type) {
            // Needs at least 9 albums. Albums 0–2 go to a titled TypeTwo row, and albums 3–8, up
            // to six, to an untitled TypeThree row. Example: 12 albums give rows [0,1,2] and
            // [3..8], and 9–11 are dropped.
            case "30":
            case "31":
            case "34":
            case "36":
                if (albumBeans == null || albumBeans.size() < 9) {
                    break;
                }
                if (albumBeans.size() > 3) {
                    albumBeanList = albumBeans.subList(0, 3);
                } else {
                    albumBeanList = albumBeans;
                }
                addWithTryCatch(createListRow(albumBeanList, new TypeTwoContentPresenter(), contentBean.name));

                if (albumBeans.size() > 9) {
                    albumBeanList = albumBeans.subList(3, 9);
                } else {
                    albumBeanList = albumBeans.subList(3, albumBeans.size());
                }
                addWithTryCatch(createListRow(albumBeanList, new TypeThreeContentPresenter(), ""));
                break;
            // Needs at least 6 producers; all of them go into one titled row with no cut-off.
            case "40":
                if (contentBean.producersList == null || contentBean.producersList.size() < 6) {
                    break;
                }
                addWithTryCatch(createProducersListRow(contentBean.producersList, new TypeProducerPresenter(), contentBean.name));
                break;
            // Needs at least 4 videos. With 4–7, one titled row of the first 4. With 8 or more,
            // that row plus an untitled row of every video from index 4 on; example: 10 gives
            // [0–3] and [4–9].
            case "41":
                if (contentBean.pgcVideoList == null || contentBean.pgcVideoList.size() < 4) {
                    break;
                }
                if (contentBean.pgcVideoList.size() >= 4 && contentBean.pgcVideoList.size() < 8) {
                    addWithTryCatch(createPgcListRow(contentBean.pgcVideoList.subList(0, 4)
                            , new TypeOneContentPresenter(), contentBean.name));

                } else if (contentBean.pgcVideoList.size() >= 8) {
                    addWithTryCatch(createPgcListRow(contentBean.pgcVideoList.subList(0, 4)
                            , new TypeOneContentPresenter(), contentBean.name));
                    addWithTryCatch(createPgcListRow(contentBean.pgcVideoList.subList(4, contentBean.pgcVideoList.size())
                            , new TypeOneContentPresenter(), ""));
                }
                break;
            //即将上线
            case "32":
                // Needs at least 6 entries, and the field itself is replaced by a six-entry view.
                // For tab type 100, getCommingData later refills this row from the coming-soon
                // request.
                if (contentBean.subjectVideoList == null || contentBean.subjectVideoList.size() < 6) {
                    break;
                }
                if (contentBean.subjectVideoList.size() > 6) {
                    contentBean.subjectVideoList = contentBean.subjectVideoList.subList(0, 6);
                }
                addWithTryCatch(createComingSoonListRow(contentBean.subjectVideoList, new TypeComingContentPresenter(), contentBean.name));
                break;
            // History row: a PlayHistory head followed by up to 3 recommended albums, inserted at
            // top-level index 1 instead of appended. If the adapter is still empty the insert
            // throws, addWithTryCatch swallows it, and the row is not added.
            case "37":
                if (albumBeans == null) {
                    break;
                }
                if (albumBeans.size() > 3) {
                    albumBeanList = albumBeans.subList(0, 3);
                } else {
                    albumBeanList = albumBeans;
                }
                addWithTryCatch(1, createHistoryListRow(albumBeanList, contentBean.id, new TypeOnePresenterSelector()));
                break;
            // Needs at least 6 albums; six of them go into one titled TypeThree row.
            case "39":
                if (albumBeans == null || albumBeans.size() < 6) {
                    break;
                }
                albumBeans.addAll(0, albumBeans);
                if (albumBeans.size() > 6) {
                    albumBeanList = albumBeans.subList(0, 6);
                } else {
                    albumBeanList = albumBeans;
                }
                addWithTryCatch(createListRow(albumBeanList, new TypeThreeContentPresenter(), contentBean.name));
                break;
            // Splits the albums into rows of four with integer division, and only the first row
            // carries the title. Example: 10 albums give rows [0–3] and [4–7]; the last 2 are
            // dropped.
            case "38":
                for (int i = 0; i < contentBean.albumList.size() / 4; i++) {
                    String name = "";
                    if (i == 0) {
                        name = contentBean.name;
                    }
                    addWithTryCatch(createListRow(albumBeans.subList(i * 4, i * 4 + 4), new TypeRecommendContentPresenter(), name));
                }
                break;
            // Needs at least 4 albums: a titled row of the first 4. A second untitled row of
            // albums 4–7 is added only when there are 8 or more, so counts of 5–7 drop the extras.
            case "33":
            case "35":
                if (albumBeans == null || albumBeans.size() < 4) {
                    break;
                }
                if (albumBeans.size() > 4) {
                    albumBeanList = albumBeans.subList(0, 4);
                } else {
                    albumBeanList = albumBeans;
                }
                addWithTryCatch(createListRow(albumBeanList, new TypeOneContentPresenter(), contentBean.name));

                if (albumBeans.size() > 7) {
                    albumBeanList = albumBeans.subList(4, 8);
                    addWithTryCatch(createListRow(albumBeanList, new TypeOneContentPresenter(), ""));
                }
                break;
            default:
        }
    }

    /**
     * For each entry of the group it sets pathInfo with pageId, columnId (the group id) and a
     * 1-based index. Groups "6" and "9" get a collectionId memo when the entry has an
     * ottCategoryId. When the entry's JSON parameter parses, it adds objectInfo with vid and
     * playlistid and records the tab type as channelType.
     */
    private void initPathLog(ContentGroup.DataBean dataBean) {
        String dataBeans = dataBean.type;
        if (dataBean.contents != null && dataBean.contents.size() > 0) {
            for (int i = 0; i < dataBean.contents.size(); i++) {
                ContentGroup.DataBean.ContentsBean contentsBean = dataBean.contents.get(i);
                // Stops at the first null entry, so later entries stay undecorated.
                if (contentsBean == null)
                    break;
                Log.d("HomeContentFragment", "First Page InitPathLog: mCurrentTabCode ->" + mCurrentTabCode + ", contentsBean.id -> " + dataBean.id + ",i -> " + i);
                Gson gson = new Gson();
                HomeRecommendBean.Data.Content.Parameter parameterBean = gson.fromJson(contentsBean.parameter, HomeRecommendBean.Data.Content.Parameter.class);
                //pathInfo赋值
                HashMap<String, String> pathInfo = new HashMap<>();
                pathInfo.put("pageId", StringUtil.toString(mCurrentTabCode));//当前item所属页面id
                pathInfo.put("columnId", StringUtil.toString(dataBean.id)); // 模块id
                // The index is 1-based: the entry at i = 0 gets "1".
                pathInfo.put("index", StringUtil.toString(i + 1));
                contentsBean.pathInfo = pathInfo;

                if (dataBeans.equals("6") || dataBeans.equals("9")) {
                    if (contentsBean.ottCategoryId != null) {
                        HashMap<String, String> memoInfo = new HashMap<>();
                        memoInfo.put("collectionId", contentsBean.ottCategoryId);
                        contentsBean.memoInfo = memoInfo;
                    }
                }
                if (parameterBean != null) {
                    //objectinfo赋值
                    HashMap<String, String> objectInfo = new HashMap<>();
                    objectInfo.put("type", "视频");
                    objectInfo.put("vid", parameterBean.tvVerId);
                    objectInfo.put("playlistid", parameterBean.albumId);
                    contentsBean.objectInfo = objectInfo;
                    contentsBean.channelType = mCurrentTabType;
                }
            }
        }

    }


    /**
     * Decorates only one list of the entry, checked in this order: albumList, then producersList,
     * then subjectVideoList, then pgcVideoList. Each item gets pathInfo with pageId, columnId (the
     * entry id) and a 1-based index, plus objectInfo or memoInfo fitting its kind. A null item
     * ends the loop for that list.
     */
    private void initPathLog(ContentGroup.DataBean.ContentsBean contentBean) {
        if (contentBean.albumList != null) {
            for (int i = 0; i < contentBean.albumList.size(); i++) {
                ContentGroup.DataBean.ContentsBean.AlbumListBean albumListBean = contentBean.albumList.get(i);
                if (albumListBean == null)
                    break;
                Log.d("HomeContentFragment", "initPathLog: mCurrentTabCode ->" + mCurrentTabCode + ", contentsBean.id -> " + contentBean.id + ",i -> " + i);
                //pathInfo赋值
                HashMap<String, String> pathInfo = new HashMap<>();
                pathInfo.put("pageId", StringUtil.toString(mCurrentTabCode));//当前item所属页面id
                pathInfo.put("columnId", StringUtil.toString(contentBean.id)); // 模块id
                pathInfo.put("index", StringUtil.toString(i + 1));
                albumListBean.pathInfo = pathInfo;

                //objectinfo赋值
                HashMap<String, String> objectInfo = new HashMap<>();
                objectInfo.put("type", "视频");
                objectInfo.put("vid", StringUtil.toString(albumListBean.tvVerId));
                objectInfo.put("playlistid", StringUtil.toString(albumListBean.id));
                albumListBean.objectInfo = objectInfo;
                //memoinfo特殊处理
                if (!StringUtil.isEmpty(albumListBean.pdna)) {
                    HashMap<String, String> memoInfo = new HashMap<>();
                    memoInfo.put("pdna", albumListBean.pdna);
                    albumListBean.memoInfo = memoInfo;
                }
                albumListBean.channelType = mCurrentTabType;
            }
        } else if (contentBean.producersList != null) {
            for (int i = 0; i < contentBean.producersList.size(); i++) {
                ContentGroup.DataBean.ContentsBean.ProducersListBean producersListBean = contentBean.producersList.get(i);
                if (producersListBean == null)
                    break;
                HashMap<String, String> pathInfo = new HashMap<>();
                pathInfo.put("pageId", StringUtil.toString(mCurrentTabCode));
                pathInfo.put("columnId", StringUtil.toString(contentBean.id));
                pathInfo.put("index", StringUtil.toString(i + 1));
                producersListBean.pathInfo = pathInfo;

                HashMap<String, String> objectInfo = new HashMap<>();
                objectInfo.put("type", "user");
                objectInfo.put("id", StringUtil.toString(producersListBean.uid));
                producersListBean.objectInfo = objectInfo;
            }
        } else if (contentBean.subjectVideoList != null) {
            for (int i = 0; i < contentBean.subjectVideoList.size(); i++) {
                ContentGroup.DataBean.ContentsBean.SubjectVideoListBean subjectVideoListBean = contentBean.subjectVideoList.get(i);
                if (subjectVideoListBean == null)
                    break;

                HashMap<String, String> pathInfo = new HashMap<>();
                pathInfo.put("pageId", StringUtil.toString(mCurrentTabCode));
                pathInfo.put("columnId", StringUtil.toString(contentBean.id));
                pathInfo.put("index", StringUtil.toString(i + 1));
                subjectVideoListBean.pathInfo = pathInfo;

                Gson gson = new Gson();
                // Parsed the same way as in getCommingData, so entries built here and entries
                // refilled there carry the same memo keys.
                ContentGroup.DataBean.ContentsBean.AlbumListBean albumListBeen = gson.fromJson(subjectVideoListBean.parameter, ContentGroup.DataBean.ContentsBean.AlbumListBean.class);

                //memoInfo赋值
                HashMap<String, String> memoInfo = new HashMap<>();
                memoInfo.put("playlistId", StringUtil.toString(albumListBeen.albumId));
                memoInfo.put("vid", StringUtil.toString(albumListBeen.tvVerId));
                memoInfo.put("catecode", StringUtil.toString(albumListBeen.cateCode));
                subjectVideoListBean.memoInfo = memoInfo;
            }
        } else if (contentBean.pgcVideoList != null) {
            for (int i = 0; i < contentBean.pgcVideoList.size(); i++) {
                PgcAlbumInfo.DataEntity dataEntity = contentBean.pgcVideoList.get(i);
                if (dataEntity == null)
                    break;
                HashMap<String, String> pathInfo = new HashMap<>();
                pathInfo.put("pageId", StringUtil.toString(mCurrentTabCode));
                pathInfo.put("columnId", StringUtil.toString(contentBean.id));
                pathInfo.put("index", StringUtil.toString(i + 1));
                dataEntity.pathInfo = pathInfo;

                HashMap<String, String> objectInfo = new HashMap<>();
                objectInfo.put("playlistId", StringUtil.toString(dataEntity.playListId));
                objectInfo.put("vid", StringUtil.toString(dataEntity.videoId));
                objectInfo.put("type", "视频");
                dataEntity.objectInfo = objectInfo;
            }
        }
    }


    /**
     * First-screen rows get no header, so they sit right after the rows of their own entries.
     */
    private ListRow createFirstPageListRow(List<ContentGroup.DataBean.ContentsBean> contentBeanList, Presenter presenter) {
        ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(presenter);
        rowAdapter.addAll(0, contentBeanList);
        ListRow listRow = new ListRow(rowAdapter);
        return listRow;
    }

    /**
     * Besides building the row, it stores the albums in recommendList and writes pageId and
     * columnId into the shared historyPathInfo. updateAll uses both later to rebuild the same row,
     * with PlayHistory at cell 0 and the albums from cell 1 on.
     */
    private ListRow createHistoryListRow(List<ContentGroup.DataBean.ContentsBean.AlbumListBean> albumBeanList, int moduleId, PresenterSelector presenter) {
        ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(presenter);
        recommendList = albumBeanList;
        historyPathInfo.put("pageId", StringUtil.toString(mCurrentTabCode));
        historyPathInfo.put("columnId", StringUtil.toString(moduleId));
        rowAdapter.add(new PlayHistory(historyPathInfo));
        rowAdapter.addAll(1, albumBeanList);
        ListRow listRow = new ListRow(rowAdapter);
        return listRow;
    }

    /**
     * A non-empty title adds a Header to the top-level adapter at once, so it lands just before
     * the row that the caller adds next. An empty title adds no header, and a null title throws
     * NullPointerException.
     */
    private ListRow createListRow(List<ContentGroup.DataBean.ContentsBean.AlbumListBean> albumBeanList,
                                  Presenter presenter, String title) {
        ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(presenter);
        rowAdapter.addAll(0, albumBeanList);
        if (!title.equals("")) {
            addHeader(title);
        }
        ListRow listRow = new ListRow(rowAdapter);
        return listRow;
    }

    /**
     * Same header-then-row order as createListRow, for PGC video entries.
     */
    private ListRow createPgcListRow(List<PgcAlbumInfo.DataEntity> albumBeanList,
                                     Presenter presenter, String title) {
        ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(presenter);
        rowAdapter.addAll(0, albumBeanList);
        if (!title.equals("")) {
            addHeader(title);
        }
        ListRow listRow = new ListRow(rowAdapter);
        return listRow;
    }

    /**
     * Same header-then-row order as createListRow, for producer entries.
     */
    private ListRow createProducersListRow(List<ContentGroup.DataBean.ContentsBean.ProducersListBean> producersBeanList,
                                           Presenter presenter, String title) {
        ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(presenter);
        rowAdapter.addAll(0, producersBeanList);
        if (!title.equals("")) {
            addHeader(title);
        }
        ListRow listRow = new ListRow(rowAdapter);
        return listRow;
    }

    /**
     * Same header-then-row order as createListRow, for coming-soon entries.
     */
    private ListRow createComingSoonListRow(List<ContentGroup.DataBean.ContentsBean.SubjectVideoListBean> subjectBeanList,
                                            Presenter presenter, String title) {
        ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(presenter);
        rowAdapter.addAll(0, subjectBeanList);
        if (!title.equals("")) {
            addHeader(title);
        }
        ListRow listRow = new ListRow(rowAdapter);
        return listRow;
    }

    /**
     * The footer carries only pageId in its pathInfo, along with the tab type.
     */
    private void addFooter() {
        HashMap<String, String> pathInfo = new HashMap<>();
        pathInfo.put("pageId", StringUtil.toString(mCurrentTabCode));
        addWithTryCatch(new Footer(pathInfo, mCurrentTabType));
    }

    private void addHeader(String title) {
        addWithTryCatch(new Header(title, mCurrentTabType));
    }

    /**
     * A two-cell row: a VipUserState built from the first entry's pathInfo, then a VipBanner
     * holding all entries (up to four). updateAll rebinds cell 0 for tab type 103.
     */
    private void addVipHeader(List<ContentGroup.DataBean.ContentsBean> contentBeanList) {
        ArrayObjectAdapter rowAdapter = new ArrayObjectAdapter(new TypeVipHeaderPresenterSelector());
        rowAdapter.add(new VipUserState(contentBeanList.get(0).pathInfo));
        rowAdapter.add(new VipBanner(contentBeanList));
        ListRow listRow = new ListRow(rowAdapter);
        addWithTryCatch(listRow);
    }

    /**
     * Passes the first entry's picUrl3 to the activity as background when it is non-empty and the
     * fragment is attached. The NewFilm item is added either way.
     */
    private void addNewFilm(List<ContentGroup.DataBean.ContentsBean> contentBeanList) {
        if (contentBeanList.size() > 0 && !StringUtil.isEmpty(contentBeanList.get(0).picUrl3)) {
            if (getActivity() != null)
                ((LauncherActivity) getActivity()).setNewFilmBackgroud(contentBeanList.get(0).picUrl3);
        }
        addWithTryCatch(new NewFilm(contentBeanList));
    }

    /**
     * While the grid is computing layout, the item is silently dropped and not retried. Any other
     * exception from the add is printed and the item is left out.
     */
    private void addWithTryCatch(Object object) {
        try {
            if (!mVerticalGridView.isComputingLayout()) {
                mAdapter.add(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guard as the appending overload; an index beyond the adapter size throws and is
     * swallowed here.
     */
    private void addWithTryCatch(int index, Object object) {
        try {
            if (!mVerticalGridView.isComputingLayout()) {
                mAdapter.add(index, object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fragment reports title visibility through this callback with the plain Uri strings
     * "uriShowTitle" and "uriHideTitle".
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
