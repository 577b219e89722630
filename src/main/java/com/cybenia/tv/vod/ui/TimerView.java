/*
 * Shows the current 24-hour time as hour:minute and keeps it current. The constructor writes the
 * time and posts message 0 to run at the next whole minute; the static handler holds the view only
 * weakly, rewrites the time and posts the next message on each tick. The cycle ends once the view
 * has been garbage-collected.
 */
package com.cybenia.tv.vod.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

public class TimerView extends TextView {

    public final TimeHandler handler;
    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new TimeHandler(this);
        updateTime();
        // At second 42 the delay is (60-42)*1000 = 18000 ms; at second 0 it is a full minute.
        handler.sendMessageDelayed(handler.obtainMessage(0), (60 - Calendar.getInstance().get(Calendar.SECOND)) * 1000);
    }

    public final void updateTime() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // %2d pads one-digit hours with a space, and minutes under 10 get a leading zero: 9:05
        // shows as " 9:05" and 14:30 as "14:30".
        String hourStr = String.format("%2d:", Integer.valueOf(hour));
        String minuteStr = minute < 10 ? String.format("0%d", Integer.valueOf(minute)) : String.format("%2d", Integer.valueOf(minute));
        setText(hourStr + minuteStr);
    }

    public static final class TimeHandler extends Handler {

        public final WeakReference<TimerView> viewRef;

        public TimeHandler(TimerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public final void handleMessage(Message msg) {
            TimerView view = viewRef.get();
            if (view == null) {
                return;
            }
            if (msg.what == 0) {
                view.updateTime();
                Message newMessage = view.handler.obtainMessage(0);
                view.handler.sendMessageDelayed(newMessage,
                        (60 - Calendar.getInstance().get(Calendar.SECOND)) * 1000);
            }
        }
    }
}
