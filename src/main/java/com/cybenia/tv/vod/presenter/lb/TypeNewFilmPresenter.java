/*
 * Binds a NewFilm item using only the first entry of its list. That entry supplies a poster, a
 * background image, a click that opens the video detail screen for its albumId, and an impression
 * event. Images load through Glide with rounded corners. An empty list skips all of this, so a
 * recycled holder keeps the previous film's images and click target.
 */
package com.cybenia.tv.vod.presenter.lb;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.model.NewFilm;
import com.cybenia.tv.vod.utils.ActivityLauncher;

/**
 * 新电影
 */
public class TypeNewFilmPresenter extends Presenter{

    private Context mContext;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            this.mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_new_film_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        ViewHolder vh = (ViewHolder) viewHolder;
        // Items of other classes leave the holder untouched.
        if (item instanceof NewFilm){
            if (((NewFilm) item).getList().size() > 0){
                // The poster radius is R.dimen.x10 in pixels, while the background below uses a
                // fixed 5 pixels that is not scaled by screen density.
                Glide.with(mContext).load(((NewFilm) item).getList().get(0).picUrl)
                        .transform(new RoundedCorners(mContext.getResources().getDimensionPixelSize(R.dimen.x10))).into(vh.poster);
                Glide.with(mContext).load(((NewFilm) item).getList().get(0).picUrl2)
                        .transform(new RoundedCorners(5)).into(vh.bg);
                // A new listener replaces the previous one on each bind and reads the first list
                // entry of the captured item when clicked.
                vh.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.startVideoDetailActivity(mContext,((NewFilm) item).getList().get(0).albumId,0);
                    }
                });
                // Sent on every bind, so rebinding the same film sends the event again.
                RequestManager.getInstance().onAllEvent(new EventInfo(10146, "imp"), ((NewFilm) item).getList().get(0).pathInfo, ((NewFilm) item).getList().get(0).objectInfo, null);
            }
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }

    public static class ViewHolder extends Presenter.ViewHolder {

        ImageView poster;
        ImageView bg;
        RelativeLayout root;

        public ViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.type_new_film_poster);
            bg = view.findViewById(R.id.type_new_bg);
            root = view.findViewById(R.id.type_new_film_root);
        }
    }
}
