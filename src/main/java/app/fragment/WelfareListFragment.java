/*
 * Shows the welfare activity list: a header banner pager above a grid of activities, with a focus
 * border that follows the focused view. After the activity is created, loadWelfareData fetches the
 * list with the user's passport. Entries whose location is 1 go to the banner pager and the rest
 * go to the grid, and logged-in users also get their rank and score stored. Clicks on banners and
 * on grid items both go through listener to WelfareActivity.showActivityDetail. Subscriptions are
 * collected in disposables and cleared when the view is destroyed.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.account.UserSession;
import app.account3.LoggingObserver;
import com.cybenia.tv.vod.lib.rvhelper.BaseQuickAdapter;
import app.close.VisibilityFragment;
import app.debug.VodLogger;
import io.reactivex.disposables.CompositeDisposable;
import com.cybenia.tv.vod.utils.FocusUtil;
import app.network.ApiClient;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.WelfareActivity;
import com.cybenia.tv.vod.lib.model.ListWelfareModel;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.ScrollingTextView;
import com.cybenia.tv.vod.widget.WelfareRecyclerView;
import com.cybenia.tv.vod.widget.WelfareViewPager;

import java.util.ArrayList;

public class WelfareListFragment extends VisibilityFragment implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, View.OnFocusChangeListener, BaseQuickAdapter.OnItemFocusChangedListener {
    public WelfareRecyclerView recyclerView;
    public WelfareViewPager headerPager;
    /**
     * Holds the list request observers so onDestroyView can dispose of any that are still pending.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public FocusBorderView focusBorderView;
    public CustomGridLayoutManager layoutManager;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from a container are not applied to
        // the root.
        View convertView = inflater.inflate(R.layout.fragment_welfare_activity_list, null);
        focusBorderView = convertView.findViewById(R.id.v_focus);
        recyclerView = convertView.findViewById(R.id.rv_activity_list);
        recyclerView.setFocusBorderView(focusBorderView);
        headerPager = recyclerView.getHeaderPager();
        layoutManager = recyclerView.getLayoutManager();
        recyclerView.addBannerClickListener(this);
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setBannerFocusChangeListener(this);
        recyclerView.addOnItemClickListener(this);
        recyclerView.setOnItemFocusChangedListener(this);
        RequestManager.reportCustomEvent("6_welfare", "100001", null, null,
                                                       null,null);
        pageId = "6_welfare";
        return convertView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadWelfareData(false);
    }

    /**
     * With isShowScore true, only the user's rank and score are refreshed, and the banner pager
     * and grid are left as they are.
     */
    public final void loadWelfareData(final boolean isShowScore) {
        LoggingObserver<ListWelfareModel> eventResponse = new LoggingObserver<ListWelfareModel>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onNext(ListWelfareModel result) {
                // Only status 0 is handled as data. Any other status is logged and nothing else
                // changes.
                if (result.status == 0) {
                    // If data or activityList is null, neither the score nor the list is updated.
                    if (null != result.data && null != result.data.activityList) {
                        if (null != result.extend) {
                            if (UserSession.getInstance().isLogin()) {
                                UserSession.getInstance()
                                           .setUserLikeRank(result.extend.rank);
                                   UserSession.getInstance()
                                           .setUserTotalScore(result.extend.totalScore);
                                // listener is cast to WelfareActivity, so any other implementation
                                // would throw ClassCastException here.
                                if (null != listener) ((WelfareActivity) listener).showScoreAndRank();
                            }
                        }
                        if (!isShowScore) {
                            ArrayList<ListWelfareModel.DataEntity.ActivityListEntity> headerstatelist = new ArrayList<ListWelfareModel.DataEntity.ActivityListEntity>();
                            // Splits the list by location. For example, A with location 1, B with
                            // location 0 and C with location 1 give a header of A and C and a grid
                            // of B.
                            for(ListWelfareModel.DataEntity.ActivityListEntity en : result.data.activityList){
                                if(en.location == 1){
                                    headerstatelist.add(en);
                                }
                            }
                            if(headerstatelist.size() > 0){
                                result.data.activityList.removeAll(headerstatelist);
                            }
                            // Called even when no entry has location 1, so the header is always
                            // replaced by the new result.
                            recyclerView.setHeaderData(headerstatelist);
                            recyclerView.setAdapterData(result.data.activityList);
                        }
                    }
                } else {
                    VodLogger.error("response status=" + result.status);
                }

            }
        };
        String passport = UserSession.getInstance().getPassport();
        ApiClient.subscribeDefault(ApiClient.mainApi.getActivityList(passport), eventResponse);
        // CompositeDisposable.clear in onDestroyView disposes this observer, so results that
        // arrive after the view is gone are not delivered.
        disposables.add(eventResponse);
    }

    public View clickedView;
    /**
     * Set from outside. While it is null, clicks on items and banners do nothing.
     */
    public WelfareActivityDetailFragment.DetailMarker listener;
    @Override
    public final void onItemFocusChanged(BaseQuickAdapter adapter, View view, int position, boolean hasFocus) {
        onFocusChange(view, hasFocus);
        // Every grid item layout must contain tv_product_name, or the calls that follow throw
        // NullPointerException.
        ScrollingTextView scrollingTextView = (ScrollingTextView) view.findViewById(R.id.tv_product_name);
        scrollingTextView.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        scrollingTextView.setSelfFocus(hasFocus);
   }

    /** A prize in the grid opens its detail, as a banner click does. */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (null != this.listener) {
            clickedView = view;
            ListWelfareModel.DataEntity.ActivityListEntity entity =
                    (ListWelfareModel.DataEntity.ActivityListEntity) adapter.getItem(position);
            RequestManager.reportCustomEvent("6_welfare", "6_welfare_item_click", String.valueOf(entity.id), null,
                                                                             null, null);
            ((WelfareActivity) this.listener).showActivityDetail(entity.id, false);
        }
    }

    @Override
    public final void onClick(View v) {
        if (null != this.listener) {
            clickedView = v;
            // The banner stores its activity id as a tag keyed by its own view id. That tag is
            // used as text for the report and cast to Integer for the detail call, so it must be
            // an Integer.
            RequestManager.reportCustomEvent("6_welfare", "6_welfare_banner_click", v.getTag(v.getId()).toString(),null,
                                                                             null,null);
            ((WelfareActivity) this.listener).showActivityDetail((Integer) v.getTag(v.getId()), false);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (null != focusBorderView) {
            if (hasFocus) {
                // The border moves only while the list is idle, so focus changes during a scroll
                // leave it where it is.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    focusBorderView.setVisibility(View.VISIBLE);
                    focusBorderView.setFocusView(v);
                    FocusUtil.setFocusAnimator(v, focusBorderView, 1f, 100);
                }
            } else {
                // A grid item that loses focus has its border animated away, but the banner simply
                // hides the border.
                if (v.getId() != R.id.welfare_banner_view) {
                    focusBorderView.setUnFocusView(v);
                    FocusUtil.setUnFocusAnimator(v);
                } else {
                    focusBorderView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            VodLogger.error("mFocusBorderView==null");
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VodLogger.info("onHiddenChanged:hidden=" + hidden);
        if (!hidden) {
            RequestManager.reportCustomEvent("6_welfare", "100001", null, null,
                                                       null,null);
        }
        // The banner loops automatically only while the fragment is visible and the banner itself
        // does not have focus.
        boolean autoScroll = !headerPager.hasFocus() && !hidden;
        headerPager.startPauseLoop(autoScroll);
    }

    @Override
    public final void onResume() {
        super.onResume();
        VodLogger.info("onResume");
    }
}
