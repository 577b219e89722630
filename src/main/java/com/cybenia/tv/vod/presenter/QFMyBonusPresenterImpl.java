/*
 * Drives a bonus screen through two optional views: one for user info and bill records, one for
 * the invite code. checkPlayerInfo and getIniteCode send the same player-info query and differ
 * only in which view receives the result. checkBillList asks for one page of bills, keeps the page
 * it accepts in mCurMoneyBill, and reports records and then a finish status to the records view.
 * detachView clears both views and the stored bill. Views receive the REQUEST_ constants as status
 * codes; of these, only REQUEST_SUCCESS and REQUEST_FINISH are sent by this code.
 */
package com.cybenia.tv.vod.presenter;

import androidx.annotation.NonNull;

import com.sohu.qianfan.qfhttp.http.QFRequestListener;
import com.sohu.qianfan.qfhttp.http.ResultBean;
import com.sohu.qianfanott.bean.ExamPlayerInfo;
import com.sohu.qianfanott.bean.MoneyBillBean;
import com.sohu.qianfanott.variety.VarietyOttNet;
import com.cybenia.tv.vod.lib.log.AppLogger;

import java.util.List;

/**
 * 用户信息presenter
 */
public class QFMyBonusPresenterImpl {

    /**    网络请求静态参数   */
    public static final int REQUEST_START = -1;
    /**
     * These are the status codes passed as the first argument of the view callbacks.
     */
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_ERR = 1;
    public static final int REQUEST_FAIL = 2;
    public static final int REQUEST_RESPONSE = 3;
    public static final int REQUEST_CANCLE = 4;
    public static final int REQUEST_FINISH = 5;
    public static final int REQUEST_ERRORFAIL = 6;

    /**
     * checkBothBillList asks for up to this many bills in one page.
     */
    public static final int PAGESIZEMAX = 200;


    // intity及回调接口
    private IQFMyBonusView mQFRecordView;
    /**
     * The two views are set separately, and either may be null; each request only updates the view
     * it belongs to.
     */
    private IQFIniteCodeView mQFIniteCodeView;
    // 当前的账单
    private MoneyBillBean mCurMoneyBill;
    /**
     *  获取当前的账单
     */
    public MoneyBillBean getCurMoneyBill() {
        // Returns the last page that checkBillList accepted. It is null before any success, after
        // checkBothBillList starts, and after detachView.
        return mCurMoneyBill;
    }
    /**
     * The two setters share a name and are picked by argument type; setting one view leaves the
     * other as it was.
     */
    public void setQFMyBonusHistoryView(IQFMyBonusView mQFRecordView) {
        this.mQFRecordView = mQFRecordView;
    }

    public void setQFMyBonusHistoryView(IQFIniteCodeView mQFIniteCodeView) {
        this.mQFIniteCodeView = mQFIniteCodeView;
    }

    /**
     * Clearing mCurMoneyBill also means the next bill page that arrives is accepted whatever its
     * page number.
     */
    public void detachView() {
        mCurMoneyBill = null;
        mQFRecordView = null;
        mQFIniteCodeView = null;
    }
    /**
     * The player info passed here is where the invite code is read from.
     */
    public interface IQFIniteCodeView{
        void updateInviteCode(int status, ExamPlayerInfo mExamPlayerInfo);
    }
    public interface IQFMyBonusView {
        void updateQFuserView(int status, ExamPlayerInfo mExamPlayerInfo);

        /**
         * requestDataType is the caller's own value sent back unchanged. mBillList is null when
         * there are no bills and on the finish update.
         */
        void updateQFRecordsView(int status, int requestDataType, List<MoneyBillBean.Bill> mBillList);
    }

    /**
     *  获取邀请码
     */
    public void getIniteCode() {
        // This sends the same player-info query as checkPlayerInfo; only the invite-code view
        // receives the result.
        VarietyOttNet.checkPlayerInfo(new QFRequestListener<ExamPlayerInfo>() {

            @Override
            public void onStart() {
                super.onStart();
                AppLogger.d("getIniteCode onStart");

            }

            @Override
            public void onResponse(@NonNull ResultBean<ExamPlayerInfo> resultBean) throws Exception {
                super.onResponse(resultBean);
                if (resultBean != null) {
                    AppLogger.d("getIniteCode onResponse " + resultBean.getResponseStr());

                }else{
                    AppLogger.d("getIniteCode onResponse is null");
                }
            }

            @Override
            public void onSuccess(@NonNull ExamPlayerInfo result) throws Exception {
                super.onSuccess(result);
                if (result != null) {
                    AppLogger.d("getIniteCode onSuccess. uid: " + result.uid  + " ; inviteCode: " + result.inviteCode);
                    if (mQFIniteCodeView != null) {
                        // The invite-code view only hears about success. Errors, failures and
                        // cancellation below are just logged, so it gets no update for them.
                        mQFIniteCodeView.updateInviteCode(REQUEST_SUCCESS, result);
                    }
                }else{
                    AppLogger.d("getIniteCode onSuccess is null");
                }

            }

            @Override
            public void onError(int status, @NonNull String errMsg) throws Exception {
                super.onError(status, errMsg);
                AppLogger.d("getIniteCode onError");

            }

            @Override
            public void onFail(@NonNull Throwable error) {
                super.onFail(error);
                AppLogger.d("getIniteCode onFail");
            }

            @Override
            public void onErrorOrFail() {
                super.onErrorOrFail();
                AppLogger.d("getIniteCode onErrorOrFail");

            }

            @Override
            public void onCancel() {
                super.onCancel();
                AppLogger.d("getIniteCode onCancel");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                AppLogger.d("getIniteCode onFinish");
            }
        });
    }

    /**
     *  获取千帆用户
     */
    public void checkPlayerInfo() {
        // The player-info result goes only to the records view, never to the invite-code view.
        VarietyOttNet.checkPlayerInfo(new QFRequestListener<ExamPlayerInfo>() {

            @Override
            public void onStart() {
                super.onStart();
                AppLogger.d("checkPlayerInfo onStart");

            }

            @Override
            public void onResponse(@NonNull ResultBean<ExamPlayerInfo> resultBean) throws Exception {
                super.onResponse(resultBean);
                if (resultBean != null) {
                    AppLogger.d("checkPlayerInfo onResponse " + resultBean.getResponseStr());

                }else{
                    AppLogger.d("checkPlayerInfo onResponse is null");
                }
            }

            @Override
            public void onSuccess(@NonNull ExamPlayerInfo result) throws Exception {
                super.onSuccess(result);
                if (result != null) {
                    AppLogger.d("checkPlayerInfo onSuccess " + result.toString());
                    if (mQFRecordView != null) {
                        mQFRecordView.updateQFuserView(REQUEST_SUCCESS, result);
                    }
                }else{
                    AppLogger.d("checkPlayerInfo onSuccess is null");
                }

            }

            @Override
            public void onError(int status, @NonNull String errMsg) throws Exception {
                super.onError(status, errMsg);
                // None of the error, failure or cancel callbacks in this listener update the view;
                // they only log.
                AppLogger.d("checkPlayerInfo onError");

            }

            @Override
            public void onFail(@NonNull Throwable error) {
                super.onFail(error);
                AppLogger.d("checkPlayerInfo onFail");
            }

            @Override
            public void onErrorOrFail() {
                super.onErrorOrFail();
                AppLogger.d("checkPlayerInfo onErrorOrFail");

            }

            @Override
            public void onCancel() {
                super.onCancel();
                AppLogger.d("checkPlayerInfo onCancel");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                AppLogger.d("checkPlayerInfo onFinish");
            }
        });
    }

    /**
     * 同步数据设置到点的纪录上
     */
    public void checkBothBillList(int requestDataType) {
        // Resetting the stored bill first lets the page-1 result through the page check in
        // onSuccess. Example: if page 1 is already stored, a new page-1 result would otherwise be
        // ignored.
        mCurMoneyBill = null;
        // Always asks for page 1 with the largest page size.
        checkBillList(1, PAGESIZEMAX ,  requestDataType);
    }

    public synchronized void checkBillList( final int page, final int pagsize, final int requestDataType) {
        AppLogger.d("checkBillList :" + String.format(" page:%d pagsize:%d dataType: %d requestDataType:%d", page, pagsize, -1, requestDataType));

        // requestDataType is not sent to the server. It is only carried into the callbacks, so the
        // view can tell which request a response belongs to.
        VarietyOttNet.queryBillList(page, pagsize , 3, new QFRequestListener<MoneyBillBean>() {

            @Override
            public void onStart() {
                super.onStart();
                AppLogger.d("checkBillList onStart" + " requestDataType:"+requestDataType);
            }

            @Override
            public void onResponse(@NonNull ResultBean<MoneyBillBean> resultBean) throws Exception {
                super.onResponse(resultBean);
                if (resultBean != null) {
                    AppLogger.d("checkBillList dataType:" + requestDataType + " onResponse " + resultBean.getResponseStr());
                }else{
                    AppLogger.d("checkBillList onResponse is null");
                }
            }

            @Override
            public void onSuccess(@NonNull MoneyBillBean result) throws Exception {
                super.onSuccess(result);
                if (result != null) {
                    // 不在更新到列表已经初始化了，或者已经到底
                    AppLogger.d("checkBillList onSuccess " + result.toString());
                    // A result with the same page number as the current bill is ignored, so
                    // repeating a request for one page does not refresh the view until detachView
                    // or checkBothBillList resets it.
                    if (mQFRecordView != null && (mCurMoneyBill == null || mCurMoneyBill.getCurrentPage() != result.getCurrentPage())) {
                        // The new page is stored before the view is called, so getCurMoneyBill
                        // already returns it inside updateQFRecordsView.
                        mCurMoneyBill = result;
                        // A null or empty bill list reaches the view as null, so "no bills" always
                        // looks the same to the view.
                        if (result.getList() == null || result.getList().size() <= 0) {
                            mQFRecordView.updateQFRecordsView(REQUEST_SUCCESS, requestDataType, null);
                        }else{
                            mQFRecordView.updateQFRecordsView(REQUEST_SUCCESS, requestDataType, result.getList());
                        }
                    }
                }else{
                    AppLogger.d("checkBillList onSuccess is null");
                    mQFRecordView.updateQFRecordsView(REQUEST_SUCCESS, requestDataType, null);
                }

            }

            @Override
            public void onError(int status, @NonNull String errMsg) throws Exception {
                super.onError(status, errMsg);
                // Errors and failures are only logged here; the records view is updated in
                // onFinish.
                AppLogger.d("checkBillList onError");

            }

            @Override
            public void onFail(@NonNull Throwable error) {
                super.onFail(error);
                AppLogger.d("checkBillList onFail");
            }

            @Override
            public void onErrorOrFail() {
                super.onErrorOrFail();
                AppLogger.d("checkBillList onErrorOrFail");

            }

            @Override
            public void onCancel() {
                super.onCancel();
                AppLogger.d("checkBillList onCancel");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                AppLogger.d("checkBillList onFinish");
                if (mQFRecordView != null) {
                    // The finish update always carries a null list; the status code, not the list,
                    // tells it apart from an empty page sent with REQUEST_SUCCESS.
                    mQFRecordView.updateQFRecordsView(REQUEST_FINISH, requestDataType, null);
                }
            }
        });
    }

    private MoneyBillBean getTestList(int dataType) {
        return null;
    }



}
