package app.fragment;

/**
 * 将条目设为不可回收
 */
public final class TitleBridgeAdapter extends androidx.leanback.widget.r_2 {
    public TitleBridgeAdapter(androidx.leanback.widget.a_2 adapter) {
        super(adapter);
    }

    @Override
    public final void f(final androidx.leanback.widget.r_2.d_2 viewHolder) {
        // Applied to every holder passed to f, with no exceptions.
        viewHolder.setIsRecyclable(false);
    }
}
