package com.cybenia.tv.vod.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The point-task body is XXTEA-encrypted with the timestamp as key; only that key opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecurityUtilTest {
    @Test
    public void bodyEncryptedWithTimestampOpensOnlyWithIt() {
        String ts = "1765700000000";
        String body = "taskId=9&passport=user@example.com";
        String sealed = SecurityUtil.encrypt(body, ts);
        assertNotEquals(body, sealed);
        assertEquals(body, SecurityUtil.decrypt(sealed, ts));
        assertNotEquals(body, SecurityUtil.decrypt(sealed, "1765700000001"));
        // Texts of other lengths, multi-byte ones included, come back whole.
        assertEquals("观影券", SecurityUtil.decrypt(SecurityUtil.encrypt("观影券", ts), ts));
        assertEquals(ts, SecurityUtil.decrypt(SecurityUtil.encrypt(ts)));
    }
}
