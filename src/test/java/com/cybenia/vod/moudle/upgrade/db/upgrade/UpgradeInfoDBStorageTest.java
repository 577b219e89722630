package com.cybenia.vod.moudle.upgrade.db.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cybenia.vod.moudle.upgrade.entity.UpgradeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The legacy app's update: the upgrade record kept behind the upgrade provider. A new version is inserted; the
 * same version offered again with another file updates that row and restarts its download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeInfoDBStorageTest {

    private static UpgradeInfo offer(String md5, String url) {
        UpgradeInfo info = new UpgradeInfo();
        info.type = UpgradeInfo.TYPE_LANCHER;
        info.version = "5.2.1.001";
        info.MD5 = md5;
        info.url = url;
        return info;
    }

    @Test
    public void sameVersionWithNewFileRestartsTheDownload() {
        UpgradeInfoDBStorage storage = new UpgradeInfoDBStorage(RuntimeEnvironment.getApplication().getContentResolver());
        UpgradeInfo first = offer("aaa", "http://api.upgrade.example/a.apk");
        assertTrue(storage.saveUpgradeInfo(first));
        first.length = 100;
        first.downloadLength = 40;
        storage.updateLength(first);

        UpgradeInfo again = offer("bbb", "http://api.upgrade.example/b.apk");
        assertFalse(storage.saveUpgradeInfo(again));
        assertEquals(first._id, again._id);

        UpgradeInfo stored = storage.get(first._id);
        assertEquals("bbb", stored.MD5);
        assertEquals("http://api.upgrade.example/b.apk", stored.url);
        assertEquals(0, stored.length);
        assertEquals(0, stored.downloadLength);
    }
}
