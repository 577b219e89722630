package com.cybenia.tv.vod.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.fragment.CarouselPlayerFragment;

import app.debug.VodLogger;

/**
 * Hosts a single CarouselPlayerFragment and routes key events to it; the fragment holds all
 * panel and playback state.
 */
public class CarouselPlayerActivity extends BaseFragmentActivity {

    public FragmentManager fragmentManager;
    public CarouselPlayerFragment playerFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carousel_player);

        getWindow().setBackgroundDrawable(null);

        fragmentManager = getSupportFragmentManager();
        playerFragment = (CarouselPlayerFragment) fragmentManager.findFragmentById(R.id.player_fragment);
        if (playerFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("startInNewActivity", true);
            playerFragment = new CarouselPlayerFragment();
            playerFragment.setArguments(bundle);
            // The fragment is added or restored in onCreate, so playerFragment is non-null in every
            // later callback that reads it.
            fragmentManager.beginTransaction().add(R.id.player_fragment, playerFragment).commit();
        }

        // Must run after super.onCreate so this page source is not overwritten.
        pageName = "5_carousel";
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Relies on the fragment's player view already existing by the time the activity restarts.
        playerFragment.restartPlay();
    }

    /**
     * The fragment handles the keys: MENU is always consumed; BACK is consumed only when a panel
     * was closed.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (playerFragment.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        VodLogger.d("onKeyDown");
        if (playerFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The fragment sees every key first; onKeyDown/onKeyUp run only if it declines the key.
        if (playerFragment.dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
