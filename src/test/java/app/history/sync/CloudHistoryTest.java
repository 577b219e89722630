package app.history.sync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.account.ApiUrls;
import app.account.UserSession;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.db.greendao.User;
import com.google.gson.JsonParser;
import contentserver.ContentServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J9, the user centre's history: for a logged-in user the list is the history the server holds
 * for that account (synced from any device), last watched first; logged out, only this device's.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudHistoryTest {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private static String call(String url, FormBody form) throws Exception {
        Request.Builder request = new Request.Builder().url(url);
        if (form != null) request.post(form);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    private static List<PlayHistory> refresh(PlayHistoryManager manager) throws Exception {
        AtomicReference<List<PlayHistory>> list = new AtomicReference<>();
        manager.refreshHistory(0, new PlayHistoryManager.HistoryCallback() {
            @Override
            public void onSuccess(List<PlayHistory> result) {
                list.set(result);
            }

            @Override
            public void onFailure(String message, List<PlayHistory> result) {
                list.set(new ArrayList<>());
            }
        });
        for (int i = 0; i < 200 && list.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.get();
    }

    @Test
    public void historyListShowsWhatTheServerHolds() throws Exception {
        String base = ContentServer.startShared().baseUrl();
        UserSession.clearUserInfo();
        PlayHistoryManager manager = new PlayHistoryManager(RuntimeEnvironment.getApplication());
        assertEquals(0, refresh(manager).size());

        // The account logs in on the server (QR code confirmed on the phone) and the TV keeps the session.
        String code;
        try (Response qr = HTTP.newCall(new Request.Builder()
                .url(ApiUrls.h5BaseUrl + "/api/v1/device/login/qrCode.jpg").build()).execute()) {
            code = qr.header("code");
        }
        call(base + "/qrlogin/confirm.json?serialno=" + code + "&passport=viewer@local", null);
        String token = JsonParser.parseString(call(base + "/passportapi/polling/apptk",
                new FormBody.Builder().add("serialno", code).build()))
                .getAsJsonObject().getAsJsonObject("data").get("appSessionToken").getAsString();
        User user = new User();
        user.setPassport("viewer@local");
        user.setAuthToken(token);
        UserSession.saveUser(user);

        // Another device watched two albums; the server holds them.
        call(base + "/his/manage.json", new FormBody.Builder().add("passport", "viewer@local").add("op", "1")
                .add("playrecords", "[{\"albumId\":201,\"videoId\":20102,\"watchTime\":60,\"recordTime\":1000},"
                        + "{\"albumId\":103,\"videoId\":10301,\"watchTime\":30,\"recordTime\":2000}]").build());

        List<PlayHistory> list = refresh(manager);
        assertEquals(2, list.size());
        assertEquals(Integer.valueOf(103), list.get(0).getAlbumId());
        assertEquals("Paper Moon Cafe", list.get(0).getTvName());
        assertEquals(Integer.valueOf(201), list.get(1).getAlbumId());
        assertEquals("River Town", list.get(1).getTvName());
    }
}
