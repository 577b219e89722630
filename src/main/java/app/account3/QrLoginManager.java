/*
 * Fetches a QR login image through AccountService, shows it in the given ImageView, then passes
 * the token and QR string from the response headers to resultObserver as a LoginQrModel. Request
 * parameters come from AppParams plus a channel value and a login type taken from UserSession. A
 * failed request, a missing body, a read error, or an Activity context that is finishing or
 * destroyed stops the flow before resultObserver is called.
 */
package app.account3;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.common.AccountService;
import com.cybenia.tv.vod.lib.model.LoginQrModel;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import java.io.IOException;
import java.util.HashMap;

import app.account.AppUtil;
import app.account.UserSession;
import app.account2.AppParams;
import app.state.AppState;
import app.debug.VodLogger;
import app.styles.AppLog;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Manager QRCode image and channel record.
 *
 */
public final class QrLoginManager {
    public static final int renewOffset;
    public Context context;

    public final UserSession appConfig;

    public final io.reactivex.functions.Consumer<LoginQrModel> resultObserver;

    /**
     * Base channel number; loadQrImage always sends it plus an offset, never the base alone.
     */
    public long channelBase = 1100010000L;

    static {
        renewOffset = 0;
    }

    public QrLoginManager(Context context, io.reactivex.functions.Consumer<LoginQrModel> resultObserver) {
        this.context = context;
        this.resultObserver = resultObserver;
        context.getApplicationContext();
        this.appConfig = UserSession.getInstance();
    }

    public final void loadQrImage(String url, final ImageView imageView) {
        HashMap qrParams = AppParams.buildParams();
        // The default channel is the base plus 1000, i.e. 1100011000. When AppState.enterFlag is
        // false and the common enterid starts with 1, the base plus 2000 (1100012000) is used
        // instead; an empty or missing enterid keeps the default.
        long channeled = channelBase + 1000L;
        if (!AppState.enterFlag) {
            String enterid = RequestManager.commonParams.get("enterid");
            if (!TextUtils.isEmpty(enterid)) {
                if (TextUtils.equals(enterid.substring(0, 1), "1")) {
                    channeled = channelBase + 2000L;
                }
            }
        }
        qrParams.put("channeled", String.valueOf(channeled));
        // loginType is the code AppUtil maps from the session's login channel, sent as a string.
        qrParams.put("loginType", String.valueOf(AppUtil.getLoginType(this.appConfig.getLoginChannel())));
        AccountService accountService = new AccountService(this.context);
        accountService.getQrImage(qrParams, url, new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    // A null body is logged and the load stops before reading it.
                    ResponseBody body = response.body();
                    if (body == null) {
                        VodLogger.info("onResponse: no body, code " + response.code());
                        return;
                    }
                    byte[] picBytes = body.bytes();
                    // The Activity check runs after the bytes are read and again before the second
                    // load, so no Glide load starts for a finishing or destroyed Activity.
                    if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                        return;
                    }
                    try {
                        // This plain load runs for every ImageView. The renew QR image then gets a
                        // second load with rounded corners of radius R.dimen.x10, and any other
                        // view also gets the bytes decoded and set directly as a bitmap.
                        Glide.with(context).load(picBytes).into(imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (imageView instanceof CornerTagImageView && imageView.getId() == R.id.renew_qrcode_image) {
                        //R.id.renew_qrcode_image情况，添加圆角
                        AppLog.logInfo("n", "R.id.renew_qrcode_image");
                        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                            return;
                        }
                        try {
                            Glide.with(context).load(picBytes).transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10))).into(imageView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //显示Bitmap
                        imageView.setImageBitmap(BitmapFactory.decodeByteArray(picBytes, 0, picBytes.length));
                    }
                    LoginQrModel qrModel = new LoginQrModel();
                    // The token comes from the response header code and the QR string from header
                    // qrcode; either is null when that header is absent.
                    qrModel.setToken(response.headers().get("code"));
                    qrModel.setQrcode(response.headers().get("qrcode"));
                    VodLogger.info("qrcode:" + qrModel.getQrcode() + " token:" + qrModel.getToken());
                    // The observer gets the model once, on the scheduler from io.reactivex.android.schedulers.AndroidSchedulers.mainThread().
                    io.reactivex.Observable.just(qrModel).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(resultObserver);
                } catch (IOException e) {
                    // A body read failure is logged like a failed request.
                    VodLogger.info("onFailure:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request is only logged, and resultObserver receives nothing.
                VodLogger.info("onFailure:" + t.getMessage());
            }
        });
    }
}
