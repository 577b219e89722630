package com.valsaro.base.logsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.valsaro.base.logsystem.bean.PlayQualityLogItem;
import com.valsaro.base.logsystem.bean.UserActionLogItem;
import com.valsaro.base.utils.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The player SDK's log items reach its log service, which keeps them in the file of their type. */
@RunWith(RobolectricTestRunner.class)
public class LogServiceTest {

    @Test
    public void aUserActionIsKeptInTheUserActionFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        UserActionLogItem item = new UserActionLogItem();
        item.setActionId(1001);

        Logger.log(item);
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        LogService service = Robolectric.buildService(LogService.class, started).create().startCommand(0, 1).get();

        File dir = new File(service.getLogDir());
        File[] files = new File[0];
        for (int i = 0; i < 100 && files.length == 0; i++) {
            Thread.sleep(20);
            files = dir.listFiles((d, name) -> name.endsWith(".ua"));
            files = files == null ? new File[0] : files;
        }
        assertEquals(1, files.length);
        String kept = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(kept, kept.contains("\"mActionId\":\"1001\""));
    }

    @Test
    public void aPlayQualityItemSendsAnErrorWithPercentOrPlusAsItWas() {
        PlayQualityLogItem item = new PlayQualityLogItem();
        item.setError("50% loaded");
        item.setTip("C++ a=b&c");
        String url = item.toUrl();
        assertTrue(url, url.contains("&error=50%25+loaded&"));
        assertTrue(url, url.contains("&tip=C%2B%2B+a%3Db%26c&"));
    }
}
