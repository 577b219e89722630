package app.account3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.account.ApiUrls;
import app.account.UserSession;
import com.cybenia.tv.vod.account.AccountScreens;
import com.cybenia.tv.vod.lib.db.greendao.Collection;
import com.cybenia.tv.vod.lib.db.greendao.CollectionDao;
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
 * The user centre's favourites: an album followed on the TV is kept on the device, uploaded to
 * the account on the server by the next sync, and then marked as committed on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesSyncTest {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private static String call(String url, FormBody form) throws Exception {
        Request.Builder request = new Request.Builder().url(url);
        if (form != null) request.post(form);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void followedAlbumIsUploadedAndMarkedCommitted() throws Exception {
        String base = ContentServer.startShared().baseUrl();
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
        user.setUserId("5001");
        user.setPassport("viewer@local");
        user.setAuthToken(token);
        UserSession.saveUser(user);

        CollectionRecordManager manager = new CollectionRecordManager(RuntimeEnvironment.getApplication());
        List<Boolean> results = new ArrayList<>();
        manager.listener = new CollectionRecordManager.CollectionCallback() {
            public void onCollectionsSynced(List<?> collectionList) {
            }

            public void onCollectionsLoaded(ArrayList<Collection> collectionList) {
            }

            public void onDeleteResult(int albumId, boolean success) {
            }

            public void onOperateResult(boolean success) {
                results.add(success);
            }
        };
        Collection followed = new Collection();
        followed.setAlbumId(201);
        followed.setTvName("River Town");
        followed.setCateCode(101);
        followed.setCollectionTime(1000L);
        manager.addRecord(followed, false);
        assertEquals(Integer.valueOf(0), manager.collectionDao.queryBuilder()
                .where(CollectionDao.Properties.AlbumId.eq(201)).unique().getIsCommit());

        manager.syncCollections(false);
        assertEquals(Integer.valueOf(1), committedAfterSync(manager, 201));
        assertTrue(call(base + "/user/chasePlayList.json?passport=viewer@local&token=" + token, null)
                .contains("\"id\":201"));
    }

    @Test
    public void followedAlbumIsMarkedCommittedWhenSyncedWithoutListener() throws Exception {
        AccountScreens.logIn("viewer@local");

        // As after login in LauncherActivity: a fresh manager with no listener syncs.
        CollectionRecordManager manager = new CollectionRecordManager(RuntimeEnvironment.getApplication());
        Collection followed = new Collection();
        followed.setAlbumId(202);
        followed.setTvName("Hill Road");
        followed.setCateCode(101);
        followed.setCollectionTime(1000L);
        manager.addRecord(followed, false);

        manager.syncCollections(false);
        assertEquals(Integer.valueOf(1), committedAfterSync(manager, 202));
    }

    /** The album's commit flag once the sync has marked it, or after about four seconds. */
    private static Integer committedAfterSync(CollectionRecordManager manager, int albumId) throws Exception {
        Integer committed = 0;
        for (int i = 0; i < 200 && committed != 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            committed = manager.collectionDao.queryBuilder()
                    .where(CollectionDao.Properties.AlbumId.eq(albumId)).unique().getIsCommit();
        }
        return committed;
    }
}
