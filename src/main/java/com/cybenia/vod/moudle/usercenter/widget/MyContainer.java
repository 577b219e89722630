/*
 * A focusable container that remembers which child last held focus and passes focus back to that
 * child whenever the container itself is focused; before anything is recorded, it uses the first
 * child. D-pad presses that normal dispatch leaves unhandled are resolved with FocusFinder inside
 * this container. The child that takes focus becomes the one to restore next time.
 */
package com.cybenia.vod.moudle.usercenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class MyContainer extends RelativeLayout implements View.OnFocusChangeListener{

	private View mFocusView;

	public MyContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public MyContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyContainer(Context context) {
		super(context);
		init();
	}

	private void init() {
		setFocusable(true);
		setFocusableInTouchMode(true);
		// FOCUS_BEFORE_DESCENDANTS lets the container take focus before its children, which fires
		// onFocusChange so focus can be forwarded to a child.
		setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		setOnFocusChangeListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (mFocusView != null) {
				mFocusView.requestFocus();
			} else {
				//还没有记录过焦点View时，focus第一个view
				mFocusView = getChildAt(0);
				mFocusView.requestFocus();
			}
		}
	}

	@Override
	public void requestChildFocus(View child, View focused) {
		super.requestChildFocus(child, focused);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// executeKeyEvent runs only when the normal dispatch returns false.
		return super.dispatchKeyEvent(event) || executeKeyEvent(event);
	}

	public boolean executeKeyEvent(KeyEvent event) {
		boolean handled = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			int direction = 0;
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				direction = View.FOCUS_LEFT;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				direction = View.FOCUS_RIGHT;
				break;

			case KeyEvent.KEYCODE_DPAD_UP:
				direction = View.FOCUS_UP;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				direction = View.FOCUS_DOWN;
				break;
			}

			// All four focus direction constants are positive, so 0 means the key was not one of
			// the d-pad arrows.
			if (direction > 0) {
				View currentFocused = findFocus();
				View nextFocus = FocusFinder.getInstance().findNextFocus(this,
						currentFocused, direction);
				if (nextFocus != null) {
					// 要把新获取到焦点的控件保存起来
					handled = nextFocus.requestFocus();
					// If the move is refused, the previously focused view stays recorded as the
					// one to restore.
					if (handled) {
						mFocusView = nextFocus;
					} else {
						mFocusView = currentFocused;
					}
				}
			}
		}
		return handled;
	}
}
