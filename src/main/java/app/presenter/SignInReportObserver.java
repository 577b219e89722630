/*
 * Applies the sign-in report result to the fragment reached through state.signInView, which must
 * be a PointFragment because it is cast without a check. Status 0 with a non-null extend plays a
 * floating increment label, while status 0 without extend does nothing here. Any other status
 * makes signLayout clickable again and shows a toast, and an error only re-enables it. A null
 * signInView or a null result skips all handling.
 */
package app.presenter;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.account.ToastUtil;
import app.debug.VodLogger;
import app.fragment.PointFragment;
import app.fragment.SignInAnimationListener;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.ReportPointResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 上报签到
 */
public final class SignInReportObserver implements Observer<ReportPointResult> {
    public final RecordsState state;

    public SignInReportObserver(RecordsState state) {
        this.state = state;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ReportPointResult result) {
        VodLogger.info("reportSignIn(): onNext().");
        if (state.signInView != null) {
            PointFragment fragment = (PointFragment) state.signInView;
            if (result != null) {
                if (result.getStatus() == 0) {
                    // increase point.
                    if (result.getExtend() != null) {
                        // A new label is created on each successful report and added to
                        // layoutPointRoot, with top-left margins taken from the x222 and y728
                        // dimensions.
                        TextView incrementText = new TextView(fragment.getContext());
                        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        incrementText.setTextColor(fragment.getResources().getColor(R.color.txt_grid_left_focused));
                        incrementText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                fragment.getResources().getDimensionPixelSize(R.dimen.x24));
                        incrementText.setText("+2");
                        params2.setMargins(fragment.getResources().getDimensionPixelOffset(R.dimen.x222),
                                fragment.getResources().getDimensionPixelOffset(R.dimen.y728),
                                0, 0);
                        fragment.layoutPointRoot.addView(incrementText, params2);
                        // Without pivot arguments the scale runs about the label's top-left
                        // corner, shrinking it from 1.95 times to normal size over 500 ms.
                        Animation scaleAnimation = new ScaleAnimation(1.95f, 1.0f, 1.95f, 1.0f);
                        scaleAnimation.setDuration(500);
                        // Translation values are deltas from the label's laid-out position, so the
                        // label drifts right by the x10 dimension and down by the y105 dimension.
                        Animation translateAnimation = new TranslateAnimation(incrementText.getX(),
                                incrementText.getX() + fragment.getResources().getDimensionPixelOffset(R.dimen.x10),
                                incrementText.getY(),
                                incrementText.getY() + fragment.getResources().getDimensionPixelOffset(R.dimen.y105));
                        translateAnimation.setFillAfter(true);
                        translateAnimation.setDuration(500);
                        // Passing true makes both animations share the set's interpolator, and
                        // both run together for 500 ms. SignInAnimationListener receives the
                        // fragment, the label and the result.
                        AnimationSet set = new AnimationSet(true);
                        set.addAnimation(translateAnimation);
                        set.addAnimation(scaleAnimation);
                        set.setAnimationListener(new SignInAnimationListener(
                                fragment, incrementText, result));
                        incrementText.startAnimation(set);
                    }
                } else if (result.getStatus() == 50051) {
                    // Status 50051 gets a fixed toast text instead of the server's message.
                    fragment.signLayout.setClickable(true);
                    // toast pop-up.
                    ToastUtil.showToast(fragment.getContext(), "你已经完成签到！");
                } else {
                    fragment.signLayout.setClickable(true);
                    // toast pop-up.
                    ToastUtil.showToast(fragment.getContext(), result.getMessage());
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        VodLogger.debug("reportSignIn(): onError().");
        if (state.signInView != null) {
            ((PointFragment) state.signInView).signLayout.setClickable(true);
        }
    }

    @Override
    public void onComplete() {
        VodLogger.info("reportSignIn(): onComplete().");
    }
}
