package com.cybenia.tv.vod.utils;

import com.cybenia.FunnySystem.FunnyServer;
import com.cybenia.tv.vod.lib.api.NetworkApi;

import app.debug.VodLogger;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Checks of the home screen. */
public final class FunctionUtil {

    private FunctionUtil() {
    }

    /**
     * Asks the local decrypting server (FunnySystem, on this device at the port it reports, as the
     * Funny player screens build their stream URLs) whether it answers; the outcome is logged.
     */
    public static void sendFunnyTest() {
        String url = "http://127.0.0.1:" + FunnyServer.getInstance().getFunnyId() + "/sohu_ott_security/";
        NetworkApi.getFunnyTestInfo(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                VodLogger.info("funny test: HTTP " + response.code());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                VodLogger.error("funny test failed: " + t);
            }
        });
    }
}
