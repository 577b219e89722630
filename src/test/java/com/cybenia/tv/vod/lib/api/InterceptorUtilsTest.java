package com.cybenia.tv.vod.lib.api;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cybenia.tv.vod.account.common.CommonUtil;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The clock offset VerifyInterceptor records from a response's Date header, which the passport timestamp adds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterceptorUtilsTest {

    @Test
    public void aDeviceClockAheadOfTheServerIsNotPushedFurtherAhead() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        OkHttpClientInstance.init(RuntimeEnvironment.getApplication());
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new InterceptorUtils.VerifyInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").header("Date", "Wed, 31 Dec 1969 23:00:00 GMT") // long before the device's clock
                        .body(ResponseBody.create(null, "")).build())
                .build();
        client.newCall(new Request.Builder().url("http://localhost/").build()).execute().close();
        long timestamp = Long.parseLong(CommonUtil.generatePassportRequestParams(new HashMap<>()).get("timestamp"));
        assertTrue(timestamp + " is past the device clock", timestamp <= System.currentTimeMillis());
    }
}
