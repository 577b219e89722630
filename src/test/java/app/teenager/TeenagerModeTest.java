package app.teenager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.compress.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J13's rule: teenager mode is on exactly while the lock screen's password is stored under
 * "teenager_password" (set when the mode is turned on, emptied when it is turned off).
 */
@RunWith(RobolectricTestRunner.class)
public class TeenagerModeTest {

    @Test
    public void onWhileAPasswordIsStoredAndOffOnceItIsEmptied() {
        assertFalse(TeenagerMode.isTeenager());

        MmkvUtils.putString("teenager_password", "2468");
        assertTrue(TeenagerMode.isTeenager());
        assertTrue(TeenagerMode.isEnabled());

        MmkvUtils.putString("teenager_password", "");
        assertFalse(TeenagerMode.isTeenager());
        assertFalse(TeenagerMode.isEnabled());
    }
}
