/*
 * Animation listener that completes a sign-in on PointFragment once the floating score view's
 * animation ends. At that point it makes the sign layout clickable again, removes the floating
 * view, shows a toast, and writes the new total score and rank from the result onto the host's
 * views. The start and repeat callbacks do nothing.
 */
package app.fragment;

import android.view.animation.Animation;
import android.widget.TextView;

import app.account.ToastUtil;

import com.cybenia.tv.vod.lib.model.ReportPointResult;

public final class SignInAnimationListener implements Animation.AnimationListener {
    public final PointFragment host;
    public final TextView floatView;
    public final ReportPointResult result;

    public SignInAnimationListener(PointFragment host, TextView floatView, ReportPointResult result) {
        this.host = host;
        this.floatView = floatView;
        this.result = result;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The sign layout becomes clickable again only here, after the animation has finished.
        this.host.signLayout.setClickable(true);
        // The floating view was added to layoutPointRoot for the animation and is taken out again
        // here.
        this.host.layoutPointRoot.removeView(this.floatView);
        ToastUtil.show(this.host.getContext(), "签到成功！");
        // The total score from the result's extend object is shown with the 分 unit appended.
        this.host.sumButton.setText(this.result.getExtend().getTotalScore() + "分");
        this.host.rankText.setText(String.valueOf(this.result.getExtend().getRank()));
        this.host.signLayout.setPointState(6, false);
    }
}
