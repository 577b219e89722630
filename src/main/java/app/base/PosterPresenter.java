/*
 * When overlay is set, m stores it in the view holder's h field, and n clears that field again
 * after the superclass's n has run.
 */
package app.base;

import androidx.leanback.widget.d_2;
import androidx.leanback.widget.h0_2;
import androidx.leanback.widget.u;

public class PosterPresenter extends u {

  public d_2 overlay;

  @Override
  public final void m(h0_2.b_2 viewHolder) {
    if (viewHolder.c != null) {
      b.getClass();
    }
    // 绑定遮罩效果
    if (overlay != null) {
      viewHolder.h = overlay;
    }
  }

  @Override
  public final void n(h0_2.b_2 viewHolder) {
    super.n(viewHolder);

    if (overlay != null) {
      viewHolder.h = null;
    }
  }
}
