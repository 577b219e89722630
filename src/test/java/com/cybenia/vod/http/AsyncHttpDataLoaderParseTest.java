package com.cybenia.vod.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calmelia.tv.util.model.ReqResultUtils;
import com.cybenia.vod.cache.CacheParams;
import com.cybenia.vod.cache.UnlimitDataDiscCache;
import com.cybenia.vod.moudle.usercenter.entity.QrcodeData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The legacy loader's reading of an API answer: status 200 with data is a success carrying the
 * data (and, when asked, the answer is cached under the url's key, ts left out); another status is
 * a server error carrying the answer; no data is a format error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AsyncHttpDataLoaderParseTest {

    private static OttAPIResponse<QrcodeData> answer(String json) {
        return new Gson().fromJson(json, new TypeToken<OttAPIResponse<QrcodeData>>() {
        }.getType());
    }

    @Test
    public void successIsUnwrappedAndCachedUnderTheUrlKey() {
        Application app = RuntimeEnvironment.getApplication();
        AsyncHttpDataLoader loader = new AsyncHttpDataLoader(app, null);
        String url = "http://content.example/pay/qrcode.json?ts=1&passport=p";

        Map<String, Object> result = loader.parse(answer("{\"status\":200,\"data\":{\"url\":\"http://pay/1\"}}"),
                new CacheParams().setCacheEnable(true), url);

        assertTrue(ReqResultUtils.isSuccess(result));
        assertEquals("http://pay/1", ((QrcodeData) ReqResultUtils.getResultData(result)).getUrl());
        String cached = UnlimitDataDiscCache.getInstance(app)
                .get(loader.urlToKey("http://content.example/pay/qrcode.json?ts=2&passport=p"));
        assertTrue(cached, cached.contains("http://pay/1"));
    }

    @Test
    public void otherStatusIsServerErrorAndMissingDataIsFormatError() {
        AsyncHttpDataLoader loader = new AsyncHttpDataLoader(RuntimeEnvironment.getApplication(), null);
        OttAPIResponse<QrcodeData> refused = answer("{\"status\":500,\"statusText\":\"busy\"}");

        Map<String, Object> error = loader.parse(refused, null, "http://content.example/a");
        assertEquals(ReqResultUtils.ERR_NET, ReqResultUtils.getResultType(error));
        assertSame(refused, ReqResultUtils.getResultData(error));

        Map<String, Object> empty = loader.parse(answer("{\"status\":200}"), null, "http://content.example/a");
        assertEquals(ReqResultUtils.ERR_FORMAT, ReqResultUtils.getResultType(empty));
        assertNull(ReqResultUtils.getResultData(empty));
        assertEquals(ReqResultUtils.ERR_FORMAT, ReqResultUtils.getResultType(loader.parse("not an answer", null, null)));
    }
}
