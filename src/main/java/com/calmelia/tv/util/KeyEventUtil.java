/*
 * Classifies Android key codes into play/pause, back and menu actions, so remotes, keyboards and
 * headsets reach the same handling.
 */
package com.calmelia.tv.util;

import android.view.KeyEvent;

public class KeyEventUtil {

    public static boolean isPlayPauseKey(int keyCode) {

        switch (keyCode) {
        case KeyEvent.KEYCODE_HEADSETHOOK:

        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
        case KeyEvent.KEYCODE_SPACE:
            return true;

        // Center and Enter also toggle playback, so the D-pad select button pauses and resumes.
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
            return true;

        default:
            break;
        }
        return false;
    }

    public static boolean isBackKey(int keyCode) {

        switch (keyCode) {

        case KeyEvent.KEYCODE_BACK:
        // Escape counts as back for attached keyboards.
        case KeyEvent.KEYCODE_ESCAPE:
            return true;

        default:
            break;
        }
        return false;
    }

    public static boolean isMenuKey(int keyCode) {

        switch (keyCode) {

        case KeyEvent.KEYCODE_MENU:
            return true;

        default:
            break;
        }
        return false;
    }
}
