/*
 * Shows a vertical list of albums for remote-control navigation, each row holding a title and a
 * labelled video count. Focus, key and click listeners are attached once per view holder and share
 * state through the adapter's fields. needsInitialFocus and initialFocusPosition are used up on
 * the first matching bind. navigatingVertically is written by the key listener and read by the
 * focus listener when focus leaves a row. Focus gain and click both call callback.updateItem with
 * the adapter position and the row's index among the list's current children.
 */
package ui.grid;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.utils.FocusUtil;
import app.ui2.ProducerView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.ProducerIntro;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.util.List;

public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    public final Context context;
    public final RecyclerView recyclerView;

    /**
     * Assigned by the caller after construction. getItemCount returns 0 while it is null, so no
     * row is bound until it is set.
     */
    public List<ProducerIntro.DataEntity.AlbumsEntity> albums;
    public ProducerView callback;
    public FocusBorderView focusBorderView;

    /**
     * One-shot flag. It is cleared the first time the row at initialFocusPosition is bound, so
     * later rebinds of that row, such as after recycling, do not pull focus back to it.
     */
    public boolean needsInitialFocus = true;
    public int initialFocusPosition;
    /**
     * Set on every key event a row receives. A key reaches onKey before focus search moves focus,
     * because onKey returns false. The value read on focus loss therefore reflects the key that
     * caused the move.
     */
    public boolean navigatingVertically;

    public MenuAdapter(Context context, CustomLinearRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return albums != null ? albums.size() : 0;
    }

    @Override
    public void onBindViewHolder(MenuAdapter.MenuViewHolder viewHolder, final int i) {
        viewHolder.nameView.setText(albums.get(i).ptitle);
        // Concatenation turns the int into text. A count of 12 gives "12", shown after the fixed
        // prefix.
        String strNum = albums.get(i).videoCount + "";
        viewHolder.countView.setText("视频" + strNum);
        // Compares the holder's adapter position with initialFocusPosition. The row is both
        // focused and marked selected, so it stays highlighted until a vertical move clears it.
        if(needsInitialFocus && viewHolder.getAdapterPosition() == initialFocusPosition) {
            viewHolder.itemView.requestFocus();
            viewHolder.itemView.setSelected(true);
            needsInitialFocus = false;
        }
    }

    @Override
    public MenuAdapter.MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.menu_list_producer_item, viewGroup, false);
        return new MenuViewHolder(itemView);
    }

    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView countView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.playlist_name);
            countView = (TextView) itemView.findViewById(R.id.playlist_count);

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {

                        // A TextView only runs its marquee while selected. A repeat limit of -1
                        // makes it loop without end.
                        nameView.setSelected(true);
                        nameView.setMarqueeRepeatLimit(-1);
                        nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        // The border is moved and animated only while the list is idle, so rows
                        // passing under focus during a scroll do not drag the border along.
                        if (recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            if (focusBorderView != null) {
                                focusBorderView.setFocusView(view);
                                FocusUtil.setFocusAnimator(view, focusBorderView, 1.0f);
                            }
                        }
                        if (callback != null ) {
                            // The second argument is the view's index among the RecyclerView's
                            // attached children, not the adapter position. For example, the third
                            // visible row of a scrolled list gives 2.
                            callback.updateItem(getAdapterPosition(), recyclerView.indexOfChild(view));
                        }
                    } else {

                        // keep the selected state unless focus left by up/down
                        if(navigatingVertically) {
                            itemView.setSelected(false);
                        }
                        nameView.setSelected(false);
                        nameView.setEllipsize(TextUtils.TruncateAt.END);

                        if (focusBorderView != null) {
                            focusBorderView.setUnFocusView(view);
                        }
                    }
                }
            });
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent e) {
                    // The shake at the top row and the bottom row fires only on ACTION_DOWN, so
                    // one press shakes once.
                    int position = getAdapterPosition();
                    if (position == 0) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && e.getAction() == KeyEvent.ACTION_DOWN) {
                            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake_y);
                            view.startAnimation(shake);
                        }
                    } else if (position == (getItemCount() - 1) && keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                            && e.getAction() == KeyEvent.ACTION_DOWN) {
                        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake_y);
                        view.startAnimation(shake);
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        navigatingVertically = true;
                    } else {
                        navigatingVertically = false;
                    }
                    // The key is never consumed, so normal focus navigation still runs after these
                    // checks.
                    return false;
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.updateItem(getAdapterPosition(), recyclerView.indexOfChild(view));
                    }
                }
            });

        }
    }
}
