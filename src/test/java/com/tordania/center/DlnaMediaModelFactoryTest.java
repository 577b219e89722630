package com.tordania.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import com.cybenia.vod.AndroidLogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The rules by which a cast's DIDL metadata becomes the model the DLNA player opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DlnaMediaModelFactoryTest {

    @Test
    public void valsaRoMetadataFillsTheModel() {
        DlnaMediaModel model = DlnaMediaModelFactory.INSTANCE.conversionFromMetaData(
                "<DIDL-Lite><item><title>T</title><creator>C</creator>"
                        + "<valsaRo aid=\"11\" vid=\"22\" site=\"2\" passport=\"a%40b\" isVip=\"1\" isTrySee=\"true\" definition=\"0\" ua=\"u\" plat=\"6\" app_id=\"1\" appid=\"2\" gid=\"g\"/>"
                        + "</item></DIDL-Lite>");
        assertEquals("T", model.getTitle());
        assertEquals("22", model.getVid());
        assertTrue(model.isValsaRo());
        assertTrue(model.isPgc());
        assertTrue(model.isLogin());
        assertEquals("a@b", model.getPassport());
        assertTrue(model.isVip());
        assertFalse(model.isTrySee());
        assertEquals("1", model.getDefinition());
        assertEquals("0", model.getStartPos());
    }

    @Test
    public void valsaRoMetadataWithoutTheClientAttributesKeepsItsFields() {
        DlnaMediaModel model = DlnaMediaModelFactory.INSTANCE.conversionFromMetaData(
                "<DIDL-Lite><item><title>T</title><valsaRo aid=\"11\" vid=\"22\"/></item></DIDL-Lite>");
        assertEquals("T", model.getTitle());
        assertEquals("22", model.getVid());
        assertTrue(model.isValsaRo());
        assertEquals("-1", model.getDefinition());
    }

    @Test
    public void metadataWithoutValsaRoOrBrokenGivesPlainModels() {
        DlnaMediaModel plain = DlnaMediaModelFactory.INSTANCE.conversionFromMetaData("<DIDL-Lite><item><title>T</title></item></DIDL-Lite>");
        assertEquals("T", plain.getTitle());
        assertFalse(plain.isValsaRo());
        assertFalse(plain.isLogin());

        DlnaMediaModel broken = DlnaMediaModelFactory.INSTANCE.conversionFromMetaData("<DIDL-Lite><item>");
        assertEquals(new DlnaMediaModel(), broken);
    }

    @Test
    public void brokenMetadataIsLoggedAsAnError() {
        AndroidLogs.printing(() -> DlnaMediaModelFactory.INSTANCE.conversionFromMetaData("<DIDL-Lite><item>"));
        assertEquals(1, ShadowLog.getLogsForTag("LibDlna").size());
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("LibDlna").get(0).type);
    }
}
