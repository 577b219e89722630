/*
 * Lets a user record a diagnostic logging session and then get a QR code that identifies the
 * uploaded report. Pressing the start button checks storage permissions, then `startTiming` saves
 * the running flag and start time to preferences and launches `TimingServiceKt`. Progress comes
 * back as `TimingEvent`s, which `ActivityHandler` moves onto its looper to refresh the
 * elapsed-time text. When the session ends, either by pressing stop or through a finish event,
 * `showReport` builds the log id, loads the QR image and switches to the report container.
 * Preferences hold the running state across restarts, and `onCreate` reads it back.
 */
package com.cybenia.tv.vod.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.common.AccountService;
import com.cybenia.tv.vod.lib.push.event.TimingEvent;
import com.cybenia.tv.vod.service.TimingServiceKt;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import com.cybenia.tv.vod.child.utils.ChildFormatUtil;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.PrefUtil;
import app.account2.AppParams;
import com.cybenia.tv.vod.lib.utils.Util;
import app.account.ToastUtil;

import app.debug.VodLogger;

import okhttp3.ResponseBody;

import app.permission.PermissionCallback;
import app.permission.PermissionInterceptor;
import app.permission.PermissionLauncher;

import org.greenrobot.eventbus.Subscribe;

import permission.PermissionChecker;
import permission.PermissionList;
import permission.PermissionRequest;
import permission.PermissionUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timing.TimerErrorConsumer;
import timing.TimerTickConsumer;

/**
 * 反馈日志上传界面
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Mirrors the "is_timing" preference; every place that changes it also saves it, so a
     * recreated activity can tell that a session is still running.
     */
    public boolean isTiming;
    /**
     * Elapsed session time in milliseconds, taken from the latest non-finish `TimingEvent` or
     * restored from the "timing" preference.
     */
    public long timingMillis;
    /**
     * Wall-clock start of the session in epoch milliseconds. It is saved as "report_time" and read
     * back by `showReport`.
     */
    public long reportTime;
    public View dashedLine;
    public TextView titleText, messageTitle, messageContent, startButton, timeText, versionText, reportTimeText, gidText, problemIdText, contactText, messageSubtitle;
    public RelativeLayout firstContainer, secondContainer;
    /**
     * Built by `showReport` as the gid followed by `reportTime`; the stop branch of `onClick`
     * sends it in the analytics event after `showReport` has set it.
     */
    public String logId = "";
    public String qrUrl = "";
    public ImageView qrCodeImage;
    /**
     * Created together with the activity using Handler's no-argument constructor, so it delivers
     * messages on the looper of the thread that constructed the activity.
     */
    public final ActivityHandler handler = new ActivityHandler(this);
    /**
     * True only when the launching intent carries the "source" extra equal to 1. It switches the
     * background and text colours to the child theme.
     */
    public boolean isChildMode = false;
    /**
     * Holds the one-shot delay started in `startTiming`, so a new start can dispose of a pending
     * one.
     */
    public io.reactivex.disposables.Disposable timerDisposable;
    // 权限提示语
    public LinearLayout permissionTipsLayout;

    @Override
    public void onClick(View v) {
        // Each press toggles the session. While timing, it stops and shows the report; otherwise
        // it checks permissions and starts.
        if (v.getId() == R.id.start) {
            if (isTiming) {
                isTiming = false;
                // `showReport` runs before the event is reported because it sets `logId` and
                // `reportTime`, which the event arguments below read.
                showReport();
                stopService(new Intent(FeedbackActivity.this, TimingServiceKt.class));
                RequestManager.getInstance().reportCustomEvent("5_feedback", "5_feedback_stop_btn_click", logId, DeviceConstant.getGid(this),
                        ChildFormatUtil.format("yyyy-MM-dd HH : mm", reportTime), "V" + Util.getVersionName(this));
            } else {
                // Storage permissions are granted at install time below API 23, so older devices
                // always start directly. On newer devices the request runs only when either
                // permission is missing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        !PermissionChecker.isGranted(FeedbackActivity.this, PermissionUtils.asList(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"}))) {
                    PermissionRequest permissionRequest = new PermissionRequest(this);
                    permissionRequest.permission(PermissionList.Group.REQUIRED);
                    permissionRequest.interceptor = new PermissionInterceptor() {
                        @Override
                        public void requestPermissions(Activity activity, ArrayList<String> permissions, PermissionCallback doNotAskAgain) {
                            // The tip banner is shown unless an earlier denial stored the
                            // don't-ask-again flag, which `onDenied` writes below. This avoids a
                            // tip for a prompt the system will not show.
                            if (!PrefUtil.getBoolean(FeedbackActivity.this, "XXPermissions_never", false)) {
                                permissionTipsLayout.setVisibility(View.VISIBLE);
                            }
                            PermissionLauncher.launch(activity, new ArrayList<>(permissions), this, doNotAskAgain);
                        }

                        @Override
                        public void onPermissionsGranted(Activity activity, ArrayList<String> all, ArrayList<String> never, boolean doNotAskAgain, PermissionCallback doNotAskAgain1) {
                            // Passes the grant result straight through to the callback given to
                            // `request`, which ends up in `onGranted` below.
                            doNotAskAgain1.onGranted(never, doNotAskAgain);
                        }

                        @Override
                        public void onPermissionsDenied(Activity activity, ArrayList<String> all, ArrayList<String> never, boolean doNotAskAgain, PermissionCallback doNotAskAgain1) {
                            doNotAskAgain1.onDenied(never, doNotAskAgain);
                        }
                    };
                    permissionRequest.request(new PermissionCallback() {
                        @Override
                        public void onGranted(ArrayList<String> granted, boolean isGrant) {
                            permissionTipsLayout.setVisibility(View.GONE);
                            // The second argument decides the outcome. When it is false, the toast
                            // is shown and timing does not start.
                            if (isGrant) {
                                startTiming();
                            } else {
                                ToastUtil.showToast(FeedbackActivity.this, "申请储存权限失败！");
                            }
                        }

                        @Override
                        public void onDenied(ArrayList<String> denied, boolean doNotAskAgain) {
                            // Saves whether the user chose don't ask again, so later clicks skip
                            // the tip banner in the interceptor above.
                            PrefUtil.putBoolean(FeedbackActivity.this, "XXPermissions_never", doNotAskAgain);
                            permissionTipsLayout.setVisibility(View.GONE);
                            ToastUtil.showToast(FeedbackActivity.this, "申请储存权限失败，请前往设置页面开启储存权限！");
                        }
                    });
                } else {
                    permissionTipsLayout.setVisibility(View.GONE);
                    startTiming();
                }
            }
            // Runs after both branches, so it saves the state as it is right now. When a
            // permission prompt is pending it saves false, and startTiming sets and saves the
            // flag itself later.
            PrefUtil.putBoolean(FeedbackActivity.this, "is_timing", isTiming);
        }
    }

    /**
     * Called from the permission callback or directly from `onClick`, so it hides the tip banner
     * again itself.
     */
    public final void startTiming() {
        permissionTipsLayout.setVisibility(View.GONE);
        isTiming = true;
        PrefUtil.putBoolean(FeedbackActivity.this, "is_timing", isTiming);
        // The start moment is saved so that `showReport`, which reads it from preferences, gets
        // the same value even after the activity is recreated.
        reportTime = System.currentTimeMillis();
        PrefUtil.putLong(FeedbackActivity.this, "report_time", reportTime);
        startButton.setText(getApplicationContext().getResources().getString(R.string.txt_activity_feedback_btn_stop));
        timeText.setText(getApplicationContext().getResources().getString(R.string.txt_activity_feedback_reporting) + " 00 : 00 : 00");
        timeText.setVisibility(View.VISIBLE);
        Intent intent = new Intent(FeedbackActivity.this, TimingServiceKt.class);
        // From API 26 a service started from the app must be started as a foreground service.
        // Older versions use plain `startService`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(FeedbackActivity.this, intent);
        } else {
            startService(intent);
        }

        // A second start disposes of any pending delay, so at most one timer subscription is alive
        // at a time.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }

        // Emits once after 5 seconds on the computation scheduler. The tick and error handling is
        // left to the two consumer classes.
        timerDisposable = io.reactivex.Observable.timer(5, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.computation()).subscribe(new TimerTickConsumer(), new TimerErrorConsumer());

        RequestManager.getInstance().reportCustomEvent("5_feedback", "5_feedback_start_btn_click", null,
                null, null, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing extra reads as 0. Any value other than 1, including a missing bundle,
                // leaves normal mode.
                int source = bundle.getInt("source", 0);
                switch (source) {
                    case 0:
                        isChildMode = false;
                        break;
                    case 1:
                        isChildMode = true;
                        break;
                    default:
                        isChildMode = false;
                }
            }
        }
        dashedLine = findViewById(R.id.dashed_line);
        titleText = findViewById(R.id.title);
        messageContent = findViewById(R.id.message_content);
        firstContainer = findViewById(R.id.container1);
        secondContainer = findViewById(R.id.container2);
        qrCodeImage = findViewById(R.id.qrcode_image);
        messageTitle = findViewById(R.id.message_title);
        messageSubtitle = findViewById(R.id.message_title2);
        startButton = findViewById(R.id.start);
        timeText = findViewById(R.id.time);
        versionText = findViewById(R.id.content1);
        reportTimeText = findViewById(R.id.content2);
        gidText = findViewById(R.id.content3);
        problemIdText = findViewById(R.id.content4);
        contactText = findViewById(R.id.contact_content);
        permissionTipsLayout = findViewById(R.id.ll_permissions_tips);
        permissionTipsLayout.setVisibility(View.GONE);
        // The literal 30 is placed between two string resources with the minutes unit. Changing
        // the duration here changes only the text shown.
        String title = getApplicationContext().getResources().getString(R.string.txt_activity_feedback_message_title_before) + 30
                + "分钟" + getApplicationContext().getResources().getString(R.string.txt_activity_feedback_message_title_after);
        messageTitle.setText(title);
        // Restores a session that is still running: the button shows stop and the time text shows
        // the last saved elapsed value, 0 if none was stored.
        isTiming = PrefUtil.getBoolean(FeedbackActivity.this, "is_timing", false);
        if (isTiming) {
            timingMillis = PrefUtil.getLong(FeedbackActivity.this, "timing", 0L);
            startButton.setText(getApplicationContext().getResources().getString(R.string.txt_activity_feedback_btn_stop));
            updateTimingText();
            timeText.setVisibility(View.VISIBLE);
        }
        // Only the statically shown views are recoloured here. The report texts get the child
        // colours in `showReport`, when they are filled in.
        if (isChildMode) {
            getWindow().getDecorView().setBackgroundResource(R.drawable.activity_child_bg);
            titleText.setTextColor(getResources().getColor(R.color.white_feedbackChild_titleText));
            messageTitle.setTextColor(getResources().getColor(R.color.white_feedbackChild_secondText));
            messageSubtitle.setTextColor(getResources().getColor(R.color.white_feedbackChild_secondText));
            messageContent.setTextColor(getResources().getColor(R.color.white_feedbackChild_contentText));
            contactText.setTextColor(getResources().getColor(R.color.white_feedbackChild_contentText));
            dashedLine.setBackgroundColor(getResources().getColor(R.color.white_feedbackChild_line));
        } else {
            getWindow().getDecorView().setBackgroundResource(R.drawable.activity_background);
        }
        startButton.setOnClickListener(this);
        RequestManager.getInstance().reportCustomEvent("5_feedback", "100001", null, null, null, null);
        pageName = "5_feedback";
    }

    @Subscribe
    public void onEventMainThread(TimingEvent timingEvent) {
        if (timingEvent == null) {
            return;
        }
        if (timingEvent.getFinish()) {
            isTiming = false;
            handler.sendEmptyMessage(2);
        } else {
            timingMillis = timingEvent.getTime();
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back goes from the report view to the start view instead of leaving the activity, but
        // only while the report container is showing and the start container is hidden. In every
        // other case the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && firstContainer.getVisibility() != View.VISIBLE && secondContainer.getVisibility() == View.VISIBLE) {
            firstContainer.setVisibility(View.VISIBLE);
            secondContainer.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public final void updateTimingText() {
        if (timeText != null) {
            // The "reporting" label is followed by the elapsed time in the format that `getTime`
            // produces.
            timeText.setText(getApplicationContext().getResources().getString(R.string.txt_activity_feedback_reporting) + getTime(timingMillis));
        }
    }

    /**
     * The weak reference lets queued messages be dropped once the activity has been collected,
     * instead of keeping it alive.
     */
    public static final class ActivityHandler extends Handler {
        public final WeakReference<FeedbackActivity> activityRef;

        public ActivityHandler(FeedbackActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            FeedbackActivity feedbackActivity = activityRef.get();
            if (feedbackActivity != null) {
                // 1：计时更新，2：计时结束
                switch (msg.what) {
                    case 1:
                        // A progress tick can arrive while the button still shows the start text,
                        // for example when an event arrives before `startTiming` has run. The text
                        // is set to stop only when it differs.
                        if (feedbackActivity.startButton != null) {
                            String s = feedbackActivity.startButton.getText().toString();
                            if (s != null && !feedbackActivity.getApplicationContext().getResources().getString(R.string.txt_activity_feedback_btn_stop).equals(s)) {
                                feedbackActivity.startButton.setText(feedbackActivity.getApplicationContext().getResources().getString(R.string.txt_activity_feedback_btn_stop));
                            }
                        }
                        feedbackActivity.updateTimingText();
                        break;
                    case 2:
                        feedbackActivity.showReport();
                        break;
                    default:
                }
            }
        }
    }

    public final void showReport() {
        permissionTipsLayout.setVisibility(View.GONE);
        // Reads the saved start time, which is 0 if no session has saved one yet. Example: gid
        // "ab12" with `reportTime` 1234 gives `logId` "ab121234".
        reportTime = PrefUtil.getLong(FeedbackActivity.this, "report_time", 0L);
        String gid = DeviceConstant.getGid(this);
        logId = gid + reportTime;
        startButton.setText(getApplicationContext().getResources().getString(R.string.txt_activity_feedback_btn_start));
        timeText.setVisibility(View.GONE);
        // The QR image URL carries the gid and `logId`, so the scanned code points to this
        // session's uploaded log. Both values are appended without encoding.
        StringBuilder builder = new StringBuilder(app.network.HostRegistry.resolve("https://tv-api.example"));
        builder.append("/api/feedback/reportQrCode.png?height=400&width=400&gid=" + gid + "&logId=" + logId
                + "&passport=&uploadType=2");
        VodLogger.debug("feedback qrcode url = " + builder.toString());
        qrUrl = builder.toString();
        VodLogger.debug("|ALEX|qr--" + qrUrl);
        new AccountService(getApplicationContext()).getQrImage(AppParams.buildParams(), qrUrl,
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The bitmap is decoded only for a successful response. A failed request
                        // or a failed decode leaves the previous image in place.
                        if (response.isSuccessful()) {
                            Bitmap bm;
                            try {
                                bm = BitmapFactory.decodeStream(response.body().byteStream());
                                qrCodeImage.setImageBitmap(bm);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
        RequestManager.getInstance().reportCustomEvent("5_feedback", "5_feedback_QR", null,
                null, null, null);


        // Every detail line is a string resource label followed by its value. The time uses the
        // same pattern as the analytics event in `onClick`.
        versionText.setText(getApplicationContext().getResources().getString(R.string.txt_activity_feedback_vertion) + "V" + Util.getVersionName(this));
        reportTimeText.setText(getApplicationContext().getResources().getString(R.string.txt_activity_feedback_report_time) + ChildFormatUtil.format("yyyy-MM-dd HH : mm", reportTime));
        gidText.setText(getApplicationContext().getResources().getString(R.string.txt_activity_feedback_gid) + DeviceConstant.getGid(this));
        problemIdText.setText(getApplicationContext().getResources().getString(R.string.txt_activity_feedback_problem_id) + logId);
        if (isChildMode) {
            versionText.setTextColor(getResources().getColor(R.color.white_feedbackChild_contentText));
            reportTimeText.setTextColor(getResources().getColor(R.color.white_feedbackChild_contentText));
            gidText.setTextColor(getResources().getColor(R.color.white_feedbackChild_contentText));
            problemIdText.setTextColor(getResources().getColor(R.color.white_feedbackChild_contentText));
        }
        // Swaps the containers so the report is shown. `onKeyUp` checks this exact visibility pair
        // to swap them back.
        firstContainer.setVisibility(View.GONE);
        secondContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Formats the duration as if it were a time of day in GMT+0, which gives hours, minutes and
     * seconds since zero. Example: 3,723,000 ms becomes "01 : 02 : 03". Because HH wraps, 25 hours
     * would show as "01 : 00 : 00".
     */
    private String getTime(long millis) {
        String hms;
        DateFormat dateFormat = new SimpleDateFormat("HH : mm : ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Date date = new Date(millis);
        try {
            hms = dateFormat.format(date);
        } catch (NumberFormatException e) {
            hms = "";
            e.printStackTrace();
        }
        return hms;
    }
}
