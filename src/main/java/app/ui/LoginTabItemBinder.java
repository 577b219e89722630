package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.model.login.LoginTabConfig;

/**
 * Fills a login tab row from its config and follows focus: a row that takes focus becomes the
 * selected tab, and its fragment is shown through the screen's handler after a short delay, so
 * scrolling past a tab does not switch to it.
 */
public final class LoginTabItemBinder {
    /** LoginActivity.LoginHandler's message that refreshes the tab state. */
    private static final int MSG_REFRESH_TAB = 1;
    private static final long SWITCH_DELAY_MS = 300;

    public final LoginActivity activity;

    public LoginTabItemBinder(LoginActivity act) {
        activity = act;
    }

    public void bind(final RecyclerView.ViewHolder holder, LoginTabConfig tab) {
        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(R.id.name)).setText(tab.getName());
        ((TextView) itemView.findViewById(R.id.desc)).setText(tab.getDesc());
        ImageView image = itemView.findViewById(R.id.image);
        if (!TextUtils.isEmpty(tab.getIconUrl())) {
            Glide.with(image).load(tab.getIconUrl()).into(image);
        }
        itemView.findViewById(R.id.arrow).setVisibility(View.INVISIBLE);
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    return;
                }
                v.findViewById(R.id.arrow).setVisibility(View.INVISIBLE);
                activity.focusedItemView = v;
                int position = holder.getLayoutPosition();
                if (position != activity.selectedTabIndex) {
                    activity.selectedTabIndex = position;
                    activity.handler.removeMessages(MSG_REFRESH_TAB);
                    activity.handler.sendEmptyMessageDelayed(MSG_REFRESH_TAB, SWITCH_DELAY_MS);
                }
            }
        });
    }
}
