/*
 * Shows the signed-in user's orders in a paged list. findViews sets up the list, an unselectable
 * footer and a scroll listener, then starts the first request. createLoader builds the order URL
 * from the shared cursor, and onLoadSuccess appends each page and refreshes total. The scroll
 * listener compares total with the adapter size to decide when to fetch the next page, and it sets
 * cursor to the last order's id first. A failure shows a toast with the status code and turns the
 * no-data view into an error message.
 */
package com.cybenia.vod.moudle.usercenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseFragment;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.itemviews.CommonNoDataView;
import com.cybenia.vod.moudle.member_area.entity.OrderInfo;
import com.cybenia.vod.moudle.member_area.entity.UserOrdersInfoData;
import com.cybenia.vod.moudle.usercenter.activity.UserCenterCommonActivity;
import com.cybenia.vod.moudle.usercenter.utils.LoginUserInformationHelper;
import com.cybenia.vod.utils.CalmeLiaLoadingView;
import com.calmelia.tv.util.model.ReqResultUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class OrderFragment extends BaseFragment {

    private static final String TAG = "OrderFragment";
    /**
     * Loader id for the order request; both loadData(1) calls pass this same value.
     */
    private static final int ORDER_ID = 1;
    private static final int PAGE_SIZE = 20;
    private LoginUserInformationHelper mHelper;

    private ListView orderListView;
    private OrderAdapter mAdapter;
    private CommonNoDataView noDataView;
    private CalmeLiaLoadingView mLoadingView;
    /**
     * Id of the last order already shown, sent as the paging cursor. It is 0 for the first page
     * and is set by the scroll listener before each further page.
     */
    private long cursor = 0;
    /**
     * Never reassigned in this class, so every order request sends 0.
     */
    private int refresh = 0;
    /**
     * Order count from the last successful response. It is 0 until then, so the check total >
     * adapter count is false and no paging happens before the first page arrives.
     */
    private int total;

    private View mTitleLayout;

    public static OrderFragment getInstance() {
        return new OrderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set before findViews starts the first load; createLoader reads the passport and token
        // from it.
        mHelper = LoginUserInformationHelper.getHelper(getActivity());
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        findViews(view);
        return view;
    }

    private void findViews(View view) {
        mLoadingView = (CalmeLiaLoadingView) view.findViewById(R.id.loading_view);
        noDataView = (CommonNoDataView) view.findViewById(R.id.user_record_no_data);
        CommonNoDataView.UserRecordNoDataInfo info = getNoDataInfo();
        if (info != null) {
            noDataView.setNodataInfo(info.getImgRcsId(), info.getTextLine1());
        }

        mTitleLayout = view.findViewById(R.id.order_title_layout);
        orderListView = (ListView) view.findViewById(R.id.order_table_list);
        //添加listview Footer
        ImageView footerImageView = new ImageView(getActivity());
        // The footer spans the full width and is as tall as the divider
        // dimension.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.order_divider_line_width));
        footerImageView.setLayoutParams(lp);
        footerImageView.setImageResource(R.color.user_order_division_line_color);
        // Passing false makes the footer unselectable. It still adds one to the ListView's
        // getCount, which the scroll check relies on.
        orderListView.addFooterView(footerImageView, null, false);
        mAdapter = new OrderAdapter(getActivity());
        orderListView.setAdapter(mAdapter);

        orderListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int
                    visibleItemCount, int totalItemCount) {
                // Fires only when the last position is visible and the server's total is larger
                // than the number of orders in the adapter. The list count includes the footer, so
                // after the first page of 20 with a total of 45 it is 21.
                if (absListView.getLastVisiblePosition() + 1 == absListView.getCount() && total >
                        mAdapter.getCount()) {
                    int count;
                    if ((count = absListView.getCount()) == 0)
                        return;
                    try {
                        // Takes the cursor from the last order in the adapter before the next
                        // request is built. Any exception in this block is caught and ends the
                        // attempt without a request.
                        cursor = mAdapter.getList().get(mAdapter.getCount() - 1).getId();
                        loadData(1);
                        showLoading(true);
                        showNoDataView(false);
                    } catch (Exception e) {
                    }
                }
            }
        });
        showLoading(true);
        loadData(1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof UserCenterCommonActivity) {
            ((UserCenterCommonActivity) getActivity()).getTopLayout().setTopLayoutItemsVisible
                    (true, true, null, false, null, false, null, false, false, true, false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the spinner with no null check, so it relies on findViews having run in
        // onCreateView.
        mLoadingView.hide();
    }

    @Override
    public LoaderInfo createLoader(int loaderID) {
        LoaderInfo info;
        if (loaderID == ORDER_ID) {
            // The URL carries the current cursor and refresh values, so cursor must be set before
            // each loadData(1).
            String url = URLConstants.getOrders(-1L, mHelper.getLoginPassport(), cursor, refresh,
                    PAGE_SIZE, mHelper.getLoginToken());
            //根据url下载大数据，下面的泛型是大数据的类型
            Type type = new TypeToken<OttAPIResponse<UserOrdersInfoData>>() {
            }.getType();
            info = new LoaderInfo(ORDER_ID, url, type);
        } else {
            info = super.createLoader(loaderID);
        }

        return info;
    }

    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> result) {
        Object object = ReqResultUtils.getResultData(result);

            // Responses for other loaders, or with another data type, are ignored, and the spinner
            // then stays visible.
            if (loaderID == ORDER_ID && object != null && object instanceof UserOrdersInfoData) {
                UserOrdersInfoData orderDetail = (UserOrdersInfoData) object;
                ArrayList<OrderInfo> orderList = orderDetail.getContent();
                //关闭加载首页动画
                if( orderList == null) {
                    // A missing content list is treated as an empty page.
                    orderList = new ArrayList<OrderInfo>();
                }
                showLoading(false);
                //展示无数据的页面
                if(mAdapter.getCount()==0&& orderList.size()==0){
                    showNoDataView(true);
                }
                // Handles later pages, where both the adapter and the new page hold orders.
                // Example: the first page brings 20 of 45 orders, the user scrolls to the end and
                // the cursor is set, then a second page of 20 arrives here and is appended.
                // setSelection runs before total is refreshed, so it uses the total from the
                // previous response.
                if (mAdapter.getCount() != 0 && orderList.size() != 0) {
                    mAdapter.addList(orderList);
                    mTitleLayout.setVisibility(View.VISIBLE);
                    orderListView.setVisibility(View.VISIBLE);
                    orderListView.setSelection(total);
                    orderListView.requestFocus();
                    total = orderDetail.getTotal();
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Handles the first page or an empty later page. With an empty adapter and 20
                    // new orders, hasOrders is true and the list is shown at position 0. With both
                    // empty, the title and list are hidden while the no-data view shows.
                    boolean hasOrders = mAdapter.getCount() != 0 || orderList.size() != 0;
                    mAdapter.addList(orderList);
                    total = orderDetail.getTotal();
                    mTitleLayout.setVisibility(hasOrders ? View.VISIBLE : View.GONE);
                    orderListView.setVisibility(hasOrders ? View.VISIBLE : View.GONE);
                    orderListView.setSelection(0);
                    orderListView.requestFocus();

                    mAdapter.notifyDataSetChanged();
                }
            }

    }

    @Override
    public void onLoadFailure(int loaderID, Map<String, Object> result) {
        Object data = ReqResultUtils.getResultData(result);
        // Only an Integer result is shown as a server status code; in every case the loading view
        // is hidden and the error view shown.
        if(data != null && data instanceof Integer) {
            Integer status = (Integer)data;
            Toast.makeText(getActivity(), "服务端报"+status+"错误", Toast.LENGTH_SHORT).show();
        }
        mLoadingView.hide();
        showNetworkErrorView(true);
    }

    /**
     * 显示网络错误
     *
     * @param isShow
     */
    private void showNetworkErrorView(boolean isShow) {
        if (noDataView != null) {
            if (isShow) {
                // Replaces the empty-orders image and text set in findViews; showNoDataView later
                // shows the view with whatever was set last.
                noDataView.setNodataInfo(R.drawable.error_icon, getString(R.string.server_error_tips));
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
            }
        }
    }

    private void showLoading(boolean isShowing) {
        if (mLoadingView != null) {
            if (isShowing) {
                mLoadingView.show();
            } else {
                mLoadingView.hide();
            }
        }
    }

    /**
     * Image and text shown when the user has no orders; the last two constructor arguments are
     * passed as null and false.
     */
    private CommonNoDataView.UserRecordNoDataInfo getNoDataInfo() {
        int imgRcsId = R.drawable.no_data_order;
        String textLine1 = getString(R.string.order_no_data);
        return new CommonNoDataView.UserRecordNoDataInfo(imgRcsId, textLine1, null, false);
    }

    private void showNoDataView(boolean isShowing) {
        if (noDataView != null) {
            if (isShowing) {
                noDataView.show();
                // Only the show path touches the title row; hiding the no-data view leaves the
                // title's visibility to onLoadSuccess.
                if (mTitleLayout != null) {
                    mTitleLayout.setVisibility(View.GONE);
                }
            } else {
                noDataView.hide();
            }
        }
    }


}
