package app.fragment;

/**
 * 将条目设为不可回收
 */
public final class TitleBridgeAdapter extends androidx.leanback.widget.ItemBridgeAdapter {
    public TitleBridgeAdapter(androidx.leanback.widget.ObjectAdapter adapter) {
        super(adapter);
    }

    @Override
    public final void onCreate(final androidx.leanback.widget.ItemBridgeAdapter.ViewHolder viewHolder) {
        // Applied to every holder passed to onCreate, with no exceptions.
        viewHolder.setIsRecyclable(false);
    }
}
