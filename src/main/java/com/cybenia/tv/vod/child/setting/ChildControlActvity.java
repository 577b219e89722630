/*
 * Child-mode parent-control screen: a grid of tiles for account, membership, points, feedback,
 * child profile, viewing alarm and two disabled entries. onCreate colours and fills the fixed
 * tiles. onResume redraws the account tiles and subscribes the presenter, which answers through
 * updateChildInfo and updateScoreInfo; onPause unsubscribes it. Active tiles route clicks and
 * focus here, and the points tile passes through a check dialog before onSuccess continues.
 * Focusability marks a usable tile, and a cover is shown over unusable ones.
 */
package com.cybenia.tv.vod.child.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.BaseActivity;
import com.cybenia.tv.vod.activity.FeedbackActivity;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;

import com.cybenia.tv.vod.child.data.model.ChildInfo;
import com.cybenia.tv.vod.child.utils.ChildActivityLauncher;
import com.cybenia.tv.vod.child.utils.ChildFormatUtil;
import com.cybenia.tv.vod.child.utils.RoundedLabelUtil;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;

import com.cybenia.tv.vod.utils.FocusUtil;

public class ChildControlActvity extends BaseActivity implements View.OnFocusChangeListener,
        View.OnClickListener, ChildControlContract.View, ChildControlJudgelmentDialog.InputSuccessListener {

    public FocusBorderView focusBorderView;
    public View userItem;
    public View memberItem;
    public View scoreItem;
    public View feedbackItem;
    public View childInfoItem;
    public View alarmItem;
    public View forbidItem;
    public View remoteItem;

    public LoginUserInformationHelper userManager;
    public ChildControlPresenter controlHelper;
    /**
     * Stays true until the first onResume, which uses it to give the user tile initial focus only
     * once, so later resumes keep focus where it was.
     */
    public boolean firstResume;
    public ChildControlJudgelmentDialog scoreDialog;
    /**
     * Id of the tile waiting on the points dialog; set to -1 after a failed check.
     */
    public int pendingActionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        firstResume = true;
        super.onCreate(savedInstanceState);

        pageName = "child_control";
        RequestManager.getInstance().reportCustomEvent(pageName, "100001", null, null, null, null);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.activity_child_bg);
        setContentView(R.layout.activity_child_control);

        focusBorderView = findViewById(R.id.focus_border_view);
        userItem = findViewById(R.id.user_info);
        memberItem = findViewById(R.id.member_info);
        scoreItem = findViewById(R.id.score_info);
        feedbackItem = findViewById(R.id.feedback);
        childInfoItem = findViewById(R.id.child_info);
        alarmItem = findViewById(R.id.alarm_info);
        forbidItem = findViewById(R.id.forbid_info);
        remoteItem = findViewById(R.id.remote_control);

        // All tiles share one corner radius. The colours group the first four tiles, the two child
        // tiles and the last two.
        int round = getResources().getDimensionPixelSize(R.dimen.child_round_img_radius);
        userItem.setBackgroundDrawable(RoundedLabelUtil.getRoundedDrawable(round, 0xff468ce7));
        memberItem.setBackgroundDrawable(RoundedLabelUtil.getRoundedDrawable(round, 0xff468ce7));
        scoreItem.setBackgroundDrawable(RoundedLabelUtil.getRoundedDrawable(round, 0xff468ce7));
        feedbackItem.setBackgroundDrawable(RoundedLabelUtil.getRoundedDrawable(round, 0xff468ce7));
        childInfoItem.setBackgroundDrawable(RoundedLabelUtil.getRoundedDrawable(round, 0xffc93f3c));
        alarmItem.setBackgroundDrawable(RoundedLabelUtil.getRoundedDrawable(round, 0xffc93f3c));
        forbidItem.setBackgroundDrawable(RoundedLabelUtil.getRoundedDrawable(round, 0xff303895));
        remoteItem.setBackgroundDrawable(RoundedLabelUtil.getRoundedDrawable(round, 0xff303895));

        // These three tiles never change after creation. Forbid and remote are made unfocusable,
        // so D-pad focus skips them and their covers stay visible.
        setupItem(feedbackItem, true, "问题反馈", "请让我们越来越好");
        setupItem(forbidItem, false, "禁片管理", "敬请期待");
        setupItem(remoteItem, false, "H5远程管理", "敬请期待");

        userManager = LoginUserInformationHelper.getHelper(ChildControlActvity.this);
        controlHelper = new ChildControlPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from the login or user screen shows the current
        // state. A guest gets placeholder texts and a local drawable instead of a photo. The tile
        // stays focusable in every case so a guest can reach login.
        if (userManager.isVip()) {
            setupItemWithIcon(userItem, true, userManager.getNickName(),
                    userManager.getVipExpireIn(), userManager.getLoginPhoto());
        } else if (userManager.getIsLogin()) {
            setupItemWithIcon(userItem, true, userManager.getNickName(),
                    "普通用户", userManager.getLoginPhoto());
        } else {
            setupItemWithIcon(userItem, true, "请家长登录", "登录后即可使用", R.drawable.child_item_setting_girl);
        }

        // The membership tile is focusable only for a VIP or logged-in user; a guest sees it
        // covered.
        if (userManager.isVip()) {
            setupItem(memberItem, true, "超级会员", "马上续费");
        } else if (userManager.getIsLogin()) {
            setupItem(memberItem, true, "超级会员", "开通会员");
        } else {
            setupItem(memberItem, false, "超级会员", "开通会员");
        }

        if (firstResume) {
            userItem.requestFocus();
            firstResume = false;
        }

        // Reloads child data and score each time; results arrive through updateChildInfo and
        // updateScoreInfo.
        controlHelper.subscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        controlHelper.unSubscribe();
    }

    @Override
    public void setPresenter(ChildControlContract.Presenter presenter) {
        // Cast to the concrete presenter; any other ChildControlContract.Presenter type throws
        // ClassCastException.
        controlHelper = (ChildControlPresenter) presenter;
    }

    @Override
    public void updateChildInfo(ChildInfo.DataBean child) {
        int resourceId;
        // No child, or a sex of -1, means no profile yet. The tile then uses placeholders and is
        // focusable only when logged in, so a guest cannot open the settings.
        if (child == null || child.getSex() == -1) {
            setupItemWithIcon(childInfoItem, userManager.getIsLogin(), "宝贝昵称", "请设置宝贝信息", R.drawable.child_item_setting_girl);
        } else {
            // An empty nickname falls back to the placeholder. Sex 0 picks the girl label and
            // icon, and any other value picks the boy ones. Each label ends with a space so the
            // age follows it directly.
            String nickname = TextUtils.isEmpty(child.getNickname()) ? "宝贝昵称" : child.getNickname();
            String sex = child.getSex() == 0 ? "女孩 " : "男孩 ";
            String birth = child.getBirthday();
            String year = "";
            if (!TextUtils.isEmpty(birth)) {
                // Both dates go through parseBirth, read as year, month and day in slots 0, 1 and
                // 2.
                Integer[] now = ChildFormatUtil.parseBirth(ChildFormatUtil.format(System.currentTimeMillis()));
                Integer[] b;
                try {
                    b = ChildFormatUtil.parseBirth(birth);
                } catch (NumberFormatException e) {
                    // set default
                    b = ChildFormatUtil.parseBirth(ChildFormatUtil.format(System.currentTimeMillis()));
                }
                // approximate age, a month counted as 30 days
                int days = now[2] - b[2];
                int months = now[1] - b[1];
                int years = now[0] - b[0];
                // Worked example: today is month 3 day 5 and the child was born two years earlier
                // in month 5 day 20. Days are -15, so months become 3-5-1 = -3 and days 15; then
                // years become 2-1 = 1 and months 9. An unreadable birthday parses as today,
                // giving 0 days.
                if (days < 0) {
                    months -= 1;
                    days += 30;
                }
                if (months < 0) {
                    years -= 1;
                    months += 12;
                }
                // Years with months show both, whole years drop the zero months, under a year
                // shows months, and under a month shows the day count.
                if (years > 0 && months > 0) {
                    year = String.format("%d岁%d个月", years, months);
                } else if (years > 0) {
                    year = String.format("%d岁", years);
                } else if (months > 0) {
                    year = String.format("%d个月", months);
                } else {
                    year = String.format("%d天", days);
                }
            }
            String sub = sex + year;
            resourceId = child.getSex() == 0 ? R.drawable.child_item_setting_girl : R.drawable.child_item_setting_boy;
            setupItemWithIcon(childInfoItem, true, nickname, sub, resourceId);
        }

        // An alarm of at least one minute replaces the default text and returns early. Seconds are
        // floored, so 1800 shows 30 minutes and 59 counts as no alarm.
        if (child != null && child.getSetting() != null) {
            int minutes = child.getSetting().getDayTotalSecs() / 60;
            if (minutes >= 1) {
                setupItem(alarmItem, true, "少儿闹铃", "单次观看" + (child.getSetting().getDayTotalSecs() / 60) + "分钟");
                return;
            }
        }
        setupItem(alarmItem, userManager.getIsLogin(), "少儿闹铃", "关爱眼睛健康");
    }

    @Override
    public void updateScoreInfo(String score) {
        // An empty score means none has loaded: the tile shows the placeholder title and is
        // focusable only when logged in.
        if (TextUtils.isEmpty(score)) {
            setupItem(scoreItem, userManager.getIsLogin(), "积分：----", "用积分换礼品！");
        } else {
            // The score is coloured by a span, which setupItem cannot take because it sets plain
            // strings. The tile is therefore wired here by hand with the same listeners, focus and
            // cover steps.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("积分：");
            ssb.append(score, new ForegroundColorSpan(0xffdde630), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            scoreItem.setOnClickListener(this);
            scoreItem.setOnFocusChangeListener(this);
            scoreItem.setFocusable(true);
            ((TextView) scoreItem.findViewById(R.id.title)).setText(ssb);
            ((TextView) scoreItem.findViewById(R.id.sub_title)).setText("用积分换礼品！");
            scoreItem.findViewById(R.id.cover).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailed() {
        // A failed check forgets the pending tile, so a later onSuccess does nothing until the
        // tile is clicked again.
        pendingActionId = -1;
    }

    @Override
    public void onSuccess() {
        switch (pendingActionId) {
            case R.id.score_info:
                ActivityLauncher.startWelfareActivity(this);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.member_info:
                RequestManager.getInstance().reportCustomEvent(pageName, pageName + "_" + "member_info", null, null, null, null);
                ChildActivityLauncher.startPayActivity(this, 1100010016L);
                break;

            case R.id.user_info:
                RequestManager.getInstance().reportCustomEvent(pageName, pageName + "_" + "user_info", String.valueOf(userManager.getIsLogin()), null, null, null);
                // A logged-in user goes to the user settings. A guest goes to login with source 1,
                // and the next onResume redraws the tiles.
                if (userManager.getIsLogin()) {
                    intent = new Intent(this, ChildSettingUserActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("source", 1);
                    startActivity(intent);
                }
                break;

            case R.id.child_info:
                RequestManager.getInstance().reportCustomEvent(pageName, pageName + "_" + "child_info", null, null, null, null);
                intent = new Intent(this, ChildSettingActivity.class);
                startActivity(intent);
                break;

            case R.id.alarm_info:
                RequestManager.getInstance().reportCustomEvent(pageName, pageName + "_" + "alarm_info", null, null, null, null);
                intent = new Intent(this, ChildSettingAlarmActivity.class);
                startActivity(intent);
                break;

            case R.id.feedback:
                RequestManager.getInstance().reportCustomEvent(pageName, pageName + "_" + "feedback_info", null, null, null, null);
                intent = new Intent(this, FeedbackActivity.class);
                intent.putExtra("source", 1);
                startActivity(intent);
                break;

            case R.id.score_info:
                RequestManager.getInstance().reportCustomEvent(pageName, pageName + "_" + "score_info", null, null, null, null);
                // The tile id is remembered so onSuccess knows where to go once the dialog
                // answers.
                pendingActionId = view.getId();
                // The dialog is built once, wired to this activity and reused on later clicks.
                if (scoreDialog == null) {
                    scoreDialog = new ChildControlJudgelmentDialog(this);
                    scoreDialog.setInputListener(this);
                }
                scoreDialog.show();
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (focusBorderView != null) {
                focusBorderView.moveFocusTo(focusBorderView.scale, view, false);
            }
            FocusUtil.setFocusAnimator(view, focusBorderView);
        } else {
            if (focusBorderView != null) {
                focusBorderView.clearFocus();
            }
            FocusUtil.setUnFocusAnimator(view);
        }
    }

    /**
     * Wires the tile to this activity's click and focus handlers, sets the circular icon and fills
     * both texts. Callers pass resObj as a photo value or as a drawable id. An unfocusable tile
     * shows its cover, and calling again on each resume just rewrites the same state.
     */
    public void setupItemWithIcon(View item, boolean focusable, String title, String subTitle, Object resObj) {
        item.setOnClickListener(this);
        item.setOnFocusChangeListener(this);
        item.setFocusable(focusable);
        GlideImageView icon = item.findViewById(R.id.icon);
        icon.setCircleImageRes(resObj);
        ((TextView) item.findViewById(R.id.title)).setText(title);
        ((TextView) item.findViewById(R.id.sub_title)).setText(subTitle);
        item.findViewById(R.id.cover).setVisibility(focusable ? View.INVISIBLE : View.VISIBLE);
    }

    public void setupItem(View item, boolean focusable, String title, String subTitle) {
        item.setOnClickListener(this);
        item.setOnFocusChangeListener(this);
        item.setFocusable(focusable);
        ((TextView) item.findViewById(R.id.title)).setText(title);
        ((TextView) item.findViewById(R.id.sub_title)).setText(subTitle);
        item.findViewById(R.id.cover).setVisibility(focusable ? View.INVISIBLE : View.VISIBLE);
    }
}
