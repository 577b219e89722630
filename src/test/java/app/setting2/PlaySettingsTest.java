package app.setting2;

import static org.junit.Assert.assertEquals;

import com.tordania.SohuDlnaManger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stored play clarity of the settings screen and the player: without a known user the default
 * is HD (1); a chosen level is read back from the store of the mode it was chosen in, so a level
 * picked while casting (DLNA) leaves the normal one as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaySettingsTest {

    @After
    public void leaveCasting() {
        SohuDlnaManger.getInstance().setIsDlna(false);
    }

    @Test
    public void aChosenLevelIsReadBackFromTheStoreOfItsMode() {
        assertEquals(1, PlaySettingsKt.getClarity());

        PlaySettingsKt.setClarity(3);
        assertEquals(3, PlaySettingsKt.getClarity());

        SohuDlnaManger.getInstance().setIsDlna(true);
        assertEquals(1, PlaySettingsKt.getClarity());
        PlaySettingsKt.setClarity(2);
        assertEquals(2, PlaySettingsKt.getClarity());

        SohuDlnaManger.getInstance().setIsDlna(false);
        assertEquals(3, PlaySettingsKt.getClarity());
    }
}
