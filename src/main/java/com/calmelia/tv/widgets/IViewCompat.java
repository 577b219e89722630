/*
 * Declares operations that shift a ViewGroup's children horizontally or vertically by an offset.
 */
package com.calmelia.tv.widgets;

import android.view.ViewGroup;

public interface IViewCompat {

	void offsetChildrenLeftAndRight(ViewGroup vp, int offset);

	void offsetChildrenTopAndBottom(ViewGroup vp, int offset);

}
