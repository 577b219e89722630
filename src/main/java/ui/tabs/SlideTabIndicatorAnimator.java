/*
 * Moves the tab indicator's left and right edges between the rectangles a_2.a returns for the old
 * and new tab views, keeping its top and bottom. Each edge's old and new positions go to y3.b_2.b
 * with its own eased fraction.
 */
package ui.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class SlideTabIndicatorAnimator extends com.google.android.material.tabs.a_2 {
    @Override
    public final void b(TabLayout tabLayout , View view , View view2 , float f , Drawable drawable) {
        float v;
        float v2;
        boolean endToStart = true;
        RectF rectF = com.google.android.material.tabs.a_2.a(tabLayout, view);
        RectF rectF2 = com.google.android.material.tabs.a_2.a(tabLayout, view2);
        // endToStart stays true only when the new tab's left edge lies to the right of the old
        // tab's.
        if (rectF.left >= rectF2.left) {
            endToStart = false;
        }
        if (endToStart) { // forward
            // Moving right, the left edge uses 1 - cos(πf/2), which starts slowly, and the right
            // edge uses sin(πf/2), which starts fast. At f = 0.5 these are about 0.29 and 0.71.
            // Moving left the two swap, so the leading edge always gets the fast-starting sine.
            v = (float) (1.0 - Math.cos(Math.PI * f / 2));
            v2 = (float)Math.sin(Math.PI * f / 2);
        } else { // backward
            v = (float)Math.sin(Math.PI * f / 2);
            v2 = (float) (1.0 - Math.cos(Math.PI * f / 2));
        }
        drawable.setBounds(
                y3.b_2.b((int)rectF.left, (int)rectF2.left, v),
                drawable.getBounds().top,
                y3.b_2.b((int)rectF.right, (int)rectF2.right, v2),
                drawable.getBounds().bottom);
    }
}
