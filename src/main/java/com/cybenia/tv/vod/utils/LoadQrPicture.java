/*
 * Fetches a QR image over HTTP on an IO thread, shows it in the given ImageView on the main
 * thread, and passes the token and QR values from the response headers to the consumer given to
 * the constructor. setPaySourceComeFrom must be called before getPicture to change the header
 * value computed inside the request. Each getPicture call builds its own request and subscription,
 * so several calls can run at once, each aimed at its own ImageView.
 */
package com.cybenia.tv.vod.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.data.HomeData;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.LoginQrModel;
import com.cybenia.tv.vod.lib.model.QrDataModel;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.valsaro.base.log.LogManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoadQrPicture {
    private static final String TAG = LoadQrPicture.class.getSimpleName();
    private LoginUserInformationHelper mHelper;
    private Context mContext;
    private Consumer<LoginQrModel> mConsumer;
    /**
     * Base for the channeled header. getPicture adds 1000 or 2000 to it, so the default gives
     * 1100011000 or 1100012000.
     */
    private long mPaySourceComeFrom = 1100010000L;

    public LoadQrPicture(Context context, Consumer<LoginQrModel> consumer) {
        mContext = context;
        mConsumer = consumer;
        mHelper = LoginUserInformationHelper.getHelper(mContext.getApplicationContext());
    }

    public void setPaySourceComeFrom(long paySourceComeFrom) {
        mPaySourceComeFrom = paySourceComeFrom;
    }

    public void getPicture(final String uri, final ImageView imageView) {
        Observable<QrDataModel> mQrcodeBitmapObservable = Observable.create(new ObservableOnSubscribe<QrDataModel>() {
            @Override
            public void subscribe(ObservableEmitter<QrDataModel> e) {
                try {
                    Map<String, String> headerParams = Util.getHeaders(mContext);
                    // The offset is +1000 unless neither boot nor home has started and
                    // RequestManager's enter id is non-empty and begins with "1". For example,
                    // base 1100010000 with enter id "15" before home starts gives 1100012000.
                    long channeled = mPaySourceComeFrom + 1000;
                    if(!HomeData.sBootOrHomeIsStarted){
                        String enterId = RequestManager.getInstance().getEnterId();
                        if(!TextUtils.isEmpty(enterId) && TextUtils.equals(enterId.substring(0,1), "1")){
                            channeled = mPaySourceComeFrom + 2000;
                        }
                    }
                    headerParams.put("channeled", String.valueOf(channeled));
                    headerParams.put("loginType", String.valueOf(Util.getServerLoginUtype(mHelper.getUtype())));

                    // execute() blocks the calling thread, so this relies on the subscription
                    // being made on Schedulers.io() at the end of getPicture.
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Request request = new Request.Builder().url(uri)
                            .headers(Headers.of(headerParams))
                            .build();
                    Call imgCall = okHttpClient.newCall(request);
                    Response response = imgCall.execute();
                    if (response != null && response.isSuccessful()) {
                        QrDataModel qrDataModel = new QrDataModel();
                        if (response.body() != null) {
                            byte[] picByte = response.body().bytes();
                            if (picByte != null) {
                                // decodeByteArray returns null for bytes it cannot decode, so the
                                // emitted model can carry a null bitmap.
                                qrDataModel.setBitmap(BitmapFactory.decodeByteArray(picByte, 0, picByte.length));
                                e.onNext(qrDataModel);
                            }
                        }
                        // Headers are handled separately from the image, so the consumer is called
                        // even when the body is absent. A missing header reads as null, leaving
                        // the token or qrcode null.
                        if (response.headers() != null && mConsumer != null) {
                            LoginQrModel model = new LoginQrModel();
                            model.setToken(response.headers().get("code"));
                            model.setQrcode(response.headers().get("qrcode"));
                            AppLogger.d(model.toString());
                            // subscribeOn the main thread makes just() emit there, so the consumer
                            // runs on the main thread after this IO work hands it off.
                            Observable.just(model)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(mConsumer);
                        }
                    }
                } catch (IOException exception) {
                    AppLogger.e("Load QR picture fail!", exception);
                    // Only IOException is forwarded. The observer's onError does nothing, so the
                    // view keeps whatever it showed before.
                    e.onError(exception);
                }
            }
        });

        DisposableObserver<QrDataModel> mQrcodeBitmapObserver = new DisposableObserver<QrDataModel>() {
            @Override
            public void onNext(QrDataModel qrDataModel) {
                if (qrDataModel != null) {
                    // Only a CornerTagImageView with the renew QR id gets rounded corners through
                    // Glide, with the radius taken from R.dimen.x10. Any other view gets the
                    // bitmap set directly.
                    if (imageView instanceof CornerTagImageView && imageView.getId() == R.id.renew_qrcode_image) {
                        LogManager.d(TAG, "R.id.renew_qrcode_image");
                        Glide.with(mContext)
                                .load(qrDataModel.getBitmap())
                                .transform(new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.x10)))
                                .into(imageView);
                    } else {
                        imageView.setImageBitmap(qrDataModel.getBitmap());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        // The request runs on an IO thread and results arrive on the main thread.
        // onTerminateDetach drops the references to the observer, which holds the ImageView and
        // the context, once the stream ends or is disposed.
        mQrcodeBitmapObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(mQrcodeBitmapObserver);
    }
}
