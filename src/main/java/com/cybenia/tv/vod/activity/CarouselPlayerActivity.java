package com.cybenia.tv.vod.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.d_2;

import adapter.CarouselSettingAdapter;

import carousel.CarouselKeyListener;
import carousel.PlayerFragment;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;

import app.debug.VodLogger;

/**
 * Hosts a single PlayerFragment and routes key events to it; the fragment holds all panel and
 * playback state.
 */
public class CarouselPlayerActivity extends BaseFragmentActivity {

    public FragmentManager fragmentManager;
    public PlayerFragment playerFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carousel_player);

        getWindow().setBackgroundDrawable(null);

        fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putBoolean("startInNewActivity", true);
        playerFragment = new PlayerFragment();
        playerFragment.setArguments(bundle);
        // The fragment is added in onCreate, so playerFragment is non-null in every later callback
        // that reads it.
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.e(playerFragment, R.id.player_fragment);
        transaction.h();

        // Must run after super.onCreate so this page source is not overwritten.
        pageName = "5_carousel";
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Relies on the fragment's player view already existing by the time the activity restarts.
        playerFragment.videoPlayer.onRestart();
    }

    /**
     * MENU is always consumed, even when playback is not prepared; BACK is consumed only when
     * dismissPanels closed something.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        PlayerFragment fragment = playerFragment;
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (fragment.playerView.isPrepared()) {
                if (fragment.settingMenu.getVisibility() == View.VISIBLE) {
                    fragment.hideSettingMenu();
                } else {
                    // 显示设置菜单
                    if ((fragment.startInNewActivity || fragment.menuEnabled) && fragment.settingMenu != null) {
                        CarouselSettingAdapter adapter = fragment.settingAdapter;
                        // The adapter and layout manager are built once on first open and then
                        // reused; later opens only refresh the data.
                        if (adapter == null) {
                            if (fragment.getActivity() != null) {
                                if (fragment.settingAdapter == null) {
                                    fragment.settingAdapter = new CarouselSettingAdapter(fragment.context);
                                    fragment.settingAdapter.listener = fragment;
                                }
                                CarouselSettingAdapter newAdapter = fragment.settingAdapter;
                                newAdapter.items = fragment.settingItems;
                                newAdapter.labels = fragment.settingLabels;
                                if (fragment.settingLayoutManager == null) {
                                    fragment.settingLayoutManager = new CustomLinearLayoutManager(fragment.context);
                                    fragment.settingRecyclerView.setOnKeyListener(new CarouselKeyListener(fragment));
                                }
                                // Wiring is skipped when the fragment is detached, yet the menu is
                                // still shown below with no adapter.
                                PlayerFragment.setupRecyclerView(fragment.settingRecyclerView, fragment.settingAdapter,
                                        new d_2(), fragment.settingLayoutManager);
                            }
                        } else {
                            adapter.items = fragment.settingItems;
                            adapter.labels = fragment.settingLabels;
                            adapter.notifyDataSetChanged();
                        }
                        fragment.settingMenu.setVisibility(View.VISIBLE);
                        Animation animation = fragment.menuInAnimation;
                        if (animation != null) {
                            fragment.settingMenu.startAnimation(animation);
                        }
                        // Auto-hides the setting menu (panel id 3) after 8000 ms unless another
                        // key resets the timer.
                        fragment.scheduleHide(3, 8000);
                        RequestManager.reportCustomEvent("5_carousel", "5_carousel_setting_menu_key_show", null, null, null,
                                null);
                        RequestManager.reportCustomEvent("5_carousel_setting_menu_key_show", "100001", null, null, null, null);
                    }
                    // Opening the menu closes the info, list and sub-list panels so only one
                    // overlay is visible at a time.
                    fragment.hidePlayInfo();
                    fragment.hideListPanel();
                    fragment.hideSubListPanel();
                }
            }
            handled = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (!fragment.dismissPanels(false)) {
                // When nothing was dismissed, BACK either closes this activity or leaves full
                // screen, then stops the status helper.
                if (fragment.startInNewActivity) {
                    fragment.getActivity().finish();
                } else {
                    fragment.exitFullScreen();
                }
                fragment.statusHelper.setPaused(false);
                fragment.statusHelper.release();
            } else {
                handled = true;
            }
        }
        if (handled) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        PlayerFragment fragment = playerFragment;
        VodLogger.d("onKeyDown");
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // 长按且无焦点时只消费按键
                if (event.getRepeatCount() > 0 && ((ViewGroup) fragment.contentView).getFocusedChild() == null) {
                    handled = true;
                } else {
                    fragment.switchChannel(true);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (event.getRepeatCount() > 0 && ((ViewGroup) fragment.contentView).getFocusedChild() == null) {
                    handled = true;
                } else {
                    fragment.switchChannel(false);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // LEFT is consumed only when a panel was actually closed; otherwise it goes to the
                // default handling.
                handled = fragment.dismissPanels(true);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (fragment.settingMenu.getVisibility() == View.VISIBLE) {
                    // RIGHT on an open menu or sub-list only restarts its 8000 ms hide timer.
                    fragment.scheduleHide(3, 8000);
                } else if (fragment.subListLayout.getVisibility() == View.VISIBLE) {
                    fragment.scheduleHide(1, 8000);
                } else if (fragment.listLayout.getVisibility() != View.VISIBLE
                        && fragment.subListLayout.getVisibility() != View.VISIBLE) {
                    // 1.5秒内重复按右键不再显示列表
                    if (System.currentTimeMillis() - fragment.lastRightKeyTime > 1500L) {
                        fragment.lastRightKeyTime = System.currentTimeMillis();
                        fragment.showListPanel();
                    } else {
                        fragment.lastRightKeyTime = System.currentTimeMillis();
                    }
                    handled = true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (fragment.settingMenu.getVisibility() != View.VISIBLE) {
                    if (fragment.listLayout.getVisibility() != View.VISIBLE) {
                        fragment.showListPanel();
                    }
                } else {
                    // CENTER/ENTER is consumed while the setting menu is open; otherwise it opens
                    // the list and passes the key on.
                    handled = true;
                }
                break;
            default:
                break;
        }
        if (handled) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The fragment sees every key first; onKeyDown/onKeyUp run only if it declines the key.
        if (playerFragment.handleKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
