/*
 * Runs the boot screen: it shows a start-up ad and then hands control to the host activity through
 * BootFragmentListener. onCreateView inflates the layout and hides the ad chrome. It applies
 * cached boot tips and host config, or starts an async batch request for the config. It sets
 * shared request parameters, schedules the partner broadcast for after the first frame, and posts
 * creation of the ad video view. onClose makes sure the video view exists and asks it to prepare
 * an ad. Player state callbacks then switch the visuals, and an error hands off to
 * callback.startLauncher. View fields are nulled in onDestroy and callback in onDetach, so code
 * running after those points cannot rely on them.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.sh.ott.video.ad.AdRequestFactory;
import com.sh.ott.video.ad.AdVideoView;
import com.sh.ott.video.base.OnProgressChangedListener;
import com.sh.ott.video.base.component.ShDataSource;
import com.sh.ott.video.player.base.OnStateChangeListener;
import com.sh.ott.video.player.sofa.SofaPlayerFactory;
import com.sh.ott.video.view.ShVideoView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.videodetail.activity.control.AdStartImageControlView;
import com.cybenia.tv.vod.widget.GlideImageView;

import app.account.AppUtil;
import app.account.Logger;
import app.account3.ActivityNavigator;
import app.close.VisibilityFragment;
import app.compress.MmkvUtils;
import app.compress.StringUtils;
import app.debug.VodLogger;
import app.handlers.ViewActionListener;
import app.startup2.GlobalLayoutHelper;
import app.presenter.ConfigBatchObserver;
import app.presenter.HostConfigHelper;
import app.startup.StartupConfigCache;
import app.state.AppState;
import app.styles.AppLog;
import trace.FocusAnimator;
import app.ui2.OnCloseListener;

import java.util.HashMap;

public class BootFragment extends VisibilityFragment implements OnCloseListener, OnStateChangeListener, OnProgressChangedListener {
    /**
     * Set as soon as the start-app broadcast is scheduled, so onCreateView schedules it at most
     * once per fragment instance even if the view is inflated again.
     */
    public boolean partnerBroadcastStarted;
    /**
     * Only read here: when true, onCreateView does not schedule the start-app broadcast.
     */
    public boolean deferBroadcast;

    public final int maxRetry = 3;
    public final Boolean enabled = true;
    /**
     * autoStart and launchTarget are passed unchanged to every callback.startLauncher call in this
     * class.
     */
    public boolean autoStart = false;
    public String launchTarget = null;
    public static final int INITIAL_STATE = 0;
    /** The boot screen's state for the launcher's key handling; INITIAL_STATE lets Right start the launcher. */
    public int flag = INITIAL_STATE;
    /** Whether Back may leave the boot screen (the launcher then reports the start ad skipped). */
    public Boolean isCanBack = Boolean.TRUE;
    /**
     * These four fields drive startDetailActivity: isPayAd wins over isVideoDetailAvailable, and
     * aid/dataType are only used for the video detail route.
     */
    public boolean isPayAd;
    public boolean isVideoDetailAvailable;
    public int aid;
    public int dataType;
    /**
     * Filled in onCreateView from AppUtil and reused there for the enter-id report tag and the
     * channel parameters.
     */
    public String deviceId;
    public String appVersion;
    public GlideImageView adImageView;
    public ViewGroup enterDetailHintLayout;
    public TextView countdownText;
    public TextView registrationText;
    public ImageView homeBg;
    public FrameLayout adContainer;
    public ShVideoView videoView;
    public View bottomBg;
    public View topBg;
    public View rootView;
    public AdStartImageControlView adStartControl;

    /**
     * The host activity, bound in onAttach and cleared in onDetach; startLauncher is the only
     * listener method this class calls.
     */
    public BootFragmentListener callback;

    public interface BootFragmentListener {
        void startLauncher(String target, boolean autoStart);
        void onTopViewParams(String target, boolean autoStart);
        void onBootFinished();
    }

    public BootFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time, so every later callback use can assume a listener as long as
        // the fragment is still attached.
        if (context instanceof BootFragmentListener) {
            callback = (BootFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records in shared AppState that the boot screen has resumed, for other code to read.
        AppState.bootResumed = true;
        VodLogger.info("onResume");
        AppLog.logInfo("SohuAppNew", "BootFragment  onResume ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VodLogger.info("onDestroy");
        // Dropping the view references lets the views be collected. After this, loadVideoView
        // returns at its guard because adContainer is null.
        adImageView = null;
        enterDetailHintLayout = null;
        homeBg = null;

        if (adContainer != null) {
            // Detaching the children also removes the ShVideoView that loadVideoView added.
            adContainer.removeAllViews();
            adContainer = null;
        }

        videoView = null;
        countdownText = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Handler handler = new Handler(Looper.getMainLooper());
        AppLog.logInfo("SohuAppNew", "BootFragment  onViewCreated ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Start time for the layout inflation duration trace below.
        long startTime = SystemClock.elapsedRealtime();
        rootView = inflater.inflate(R.layout.activity_boot, container, false);
        FocusAnimator.traceDuration(startTime, "boot_layout_inflate", "");
        FocusAnimator.traceEvent("boot_fragment_onCreateView", "");
        this.deviceId = AppUtil.getPartnerNo(getActivity());
        this.appVersion = AppUtil.getPlatformSign(getActivity());
        registrationText = (TextView) rootView.findViewById(R.id.registration);
        homeBg = (ImageView) rootView.findViewById(R.id.home_bg);
        countdownText = (TextView) rootView.findViewById(R.id.tv_countdown);
        ImageView enterDetailHint = (ImageView) rootView.findViewById(R.id.ad_enterdetail_hint);
        enterDetailHintLayout = (ViewGroup) rootView.findViewById(R.id.ad_enterdetail_hint_layout);
        adImageView = (GlideImageView) rootView.findViewById(R.id.giv_ads);
        TextView adFlagRightEnter = (TextView) rootView.findViewById(R.id.ad_flag_right_enter);
        bottomBg = rootView.findViewById(R.id.bottom_bg);
        topBg = rootView.findViewById(R.id.top_bg);
        adContainer = (FrameLayout) rootView.findViewById(R.id.root_player);

        // The control must exist before the posted loadVideoView runs, because that method
        // attaches it to the video view as the ad control component.
        adStartControl = new AdStartImageControlView(getContext());
        adStartControl.setAdStartCallBack(new AdEventListener(this));

        // The countdown, detail hint and top and bottom bars stay hidden until ad playback code
        // shows them.
        countdownText.setVisibility(View.GONE);
        enterDetailHintLayout.setVisibility(View.GONE);
        bottomBg.setVisibility(View.GONE);
        topBg.setVisibility(View.GONE);

        StartupConfigCache cache = StartupConfigCache.INSTANCE;
        // An empty result means no cached tips, and the control keeps whatever tips it already
        // has.
        String bootTips = MmkvUtils.getString("KEY_BOOT_TIPS_CONTENT", "");
        FocusAnimator.traceEvent("boot_tips_cache", "hit=" + (!bootTips.isEmpty()));
        if (!bootTips.isEmpty()) {
            adStartControl.setBootTips(bootTips);
        }

        // On a cache hit, the stored JSON is applied synchronously and notifyRequestDone is called
        // right away. Otherwise StartupConfigCache fetches the config asynchronously and reports
        // to the helper through ConfigBatchObserver.
        HostConfigHelper hostConfigHelper = new HostConfigHelper(getActivity(), this);
        String cachedOttHost = MmkvUtils.getString("ott_host", "");
        boolean hitOttHostCache = !StringUtils.isEmpty(cachedOttHost);
        FocusAnimator.traceEvent("ott_host_cache", "hit=" + hitOttHostCache);
        if (hitOttHostCache) {
            hostConfigHelper.applyHostJson(cachedOttHost);
            hostConfigHelper.notifyRequestDone();
            FocusAnimator.traceEvent("ott_host_request_skip", "reason=batch_cache");
        } else {
            FocusAnimator.traceEvent("ott_host_batch_request_start", "");
            StartupConfigCache.INSTANCE.startAsync("boot_ott_host", new ConfigBatchObserver(hostConfigHelper), false);
        }

        AppUtil.enabled = true;

        // The enter id is put into the common params before rebuildCommonQuery, so requests made
        // after the rebuild carry it; the channel parameters and the duration report follow.
        if (getActivity().getIntent() != null) {
            String enterId = AppUtil.buildReportTag(0, getActivity().getLocalClassName(), deviceId);
            RequestManager.getInstance().commonParams.put("enterid", enterId);
            RequestManager.rebuildCommonQuery();

            RequestManager.getInstance().setChannelParams(deviceId, appVersion);
            RequestManager.getInstance().reportDuration("1002", "0");
        }

        // The broadcast runs via GlobalLayoutHelper after the first frame, so it does not delay
        // the first draw.
        if (!deferBroadcast && !partnerBroadcastStarted && rootView != null) {
            this.partnerBroadcastStarted = true;
            FocusAnimator.traceEvent("third_partner_broadcast_deferred", "");
            GlobalLayoutHelper.runAfterFirstFrame(rootView, this::sendStartAppBroadcast);
        }
        if (adContainer != null) {
            // Posting defers creating the video view until after the current message, for example
            // the layout pass. "preload" only labels the trace.
            adContainer.post(() -> loadVideoView("preload"));
        }

        if (AppUtil.isSpecialPartner(getActivity())) {
            // For special partners, a click on the ad image goes to ViewActionListener with action
            // 6.
            adImageView.setOnClickListener(new ViewActionListener(this, 6));
        }

        AppLog.logInfo("SohuAppNew", "BootFragment  onCreateView ");
        return rootView;
    }

    /** Tells partner apps that the app has started, as the older boot screen does. */
    public void sendStartAppBroadcast() {
        if (getActivity() != null) {
            getActivity().sendBroadcast(new Intent("com.cybenia.tv.vod.START_APP"));
        }
    }

    /** Enter on the boot screen opens what the start ad points at, as its detail button does. */
    public void onEnterKey() {
        startDetailActivity();
    }

    /**
     * Pay ads open the pay page and then start the launcher. Video detail ads navigate only when
     * aid is non-zero and dataType is not -1; the click event is reported either way. For example,
     * aid=0 reports the click but stays on the boot screen. When neither flag is set, nothing
     * happens.
     */
    public void startDetailActivity() {
        AppLog.logInfo("h", "startPayOrVideoDetailActivity isPayAd ? " + isPayAd);
        if (isPayAd) {
            ActivityNavigator.openPayActivity(getActivity(), 0, 0, "", "", 0, 1100010008L, true, true, 0, 0);
            callback.startLauncher(launchTarget, autoStart);
            VodLogger.info("onHideFragment startLauncher 4");
        } else if (isVideoDetailAvailable) {
            AppLog.logInfo("h", "startVideoDetailActiviy aid ? " + aid + " dataType " + dataType);
            if (aid != 0 && dataType != -1) {
                getActivity();
                ActivityNavigator.openVideoDetailChecked(12, aid, dataType, 0, false, 0, true, "", 0);
                callback.startLauncher(launchTarget, autoStart);
                VodLogger.info("onHideFragment startLauncher 3");
            }
            HashMap params = new HashMap<>(1);
            params.put("pageId", "1048");
            RequestManager.getInstance().reportEvent(new EventInfo(10306, "clk"), params, null, null);
        }
    }

    @Override
    public void onClose() {
        loadVideoView("request_ad");
        FocusAnimator.traceMark("ad_request_prepare");
        ShDataSource dataSource = new ShDataSource();
        dataSource.setAdType(0);
        dataSource.setAdSkip(false);
        dataSource.setGid(Logger.getGid());
        videoView.setDataSource(dataSource);
        videoView.prepareAsync();
        FocusAnimator.traceMark("ad_request_async");
    }

    @Override
    public void onScreenModeChanged(int screenType) { }

    @Override
    public void onVideoProgressChanged(long position, long duration) { }

    @Override
    public void onPlayerStateChanged(int playerState, HashMap<String, Object> reason) {
        switch (playerState) {
            case -1:
                FocusAnimator.traceEvent("ad_player_error", "");
                if (videoView != null) {
                    videoView.setVisibility(View.GONE);
                }
                homeBg.setVisibility(View.VISIBLE);
                AdRequestFactory.getInstants().reportStartPageAd(true);
                if (videoView != null) {
                    videoView.release(true, true, false);
                }
                callback.startLauncher(launchTarget, autoStart);
                VodLogger.debug("boot finish onerror");
                VodLogger.info("onHideFragment startLauncher 5");
                break;
            case 1:
            case 2:
                videoView.getFilmVideoController().startUpdateProgress();
                break;
            case 3:
            case 10:
                FocusAnimator.traceEvent("ad_player_playing", "");
                adImageView.setVisibility(View.GONE);
                if (bottomBg != null) {
                    bottomBg.setVisibility(View.GONE);
                }
                videoView.getFilmVideoController().startUpdateProgress();
                break;
        }
    }

    public void loadVideoView(String via) {
        // The guard makes the method idempotent: the preload call creates the view and the later
        // call from onClose returns here. It also does nothing once the view is destroyed or the
        // fragment is detached.
        if (videoView != null || adContainer == null || getContext() == null) {
            return;
        }
        long startTime = SystemClock.elapsedRealtime();
        // The player factory is set on AdVideoView's companion before the ShVideoView is
        // constructed.
        AdVideoView.Companion.setMOtherPlayerFactory(SofaPlayerFactory.create());
        videoView = new ShVideoView(getContext());
        videoView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // This fragment receives both the ad state and the film progress callbacks; adStartControl
        // is attached as the ad control component.
        videoView.addAdOnStateChangeListener(this);
        videoView.addAdVideoControlComponent(adStartControl);
        videoView.addFilmProgressChangedListener(this);
        adContainer.addView(videoView);
        FocusAnimator.traceDuration(startTime, "boot_video_view_create", "reason=".concat(via));
    }
}
