/*
 * Places the tab indicator under the rectangle a_2.a returns for the old tab while f is below 0.5,
 * and under the new tab from 0.5 on, keeping its top and bottom. It sets the indicator's alpha
 * from a value y3.b_2.a computes with arguments chosen by the same half.
 */
package ui.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class FadeTabIndicatorAnimator extends com.google.android.material.tabs.a_2 {
    @Override
    public final void b(TabLayout tabLayout , View view , View view2 , float f , Drawable drawable) {
        RectF rectF = com.google.android.material.tabs.a_2.a(tabLayout, f < 0.5f ? view : view2);
        // 透明度
        float f2;
        if (f < 0.5f) {
            f2 = y3.b_2.a(1f, 0f, 0f, 0.5f, f);
        } else {
            f2 = y3.b_2.a(0f, 1f, 0.5f, 1f, f);
        }
        drawable.setBounds((int) rectF.left, drawable.getBounds().top, (int) rectF.right, drawable.getBounds().bottom);
        // The value is scaled to the 0–255 alpha range, and the cast truncates it; for example 0.5
        // gives 127.
        drawable.setAlpha((int)(f2 * 255f));
    }
}
