/*
 * Fetches user-shop data (payment methods, payment status, package list, product lists, the user's
 * package expiry) over HTTP and broadcasts each result as an EventBus event. Every request is
 * named by an int ID made of a base constant plus an index: createRequestType maps the ID to the
 * Gson response type. UserShopDataLoaderCallBack parses the VipResponse or OttAPIResponse envelope
 * and passes the unwrapped data to manageResult, which decodes the index from the ID and posts the
 * matching event. Package list results fill UserShopFactory, and product-list results are attached
 * only to packages already stored there.
 */
package com.cybenia.vod.moudle.usershop.fragment;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.cybenia.vod.http.HttpHelper;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.moudle.member_area.entity.MembershipPackage;
import com.cybenia.vod.moudle.member_area.entity.MembershipPackageData;
import com.cybenia.vod.moudle.usershop.entity.PayInformationData;
import com.cybenia.vod.moudle.usershop.entity.ProductListData;
import com.cybenia.vod.moudle.usershop.entity.QueryPaymentResult;
import com.cybenia.vod.moudle.usershop.entity.UserExpireTime;
import com.cybenia.vod.moudle.usershop.entity.UserShopFactory;
import com.cybenia.vod.moudle.usershop.entity.UserShopPackageInfo;
import com.cybenia.vod.moudle.usershop.entity.VipResponse;
import com.cybenia.vod.moudle.usershop.event.UserShopErrorDataEvent;
import com.cybenia.vod.moudle.usershop.event.UserShopExpireTimeDataEvent;
import com.cybenia.vod.moudle.usershop.event.UserShopNoPayEvent;
import com.cybenia.vod.moudle.usershop.event.UserShopPackageDataEvent;
import com.cybenia.vod.moudle.usershop.event.UserShopPaySuccessEvent;
import com.cybenia.vod.moudle.usershop.event.UserShopPaymentDataEvent;
import com.cybenia.vod.moudle.usershop.event.UserShopProductDataEvent;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.model.ReqResultUtils;
import com.calmelia.tv.util.string.StringUtil;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

/******
 * TODO: 把从vip获取数据的内容都放到这里
 ******/
public class UserShopDataLoaderTmp {
    public static final String TAG = "UserShopPayDataFragment";
    /**
     * Request ID scheme: pay-info, pay-result and product-list IDs are a base plus an index
     * (product page 3 becomes 5003), while package info (4000) and user expiry (6000) are fixed
     * IDs; an offset of 1000 or more reaches the next base and is read as a different request.
     */
    public static final int LOAD_ID_BASE_PAYINFO = 2000;//获取支付方式
    public static final int LOAD_ID_BASE_PAYRESULT = 3000;//开始查询支付结果
    public static final int LOAD_ID_PACKAGE_INFO = 4000;//获取 package package 第二层界面 显示的基本信息
    public static final int LOAD_ID_BASE_PRODUCT_LIST = 5000;//获取产品列表
    public static final int LOAD_ID_USER_PACKAGE_INFO = 6000;//用户已有的套餐
    public static final int TIME_TO_FLUSH = 60;
    private static final int RETRYCOUNT = 5;
    private int retryCount = RETRYCOUNT;
    private int retryingLoaderID = -1;
    /**
     * Context handed to HttpHelper on every request made through get.
     */
    private Context mContext;

    private UserShopDataLoaderTmp(Context context) {
        mContext = context;
    }

    /**
     * Returns a fresh loader on each call rather than a shared one, so separate callers hold
     * separate instances.
     */
    public static UserShopDataLoaderTmp getInstanse(Context context) {
        return new UserShopDataLoaderTmp(context);
    }

    /**
     * Encodes the product index into the ID, e.g. index 2 gives 2002, which manageResult turns
     * back into 2 by subtracting 2000.
     */
    public void loadPayInfoByProd_ID(int pro_index) {
        loadByID(LOAD_ID_BASE_PAYINFO + pro_index);
    }

    /**
     * Order index 7 gives ID 3007; manageResult subtracts 3000 to report order 7 in the success or
     * no-pay event.
     */
    public void loadPayQuery(int order_index) {
        LogManager.d("chalilayang", "loadPayQuery " + order_index);
        loadByID(LOAD_ID_BASE_PAYRESULT + order_index);
    }

    public void loadPackageInfoList() {
        loadByID(LOAD_ID_PACKAGE_INFO);
    }

    public void loadProductList(int product_page) {
        loadByID(LOAD_ID_BASE_PRODUCT_LIST + product_page);
    }

    public void loadUserPackageExpireInfo() {
        loadByID(LOAD_ID_USER_PACKAGE_INFO);
    }

    public void loadByID(int loadID) {
    }

    /**
     * Picks the Gson response type by ID range. The exact matches for 6000 and 4000 must come
     * before the >= tests, because 6000 also passes >= 5000 and 4000 passes >= 3000. Expiry info
     * is parsed as OttAPIResponse, the other requests as VipResponse, and IDs below 2000 give
     * null.
     */
    public Type createRequestType(int loaderID) {
        Type type = null;
        if (loaderID == LOAD_ID_USER_PACKAGE_INFO) {
            type = new TypeToken<OttAPIResponse<UserExpireTime>>() {
            }.getType();
        } else if (loaderID == LOAD_ID_PACKAGE_INFO) {// package
            type = new TypeToken<VipResponse<MembershipPackageData>>() {
            }.getType();
        } else if (loaderID >= LOAD_ID_BASE_PRODUCT_LIST) {
            type = new TypeToken<VipResponse<ProductListData>>() {
            }.getType();
        } else if (loaderID >= LOAD_ID_BASE_PAYRESULT) {
            type = new TypeToken<VipResponse<QueryPaymentResult>>() {
            }.getType();
        } else if (loaderID >= LOAD_ID_BASE_PAYINFO) {
            type = new TypeToken<VipResponse<PayInformationData>>() {
            }.getType();
        }
        return type;
    }

    /**
     * Parses a price leniently: input that StringUtil.isEmptyStr reports empty, and text
     * Float.valueOf rejects, both give 0, so "12.5" gives 12.5f and "abc" gives 0.0f.
     */
    public static float getPrice(String price) {
        float extract_value = 0.0f;
        if (!StringUtil.isEmptyStr(price)) {
            try {
                extract_value = Float.valueOf(price);
            } catch (Exception e) {
                extract_value = 0;
            }
        }
        return extract_value;
    }

    /**
     * Turns parsed data into an EventBus event, decoding the ID with the same range order as
     * createRequestType; a null value or one of an unexpected type posts nothing, so subscribers
     * get no signal in those cases.
     */
    public void manageResult(Object value, int loaderID) {
        if (loaderID == LOAD_ID_USER_PACKAGE_INFO) {
            if (value != null && value instanceof UserExpireTime) {
                UserExpireTime packageList = (UserExpireTime) value;
                UserShopExpireTimeDataEvent event = new UserShopExpireTimeDataEvent(packageList);
                EventBus.getDefault().post(event);
            }
        } else if (loaderID == LOAD_ID_PACKAGE_INFO) {
            if (value != null && value instanceof MembershipPackageData) {
                MembershipPackageData packageList = (MembershipPackageData) value;
                List<MembershipPackage> membershipPackageList = packageList.getList();
                // Each package is stored under its position in the list, and the event is posted
                // only after the loop, so subscribers find every package already in the factory.
                UserShopFactory.getInstance().setHasLoadData(true);
                int size = membershipPackageList.size();
                for (int index = 0; index < size; index++) {
                    UserShopPackageInfo packageInfo = new UserShopPackageInfo(membershipPackageList.get(index));
                    UserShopFactory.getInstance().addPackage(packageInfo, index);
                }
                EventBus.getDefault().post(new UserShopPackageDataEvent());
            }
        } else if (loaderID >= LOAD_ID_BASE_PRODUCT_LIST) {
            // The offset is mapped to a factory key, e.g. ID 5001 looks up the key of package 1;
            // if no package is found for that key, the products are dropped without an event.
            int product_index = loaderID - LOAD_ID_BASE_PRODUCT_LIST;
            int key = UserShopFactory.getInstance().getPackageKey(product_index);
            UserShopPackageInfo packageInfo =
                    UserShopFactory.getInstance().getPackageInfoByID(key);
            if (packageInfo != null) {
                if (value != null && value instanceof ProductListData) {
                    ProductListData productList = (ProductListData) value;
                    packageInfo.addProductList(productList.getProductList());
                    EventBus.getDefault().post(new UserShopProductDataEvent(product_index));
                }
            }
        } else if (loaderID >= LOAD_ID_BASE_PAYRESULT) {
            if (value != null && value instanceof QueryPaymentResult) {
                QueryPaymentResult mPayResultData = (QueryPaymentResult) value;
                // Status 3 counts as paid; any other status posts a no-pay event with the same
                // order index.
                if (mPayResultData.getOrderStatus() == 3) {
                    UserShopPaySuccessEvent event =
                            new UserShopPaySuccessEvent(mPayResultData, loaderID - LOAD_ID_BASE_PAYRESULT);
                    EventBus.getDefault().post(event);
                } else {
                    UserShopNoPayEvent event =
                            new UserShopNoPayEvent(loaderID - LOAD_ID_BASE_PAYRESULT);
                    EventBus.getDefault().post(event);
                }
            }
        } else if (loaderID >= LOAD_ID_BASE_PAYINFO) {
            if (value != null && value instanceof PayInformationData) {
                PayInformationData mPayInformationData = (PayInformationData) value;
                UserShopPaymentDataEvent event =
                        new UserShopPaymentDataEvent(mPayInformationData, loaderID - LOAD_ID_BASE_PAYINFO);
                EventBus.getDefault().post(event);
            }
        }
    }


    /**
     * Per-request HTTP callback that keeps the ID it was created for and reaches the loader
     * through a weak reference, so a pending request does not keep the loader alive; once the
     * loader is collected, results and failures are dropped.
     */
    public static class UserShopDataLoaderCallBack implements HttpHelper.AsyncHttpCallbacks {
        private final int mRequestID;
        private WeakReference<UserShopDataLoaderTmp> mRef;

        public static UserShopDataLoaderCallBack newInstanse(int id, UserShopDataLoaderTmp thiz) {
            return new UserShopDataLoaderCallBack(id, thiz);
        }

        private UserShopDataLoaderCallBack(int id, UserShopDataLoaderTmp thiz) {
            mRequestID = id;
            mRef = new WeakReference<>(thiz);
        }

        public int getRequestID() {
            return mRequestID;
        }

        /**
         * Only a failed expiry request is reported, as a data-free error event; failures of every
         * other request ID post nothing.
         */
        @Override
        public void onFailure(int loaderId, Header[] headers, String s, Throwable throwable) {
            if (mRef != null) {
                if (mRef.get() != null) {
                    if (mRequestID == LOAD_ID_USER_PACKAGE_INFO) {
                        UserShopErrorDataEvent event = new UserShopErrorDataEvent();
                        EventBus.getDefault().post(event);
                    }
                }
            }
        }

        /**
         * Dispatches by mRequestID, the ID fixed at creation, not by the loaderId argument; the
         * response is parsed even when the loader is already gone.
         */
        @Override
        public void onSuccess(int loaderId, Header[] headers, Object data) {
            Object object = parseResponse(data);
            if (mRef != null) {
                if (mRef.get() != null) {
                    mRef.get().manageResult(object, mRequestID);
                }
            }
        }

        /**
         * Unwraps the envelope: a status other than 200 yields wrapResult(2, null) without
         * getResultData, a 200 with null data yields the result data of code 3, and a 200 with
         * data yields the result data of code 0 around the bean. Data that is neither envelope
         * type yields null.
         */
        public Object parseResponse(Object data) {
            Object object = null;
            if (data instanceof VipResponse<?>) {
                VipResponse<Object> vipResponse = (VipResponse<Object>) data;
                // VipResponse carries its status as a string compared with "200", while
                // OttAPIResponse below uses an int.
                if (!vipResponse.getStatus().equals("200")) {
                    object = ReqResultUtils.wrapResult(2,
                            null);
                } else {
                    Object bean = vipResponse.getData();
                    if (bean == null) {
                        object = ReqResultUtils.getResultData(ReqResultUtils.wrapResult(3,
                                null));
                    } else {
                        object = ReqResultUtils.getResultData(ReqResultUtils.wrapResult(0,
                                bean));
                    }
                }
            } else if (data instanceof OttAPIResponse<?>) {
                OttAPIResponse<Object> vipResponse = (OttAPIResponse<Object>) data;
                if (vipResponse.getStatus() != 200) {
                    object = ReqResultUtils.wrapResult(2,
                            null);
                } else {
                    Object bean = vipResponse.getData();
                    if (bean == null) {
                        object = ReqResultUtils.getResultData(ReqResultUtils.wrapResult(3,
                                null));
                    } else {
                        object = ReqResultUtils.getResultData(ReqResultUtils.wrapResult(0,
                                bean));
                    }
                }
            }
            return object;
        }
    }

    /**
     * Issues a GET through HttpHelper with this loader's context; the response type and the
     * callback's request ID together decide how the result is parsed and dispatched.
     */
    protected void get(String url, Type type,
                       HttpHelper.AsyncHttpCallbacks callback) {
        HttpHelper.get(mContext, url, type, callback);
    }

    /**
     * Listener contract with one notification per result kind that manageResult handles (payment
     * info, paid, unpaid, product list, package list, expiry info), plus a query for the current
     * package ID.
     */
    public interface PayResultCallBack {
        void notifyPayInformation(PayInformationData dataRequest, int mCurrentShouldPayIndex);

        void notifyPaySuccess(QueryPaymentResult mPayResultData, int mCurrentShouldPayIndex);

        void notifyNotPay(int mCurrentShouldPayIndex);

        int getCurrentPackageID();
        void notifyProductListReady(int mRequestPageNum);

        void notifyUserShopPackageListReady();

        void notifyUserPackageExpireInfo(UserExpireTime loaderInfo);
    }
}
