/*
 * Binds a list of recommended contents to round, captioned tiles, one tile per entry. The
 * constructor reads the location config once and reports an impression event when the list has
 * entries. Each bind sets the name, rewrites the picture URL for the config's image host, loads it
 * through Glide and attaches a click listener for that entry. Row 0 gets focus the first time it
 * is bound. Focus styling is left to the listener that each view holder installs on its own item
 * view.
 */
package ui.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MiscUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.compress.StringUtils;
import app.styles.AppLog;
import com.bumptech.glide.Glide;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.LocationConfigInfo;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.data.HomeData;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public final class ActorListAdapter extends RecyclerView.Adapter<ActorListAdapter.ActorViewHolder> {
    /**
     * The list is held as given, not copied, and a null or empty list yields zero items.
     */
    public final List<VideoDetailRecommendModel.DataBean.ContentsBean> actors;
    public final static int DEFAULT_VIEW_TYPE = 0;
    /**
     * This is set once row 0 has requested focus. Nothing in this class resets it, so later
     * rebinds of that row do not take focus back.
     */
    public boolean hasFirstFocus = false;
    public final Context context;
    /**
     * A snapshot taken at construction. Every bind uses it to pick the image host, so a config
     * that changes later is not seen by this adapter.
     */
    public final LocationConfigInfo.DataBean configInfo;
    public ActorListAdapter(List<VideoDetailRecommendModel.DataBean.ContentsBean> actors, CustomLinearRecyclerView recyclerView) {
        AppLog.logInfo("c","ActorListAdapter()");
        this.context = recyclerView.getContext();
        this.actors = actors;
        WeakReference<RecyclerView> mRef = new WeakReference<>(recyclerView);
        RecyclerView recyclerView1 = mRef.get();
        configInfo = HomeData.getLocationConfigInfo(null);
        // A null or empty list sends no impression event.
        if (actors!=null && actors.size()>0){
            HashMap<String,String> params = new HashMap<>(1);
            params.put("pageId","1043");
            EventInfo eventInfo = new EventInfo(10156,"imp");
            RequestManager.getInstance().reportEvent(eventInfo,params,null,null);
        }
    }

    @Override
    public int getItemCount() {
        if (actors == null) {
            return 0;
        }
        return actors.size();
    }

    @Override
    public void onBindViewHolder(ActorViewHolder holder, final int i) {
        ActorViewHolder viewHolder = holder;
        final int position = i;
        AppLog.logInfo("c","position ? "+position);

        if (viewHolder != null){
            // The title is set to a fixed text before the entry check, so a row whose entry is
            // null shows that text rather than a name left over from a recycled holder.
            viewHolder.titleView.setText("测试");
        }

        if (actors != null && actors.get(position)!=null) {
            final VideoDetailRecommendModel.DataBean.ContentsBean actorsEntity = actors.get(position);
            if (actorsEntity!=null){
                viewHolder.titleView.setText(actorsEntity.getName());
                String resultUrl = actorsEntity.getVerPic();
                AppLog.logInfo("c","get252ImageUrl picUrl ? "+resultUrl);

                LocationConfigInfo.DataBean mConfigInfo = configInfo;
                // The fixed domain is used only when the config has no domain of its own; the
                // shared config itself is left unchanged.
                String imgDomain = mConfigInfo != null && StringUtils.INSTANCE.isValidString(mConfigInfo.newImgDomain)
                        ? mConfigInfo.newImgDomain : "img.assets.example";

                // Ask the image host for a 252x252 face-centred crop
                if (MiscUtils.isNotBlank(resultUrl)) {
                    AppLog.logInfo("c","get252ImageUrl mConfigInfo.newImgDomain ? "+imgDomain);

                    // Only URLs on that host are rewritten, and replace changes every "/img/"
                    // segment. For example, a path ending in /img/a.jpg becomes
                    // /img/c_lfill,w_252,h_252,g_faces/a.jpg.
                    if (actorsEntity.getVerPic().contains(imgDomain)) {
                        resultUrl = actorsEntity.getVerPic().replace("/img/",
                                "/img/" + "c_lfill,w_252,h_252,g_faces"
                                        + "/");
                    }
                }
                AppLog.logInfo("c","get252ImageUrl resultUrl ? "+resultUrl);
                AppLog.logInfo("c","position ? "+position);
                AppLog.logInfo("c","actorsEntity.getName() ? "+actorsEntity.getName());
                AppLog.logInfo("c","urlPath ? "+resultUrl);

                // A blank URL falls back to the bundled default avatar, which is loaded without
                // the circle crop.
                if (MiscUtils.isNotBlank(resultUrl)) {
                    Glide
                        .with(context)
                        .load(resultUrl)
                        .circleCrop()
                        .into(viewHolder.poster);
                }else {
                    Glide
                        .with(context)
                        .load(context.getResources().getDrawable(R.drawable.detail_default_avatar))
                        .into(viewHolder.poster);
                }
                // A new listener is made on each bind, so a recycled holder opens the entry it now
                // shows, not the one it held before.
                viewHolder.itemView.setOnClickListener(new RecommendClickListener(actorsEntity));
                AppLog.logInfo("c","ActorListAdapter() hasFirstFocus ? "+hasFirstFocus);
                // The flag is not tied to a row, so after the first focus request no later bind,
                // even after a data change, asks for focus again.
                if (!hasFirstFocus && i == 0) {
                    viewHolder.itemView.requestFocus();
                    hasFirstFocus = true;
                }
            }

        }
    }

    @Override
    public ActorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated with attachToRoot false because RecyclerView adds the item view to
        // the parent itself.
        View itemView = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.actor_list_item, viewGroup, false);
        return new ActorViewHolder(itemView);
    }

    /**
     * Finds the poster, title and focus cover once per inflated view, and hands the holder itself
     * to its focus listener.
     */
    public final class ActorViewHolder extends RecyclerView.ViewHolder {
        public final View focusCover;
        public final GlideImageView poster;
        public final TextView titleView;
        public ActorViewHolder(View view) {
            super(view);
            focusCover = view.findViewById(R.id.detail_recommend_focus_cover);
            poster = view.findViewById(R.id.detail_recommend_poster);
            titleView = view.findViewById(R.id.detail_recommend_title);
            view.setOnFocusChangeListener(new ActorFocusListener(this));
        }
    }

}
