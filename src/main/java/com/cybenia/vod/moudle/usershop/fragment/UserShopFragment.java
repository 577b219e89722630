/*
 * Drives a membership store screen through three states kept in the shared static
 * UserShopPayState: 0 shows package posters, 1 shows a product list with payment QR codes, and 2
 * shows a purchase-success page. Package data is requested through the BaseFragment loader
 * (createLoader and onLoadSuccess), while products, payment codes, pay-status queries and expiry
 * data are requested through mLoader and answered by the onEvent handlers. Once payment data
 * arrives, a query runs for the order; each UserShopNoPayEvent schedules another query 4000 ms
 * later through UserShopPayDataQueryHandler, until a success event, a new product click, onPause
 * or the back key stops it. UserShopFactory and PayQueryFactory hold the package and order data
 * shared between these steps.
 */
package com.cybenia.vod.moudle.usershop.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseFragment;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.itemviews.CommonNoDataView;
import com.cybenia.vod.moudle.member_area.entity.MembershipPackage;
import com.cybenia.vod.moudle.member_area.entity.MembershipPackageData;
import com.cybenia.vod.moudle.play.event.PlayBlueRayEvent;
import com.cybenia.vod.moudle.usercenter.activity.UserCenterCommonActivity;
import com.cybenia.vod.moudle.usercenter.utils.LoginUserInformationHelper;
import com.cybenia.vod.moudle.usercenter.utils.QRCodeUtil;
import com.cybenia.vod.moudle.usershop.adapter.ProductListAdapter;
import com.cybenia.vod.moudle.usershop.customview.UserShopGroupView;
import com.cybenia.vod.moudle.usershop.entity.PayInformationData;
import com.cybenia.vod.moudle.usershop.entity.PayQueryFactory;
import com.cybenia.vod.moudle.usershop.entity.ProductInfo;
import com.cybenia.vod.moudle.usershop.entity.UserShopFactory;
import com.cybenia.vod.moudle.usershop.entity.UserShopPackageInfo;
import com.cybenia.vod.moudle.usershop.entity.UserShopPayState;
import com.cybenia.vod.moudle.usershop.event.UserShopErrorDataEvent;
import com.cybenia.vod.moudle.usershop.event.UserShopExpireTimeDataEvent;
import com.cybenia.vod.moudle.usershop.event.UserShopNoPayEvent;
import com.cybenia.vod.moudle.usershop.event.UserShopPackageDataEvent;
import com.cybenia.vod.moudle.usershop.event.UserShopPaySuccessEvent;
import com.cybenia.vod.moudle.usershop.event.UserShopPaymentDataEvent;
import com.cybenia.vod.moudle.usershop.event.UserShopProductDataEvent;
import com.cybenia.vod.utils.CalmeLiaLoadingView;
import com.calmelia.tv.util.KeyEventUtil;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.model.ReqResultUtils;
import com.calmelia.tv.widgets.SmoothHorizontalScrollView;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Implements KeyIntercepter and registers itself with the host activity in onActivityCreated,
 * which is how back-key handling in onKeyDown takes part in closing the screen.
 */
public class UserShopFragment extends BaseFragment implements UserCenterCommonActivity.KeyIntercepter {
    // 套餐列表的Loader id
    private static final int LOAD_ID_PACKAGE_INFO = 1011;
    /**
     * Key read from the host activity's intent extras by getSource and onActivityResult, and
     * passed on to UserShopPlayerActivity.
     */
    public static final String USER_SHOP_FROM_SOURCE_KEY = "USER_SHOP_FROM_SOURCE";
    public static final String MINE_SOURCE = "mine_source";
    public static final String VIDEO_MEMBER_SOURCE = "VIDEO_MEMBER_SOURCE";
    /**
     * Compared with the activity's package type in onCreate and with the source in onKeyDown, so
     * the string itself decides what matches.
     */
    public static final String BLUE_RAY_SOURCE = "BULE_RAY_SOURCE";

    /**
     * Delay before re-posting QUERY_PAY_RESULT_MSG after each UserShopNoPayEvent, giving one
     * payment query every 4 s while polling.
     */
    private static final int QUERY_TIME_INTERNAL = 4000;   //支付订单查询时间间隔
    /**
     * Set true when payment data arrives and false in onPause; the UserShopNoPayEvent handler only
     * reschedules a query while it is true. Being static, it is shared by all instances.
     */
    public static boolean isPolling = false;   //当前是否正在轮询支付结果
    public static final String KEY_STORE_TYPE = "key_vip_store_type";
    /**
     * Message codes handled by UserShopPayDataQueryHandler: PAY_SUCCESS loads expiry data,
     * QUERY_PAY_RESULT_MSG re-queries an order given in arg1, PERFORM simulates a click on the
     * first product row.
     */
    protected static final int PAY_SUCCESS = 10000;
    protected static final int QUERY_PAY_RESULT_MSG = 10;
    protected static final int PERFORM = 2323;
    /**
     * Created once in onCreate; every delayed query and PERFORM message goes through it, so
     * removing its messages stops polling.
     */
    protected UserShopPayDataQueryHandler mPayRelatedDataQueryHandler;  //用于处理支付状态
    public static final String PACKAGE_TYPE = "package_type";
    private CalmeLiaLoadingView mFoxLoading;
    private RelativeLayout mRoot;   // fragment根布局
    private Context mContext;
    /**
     * Poster index last clicked in the display view; showDisplayView gives focus back to it when
     * the view is rebuilt.
     */
    private int mCurrentFocusPos = 0;
    private LoginUserInformationHelper mHelper;
    private SmoothHorizontalScrollView mDisplayView;  //显示列表
    private UserShopGroupView mGroupView;
    private CommonNoDataView noContent;
    private View mPayRootView;
    private View mPayingView;   //支付中的视图
    private ProductListAdapter mProductListAdapter;
    private ListView mProductList;
    private View mPaySuccessView;
    private FrameLayout mButtonContinue;
    private TextView mPaySuccessDes1;
    private TextView mPaySuccessDes2;
    private ImageView mPaySuccessIcon;
    /**
     * Filled by createPayingView, so it is null until the paying view has been created.
     */
    private ViewHolderInfo mViewInfo;
    public UserCenterCommonActivity mActivity;
    public UserShopDataLoaderTmp mLoader;
    private CalmeLiaLoadingView mFoxLoadingForQRCode;
    private ImageView QrCode_wx;
    private View QrCode_wx_container;
    private ImageView QrCode_zfb;
    private View QrCode_zfb_container;
    /**
     * Product position last clicked; the selection listener compares each row's view id with it to
     * decide where the selected flag shows.
     */
    private int mCurrentSelection = 0;
    /**
     * Runs when focus moves in the product list: every visible row except the first gets its upper
     * divider shown, the selected flag is shown only on the row whose view id equals
     * mCurrentSelection, and the focused row's upper divider is hidden.
     */
    private AdapterView.OnItemSelectedListener mItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            int count = parent.getChildCount();
            for (int i = 0; i < count; ++i) {
                View view_pare = parent.getChildAt(i);
                // The first visible row's divider is left untouched here.
                if (i > 0)
                    view_pare.findViewById(R.id.user_shop_product_item_up_divider).setVisibility(View.VISIBLE);
                view_pare.findViewById(R.id.user_shop_product_selected_flag).setVisibility(View.INVISIBLE);
                if (view_pare.getId() == mCurrentSelection) {
                    view_pare.findViewById(R.id.user_shop_product_selected_flag).setVisibility(View.VISIBLE);
                } else {
                    view_pare.findViewById(R.id.user_shop_product_selected_flag).setVisibility(View.INVISIBLE);
                }
            }
            // Done after the loop so the focused row ends with its divider hidden even though the
            // loop may have just shown it.
            view.findViewById(R.id.user_shop_product_item_up_divider).setVisibility(View.INVISIBLE);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    /**
     * Handles choosing a product: stops pending polling for the previous choice, marks the clicked
     * row, blanks both QR codes and asks mLoader for the new product's payment data, which the
     * UserShopPaymentDataEvent handler later turns into QR codes.
     */
    public AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Without this, a query scheduled for the previously chosen order would still fire
            // after switching products.
            mPayRelatedDataQueryHandler.removeMessages(QUERY_PAY_RESULT_MSG);
            // Cleared so that a success event for the new order is not ignored by the hasSuccess
            // guard in the UserShopPaySuccessEvent handler.
            UserShopPayState.hasSuccess = false;
            mCurrentSelection = position;
            int count = parent.getChildCount();
            for (int i = 0; i < count; ++i) {
                View view_pare = parent.getChildAt(i);
                // Unlike the selection listener, this marks the row by its index among the visible
                // children.
                view_pare.findViewById(R.id.user_shop_product_selected_flag).setVisibility(i == mCurrentSelection ? View.VISIBLE : View.INVISIBLE);
            }
            //刷新支付二维码
            if (QrCode_wx != null) {
                QrCode_wx.setImageBitmap(null);
                QrCode_wx.setVisibility(View.INVISIBLE);
            }
            if (QrCode_zfb != null) {
                QrCode_zfb.setImageBitmap(null);
                QrCode_zfb.setVisibility(View.INVISIBLE);
            }
            getPayInfo(position);
            // The QR spinner stays on until the UserShopPaymentDataEvent handler calls
            // showLoadingQR(false).
            showLoadingQR(true);
        }
    };

    /**
     * 支付视图中套餐图标及描述文字的holder
     */
    private static class ViewHolderInfo {
        public ImageView icon;
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
    }

    /**
     * 套餐列表数据加载完成
     */
    public void onEvent(UserShopPackageDataEvent event) {
        if (UserShopPayState.getGoToState() == 1) { // 此页面跳转时的状态为“支付页面”
            showPayView();
        } else {
            if (UserShopPayState.getCurrentState() == 0) {
                showLoading(false);
                showDisplayView();
            }
        }
    }

    /**
     * Acts only in the poster state 0, so a failed load does not cover a pay or success page.
     */
    public void onEvent(UserShopErrorDataEvent event) {
        if (UserShopPayState.getCurrentState() == 0) {
            showLoading(false);
            showError(true);
        }
    }

    /**
     * Reacts once per purchase: the hasSuccess flag makes repeated success events return early
     * until a product click, the back key in state 0 or onDestroy clears it.
     */
    public void onEvent(UserShopPaySuccessEvent event) {
        if (UserShopPayState.hasSuccess) {
            return;
        }
        // Set before sending the message so a second event arriving meanwhile is ignored.
        UserShopPayState.hasSuccess = true;
        Message msg = mPayRelatedDataQueryHandler.obtainMessage();
        msg.what = PAY_SUCCESS;
        // The flag is set even when the event has no result; in that case no expiry data is
        // loaded.
        if (event.getResult() != null && mPayRelatedDataQueryHandler != null) {
            mPayRelatedDataQueryHandler.sendMessage(msg);
        }
        // Package ID 2 is the one whose success also posts a PlayBlueRayEvent.
        if (UserShopPayState.mCurrentPackageID == 2) {
            //蓝光套餐购买成功，发送蓝光播放事件
            EventBus.getDefault().post(new PlayBlueRayEvent(true));
        }
    }

    /**
     * Schedules the next query for the same order 4000 ms later, only while visible and polling.
     * For example, order index 1 unpaid: the handler calls loadPayQuery(1) after 4 s, and another
     * unpaid reply repeats the cycle. cancelEventDelivery keeps later subscribers from receiving
     * this event.
     */
    public void onEvent(UserShopNoPayEvent event) {
        if (isVisible() && mPayRelatedDataQueryHandler != null && isPolling) {
            LogManager.d("userdev", "NoPayEvent");
            Message msg = mPayRelatedDataQueryHandler.obtainMessage();
            msg.what = QUERY_PAY_RESULT_MSG;
            msg.arg1 = event.getOrder_index();
            mPayRelatedDataQueryHandler.sendMessageDelayed(msg, QUERY_TIME_INTERNAL);
            EventBus.getDefault().cancelEventDelivery(event);
        }
    }

    /**
     * Fills the product list once the products of the current package arrive, but only in pay
     * state 1. An ordinary purchase lists every product and sizes the list to item height times
     * count, for example 3 products give 3 × item height; an upgrade shows only the first product
     * under the upgrade name with a one-row height.
     */
    public void onEvent(UserShopProductDataEvent event) {
        if (event == null) return;
        if (UserShopPayState.getCurrentState() == 1 && mProductListAdapter != null) {
            mProductListAdapter.clearVideos();
            int mCountProduct;
            if (!isUpGrade()) {
                mCountProduct = UserShopFactory.getInstance().getPackageInfoByID(UserShopPayState.mCurrentPackageID).getProductList().size();

                mProductListAdapter.addVideos(UserShopFactory.getInstance().getPackageInfoByID(UserShopPayState.mCurrentPackageID).getProductList());
                mProductListAdapter.notifyDataSetChanged();
                mProductList.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.user_shop_listview_width);
                mProductList.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.user_shop_listview_item_height) * mCountProduct;
                mProductList.setSelection(0);
                // After 500 ms the handler clicks the first row, which requests payment data for
                // product 0; if the list has no child yet the click is skipped.
                mPayRelatedDataQueryHandler.sendEmptyMessageDelayed(PERFORM, 500);
            } else {
                if (UserShopFactory.getInstance().getPackageInfoByID(UserShopPayState.mCurrentPackageID).getProductList() != null &&
                        UserShopFactory.getInstance().getPackageInfoByID(UserShopPayState.mCurrentPackageID).getProductList().size() > 0) {
                    ProductInfo product = UserShopFactory.getInstance().getPackageInfoByID(UserShopPayState.mCurrentPackageID).getProductList().get(0);
                    // The first product is renamed to the upgrade label before it is added as the
                    // single row.
                    product.setProductName(getResources().getString(R.string.user_shop_upgrade));

                    mProductListAdapter.addVideo(product);
                    mProductListAdapter.notifyDataSetChanged();
                    mProductList.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.user_shop_listview_width);
                    mProductList.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.user_shop_listview_item_height);

                    TextView tv = (TextView) mPayRootView.findViewById(R.id.user_shop_pay_package_description3);
                    String tmpFormat = getResources().getString(R.string.user_shop_package_upgrade_tip);
                    // Puts the product price into the upgrade tip text shown in tv3.
                    tv.setText(String.format(tmpFormat, product.getProductPrice()));
                    mProductList.setSelection(0);
                    mPayRelatedDataQueryHandler.sendEmptyMessageDelayed(PERFORM, 500);
                }
            }
            // The paying view was made invisible by showPayView until the products were in place.
            mPayingView.setVisibility(View.VISIBLE);
            showLoading(false);
        }
    }

    /**
     * 静态工厂方法
     */
    public static UserShopFragment getInstance() {
        return new UserShopFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogManager.d("userdev2", "onPause()");
        isPolling = false;
        mPayRelatedDataQueryHandler.removeMessages(QUERY_PAY_RESULT_MSG);
    }

    /**
     * Turns payment data into an order and QR codes: the order (payment code plus product) is
     * stored in PayQueryFactory under the product index, polling starts, the price goes into the
     * tip text, and each QR view shows a generated code for a non-empty URL or a default icon with
     * its container hidden.
     */
    public void onEvent(UserShopPaymentDataEvent event) {
        if (isVisible() && event != null && event.getResult() != null) {
            int prod_index = event.getOrder_index();
            PayInformationData data = event.getResult();
            showLoadingQR(false);

            ProductInfo prodcut = UserShopFactory.getInstance().getPackageInfoByID(
                    UserShopPayState.mCurrentPackageID).getProductInfo(prod_index);
            PayQueryFactory.OrderInfo order = new PayQueryFactory.OrderInfo(data.getPaymentCode(), prodcut);
            PayQueryFactory.getInstance().addOrder(order, prod_index);
            isPolling = true;
            // This first query runs at once; later ones come from the 4 s re-posts in the
            // UserShopNoPayEvent handler.
            startQueryPayResult(prod_index);
            TextView tv = (TextView) mPayRootView.findViewById(R.id.user_shop_pay_package_description3);
            String tmpFormat = getResources().getString(R.string.user_shop_package_upgrade_tip);
            tv.setText(String.format(tmpFormat, data.getProductPrice()));

            if (QrCode_wx != null) {
                String mWxurl = data.getWxQrCodeUrl();
                if (mWxurl != null && !mWxurl.isEmpty()) {
                    // The bitmap is built at the QR width dimension and padded by the QR padding
                    // dimension.
                    Bitmap mWxBitmap = QRCodeUtil.createQRCodeBitmap(mContext, mWxurl, getResources().getDimensionPixelSize(R.dimen.user_shop_qrcode_width));
                    int pad = getResources().getDimensionPixelSize(R.dimen.user_shop_qrcode_padding);
                    QrCode_wx.setPadding(pad, pad, pad, pad);
                    QrCode_wx.setImageBitmap(mWxBitmap);
                    QrCode_wx_container.setVisibility(View.VISIBLE);
                } else {
                    QrCode_wx.setPadding(0, 0, 0, 0);
                    QrCode_wx.setImageResource(R.drawable.user_shop_default_qricon);
                    QrCode_wx_container.setVisibility(View.GONE);
                }
                QrCode_wx.setVisibility(View.VISIBLE);
            }

            if (QrCode_zfb != null) {
                String mZfburl = data.getZfbQrCodeUrl();
                if (mZfburl != null && !mZfburl.isEmpty()) {
                    Bitmap mZfbBitmap = QRCodeUtil.createQRCodeBitmap(mContext, mZfburl, getResources().getDimensionPixelSize(R.dimen.user_shop_qrcode_width));
                    int pad = getResources().getDimensionPixelSize(R.dimen.user_shop_qrcode_padding);
                    QrCode_zfb.setPadding(pad, pad, pad, pad);
                    QrCode_zfb.setImageBitmap(mZfbBitmap);
                    QrCode_zfb_container.setVisibility(View.VISIBLE);
                    // The wx block above has already set its container's visibility, so the zfb
                    // code is spaced from it only when both are visible and sits flush on its own.
                    if (QrCode_wx_container != null && QrCode_wx_container.getVisibility() != View.GONE) {
                        // 如果微信二维码可显示
                        ((LinearLayout.LayoutParams) QrCode_zfb_container.getLayoutParams()).leftMargin = getResources().getDimensionPixelSize(R.dimen.user_shop_qrcode_margin_left);
                    } else {
                        ((LinearLayout.LayoutParams) QrCode_zfb_container.getLayoutParams()).leftMargin = 0;
                    }
                } else {
                    QrCode_zfb.setPadding(0, 0, 0, 0);
                    QrCode_zfb.setImageResource(R.drawable.user_shop_default_qricon);
                    QrCode_zfb_container.setVisibility(View.GONE);
                }
                QrCode_zfb.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the returned VIP levels and expiry times in mHelper when logged in and broadcasts
     * "action_user_shop_information_changed"; the success page is shown whether or not the data
     * was stored. The stores must come first because showPaySuccessView reads the expiry times
     * from mHelper.
     */
    public void onEvent(UserShopExpireTimeDataEvent event) {
        if (event != null && event.getResult() != null && event.getResult().getVipMsg() != null) {
            int isBlueRayVip = event.getResult().getVipMsg().getIsBlueRayVip();
            String blueRayVipExpire = event.getResult().getVipMsg().getBlueRayVipExpire();
            int mMovieVipLevel = event.getResult().getVipMsg().getIsVideoVip();
            String videoVipExpire = event.getResult().getVipMsg().getVideoVipExpire();
            if (mHelper.getIsLogin()) {
                mHelper.putUserGrade(mMovieVipLevel);
                mHelper.putMovieVipExpireIn(videoVipExpire);
                mHelper.putBlueRayMem(isBlueRayVip);
                mHelper.putBlueRayExpireTime(blueRayVipExpire);

                mContext.sendBroadcast(new Intent("action_user_shop_information_changed"));
            }
        }
        showPaySuccessView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = LoginUserInformationHelper.getHelper(getActivity());
        if (getActivity() instanceof UserCenterCommonActivity) {
            String type = ((UserCenterCommonActivity)getActivity()).getPackageType();
            if (type != null) {
                if (type.equals(VIDEO_MEMBER_SOURCE)) {
                    UserShopPayState.mCurrentPackageID = 1;
                } else if (type.equals(BLUE_RAY_SOURCE)) {
                    UserShopPayState.mCurrentPackageID = 2;
                }
            }
            if (type != null) {
                UserShopPayState.setGoToState(1);
            } else {
                UserShopPayState.setGoToState(0);
            }
        }
        // The application context is used for inflating views and creating QR bitmaps in the rest
        // of the fragment.
        mContext = getActivity().getApplicationContext();
        // Kept across re-creation calls so queued messages are not split between two handlers.
        if (mPayRelatedDataQueryHandler == null) {
            mPayRelatedDataQueryHandler = new UserShopPayDataQueryHandler(this);
        }
        mLoader = UserShopDataLoaderTmp.getInstanse(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_user_shop_layout, container, false);
        findView(v);
        return v;
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast expects the host to be UserCenterCommonActivity; showPayView also uses
        // mActivity to reach the title bar.
        mActivity = (UserCenterCommonActivity) getActivity();
        mActivity.setKeyIntercepter(this);
    }

    @Override
    public void onResume() {
        if (UserShopPayState.getGoToState() == 1 || UserShopPayState.getCurrentState() == 1) {
            if (!UserShopFactory.getInstance().isHasLoadData()) {
                getPackageList();
            } else {
                showPayView();
            }
        } else {
            if (UserShopPayState.getGoToState() == 0) {
                showDisplayView();
            }
        }
        super.onResume();
    }

    /**
     * Only the root, the loading view and the shared no-data view come from the fragment layout;
     * the poster, paying and success views are built lazily and added to mRoot.
     */
    private void findView(View v) {
        mRoot = (RelativeLayout) v.findViewById(R.id.fragment_user_shop_container);
        mFoxLoading = (CalmeLiaLoadingView) v.findViewById(R.id.user_shop_loading_view);
        noContent = (CommonNoDataView) v.findViewById(R.id.user_shop_no_content);
    }

    /**
     * Thin wrappers over mLoader; none returns data to the caller.
     */
    public void startQueryPayResult(int order_index) {  //查询订单支付结果
        mLoader.loadPayQuery(order_index);
    }

    public void getProductList(int package_index) {
        mLoader.loadProductList(package_index);
    }

    /**
     * Goes through loadData with LOAD_ID_PACKAGE_INFO, so createLoader and onLoadSuccess below
     * build and answer the request.
     */
    public void getPackageList() {
        loadData(LOAD_ID_PACKAGE_INFO);
    }

    public void getPayInfo(int prod_index) {
        mLoader.loadPayInfoByProd_ID(prod_index);
    }

    public void getUserPackageInfo() {
        mLoader.loadUserPackageExpireInfo();
    }

    /**
     * 显示摆放海报的视图
     */
    public void showDisplayView() {
        showNoContent(false);
        showError(false);

        UserShopPayState.setCurrentState(0);

        if (UserShopFactory.getInstance().getPackageCount() > 0) {
            // mDisplayView is reused, so it must be detached from mRoot before addView, which
            // rejects a child that still has a parent.
            mRoot.removeAllViews();
            if (mDisplayView == null) {
                mDisplayView = (SmoothHorizontalScrollView) createDisplayView();
            }

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.CENTER_IN_PARENT);
            param.leftMargin = mContext.getResources().getDimensionPixelSize(
                    R.dimen.user_shop_big_postor_container_margin_left);
            mRoot.addView(mDisplayView, param);
            if (mDisplayView.getChildCount() > 0) {
                UserShopGroupView view = (UserShopGroupView) mDisplayView.getChildAt(0);
                if (view != null && view.getChildCount() > 0) {
                    // Example: mCurrentFocusPos 3 with only 2 posters falls back to focusing
                    // poster 0.
                    if (view.getChildCount() > mCurrentFocusPos) {
                        ((UserShopGroupView) mDisplayView.getChildAt(0)).requestChildFocus(mCurrentFocusPos);
                    } else {
                        ((UserShopGroupView) mDisplayView.getChildAt(0)).requestChildFocus(0);
                    }
                }
            }
        } else {
            if (!UserShopFactory.getInstance().isHasLoadData()) {
                showLoading(true);
                getPackageList();
            } else {
                showNoContent(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Enters state 1 and builds the paying view inside the pay container: title by package ID,
     * icon and text for an ordinary purchase or upgrade text, then the product list from stored
     * products or a product request. Ends with step one highlighted.
     */
    public void showPayView() {
        showNoContent(false);
        showError(false);

        // With goto state reset, a later package-list event no longer redirects here.
        UserShopPayState.resetGotoState();
        UserShopPayState.setCurrentState(1);
        // 此时的标题栏被公共的Activity托管了。所以需要通过Activity进行处理
        if (UserShopPayState.mCurrentPackageID == 2) {
            mActivity.getTopLayout().getTopLayoutTitleView().setText(R.string.user_shop_blueray_package);
        } else {
            mActivity.getTopLayout().getTopLayoutTitleView().setText(R.string.user_shop_vip_package);
        }

        mRoot.removeAllViews();
        if (mPayRootView == null) mPayRootView = createPayRootView();

        RelativeLayout con = (RelativeLayout) mPayRootView.findViewById(R.id.user_shop_pay_container);
        // Detaches whatever the container held before, such as the success view.
        con.removeAllViews();

        if (mPayingView == null) mPayingView = createPayingView();

        boolean isUpGrade = isUpGrade();
        if (!isUpGrade) {
            mViewInfo.icon.setVisibility(View.VISIBLE);
            mViewInfo.tv1.setVisibility(View.VISIBLE);
            mViewInfo.tv2.setVisibility(View.GONE);
            mViewInfo.tv3.setVisibility(View.GONE);
            if (UserShopPayState.mCurrentPackageID == 2) {
                mViewInfo.icon.setImageResource(R.drawable.user_shop_blue_ray_icon);
            } else {
                mViewInfo.icon.setImageResource(R.drawable.user_shop_vip_menber_icon);
            }
        } else {
            mViewInfo.icon.setVisibility(View.GONE);
            mViewInfo.tv1.setVisibility(View.GONE);
            mViewInfo.tv2.setVisibility(View.VISIBLE);
            mViewInfo.tv3.setVisibility(View.VISIBLE);
        }

        // The description is read only when the current package ID exists in UserShopFactory.
        UserShopPackageInfo currentInfo = UserShopFactory.getInstance().getPackageInfoByID(UserShopPayState.mCurrentPackageID);
        String textDes = currentInfo != null ? currentInfo.getPackageData().getProductDesc() : null;
        mViewInfo.tv1.setText(textDes);
        con.addView(mPayingView);
        mRoot.addView(mPayRootView);
        // Kept invisible until products are in the list, either just below or in the
        // UserShopProductDataEvent handler.
        mPayingView.setVisibility(View.INVISIBLE);
        showLoading(true);

        // When the package ID is not in the factory, neither branch runs and the loading view
        // shown above remains.
        if (UserShopFactory.getInstance().getPackageInfoByID(UserShopPayState.mCurrentPackageID) != null) {
            if (UserShopFactory.getInstance().getPackageInfoByID(UserShopPayState.mCurrentPackageID).hasProductData()) { //判断对应Id的套餐下是否有产品数据

                mProductListAdapter.clearVideos();
                int mCountProduct = UserShopFactory.getInstance().getPackageInfoByID(UserShopPayState.mCurrentPackageID).getProductList().size();
                if (!isUpGrade) { //如果不是VIP升级，那么就是展示全部商品的信息
                    mProductListAdapter.addVideos(UserShopFactory.getInstance().getPackageInfoByID(UserShopPayState.mCurrentPackageID).getProductList());
                    mProductListAdapter.notifyDataSetChanged();

                    mProductList.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.user_shop_listview_width);
                    mProductList.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.user_shop_listview_item_height) * mCountProduct;
                    // Here the first-row click waits 1000 ms, longer than the 500 ms used in the
                    // product event handler.
                    mPayRelatedDataQueryHandler.sendEmptyMessageDelayed(PERFORM, 1000);
                } else {
                    if (UserShopFactory.getInstance().getPackageInfoByID(UserShopPayState.mCurrentPackageID).getProductList() != null &&
                            UserShopFactory.getInstance().getPackageInfoByID(UserShopPayState.mCurrentPackageID).getProductList().size() > 0) {

                        ProductInfo product = UserShopFactory.getInstance().getPackageInfoByID(UserShopPayState.mCurrentPackageID).getProductList().get(0);
                        product.setProductName(getResources().getString(R.string.user_shop_upgrade));

                        mProductListAdapter.addVideo(product);
                        mProductListAdapter.notifyDataSetChanged();

                        mProductList.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.user_shop_listview_width);
                        mProductList.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.user_shop_listview_item_height);

                        mPayRelatedDataQueryHandler.sendEmptyMessageDelayed(PERFORM, 1000);
                    }
                }
                // Gives the list focus so the remote's keys move through the products.
                mProductList.requestFocusFromTouch();
                mProductList.setSelection(0);
                mPayingView.setVisibility(View.VISIBLE);
                showLoading(false);
            } else {
                // State was set to 1 above, which the UserShopProductDataEvent handler requires
                // before it fills the list.
                getProductList(UserShopFactory.getInstance().getPackageIndexByID(UserShopPayState.mCurrentPackageID));
            }
        }
        setPayIndicator(1);
    }

    /**
     * Enters state 2 and shows the success page inside the pay container, with icon, title and
     * expiry text for package 2 or 1; any other ID leaves the texts from a previous use. Ends with
     * the continue button set up and step two highlighted.
     */
    public void showPaySuccessView() {
        showNoContent(false);
        showError(false);

        UserShopPayState.setCurrentState(2);

        mRoot.removeAllViews();
        if (mPayRootView == null) mPayRootView = createPayRootView();

        RelativeLayout con = (RelativeLayout) mPayRootView.findViewById(R.id.user_shop_pay_container);
        con.removeAllViews();

        if (mPaySuccessView == null) mPaySuccessView = createPaySuccessView();

        if (UserShopPayState.mCurrentPackageID == 2) {
            mPaySuccessIcon.setImageResource(R.drawable.user_shop_blue_ray_big_icon);
            mPaySuccessDes1.setText(R.string.user_shop_pay_success_blue_ray);
            // The expiry time is appended directly to the tip string as stored in mHelper.
            String tmp_str = getResources().getString(R.string.user_shop_pay_success_tip_blue_ray) + mHelper.getBlueRayExpireTime();
            mPaySuccessDes2.setText(tmp_str);
        } else if (UserShopPayState.mCurrentPackageID == 1) {
            mPaySuccessIcon.setImageResource(R.drawable.user_shop_vip_menber_big_icon);
            mPaySuccessDes1.setText(R.string.user_shop_pay_success_vip);
            String tmp_str = getResources().getString(R.string.user_shop_pay_success_tip_vip) + mHelper.getMovieVipExpireIn();
            mPaySuccessDes2.setText(tmp_str);
        }
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        mPaySuccessView.setLayoutParams(rl);
        con.addView(mPaySuccessView);
        mRoot.addView(mPayRootView);

        setButtonState();
        setPayIndicator(2);
    }

    /**
     * Null checks let these helpers be called before the views exist; mFoxLoadingForQRCode only
     * exists after createPayingView.
     */
    private void showLoading(boolean flag) {
        if (mFoxLoading != null) {
            if (flag) {
                mFoxLoading.show();
            } else {
                mFoxLoading.hide();
            }
        }
    }

    /**
     * 无数据时显示
     */
    private void showNoContent(boolean flag) {
        if (noContent != null) {
            if (flag) {
                int imgRcsId = R.drawable.no_app_store;
                String textLine1 = getString(R.string.user_shop_no_content);
                noContent.setNodataInfo(imgRcsId, textLine1);
                noContent.setVisibility(View.VISIBLE);
            } else {
                noContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载错误时显示
     */
    private void showError(boolean flag) {
        if (noContent != null) {
            if (flag) {
                int imgRcsId = R.drawable.error_icon;
                String textLine1 = getString(R.string.server_error_tips);
                noContent.setNodataInfo(imgRcsId, textLine1);
                noContent.setVisibility(View.VISIBLE);
            } else {
                noContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles the spinner over the QR codes while payment data is pending.
     */
    private void showLoadingQR(boolean flag) {
        if (mFoxLoadingForQRCode != null) {
            if (flag) {
                mFoxLoadingForQRCode.show();
            } else {
                mFoxLoadingForQRCode.hide();
            }
        }
    }


    /**
     * 创建套餐海报的横向列表视图
     */
    private View createDisplayView() {
        SmoothHorizontalScrollView mContainer = new SmoothHorizontalScrollView(mContext);
        mGroupView = new UserShopGroupView(getActivity().getBaseContext()) {
            @Override
            protected void OnItemClickListener(View v, int index) {
                // getPackageKey turns the poster position into the package ID used by every other
                // lookup.
                UserShopPayState.mCurrentPackageID = UserShopFactory.getInstance().getPackageKey(index);
                UserShopFragment.this.mCurrentFocusPos = index;
                UserShopPackageInfo info = UserShopFactory.getInstance().getPackageInfoByID(UserShopPayState.mCurrentPackageID);
                Intent intent = new Intent(UserShopFragment.this.mContext, UserShopPlayerActivity.class);
                Bundle bundle = new Bundle();
                if (UserShopPayState.mCurrentPackageID == 2) {
                    // Only package ID 2 gets the "package_type" extra.
                    bundle.putString("package_type", BLUE_RAY_SOURCE);
                }
                String desc = info.getPackageData().getProductDesc();
                String price = info.getPackageData().getProductPrice();
                String productName = info.getPackageData().getProductName();
                String productId = info.getPackageData().getProductID();

                String source = getSource();
                bundle.putString(USER_SHOP_FROM_SOURCE_KEY, source);
                intent.putExtras(bundle);

                intent.putExtra("desc", desc);
                intent.putExtra("price", price);
                intent.putExtra("productName", productName);
                intent.putExtra("productId", productId);
                // Request code 203 must match the check in onActivityResult.
                startActivityForResult(intent, 203);
            }
        };
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        mContainer.setHorizontalScrollBarEnabled(false);
        mContainer.addView(mGroupView, param);
        // Fading edge is 20% of the poster width; a 500 px poster gives a 100 px fade.
        int lenght = (int) (mContext.getResources().getDimensionPixelSize(
                R.dimen.user_shop_big_postor_width) * 0.2);
        mContainer.setFadingEdgeLength(lenght);
        mGroupView.requestChildFocus(0);
        return mContainer;
    }

    private View createPayRootView() {
        return LayoutInflater.from(mContext).inflate(R.layout.user_shop_pay_root_layout, null);
    }

    /**
     * 获取购买页面的来源，以便购买结束后进行返回时的操作
     */
    private String getSource() {
        String source = MINE_SOURCE;
        Intent mIntent = getActivity().getIntent();
        if (mIntent != null) {
            Bundle mBundle = mIntent.getExtras();
            if (mBundle != null) {
                source = mBundle.getString(USER_SHOP_FROM_SOURCE_KEY);
                if (source == null) {
                    source = MINE_SOURCE;
                }
            }
        }
        return source;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 203) {
            String source = null;
            Intent mIntent = getActivity().getIntent();
            if (mIntent != null) {
                Bundle mBundle = mIntent.getExtras();
                if (mBundle != null) {
                    source = mBundle.getString(USER_SHOP_FROM_SOURCE_KEY);
                }
            }
            if (resultCode == Activity.RESULT_OK && source != null && !source.equals(MINE_SOURCE)) {
                getActivity().finish();
            }
        }
    }

    /**
     * Called once, since showPayView caches the result; it fills the view holder, wires both list
     * listeners and keeps references to the QR views and their spinner.
     */
    private View createPayingView() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.user_shop_paying_layout, null);
        mViewInfo = new ViewHolderInfo();
        mViewInfo.icon = (ImageView) layout.findViewById(R.id.user_shop_pay_package_icon);
        mViewInfo.tv1 = (TextView) layout.findViewById(R.id.user_shop_pay_package_description);
        mViewInfo.tv2 = (TextView) layout.findViewById(R.id.user_shop_pay_package_description2);
        mViewInfo.tv3 = (TextView) layout.findViewById(R.id.user_shop_pay_package_description3);
        mProductList = (ListView) layout.findViewById(R.id.user_shop_product_listview);
        // The adapter is created only once and reused by later product loads.
        if (mProductListAdapter == null) mProductListAdapter = new ProductListAdapter(mContext);
        mProductList.setAdapter(mProductListAdapter);
        mProductList.setOnItemSelectedListener(mItemSelectedListener);
        mProductList.setOnItemClickListener(mOnItemClickListener);
        // The list draws no divider of its own; each row's upper divider view is toggled by the
        // selection listener.
        mProductList.setDivider(null);

        mFoxLoadingForQRCode = (CalmeLiaLoadingView) layout.findViewById(R.id.user_shop_loading_view_qrcode);
        QrCode_wx = (ImageView) layout.findViewById(R.id.user_shop_qrcode_wx);
        QrCode_wx_container = layout.findViewById(R.id.user_shop_qrcode_wx_container);
        QrCode_zfb = (ImageView) layout.findViewById(R.id.user_shop_qrcode_zfb);
        QrCode_zfb_container = layout.findViewById(R.id.user_shop_qrcode_zfb_container);
        return layout;
    }

    /**
     * The continue button returns to the pay view so another product can be bought.
     */
    private View createPaySuccessView() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.user_shop_pay_success_layout, null);
        mPaySuccessDes1 = (TextView) layout.findViewById(R.id.user_shop_paysuccess_tv1);
        mPaySuccessDes2 = (TextView) layout.findViewById(R.id.user_shop_paysuccess_tv2);
        mPaySuccessIcon = (ImageView) layout.findViewById(R.id.user_shop_paysuccess_icon);
        mButtonContinue = (FrameLayout) layout.findViewById(R.id.user_shop_paysuccess_button);

        mButtonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayView();
            }
        });
        return layout;
    }

    /**
     * Step 1 colours the first step icon and text with the highlight colour and the second white;
     * step 2 reverses that. Other values change nothing, and nothing happens before the pay root
     * exists.
     */
    private void setPayIndicator(int index) {
        if (mPayRootView != null) {
            int color = getResources().getColor(com.sohu.util.R.color.special_tip_color);
            int colorTra = getResources().getColor(com.sohu.util.R.color.white);
            switch (index) {
                case 1:
                    ((ImageView) mPayRootView.findViewById(R.id.user_shop_pay_step_one_icon)).setImageResource(R.drawable.has_logined_vip_step1_focus);
                    ((ImageView) mPayRootView.findViewById(R.id.user_shop_pay_step_two_icon)).setImageResource(R.drawable.has_logined_vip_step2);
                    ((TextView) mPayRootView.findViewById(R.id.user_shop_pay_step_tv1)).setTextColor(color);
                    ((TextView) mPayRootView.findViewById(R.id.user_shop_pay_step_tv2)).setTextColor(colorTra);
                    break;
                case 2:
                    ((ImageView) mPayRootView.findViewById(R.id.user_shop_pay_step_one_icon)).setImageResource(R.drawable.has_logined_vip_step1);
                    ((ImageView) mPayRootView.findViewById(R.id.user_shop_pay_step_two_icon)).setImageResource(R.drawable.has_logined_vip_step2_focus);
                    ((TextView) mPayRootView.findViewById(R.id.user_shop_pay_step_tv1)).setTextColor(colorTra);
                    ((TextView) mPayRootView.findViewById(R.id.user_shop_pay_step_tv2)).setTextColor(color);
                    break;
            }
        }
    }

    /**
     * For package 2 the continue button is hidden when the helper reports a blue-ray membership or
     * when package 2 is not in the factory; otherwise it is shown and focused so the remote lands
     * on it.
     */
    private void setButtonState() {
        if (mButtonContinue != null) {
            if (UserShopPayState.mCurrentPackageID == 2) {
                if (UserShopFactory.getInstance().getPackageInfoByID(2) != null) {
                    String mAllowRenew = "";
                    if (mHelper.isBlueRayMem() && (mAllowRenew == null || !mAllowRenew.equals("0"))) {
                        mButtonContinue.setVisibility(View.INVISIBLE);
                    } else {
                        mButtonContinue.setVisibility(View.VISIBLE);
                        mButtonContinue.requestFocus();
                    }
                } else {
                    mButtonContinue.setVisibility(View.INVISIBLE);
                }
            } else {
                mButtonContinue.setVisibility(View.VISIBLE);
                mButtonContinue.requestFocus();
            }
        }
    }

    /**
     * KEY_EVENT 相关接口定义
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean handled = false;
        if (KeyEventUtil.isBackKey(keyCode)) {
            mPayRelatedDataQueryHandler.removeCallbacksAndMessages(null);
            if (UserShopPayState.getCurrentState() == 2) {
                String source = getSource();
                if ((source.equals(BLUE_RAY_SOURCE) && UserShopPayState.mCurrentPackageID == 2)
                        || (source.equals(VIDEO_MEMBER_SOURCE) && UserShopPayState.mCurrentPackageID == 1)) {
                    ((UserCenterCommonActivity) getActivity()).setResult(Activity.RESULT_OK);
                    ((UserCenterCommonActivity) getActivity()).finish();
                    return true;
                }
            }
            if (UserShopPayState.getCurrentState() == 0) {
                UserShopFactory.getInstance().clearData();
                PayQueryFactory.getInstance().clearList();
                UserShopPayState.hasSuccess = false;
            }
        }
        return handled;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserShopPayState.resetGotoState();
        UserShopPayState.resetCurrentState();
        UserShopPayState.hasSuccess = false;
    }

    /**
     * 判断当前是否是升级状态，首先判断是否有登录过，然后判断当前用户的等级，然后判断是否只是单纯地购买视频会员
     */
    public boolean isUpGrade() {
        boolean upGrade = true;
        if (mHelper.getIsLogin()) {
            if (mHelper.getUserGrade() == 6) {
                if (UserShopPayState.mCurrentPackageID != 1) {
                    upGrade = false;
                }
            } else {
                upGrade = false;
            }
        } else {
            upGrade = false;
        }
        return upGrade;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public LoaderInfo createLoader(int loaderID) {
        LoaderInfo info = null;
        if (loaderID == LOAD_ID_PACKAGE_INFO) {
            String url = URLConstants.getPackageListURL();
            Type type = new TypeToken<OttAPIResponse<MembershipPackageData>>() {
            }.getType();
            info = new LoaderInfo(LOAD_ID_PACKAGE_INFO, url, type);
        } else {
            info = super.createLoader(loaderID);
        }
        return info;
    }

    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> result) {
        super.onLoadSuccess(loaderID, result);
        Object object = ReqResultUtils.getResultData(result);
        if (loaderID == LOAD_ID_PACKAGE_INFO) {
            // A result of another type posts no event, leaving the loading view as it was.
            if (object != null && object instanceof MembershipPackageData) {
                MembershipPackageData membershipPackageData = (MembershipPackageData) object;
                List<MembershipPackage> list = membershipPackageData.getList();
                UserShopFactory.getInstance().setHasLoadData(true);

                int count = list.size();
                for (int i = 0; i < count; ++i) {
                    UserShopFactory.getInstance().addPackage(new UserShopPackageInfo(list.get(i)), i);
                }
                EventBus.getDefault().post(new UserShopPackageDataEvent());
            }
        }
    }

    @Override
    public void onLoadFailure(int loaderID, Map<String, Object> result) {
        super.onLoadFailure(loaderID, result);
    }

    /**
     * Static with a weak reference so delayed messages do not keep the fragment alive; each case
     * checks for a cleared reference before touching it.
     */
    private static class UserShopPayDataQueryHandler extends Handler {
        private WeakReference<UserShopFragment> mOuter;

        public UserShopPayDataQueryHandler(UserShopFragment fragment) {
            mOuter = new WeakReference<UserShopFragment>(fragment);
        }

        public void handleMessage(Message msg) {
            UserShopFragment fragment = mOuter.get();
            if (msg.what == QUERY_PAY_RESULT_MSG) {
                // Queries the order in arg1 while the fragment exists and is either visible or has
                // not yet recorded a success.
                if (fragment != null && (mOuter.get().isVisible() || !UserShopPayState.hasSuccess)) {
                    LogManager.d("querydev", "\u6839\u636e\u8ba2\u5355\u5e8f\u53f7\u8fdb\u884c\u8f6e\u8be2\u652f\u4ed8\u7ed3\u679c");
                    mOuter.get().mLoader.loadPayQuery(msg.arg1);
                }

            } else if (msg.what == PAY_SUCCESS) {
                // Drops every pending query and PERFORM message before loading the updated expiry
                // data.
                removeCallbacksAndMessages(null);
                if (fragment != null) {
                    fragment.getUserPackageInfo();
                }
            } else if (msg.what == PERFORM && fragment != null && fragment.mProductList != null) {
                // 模拟点击ListView的第一个选项
                View v = fragment.mProductList.getChildAt(0);
                if (v != null) {
                    fragment.mProductList.performItemClick(fragment.mProductList.getChildAt(0), 0, fragment.mProductList.getChildAt(0).getId());
                }
            }
        }
    }

    /**
     * Plain holder of a user name, level and VIP expiry date set by the constructor, with getters
     * and setters.
     */
    public static class UserInfo {
        private String userName;
        private String userLevel;
        private String vipExpireDate;

        public UserInfo(String name, String level, String date) {
            userName = name;
            userLevel = level;
            vipExpireDate = date;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public String getVipExpireDate() {
            return vipExpireDate;
        }

        public void setVipExpireDate(String vipExpireDate) {
            this.vipExpireDate = vipExpireDate;
        }
    }
}
