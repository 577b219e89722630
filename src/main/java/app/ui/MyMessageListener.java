/*
 * Keeps a reference to the message activity as the message adapter's click listener.
 */
package app.ui;

import com.cybenia.tv.vod.activity.MyMessageActivity;
import ui.grid.MessageAdapter;

public final class MyMessageListener implements MessageAdapter.MessageClickListener {
    public final MyMessageActivity activity;

    public MyMessageListener(MyMessageActivity activity) {
        this.activity = activity;
    }
}
