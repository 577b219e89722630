/*
 * Shows, hides and stacks the video player's overlays (controller, option menu, ad, loading, tips,
 * error and full screen) in one root ViewGroup, chosen by a PLAY_STATE value, and routes key and
 * touch input to whichever interactive overlay is visible. Each overlay is created on its first
 * show, added to the root and reused after that. Later shows pass in the current player callback
 * and call show again. Some shows first hide a conflicting overlay: the controller and option hide
 * each other, loading hides the error, and error or finish hide everything. A key press with no
 * interactive overlay visible brings up the controller.
 */
package com.cybenia.vod.moudle.play.views;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.moudle.play.overlays.IPlayOverlay;
import com.cybenia.vod.moudle.play.overlays.IPlayerCallback;
import com.cybenia.vod.moudle.play.overlays.PlayOverlayAD;
import com.cybenia.vod.moudle.play.overlays.PlayOverlayController;
import com.cybenia.vod.moudle.play.overlays.PlayOverlayError;
import com.cybenia.vod.moudle.play.overlays.PlayOverlayFullScreen;
import com.cybenia.vod.moudle.play.overlays.PlayOverlayLoadingBig;
import com.cybenia.vod.moudle.play.overlays.PlayOverlayOption;
import com.cybenia.vod.moudle.play.overlays.PlayOverlayTips;
import com.calmelia.tv.util.log.LogManager;

public class VideoPlayOverlayHelper {
    /**
     * One instance per overlay kind, null until its first show; hide and isShown treat a null
     * overlay as hidden.
     */
    private IPlayOverlay loading_big;
    private IPlayOverlay tips;
    private IPlayOverlay ad;
    private IPlayOverlay full_screen;

    /**
     * Same lazily created overlays as above, visible to subclasses.
     */
    protected IPlayOverlay controller;
    protected IPlayOverlay option;
    protected IPlayOverlay error;

    /**
     * Handed to overlays on show; PLAY_OPTION and PLAY_TIPS check it for null, the other cases
     * pass it as it is.
     */
    protected IPlayerCallback mPlayerCallback;
    protected ViewGroup mRoot;
    protected Context mContext;

    /**
     * Picks which controller variant a key press creates; it has no effect once the controller
     * exists.
     */
    private boolean isMenuVisible = true;

    /**
     * Fill-parent params shared by the controller, option and ad overlays; the other overlays are
     * added without explicit params.
     */
    protected ViewGroup.LayoutParams mLayoutParams;

    public VideoPlayOverlayHelper(Context context, ViewGroup root) {
        mContext = context;
        mRoot = root;
        mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setMenuBtnVisible(boolean flag) {
        isMenuVisible = flag;
    }

    /**
     * Several values map to one overlay: the three controller values share the controller, the two
     * AD values share the ad, and ERROR and FINISH share the error overlay. NONE, INIT_OPTION,
     * PLAY_FOX_CHAT and PLAY_LOCAL_MUSIC have no overlay here, so hide and isShown ignore them.
     */
    public enum PLAY_STATE {
        NONE,
        PLAY_CONTROLLER,
        PLAY_CONTROLLER_DLNA,
        PLAY_OPTION,
        INIT_OPTION,
        PLAY_AD_FULL_SCREEN,
        PLAY_AD_NOT_FULL_SCREEN,
        PLAY_LOADING_BIG,
        PLAY_TIPS,
        PLAY_ERROR,
        PLAY_FINISH,
        PLAY_FULL_SCREEN,
        PLAY_FOX_CHAT,
        PLAY_LOCAL_MUSIC,
        PLAY_CONTROLLER_WITHOUT_MENU
    }

    public void show(PLAY_STATE state) {
        // Without a root nothing can be attached, so the call does nothing.
        if (mRoot == null) return;

        switch (state) {
            case PLAY_CONTROLLER:
            case PLAY_CONTROLLER_DLNA:
            case PLAY_CONTROLLER_WITHOUT_MENU: {
                // Hiding the option first means the controller and option menu are not left
                // visible together.
                hide(PLAY_STATE.PLAY_OPTION);
                // The variant is fixed at creation: after PLAY_CONTROLLER, a later show of
                // PLAY_CONTROLLER_DLNA reuses the plain controller.
                if (controller == null) {
                    if (state == PLAY_STATE.PLAY_CONTROLLER) {
                        controller = new PlayOverlayController(mContext);
                    } else if (state == PLAY_STATE.PLAY_CONTROLLER_DLNA) {
                        controller = new PlayOverlayController(mContext, true);
                    } else if (state == PLAY_STATE.PLAY_CONTROLLER_WITHOUT_MENU) {
                        controller = new PlayOverlayController(mContext, false, true);
                    }
                    mRoot.addView((View) controller, mLayoutParams);
                }
                controller.setPlayerCallback(mPlayerCallback);
                controller.show();
                break;
            }
            case INIT_OPTION: {
                LogManager.d("overlay", "show INIT_OPTION");
                break;
            }
            case PLAY_OPTION: {
                LogManager.d("overlay", "show PLAY_OPTION");
                hide(PLAY_STATE.PLAY_CONTROLLER);
                if (option == null) {
                    option = new PlayOverlayOption(mContext);
                    // Attached and hidden at once, so it is initialised below before show makes it
                    // visible.
                    mRoot.addView((View) option, mLayoutParams);
                    option.hide();
                }
                // Without a callback there is no play info or video list, so the menu keeps
                // whatever it was last given.
                if (mPlayerCallback != null) {
                    ((PlayOverlayOption) option).init(mPlayerCallback.getPlayInfo(), mPlayerCallback.getVideoList());
                }
                option.setPlayerCallback(mPlayerCallback);
                option.show();
                break;
            }
            // Both ad states share one instance; the full-screen flag is set again on every show,
            // so the last call decides it.
            case PLAY_AD_FULL_SCREEN: {
                if (ad == null) {
                    ad = new PlayOverlayAD(mContext);
                    mRoot.addView((View) ad, mLayoutParams);
                }
                ad.setPlayerCallback(mPlayerCallback);
                ((PlayOverlayAD) ad).setFullScreen(true);
                ad.show();
                break;
            }
            case PLAY_AD_NOT_FULL_SCREEN: {
                if (ad == null) {
                    ad = new PlayOverlayAD(mContext);
                    mRoot.addView((View) ad, mLayoutParams);
                }
                ad.setPlayerCallback(mPlayerCallback);
                ((PlayOverlayAD) ad).setFullScreen(false);
                ad.show();
                break;
            }
            case PLAY_LOADING_BIG: {
                hide(PLAY_STATE.PLAY_ERROR);
                if (loading_big == null) {
                    loading_big = new PlayOverlayLoadingBig(mContext);
                    mRoot.addView((View) loading_big);
                }
                loading_big.show();
                break;
            }
            case PLAY_ERROR: {
                // Clears every overlay, the controller and option included, so the error view
                // stands alone.
                hideAll();
                if (error == null) {
                    error = new PlayOverlayError(mContext);
                    mRoot.addView((View) error);
                }
                error.setPlayerCallback(mPlayerCallback);
                // Runs after the overlay exists, since setErrorTip does nothing while it is null;
                // error and finish differ only in this button text.
                setErrorTip(mContext.getString(R.string.error_replay_btn_txt));
                error.show();
                break;
            }
            case PLAY_FINISH: {
                hideAll();
                if (error == null) {
                    error = new PlayOverlayError(mContext);
                    mRoot.addView((View) error);
                }
                error.setPlayerCallback(mPlayerCallback);
                setErrorTip(mContext.getString(R.string.replay_btn_txt));
                error.show();
                break;
            }
            case PLAY_FULL_SCREEN: {
                if (full_screen == null) {
                    full_screen = new PlayOverlayFullScreen(mContext);
                    mRoot.addView((View) full_screen);
                }
                full_screen.show();
                break;
            }
            case PLAY_TIPS: {
                if (tips == null) {
                    tips = new PlayOverlayTips(mContext);
                    mRoot.addView((View) tips);
                }
                // Skipping a null callback keeps any callback the tips overlay was given before.
                if (mPlayerCallback != null) {
                    tips.setPlayerCallback(mPlayerCallback);
                }
                tips.show();
                break;
            }
        }
    }

    public void hide(PLAY_STATE state) {
        switch (state) {
            case PLAY_CONTROLLER:
            case PLAY_CONTROLLER_DLNA:
            case PLAY_CONTROLLER_WITHOUT_MENU: {
                if (controller != null) {
                    controller.hide();
                }
                break;
            }
            case PLAY_OPTION: {
                LogManager.d("overlay", "hide PLAY_OPTION");
                if (option != null) {
                    option.hide();
                }
                break;
            }
            case PLAY_AD_FULL_SCREEN:
            case PLAY_AD_NOT_FULL_SCREEN: {
                if (ad != null) {
                    ad.hide();
                }
                break;
            }
            case PLAY_LOADING_BIG: {
                if (loading_big != null) {
                    loading_big.hide();
                }
                break;
            }
            case PLAY_TIPS: {
                if (tips != null) {
                    tips.hide();
                }
                break;
            }
            case PLAY_ERROR:
            case PLAY_FINISH: {
                if (error != null) {
                    error.hide();
                }
                break;
            }
            case PLAY_FULL_SCREEN: {
                if (full_screen != null) {
                    full_screen.hide();
                }
                break;
            }
        }
    }

    /**
     * Reports the shared overlay, so isShown(PLAY_FINISH) equals isShown(PLAY_ERROR); false if it
     * was never created or the state has no overlay.
     */
    public boolean isShown(PLAY_STATE state) {
        switch (state) {
            case PLAY_CONTROLLER:
            case PLAY_CONTROLLER_DLNA:
            case PLAY_CONTROLLER_WITHOUT_MENU: {
                if (controller != null)
                    return controller.isShown();
                break;
            }
            case PLAY_OPTION: {
                if (option != null)
                    return option.isShown();
                break;
            }
            case PLAY_AD_FULL_SCREEN:
            case PLAY_AD_NOT_FULL_SCREEN: {
                if (ad != null)
                    return ad.isShown();
                break;
            }
            case PLAY_LOADING_BIG: {
                if (loading_big != null)
                    return loading_big.isShown();
                break;
            }
            case PLAY_TIPS: {
                if (tips != null)
                    return tips.isShown();
                break;
            }
            case PLAY_ERROR:
            case PLAY_FINISH: {
                if (error != null)
                    return error.isShown();
                break;
            }
            case PLAY_FULL_SCREEN: {
                if (full_screen != null)
                    return full_screen.isShown();
                break;
            }
        }

        return false;
    }

    /**
     * Walks every enum value, so a shared overlay is hidden more than once, e.g. the controller
     * three times.
     */
    public void hideAll() {
        for (PLAY_STATE playState : PLAY_STATE.values()) {
            hide(playState);
        }
    }

    /**
     * Skips only the one enum value, not its overlay: hideAllWithout(PLAY_CONTROLLER) still hides
     * the controller through PLAY_CONTROLLER_DLNA and PLAY_CONTROLLER_WITHOUT_MENU.
     */
    public void hideAllWithout(PLAY_STATE playState) {
        for (PLAY_STATE play_state : PLAY_STATE.values()) {
            if (playState != play_state)
                hide(play_state);
        }
    }

    public void setPlayerCallback(IPlayerCallback callback) {
        mPlayerCallback = callback;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Checked in priority order: option menu, then controller (any variant, since they share
        // an instance), then error; the first one shown takes the event.
        if (isShown(PLAY_STATE.PLAY_OPTION))
            return ((PlayOverlayOption) option).dispatchKeyEvent(event);
        else if (isShown(PLAY_STATE.PLAY_CONTROLLER))
            return ((PlayOverlayController) controller).dispatchKeyEvent(event);
        else if (isShown(PLAY_STATE.PLAY_ERROR))
            return ((PlayOverlayError) error).dispatchKeyEvent(event);
        else {
            // Only the first press, with repeat count 0 and ACTION_DOWN, brings up the controller;
            // held-key repeats and key-ups do not.
            boolean isDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
            if (isDown) {
                if (isMenuVisible) {
                    show(PLAY_STATE.PLAY_CONTROLLER);
                } else {
                    show(PLAY_STATE.PLAY_CONTROLLER_WITHOUT_MENU);
                }
            }
            // The summoning event also goes to the controller; if the root was null, show created
            // nothing and false is returned.
            if (controller != null)
                return ((PlayOverlayController) controller).dispatchKeyEvent(event);
            else
                return false;
        }

    }

    /**
     * Same priority as key dispatch, but a touch never brings up the controller; with nothing
     * shown it returns false.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isShown(PLAY_STATE.PLAY_OPTION))
            return ((PlayOverlayOption) option).dispatchTouchEvent(ev);
        else if (isShown(PLAY_STATE.PLAY_CONTROLLER))
            return ((PlayOverlayController) controller).dispatchTouchEvent(ev);
        else if (isShown(PLAY_STATE.PLAY_ERROR))
            return ((PlayOverlayError) error).dispatchTouchEvent(ev);
        else
            return false;
    }

    public void setErrorTip(String tip) {
        // The instanceof test also rejects null, so this does nothing until the error overlay has
        // been created.
        if (error != null && error instanceof PlayOverlayError) {
            ((PlayOverlayError) error).setTipContent(tip);
        }
    }

    public void requestErrorTipFocus(boolean flag) {
        // true gives the tip focus and then sets the next focus target; false only clears the
        // focus request, and only if the overlay exists.
        if (error != null && error instanceof PlayOverlayError && flag) {
            ((PlayOverlayError) error).requestErrorTipFocus(true);
            ((PlayOverlayError) error).setNextFocus();
        } else if (error instanceof PlayOverlayError) {
            ((PlayOverlayError) error).requestErrorTipFocus(false);
        }
    }
}
