package ui.behavior;

import android.view.View;

import java.util.List;

import app.ui.animation.c1_2;
import app.ui.animation.f1_2;

public final class InsetsTranslator extends c1_2.b_2 {
    public final int[] location;
    public int offsetY;
    public final View view;
    public int translationOffset;

    public InsetsTranslator(View view) {
        this.location = new int[2];
        this.view = view;
    }

    @Override
    public final f1_2 a(f1_2 windowInsetsCompat, List<c1_2> list) {
        // follow the first running animation whose type mask has bit 8 (IME)
        for (c1_2 animation : list) {
            // Only the first matching animation moves the view; later ones in the list are
            // ignored.
            if ((animation.a.c() & 8) != 0) {
                float translationY = y3.b_2.b(this.translationOffset, 0, animation.a.b());
                this.view.setTranslationY(translationY);
                break;
            }
        }
        // Insets pass through unchanged, so they are not consumed here.
        return windowInsetsCompat;
    }
}
