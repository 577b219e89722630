/*
 * Focus listener for items whose tag is a TextView. On focus it selects that label and starts an
 * endless marquee; on losing focus it restores the end ellipsis. It then scales the view through
 * FocusUtil and moves the optional border onto or off it.
 */
package app.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cybenia.tv.vod.utils.FocusUtil;

import com.cybenia.tv.vod.view.FocusBorderView;

/**
 * 确保Marquee生效的获焦监听
 */
public class MarqueeFocusListener implements View.OnFocusChangeListener {
	public float scaleFactor = 1.07f;
	public FocusBorderView focusBorderView;

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// setSelected is needed because a marquee scrolls only while its TextView is selected or
		// focused, and here the focus sits on the tagged container.
		if (view.getTag() != null && view.getTag() instanceof TextView) {
			((TextView) view.getTag()).setSelected(hasFocus);
			// 获焦时开启跑马灯，失焦时恢复省略号
			if (hasFocus) {
				((TextView) view.getTag()).setMarqueeRepeatLimit(-1);
				((TextView) view.getTag()).setEllipsize(TextUtils.TruncateAt.MARQUEE);
			} else {
				((TextView) view.getTag()).setEllipsize(TextUtils.TruncateAt.END);
			}
		}

		if (hasFocus) {
			if(null!=focusBorderView)
			{
				focusBorderView.setFocusView(view);
			}
			FocusUtil.setFocusAnimator(view, focusBorderView, scaleFactor);
		} else {
			if(null!=focusBorderView)
			{
				focusBorderView.setUnFocusView(view);
			}
			FocusUtil.setUnFocusAnimator(view);
		}
	}

}
