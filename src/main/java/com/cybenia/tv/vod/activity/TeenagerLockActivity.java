/*
 * Shows a numeric password screen for teenager mode, with the title, the description and the
 * impression event chosen by the intent's "TYPE" extra, held in lockType. onCreate and onNewIntent
 * both read that extra and call refreshView, so the screen can be reused for a new type.
 * checkPassword compares input against the "teenager_password" value in MMKV. On a match it may
 * reset the watch-time or interval records, or clear the password, before finishing. Back handling
 * also depends on lockType: some types go to the launcher and others keep the screen open.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import app.account.ToastUtil;
import app.compress.MmkvUtils;
import app.debug.VodLogger;
import app.listener.ColorCompat;
import app.account3.ActivityNavigator;
import app.teenager.TeenagerMode;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.SimpleNumberKeyboard;

import java.util.HashMap;

public class TeenagerLockActivity extends BaseActivity implements SimpleNumberKeyboard.OnCompleteListener {

    public TextView titleView;
    public TextView descView;
    public SimpleNumberKeyboard keyboard;
    /**
     * Set to -1 when the intent has no "TYPE" extra, which reaches refreshView's default branch: a
     * plain input-password title and an empty description.
     */
    public int lockType;
    /**
     * When true, refreshView skips the type-1 impression report.
     */
    public Boolean impressionSent = false;
    /**
     * Set to true once the type-5 night-interval screen has been shown.
     */
    public Boolean intervalNotified = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teenager_lock);
        lockType = getIntent().getIntExtra("TYPE", -1);
        titleView = findViewById(R.id.tv_lock_title);
        descView = findViewById(R.id.tv_lock_desc);
        keyboard = findViewById(R.id.keyboard_lock);
        keyboard.setOnCompleteListener(this);
        // Runs after the views are found, because refreshView writes into descView and titleView.
        this.refreshView();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // lockType is updated and the title and description are refreshed for the new type.
        lockType = intent.getIntExtra("TYPE", -1);
        this.refreshView();
    }

    @Override
    public final void onBackPressed() {
        // Closes the keyboard's password dialog first, so it does not outlive the activity.
        if (keyboard.passwordDialog != null && keyboard.passwordDialog.isShowing()) {
            keyboard.passwordDialog.dismiss();
        }
        // Types 1 and 2 go to the launcher instead of returning. Types 4 and 5 ignore Back, so the
        // lock stays until a correct password is entered. Every other type, including -1, simply
        // finishes.
        if (lockType == 1 || lockType == 2) {
            ActivityNavigator.openLauncher(this);
        } else if (lockType != 4 && lockType != 5) {
            finish();
        }
    }

    /**
     * Each branch sets the description directly and only picks the title, which is applied once
     * after the switch.
     */
    public final void refreshView() {
        String title = "";
        switch (lockType) {
            case 1:
                title = getString(R.string.setting_password);
                descView.setText("关闭青少年模式时，需要输入该密码");
                if (!impressionSent) {
                    TeenagerMode.getInstance().getClass();
                    HashMap<String, String> hashMap = new HashMap(1);
                    hashMap.put("pageId", "1023");
                    // Reports impression event 10135 with pageId 1023, passed as the second
                    // argument.
                    RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), hashMap, null, null);
                }
                break;
            // The default is written before cases 2 to 5, but those cases are still matched
            // explicitly; the default only takes -1 and unlisted values.
            default:
                title = getString(R.string.input_password);
                descView.setText("");
                break;
            case 2: // 重复输入密码
                title = getString(R.string.again_input_password);
                descView.setText("请再次输入密码");
                break;
            case 3:
                title = getString(R.string.finish_teenager_model);
                descView.setText(buildHighlightText("请输入", " 4位 ", "数字密码"));
                break;
            case 4:
                title = getString(R.string.input_password);
                descView.setText(buildHighlightText("您今日观看悦厅视频已",
                        " 累计40分钟 ",
                        "，根据青少年模式规则，\n今日无法继续观看，或由监护人输入密码继续使用，请合理\n安排使用时间。"));
                Log.e("-----------", "");
                TeenagerMode.getInstance().getClass();
                HashMap<String, String> props1 = new HashMap(1);
                // Reason "1" marks the daily watch limit and "2" the night interval; unlike
                // pageId, this map is passed as the fourth argument.
                props1.put("reason", "1");

                RequestManager.getInstance().reportEvent(new EventInfo(10219, "imp"), null, null, props1);
                break;
            case 5:
                title = getString(R.string.input_password);
                descView.setText(buildHighlightText("为了保障充足的休息时间，",
                        " 每日晚10:00 - 次日早6:00 ",
                        "\n期间将无法使用悦厅TV，或由监护人输入密码后使用。"));
                intervalNotified = true;
                TeenagerMode.getInstance().getClass();
                HashMap<String, String> props = new HashMap(1);
                props.put("reason", "2");
                RequestManager.getInstance().reportEvent(new EventInfo(10219, "imp"), null, null, props);
                break;
        }
        titleView.setText(title);
    }

    /**
     * Joins the three parts and colors the first occurrence of highlightText. With "请输入", " 4位 ",
     * "数字密码", start = 3 and end = 3 + 4 = 7. If highlightText also appeared inside startText, that
     * earlier copy would be the one colored.
     */
    public final SpannableStringBuilder buildHighlightText(String startText, String highlightText, String endText) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(startText);
        stringBuilder.append(highlightText);
        stringBuilder.append(endText);
        int start = stringBuilder.indexOf(highlightText);
        int end = start + highlightText.length();
        VodLogger.debug("start:" + start + "end:" + end);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ColorCompat.getColor(this, R.color.text_color_tip)),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    public String firstPassword;

    public Boolean isResetPassword = false;

    /**
     * The password must match the stored value exactly (TextUtils.equals); lockType decides which
     * record is reset on success.
     */
    public final void checkPassword(String password, Boolean clear) {
        String original = MmkvUtils.getString("teenager_password", "");
        // With no stored password the method returns without a toast or finish, so input has no
        // effect.
        if (original.isEmpty()) {
            return;
        }

        if (TextUtils.equals(password, original)) {
            if (lockType == 4) {
                TeenagerMode.getInstance().getClass();
                // Resets the accumulated watch time to 0, so the daily limit counts again from
                // zero.
                MmkvUtils.putLong(0L, "teenager_time");
            }
            if (lockType == 5) {
                // Records TeenagerMode's current intervalTime under "teenager_interval_time".
                MmkvUtils.putString("teenager_interval_time", TeenagerMode.getInstance().intervalTime);
            }
            // With clear, input is banned and the stored password is emptied, so later
            // checkPassword calls return early. The caller receives result code 500.
            if (clear) {
                keyboard.setIsBanInput(true);
                MmkvUtils.putString("teenager_password", "");
                setResult(500);
            }
            finish();
        } else {
            // On a wrong password, input is re-enabled so the user can try again.
            keyboard.setIsBanInput(false);
            ToastUtil.showToast(this, "密码输入错误");
        }
    }
}
