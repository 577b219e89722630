/*
 * RxJava consumer that hides the owning fragment's score tip: it starts the popup_exit_center
 * animation on scoreTipLayout and then sets the layout to GONE. The Long it receives is cast but
 * not otherwise used.
 */
package app.fragment;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.cybenia.tv.vod.R;

import io.reactivex.functions.Consumer;

public final class PopupHideConsumer implements Consumer {
    public final WelfareActivityDetailFragment fragment;

    public PopupHideConsumer(WelfareActivityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // Throws ClassCastException if the emitted value is not a Long.
        Long aLong = (Long)value;
        this.fragment.scoreTipLayout.startAnimation(AnimationUtils.loadAnimation(this.fragment.getContext(), R.anim.popup_exit_center));
        this.fragment.scoreTipLayout.setVisibility(View.GONE);
    }
}
