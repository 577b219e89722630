/*
 * Animates a view's focus zoom in the style of leanback's focus highlight. getZoomFactorRes maps a
 * zoom index to a fraction resource, and FocusZoomScaler turns focus changes into animation
 * targets. FocusAnimator, stored on the view under the lb_focus_animator tag, drives scale, shadow
 * focus level and an optional overlay color from one progress value between 0 and 1. setFocused
 * creates that animator on first use and later restarts it from wherever the last run stopped.
 */
package app.ui.focus;

import android.animation.TimeAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.leanback.widget.ShadowOverlayContainer;
import androidx.leanback.graphics.ColorOverlayDimmer;
import androidx.leanback.widget.ShadowOverlayHelper;

import com.cybenia.tv.vod.R;

public final class FocusZoom {
    /**
     * Indexes 1 to 7 select a zoom fraction. Every other index, including 0, returns 0, which
     * callers read as no resource.
     */
    public static int getZoomFactorRes(int zoomIndex) {
        switch (zoomIndex) {
            case 1:
                return R.fraction.lb_focus_zoom_factor_small;
            case 2:
                return R.fraction.lb_focus_zoom_factor_medium;
            case 3:
                return R.fraction.lb_focus_zoom_factor_large;
            case 4:
                return R.fraction.lb_focus_zoom_factor_xsmall;
            case 5:
                return R.fraction.lb_focus_zoom_factor_xxsmall;
            case 6:
                return R.fraction.lb_focus_zoom_factor_xxxsmall;
            case 7:
                return R.fraction.lb_focus_zoom_factor_xxxxsmall;
            default:
                return 0;
        }
    }

    public static final class FocusZoomScaler {
        public final int zoomIndex;
        public final boolean useColorFilter;

        public FocusZoomScaler(int zoomIndex) {
            boolean valid;
            // Index 0 is accepted as no zoom. Any index outside 0 to 7 gets 0 from
            // getZoomFactorRes and is rejected.
            if (zoomIndex == 0 || FocusZoom.getZoomFactorRes(zoomIndex) > 0) {
                valid = true;
            } else {
                valid = false;
            }

            if (!valid) {
                throw new IllegalArgumentException("Unhandled zoom index");
            }

            this.zoomIndex = zoomIndex;
            // The color filter is always off, so animators built by setFocused never get a dimmer.
            this.useColorFilter = false;
        }

        public void setFocused(View view, boolean focused) {
            view.setSelected(focused);

            // The animator is cached per view, so the scale chosen by the first scaler that
            // touches a view stays in effect for later calls.
            FocusAnimator focusAnimator = view.getTag(R.id.lb_focus_animator) instanceof FocusAnimator ?
                    (FocusAnimator) view.getTag(R.id.lb_focus_animator) : null;
            if (focusAnimator == null) {
                Resources resources = view.getResources();
                float scale = this.zoomIndex == 0 ?
                        1.0F : resources.getFraction(FocusZoom.getZoomFactorRes(this.zoomIndex), 1, 1);
                focusAnimator = new FocusAnimator(view, scale, this.useColorFilter);
                view.setTag(R.id.lb_focus_animator, focusAnimator);
            }

            // Ending first stops any run in progress, so startValue is read from the latest
            // currentValue. For example, losing focus at currentValue 0.4 gives startValue 0.4 and
            // deltaValue -0.4, which animates back to 0. If the value is already at the target,
            // nothing restarts.
            focusAnimator.animator.end();
            float aim = focused ? 1.0F : 0.0F;
            if (focusAnimator.currentValue != aim) {
                focusAnimator.startValue = focusAnimator.currentValue;
                focusAnimator.deltaValue = aim - focusAnimator.startValue;
                focusAnimator.animator.start();
            }
        }
    }

    public static final class FocusAnimator implements TimeAnimator.TimeListener {
        public final View view;
        public final ShadowOverlayContainer shadowContainer;
        public final TimeAnimator animator;
        public final int durationMs;
        public final AccelerateDecelerateInterpolator interpolator;
        public final float scaleDelta;
        public final ColorOverlayDimmer colorHelper;
        public float currentValue = 0.0F;
        public float startValue;
        public float deltaValue;

        public FocusAnimator(View view, float finalScale, boolean useDimmer) {
            this.animator = new TimeAnimator();
            this.interpolator = new AccelerateDecelerateInterpolator();
            this.view = view;
            this.durationMs = 150;
            // scaleDelta is the extra scale at full focus, so a final scale of 1.1 gives 0.1.
            this.scaleDelta = finalScale - 1.0F;
            if (view instanceof ShadowOverlayContainer) {
                this.shadowContainer = (ShadowOverlayContainer) view;
            } else {
                this.shadowContainer = null;
            }

            this.animator.setTimeListener(this);
            if (useDimmer) {
                this.colorHelper = ColorOverlayDimmer.createDefault(view.getContext());
            } else {
                this.colorHelper = null;
            }
        }

        @Override
        public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
            float fraction;
            // A TimeAnimator has no duration of its own, so the listener stops it once 150 ms have
            // passed and clamps progress to 1. At 75 ms the raw fraction is 0.5 before
            // interpolation.
            if (totalTime >= (long) this.durationMs) {
                this.animator.end();
                fraction = 1.0F;
            } else {
                fraction = (float) ((double) totalTime / (double) this.durationMs);
            }

            if (this.interpolator != null) {
                fraction = this.interpolator.getInterpolation(fraction);
            }

            // Progress is eased and mapped onto the start-to-target range. With scaleDelta 0.1 and
            // currentValue 0.5, the view is scaled to 1.05.
            this.currentValue = this.startValue + fraction * this.deltaValue;
            this.view.setScaleX(1.0F + this.scaleDelta * this.currentValue);
            this.view.setScaleY(1.0F + this.scaleDelta * this.currentValue);
            if (this.shadowContainer != null) {
                this.shadowContainer.setShadowFocusLevel(this.currentValue);
            } else {
                ShadowOverlayHelper.setNoneWrapperShadowFocusLevel(this.view, this.currentValue);
            }

            // The dimmer's paint color at the current level becomes the overlay color, using the
            // same container-or-helper split as the shadow.
            if (this.colorHelper != null) {
                this.colorHelper.setActiveLevel(this.currentValue);
                int color =  this.colorHelper.getPaint().getColor();
                if (this.shadowContainer != null) {
                    this.shadowContainer.setOverlayColor(color);
                } else {
                    ShadowOverlayHelper.setNoneWrapperOverlayColor(this.view, color);
                }
            }

        }
    }
}
