/*
 * Builds the top bar from the top_bar layout and keeps its clock text current. The constructor
 * draws the time once, then posts a message to a ClockHandler timed for the start of the next
 * minute; each handled message redraws the time and posts the next one. The handler holds the view
 * only weakly, so the chain of pending messages ends once the view is collected. The avatar falls
 * back to a bundled image when the session's avatar URL is blank.
 */
package com.cybenia.tv.vod.ui;

import app.account.UserSession;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

public class TopBarView extends RelativeLayout {
    public final TextView timeView;
    public final CircleImageView avatarView;
    public final ClockHandler clockHandler;

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context appContext = context.getApplicationContext();
        UserSession userSession = UserSession.getInstance();
        LayoutInflater.from(context).inflate(R.layout.top_bar, this, true);
        timeView = findViewById(R.id.timeTV);
        avatarView = findViewById(R.id.avatarIV);
        clockHandler = new ClockHandler(this);
        updateTime();
        //每隔1分钟刷新一次时间
        clockHandler.sendMessageDelayed(clockHandler.obtainMessage(0), (60 - Calendar.getInstance().get(Calendar.SECOND)) * 1000);
        // Expects a non-null URL. A blank or whitespace-only one shows the default image; any
        // other leaves avatarView untouched here.
        if(userSession.getAvatarUrl().trim().equals("")){
            avatarView.setImageResource(R.drawable.default_avatar);
        }
    }

    public final void updateTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int clock = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        // %2d pads the hour with a space, not a zero: 9 gives " 9:", 14 gives "14:".
        String time = String.format("%2d:", clock);
        if (minutes < 10) {
            //To tens place at zero if minutes is less than 10
            time += String.format("0%d", minutes);
        } else {
            time += String.format("%2d", minutes);
        }
        timeView.setText(time);
    }

    /**
     * @see android.view.View#VISIBLE
     * @see android.view.View#INVISIBLE
     * @see android.view.View#GONE
     */
    public void setAvatarVisibility(int visibility) {
        avatarView.setVisibility(visibility);
    }

    public static final class ClockHandler extends Handler {
        public final WeakReference<TopBarView> viewRef;

        public ClockHandler(TopBarView topBarView) {
            viewRef = new WeakReference<>(topBarView);
        }

        @Override
        public final void handleMessage(Message msg) {
            TopBarView topBarView = viewRef.get();
            // Once the view is gone nothing is posted again, so the minute chain stops.
            if (topBarView != null) {
                switch (msg.what) {
                    case 0:
                        topBarView.updateTime();
                        // The delay is recomputed on each tick, so a late message still lands on
                        // the next minute mark.
                        topBarView.clockHandler.sendMessageDelayed(topBarView.clockHandler.obtainMessage(0), (60 - Calendar.getInstance().get(Calendar.SECOND)) * 1000);
                        break;
                }
            }
        }
    }

}
