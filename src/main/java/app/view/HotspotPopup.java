/*
 * Shows a hotspot message as a floating overlay window. show attaches rootView through the
 * WindowManager or updates its layout, loads the picture, focuses the confirm button and restarts
 * a 15-second timer. If the popup is still showing when the timer fires, its task posts message
 * 1001, and the handler then records -1 for the id and hides. Both buttons record 1 and send a
 * stat event; confirm also opens a screen chosen by the message type.
 */
package app.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.google.gson.Gson;
import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.ServerMessage;
import com.cybenia.tv.vod.widget.GlideImageView;

import app.account.AppUtil;
import app.account3.ActivityNavigator;
import app.compress.MmkvUtils;
import app.debug.VodLogger;

import com.sh.ott.video.vv.ErrorLogger;

import request.StatRequest;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description : 热点弹窗
 */
public final class HotspotPopup {
  public static HotspotPopup instance;
  public  Context context;
  public WindowManager windowManager;
  public View rootView;
  public GlideImageView bgImage;
  public Button confirmButton;

  public Timer timer = new Timer();
  /**
   * Decides whether show adds the view or only updates its layout, and whether the timer task
   * hides the popup.
   */
  public boolean isShowing = false;
  /**
   * Built with the default constructor, so it handles messages on the looper of the thread that
   * created the popup, not on the timer thread.
   */
  public HotspotHandler handler = new HotspotHandler(this);
  /**
   * The message currently displayed; show replaces it only with one that has a larger id.
   */
  public ServerMessage.Data hotspotData;

  /**
   * Cancelling the timer and dropping queued 1001 messages after removeView keeps a second hide
   * from running on the detached view.
   */
  public final void hide() {
    isShowing = false;
    windowManager.removeView(rootView);
    instance = null;
    if (timer != null) {
      timer.cancel();
      timer.purge();
      timer = null;
    }

    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
  }

  public static final class HotspotHandler extends Handler {
    /**
     * Held weakly so a queued message does not keep the popup reachable; if the popup has been
     * collected, the message does nothing.
     */
    public final WeakReference<HotspotPopup> activityRef;

    public HotspotHandler(HotspotPopup hotspotPopup) {
      activityRef = new WeakReference<>(hotspotPopup);
    }

    @Override
    public void handleMessage(Message msg) {
      HotspotPopup activity = activityRef.get();
      if (activity == null) {
        return;
      }
      if (msg.what == 1001) {
        // Closing automatically stores -1 for the id, whereas both buttons store 1.
        AppUtil.saveLongValue(activity.hotspotData.id, -1);
        activity.hide();
      }
    }
  }

  /**
   * Runs on the Timer's own thread, so it only posts to the handler and never touches views.
   */
  public final class AutoHideTask extends TimerTask {
    @Override
    public void run() {
      if (isShowing) {
        handler.sendEmptyMessage(1001);
      } else {
        handler.removeCallbacksAndMessages(null);
      }
    }
  }

  public final void show(ServerMessage.Data data) {
    // Example: showing id 7 and then id 5 keeps the data of 7, so the picture below still comes
    // from 7 while the log prints 5.
    if (hotspotData == null || hotspotData.id < data.id) {
      hotspotData = data;
    }
    VodLogger.info("content = " + data + ", isDialogShowing = " + isShowing);

    // The two zero arguments are the window type and flags; both are assigned below.
    final WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        0,
        0,
        PixelFormat.TRANSPARENT);

    String url = this.hotspotData.picUrl;
    if (TextUtils.isEmpty(url)) {
      VodLogger.info("url is invalidate");
    } else {
      Drawable drawable = context.getResources().getDrawable(R.drawable.vertical_default_big_poster);
      Drawable errorDrawable = context.getResources().getDrawable(R.drawable.vertical_default_big_poster);
      bgImage.loadImage(url, drawable, errorDrawable);
    }

    wmParams.gravity = Gravity.RIGHT | Gravity.TOP; // 指定对齐方式
    wmParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    // 悬浮窗的显示类型
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
    } else {
      wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT; // 系统提示，模态窗口
    }
    // WindowManager rejects adding a view that is already attached, so a popup already on screen
    // only gets its layout updated.
    if (!isShowing) {
      windowManager.addView(rootView, wmParams);
    } else {
      windowManager.updateViewLayout(rootView, wmParams);
    }
    confirmButton.requestFocus();
    confirmButton.requestFocusFromTouch();

    isShowing = true;
    // Each show restarts the 15-second countdown; a cancelled Timer cannot schedule again, so a
    // new one is built.
    if (timer != null) {
      timer.cancel();
      timer.purge();
    }
    timer = new Timer();
    AutoHideTask autoHideTask = new AutoHideTask();
    timer.schedule(autoHideTask, 15000L);
    MmkvUtils.putLong(hotspotData.id, "hotspotId");
    RequestManager.getInstance().reportCustomEvent("6_hotspot_dialog",
        "100001",
        null,
        null,
        null,
        null);
  }

  public HotspotPopup(Context context) {
    this.context = context;
    this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

    this.rootView = LayoutInflater.from(context).inflate(R.layout.dialog_system_notify, null);
    this.bgImage = (GlideImageView) rootView.findViewById(R.id.bgImg);
    Button cancelButton = (Button) rootView.findViewById(R.id.cancelBtn);
    this.confirmButton = (Button) rootView.findViewById(R.id.confirmBtn);
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Both buttons store 1 for the id and send a kind-1 stat request; only the stype value
        // tells cancel from confirm.
        AppUtil.saveLongValue(hotspotData.id, 1);
        RequestManager.getInstance();
        StatRequest request = new StatRequest();
        request.kind = 1;
        request.params = ErrorLogger.mapOf("type", "6_hotspot_dialog", "stype", "6_hotspot_dialog_cancel");
        RequestManager.send(request);
        hide();
      }
    });

    confirmButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        AppUtil.saveLongValue(hotspotData.id, 1);
        RequestManager.getInstance();
        StatRequest request = new StatRequest();
        request.kind = 1;
        request.params = ErrorLogger.mapOf("type", "6_hotspot_dialog", "stype", "6_hotspot_dialog_confirm");
        RequestManager.send(request);

        if (hotspotData != null) {
          final String type = hotspotData.type;
          // A null type, a null parameter or a non-numeric id throws inside the try; the trace is
          // printed and hide still runs afterwards.
          try {
            ServerMessage.Parameter parameter = new Gson().fromJson(hotspotData.parameter, ServerMessage.Parameter.class);
            // Types outside 0 to 4 keep -1, which matches no case, so confirm then only hides.
            int typeCode = -1;
            switch (type) {
              case "0":
                typeCode = 0;
                break;
              case "1":
                typeCode = 1;
                break;
              case "2":
                typeCode = 2;
                break;
              case "3":
                typeCode = 3;
                break;
              case "4":
                typeCode = 4;
                break;
              default:
                break;
            }
            switch (typeCode) {
              case 0:
                break;
              case 1:
                // Example: dataType 2 with videoId 88 opens detail 88; any other dataType parses
                // albumId instead.
                final int id = parameter.dataType == 2 ? Integer.parseInt(parameter.videoId) : Integer.parseInt(parameter.albumId);
                ActivityNavigator.openVideoDetailChecked( 19, id,
                    parameter.dataType, 0, false, 2, true, "", 0);
                RequestManager.getInstance().clickHotspotDetail(id + "");
                break;
              case 2:
                ActivityNavigator.openListVideo(context, Integer.parseInt(parameter.labelId),
                          true, false, true, 2, true);
                RequestManager.getInstance().clickHotspotVideoList(parameter.labelId);
                break;
              case 3:
                ActivityNavigator.openPayActivity(context, 0, 0, "",
                    "", 0, 1100010012L, true, true, 2, 0);
                RequestManager.getInstance().clickHotspotPay();
                break;
              // Type 4 reports the same pay click as type 3 but opens no screen.
              case 4:
                RequestManager.getInstance().clickHotspotPay();
                break;
            }
          } catch (Exception e) {
            e.printStackTrace();
          }

          hide();
        }
      }
    });
  }

  public HotspotPopup() {
  }
}
