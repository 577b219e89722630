/*
 * Shows a label's album posters in a RecyclerView and tracks which row has focus, so that binding
 * can bring focus back to it. Focus changes, handled by the shared TagScaleFocusChangeListener,
 * update focusedPosition and previousPosition and notify the callback; binding requests focus for
 * the row at focusedPosition. Clicks open the album's detail screen and log the click with
 * labelId, and on touch-capable builds they first report the clicked position to the callback.
 * Data grows through add, which notifies only the inserted rows, and resetSelctedPos sets the
 * focus target while zeroing the other counters.
 */
package ui.grid;

import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.ui.ScaleFocusChangeListener;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.ViewHolder> {
    /**
     * Created empty in the constructor; add appends to it and clear empties it in place.
     */
    public ArrayList<ListAlbumModel> albums = null;
    public RecyclerView listView;
    public long labelId;
    /**
     * Adapter position of the focused row; onBindViewHolder requests focus for the holder bound at
     * this position.
     */
    public int focusedPosition = 0;
    public int previousPosition = 0;
    /**
     * Counts view holders created since construction or the last resetSelctedPos; it is logged and
     * read only by the device-specific refresh below.
     */
    public int viewCount = 0;
    /**
     * One listener instance is shared by every view holder, so the border view given to it applies
     * to all rows.
     */
    public TagScaleFocusChangeListener focusListener;
    public ListActivityCallback callback;
    private boolean mContinueslyPlay;
    /**
     * When true, the model's corner tags are replaced by a fixed corner type, and the flag is
     * passed on to the detail screen.
     */
    public boolean hideCorners = false;

    public interface ListActivityCallback {
        void updateListIndex(int pos);
    }

    /**
     * Only the parent view is stored; the WeakReference is dereferenced at once, so listView ends
     * up a strong reference.
     */
    public AlbumListAdapter(RecyclerView parent, long label) {
        labelId = label;
        albums = new ArrayList<>();
        // listView is read only in the touch-mode click path, for its context.
        listView = new WeakReference<>(parent).get();
        focusListener = new TagScaleFocusChangeListener();
        viewCount = 0;
    }

    public void setDts(boolean isDts) {
        hideCorners = isDts;
    }

    public class TagScaleFocusChangeListener extends ScaleFocusChangeListener{
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            if(hasFocus) {
                if (callback != null) {
                    // The callback receives -1 on every focus gain; a real index is sent only from
                    // the touch click path.
                    callback.updateListIndex(-1);
                    if (v.getParent() instanceof RecyclerView) {
                        previousPosition = focusedPosition;
                        // The previous position is saved first, so previousPosition always holds the
                        // value from the step before.
                        focusedPosition = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
                    }
                    AppLogger.w("List position: " + focusedPosition + "," + previousPosition);

                    // On models whose name contains "XGIMI", a nearby row is rebound as focus
                    // moves. Moving back, for example from 5 to 4, rebinds the position two before
                    // the new focus (here 2); moving forward onto position 4 with more than 5
                    // holders created rebinds position 5.
                    String device = Build.MODEL;
                    if(device != null && device.contains("XGIMI")) {
                        AppLogger.d("device: " + device);
                        if(focusedPosition >= 2 && previousPosition > focusedPosition) {
                            notifyItemChanged(focusedPosition -2);
                        } else if(focusedPosition == 4 && previousPosition < focusedPosition && viewCount > 5) {
                            notifyItemChanged(5);
                        }
                    }
                }
            }
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Counted at creation, not at binding, so recycled rows do not raise it.
        viewCount++;
        AppLogger.w("List view size: " + viewCount);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListAlbumModel model = albums.get(position);
        AppLogger.w("List position: " + position + "," + focusedPosition + "," + previousPosition);
        AppLogger.w("List Album:" + model.tvName + "," + model.tvVerPic);
        // Each bind sets the corner height, then the corner type, then the poster image.
        holder.mImageView.setCornerHeightRes(R.dimen.y40);
        if(hideCorners) {
            // All-zero flags with corner type 23 stand in place of the model's own tag data.
            holder.mImageView.resolveCornerType(0,0,0,0,23);
        } else {
            holder.mImageView.resolveCornerType(model.tvIsFee, model.tvIsEarly,
                    model.useTicket, model.paySeparate, model.cornerType);
        }
        holder.mImageView.setImageRes(model.tvVerPic);
        // Rebinding the focused position, for example through notifyItemChanged, pulls focus back
        // onto that row.
        if(focusedPosition == position) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Without touch support, the listener consumes every key event delivered to the
        // RecyclerView's own key listener.
        if(!Util.isSupportTouchVersion(recyclerView.getContext())) {
            recyclerView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return albums == null? 0 : albums.size();
    }

    public int getSelctedPos() {
        return focusedPosition;
    }

    /**
     * Sets where focus is restored on the next bind; previousPosition and viewCount restart at 0.
     */
    public void resetSelctedPos(int pos) {
        focusedPosition = pos;
        previousPosition = 0;
        viewCount = 0;
    }

    public void updateLabel(long label) {
        labelId = label;
    }

    /**
     * Notifies a full data change because the removed range is not tracked; focusedPosition is
     * left unchanged.
     */
    public void clear() {
       albums.clear();
       notifyDataSetChanged();
    }

    public void add(ListAlbumModel data) {
        if (data != null) {
            albums.add(data);
            // After the add, the count minus one is the new item's index: a list of 3 becomes 4,
            // and row 3 is reported as inserted.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void add(List<ListAlbumModel> data) {
        if (data != null && data.size() > 0) {
            // pre is the first new index, so adding 5 items to 10 reports rows 10–14 as inserted.
            int pre = getItemCount();
            albums.addAll(data);
            notifyItemRangeInserted(pre, data.size());
        }
    }

    public void setFocusBorderView(FocusBorderView borderView) {
        // Forwarded to the shared focus listener, so it covers every row.
        focusListener.setFocusBorderView(borderView);
    }

    public void setTagListSelectedChangeCallback(ListActivityCallback callback) {
        this.callback = callback;
    }

    public ListAlbumModel getItem(int index) {
        return albums.get(index);
    }

    public void setContinueslyPlay(boolean continueslyPlay) {
        mContinueslyPlay = continueslyPlay;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CornerTagImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = (CornerTagImageView) itemView.findViewById(R.id.album_image);
            itemView.setOnFocusChangeListener(focusListener);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On builds without touch support, focus tracking comes only from the focus
                    // listener, and the callback is not told about clicks.
                    if (Util.isSupportTouchVersion(listView.getContext()) && callback != null) {
                        if (v.getParent() instanceof RecyclerView) {
                            previousPosition = focusedPosition;
                            focusedPosition = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
                        }
                        callback.updateListIndex(focusedPosition);
                    }
                    // getAdapterPosition() can be NO_POSITION, which is -1, while the item is
                    // being removed; albums.get would then throw.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ListAlbumModel model = albums.get(pos);
                    // Opens the detail screen with hideCorners passed on, then logs the label,
                    // album id and category.
                    ActivityLauncher.startVideoDetailDts(v.getContext(), 2, model.id, 0, hideCorners);
                    RequestManager.getInstance().onTagVideoListClickEvent(labelId, model.id, model.cateCode);
                }
            });
        }

    }
}
