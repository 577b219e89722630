/*
 * Offers exactly two fixed login choices in a D-pad driven list: scanning a code, and entering a
 * phone verification code with the remote. The row count is fixed by COUNT whatever data the base
 * adapter holds, and convert fills each row by its adapter position rather than from the item. A
 * key listener on each row sets the focus target at the list edges: right from the second row goes
 * to the user-name button, and up from the first row or down from the second row goes to the root
 * view.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.rvhelper.BaseQuickAdapter;
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder;

public class LoginListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * getItemCount returns this regardless of the base adapter's data, so convert must handle
     * every position below it.
     */
    private static final int COUNT = 2;
    public static final int POSITION_ZERO = 0;
    public static final int POSITION_FIRST = 1;

    private Context mContext;

    public LoginListAdapter(Context context) {
        super(R.layout.login_list_item);
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return COUNT;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        // Text and icon are chosen by position alone; the item argument is not read.
        switch (helper.getAdapterPosition()) {
            case POSITION_ZERO:
                helper.setText(R.id.name, "扫码登录");
                helper.setText(R.id.desc, "支持手机号 | 账号 | 微信 | QQ | 微博登录");
                helper.setImageResource(R.id.image, R.drawable.ic_login_scan);
                break;
            case POSITION_FIRST:
                helper.setText(R.id.name, "手机验证码登录");
                helper.setText(R.id.desc, "遥控器输入手机号验证码");
                helper.setImageResource(R.id.image, R.drawable.ic_login_phone_new);
                break;
        }
        // Each bind replaces the row's listener, and the position is read again when a key
        // arrives, so a recycled row acts on its current position.
        helper.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                int position = helper.getAdapterPosition();
                // Only ACTION_DOWN sets a next-focus id, and it does so before the key's default
                // focus handling runs.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (position == POSITION_FIRST) {
                            helper.itemView.setNextFocusRightId(R.id.login_user_name_btn);
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        if (position == POSITION_ZERO) {
                            helper.itemView.setNextFocusUpId(R.id.root_view);
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (position == POSITION_FIRST) {
                            helper.itemView.setNextFocusDownId(R.id.root_view);
                        }
                    }
                }
                // The key is never consumed, so normal focus navigation still runs and uses the
                // next-focus id set above.
                return false;
            }
        });
    }
}
