/*
 * Feeds a RecyclerView with ListAlbumModel rows laid out as a year timeline. Each row shows a
 * poster, a name and a year marker. The marker's connector pieces and the year label depend on
 * whether the neighbouring rows share the same tvYear. Clicking the album area opens the video
 * detail screen and reports a click event that carries the adapter's extraParams. Focus changes
 * swap the row between its plain and focused overlays and scale it through one FocusZoomScaler,
 * which all holders share. Callers fill the public items list directly.
 */
package ui.grid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account3.ActivityNavigator;
import app.ui.focus.FocusZoom;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ActorAdapter extends RecyclerView.Adapter {

    /**
     * Callers fill this list directly. Binding and click handling read it by adapter position, so
     * any change to it needs the matching RecyclerView notify call before rows are rebound.
     */
    public final ArrayList<ListAlbumModel> items = new ArrayList<>();
    public final Context context;
    /**
     * Passed unchanged as the first parameter map of every click report.
     */
    public final HashMap<String, String> extraParams;

    /**
     * Head style marks the first row of a run of rows with the same year. The left connector is
     * INVISIBLE rather than GONE, so it keeps its space and the connectors of adjacent rows stay
     * aligned.
     */
    public static void applyHeadStyle(ActorViewHolder vh) {
        vh.timeLeftImage.setVisibility(View.INVISIBLE);
        vh.timeImage.setVisibility(View.GONE);
        vh.timeRightImage.setVisibility(View.VISIBLE);
        vh.headLayout.setVisibility(View.VISIBLE);
        vh.tailLayout.setVisibility(View.GONE);
    }

    /**
     * Tail style is the mirror of the head style and marks the last row of a run with the same
     * year.
     */
    public static void applyTailStyle(ActorViewHolder vh) {
        vh.timeLeftImage.setVisibility(View.VISIBLE);
        vh.timeImage.setVisibility(View.GONE);
        vh.timeRightImage.setVisibility(View.INVISIBLE);
        vh.headLayout.setVisibility(View.GONE);
        vh.tailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Solo style is for a row whose year matches neither neighbour. Only the centre piece shows,
     * using the whole-segment drawable.
     */
    public static void applySoloStyle(ActorViewHolder vh) {
        vh.timeLeftImage.setVisibility(View.INVISIBLE);
        vh.timeImage.setVisibility(View.VISIBLE);
        vh.timeImage.setImageResource(R.drawable.time_whole);
        vh.timeRightImage.setVisibility(View.INVISIBLE);
        vh.headLayout.setVisibility(View.GONE);
        vh.tailLayout.setVisibility(View.GONE);
    }

    /**
     * Created lazily on the first onCreateViewHolder call with argument 1 and shared by every
     * holder. The focus listener dereferences it, which works because holders are only built
     * through onCreateViewHolder.
     */
    public FocusZoom.FocusZoomScaler decorationHelper;

    /**
     * Keeps only the application context, so the Glide requests and the typeface lookup in
     * onBindViewHolder are tied to the application rather than to an activity.
     */
    public ActorAdapter(CustomLinearRecyclerView recyclerView, HashMap<String, String> extraParams) {
        WeakReference<CustomLinearRecyclerView> weakReference = new WeakReference<>(recyclerView);
        RecyclerView outerRefer = weakReference.get();
        context = recyclerView.getContext().getApplicationContext();

        this.extraParams = extraParams;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent; the RecyclerView attaches the view itself.
        View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_actor, parent, false);
        if (decorationHelper == null) {
            decorationHelper = new FocusZoom.FocusZoomScaler(1);
        }
        return new ActorViewHolder(v);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Picks the connector style by comparing tvYear with the previous and next rows, then sets the
     * year label, poster and texts. For years [2020, 2020, 2020, 2019], position 0 gets head, 1
     * gets middle, 2 gets tail and 3 gets solo. The labels read "2020", "", "", "2019".
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ActorAdapter.ActorViewHolder vh = (ActorViewHolder) holder;
        final List<ListAlbumModel> list = items;
        final ListAlbumModel model = list.get(position);

        int size = list.size();
        if (size == 0 && position >= size){
            return;
        }
        // Position 0 has no previous row, so it compares only with the next row when one exists. A
        // one-item list therefore gets the solo style.
        if (position == 0) {
            if (list.size() > 1 && model.tvYear == list.get(1).tvYear)
                applyHeadStyle(vh);
            else {
                applySoloStyle(vh);
            }
        } else if (position == size-1){
            // The last row has no next row, so only the previous year decides between the tail and
            // solo styles.
            ListAlbumModel prevModel = list.get(position - 1);
            if (model.tvYear == prevModel.tvYear) {
                applyTailStyle(vh);
            } else {
                applySoloStyle(vh);
            }
        } else {
            // A middle row matching both neighbours gets the middle connector. Matching only the
            // previous row gives tail, matching only the next row gives head, and matching neither
            // gives solo.
            ListAlbumModel prevModel = list.get(position - 1);
            ListAlbumModel nextModel = list.get(position + 1);
            if (model.tvYear == prevModel.tvYear) {
                if (model.tvYear == nextModel.tvYear) {
                    // Middle style is set inline. All three connector pieces are visible and the
                    // centre uses the middle-segment drawable.
                    vh.timeLeftImage.setVisibility(View.VISIBLE);
                    vh.timeImage.setVisibility(View.VISIBLE);
                    vh.timeImage.setImageResource(R.drawable.time_middle);
                    vh.timeRightImage.setVisibility(View.VISIBLE);
                    vh.headLayout.setVisibility(View.GONE);
                    vh.tailLayout.setVisibility(View.GONE);
                } else {
                    applyTailStyle(vh);
                }
            } else {
                if (model.tvYear == nextModel.tvYear)
                    applyHeadStyle(vh);
                else {
                    applySoloStyle(vh);
                }
            }
        }

        Context context = this.context;

        // The year label appears only on the first row of a run. Other rows are set to an empty
        // string so a recycled holder never keeps a stale year. A tvYear of 0 shows a fixed
        // placeholder label without the custom typeface.
        if (position == 0 || model.tvYear != list.get(position - 1).tvYear) {
            if (model.tvYear == 0) {
                vh.yearText.setText("暂无");
            } else {
                vh.yearText.setText(Integer.valueOf(model.tvYear).toString());
                androidx.lifecycle.MiscUtils.applyDinTypeface(context, vh.yearText);
            }
        } else {
            vh.yearText.setText("");
        }

        // The poster request carries an extra "ImageTag: ListActor" header. Corners are rounded by
        // the x10 dimension, which is converted to whole pixels.
        GlideUrl imgUrl = new GlideUrl(model.tvVerPic, new LazyHeaders.Builder().addHeader("ImageTag",
                "ListActor").build());
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(imgUrl)
                .transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10)));
        requestBuilder.into(vh.posterImage);

        // The plain name, the focused-overlay name and the overlay description are all set on each
        // bind. Either state can therefore be shown on focus without rebinding.
        vh.nameText.setText(model.tvName);
        vh.focusNameText.setText(model.tvName);
        vh.focusDescText.setText(model.tvComment);
    }

    /**
     * An inner, non-static class, so its listeners reach the adapter's items, extraParams and
     * shared scaler through getOuter().
     */
    public final class ActorViewHolder extends RecyclerView.ViewHolder {
        public final TextView yearText;
        public final ImageView timeImage, timeLeftImage, timeRightImage;
        public final LinearLayout headLayout, tailLayout;
        public final CornerTagImageView posterImage;
        public final TextView nameText;
        public final LinearLayout focusRoot;
        public final TextView focusNameText;
        public final TextView focusDescText;
        public final RippleDiffuse playRipple;
        public final View episodeBg;
        public final View nameBg;

        public ActorViewHolder(View v) {
            super(v);
            v.findViewById(R.id.year_layout);
            yearText = v.findViewById(R.id.year);
            timeImage = v.findViewById(R.id.time_img);
            timeLeftImage = v.findViewById(R.id.time_left_img);
            timeRightImage = v.findViewById(R.id.time_right_img);
            headLayout = v.findViewById(R.id.head_layout);
            tailLayout = v.findViewById(R.id.tail_layout);

            // The album layout, not the whole item view, receives the click and focus listeners
            // below.
            View albumLayout = v.findViewById(R.id.album_layout);
            posterImage = v.findViewById(R.id.iv_type_three_poster);
            nameText = v.findViewById(R.id.tv_type_three_name);
            focusRoot = v.findViewById(R.id.type_three_focus_root);
            focusNameText = v.findViewById(R.id.type_three_focus_name);
            focusDescText = v.findViewById(R.id.type_three_focus_desc);
            playRipple = v.findViewById(R.id.type_three_focus_play);
            v.findViewById(R.id.type_three_focus);

            episodeBg = v.findViewById(R.id.focus_episode_bg);
            nameBg = v.findViewById(R.id.name_bg);

            // The position is read when the click happens, so a row that moved since it was bound
            // still opens the right item. The detail screen is opened with the model id and source
            // code 15. The report then carries event 10277 "clk", the adapter's extraParams, and
            // per-click type, vid and playlistId values.
            albumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ListAlbumModel model = getOuter().items.get(position);
                    v.getContext();
                    ActivityNavigator.openVideoDetail(model.id, 15);


                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "video");
                    params.put("vid", String.valueOf(model.id));
                    params.put("playlistId", String.valueOf(model.tvVerId));

                    RequestManager.getInstance().reportEvent(new EventInfo(10277, "clk"), getOuter().extraParams, params, null);
                }
            });

            // Focus gain shows the overlay, hides the plain name and starts the ripple waves.
            // Focus loss reverses this and clears the waves, so the ripple only runs on the
            // focused row. The shared scaler is told about both transitions first.
            albumLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    getOuter().decorationHelper.setFocused(v, hasFocus);
                    if (hasFocus) {
                        focusRoot.setVisibility(View.VISIBLE);
                        episodeBg.setVisibility(View.VISIBLE);
                        nameBg.setVisibility(View.INVISIBLE);
                        nameText.setVisibility(View.GONE);
                        playRipple.setVisibility(View.VISIBLE);
                        playRipple.scheduleWaves();
                    } else {
                        focusRoot.setVisibility(View.GONE);
                        episodeBg.setVisibility(View.GONE);
                        nameBg.setVisibility(View.VISIBLE);
                        nameText.setVisibility(View.VISIBLE);
                        playRipple.setVisibility(View.GONE);
                        playRipple.clearWaves();
                    }
                }
            });
        }

        /**
         * Lets the anonymous listeners name the enclosing adapter explicitly.
         */
        final ActorAdapter getOuter() {
            return ActorAdapter.this;
        }
    }
}
