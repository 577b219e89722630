/*
 * Fetches an agreement document by name and type through NetworkApi and hands the whole response
 * to the listener only when it carries at least one data entry. Every other outcome (null
 * response, null or empty data, network error) is only logged, so the listener hears nothing in
 * those cases. The constructor fixes name and type, and loadData issues one request per call.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.AgreementModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AgreementPresenter extends IBasePresenter {

    /**
     * Default type, used whenever the constructor is given a null type.
     */
    public static final String TYPE = "protocol";
    public static final String TYPE_JOIN = "join";

    public static final String NAME_USER = "user";
    public static final String NAME_FEE = "fee";
    public static final String NAME_USER_PRIVACY = "user_privacy";
    public static final String NAME_PRIVACY = "privacy";

    private String mName;
    private String mType;

    public AgreementPresenter(IDataListener listener, String protocolName, String protocolType) {
        super(listener);
        mName = protocolName;
        // A null protocolType falls back to TYPE, so the request never sends a null type from
        // here.
        mType = (protocolType == null) ? TYPE : protocolType;
    }

    @Override
    public void loadData() {
        AppLogger.d("Load agreement：" + mName);

        NetworkApi.requestAgreement(mName, mType, new Observer<AgreementModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AgreementModel value) {
                // Three nested checks stop delivery: a null response, null data, or an empty data
                // list each log a warning and return without calling the listener.
                if (value == null) {
                    AppLogger.w("Load agreement data fail!");
                } else {
                    if (value.getData() == null) {
                        AppLogger.w("Load agreement data error! " + value.getMessage());
                    } else {
                        if (value.getData().size() <= 0) {
                            AppLogger.w("No agreement data! " + value.getMessage());
                        } else {
                            // Only the first entry is logged, but the listener below receives the
                            // complete model.
                            AppLogger.d("Agreement data: " + value.getData().get(0).toString());

                            // The inherited listener may be absent, in which case the loaded data
                            // is dropped.
                            if (mListener != null) {
                                mListener.getData(value);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("Load agreement data error!", e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
