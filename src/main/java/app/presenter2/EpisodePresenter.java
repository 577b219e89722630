/*
 * Binds episode cards for a video list. Each card shows a poster and a corner logo chosen from the
 * video's type, fee and category fields, plus a duration and subtitle, or an error layout when the
 * subtitle is missing. The selected state is shown through the Lottie play icon and the subtitle
 * colour: updateSelectedState sets it at bind time, and FocusChangeListener keeps it in step as
 * focus moves. onCreateViewHolder must run before binding because it captures the context and
 * creates the zoom scaler that every listener uses.
 */
package app.presenter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.cybenia.tv.vod.widget.LottiePlayingView;

import app.compress.StringUtils;
import app.debug.VodLogger;
import app.listener.ColorCompat;
import app.ui.focus.FocusZoom;

public final class EpisodePresenter extends Presenter {

    /**
     * Captured from the first parent in onCreateViewHolder; used by Glide, colour lookups and the
     * focus listener.
     */
    public Context context;
    /**
     * One scaler shared by all cards of this presenter, created lazily in onCreateViewHolder; each
     * focus change calls it before any other styling.
     */
    public FocusZoom.FocusZoomScaler focusEffect;
    @Override
    public final void onBindViewHolder(Presenter.ViewHolder holder, Object item) {
        EpisodeViewHolder viewHolder = (EpisodeViewHolder) holder;
        if (!(item instanceof EpisodeVideos.Video)) {
            return;
        }
        EpisodeVideos.Video video = (EpisodeVideos.Video) item;
        // Type 1 videos get the recommendation style: the recommend logo, no duration line, error
        // views hidden and the play icon stopped.
        if(video.type == 1){
            Glide.with(context).load(video.videoExtendsPic_640_360).transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10))).into(viewHolder.poster);
            viewHolder.title2.setText(video.tvName);
            //设置推荐样式
            viewHolder.title1.setVisibility(View.GONE);
            viewHolder.logo.setVisibility(View.VISIBLE);
            viewHolder.logo.setImageResource(R.drawable.episode_item_recommend);
            viewHolder.errorLogo.setVisibility(View.GONE);
            viewHolder.err.setVisibility(View.GONE);
            viewHolder.title2.setVisibility(View.VISIBLE);
            viewHolder.nameBg.setVisibility(View.VISIBLE);
            viewHolder.poster.setBackground(null);
            viewHolder.playIcon.stop();
        }else {
            Glide.with(context).load(video.videoExtendsPic_640_360).transform(new RoundedCorners(context.getResources().getDimensionPixelOffset(R.dimen.x10))).into(viewHolder.poster);
            //角标显示
            int tvStype = video.tvStype;
            // For tvStype 1 or 38 the logo depends on the fee flag. Fee items show the forestall
            // logo when isSyncBroadcast is 1, otherwise the category-21 corner or the VIP logo.
            // Free items show the feature logo only when categoryCode is 100 and hide it
            // otherwise.
            if (tvStype == 1 || tvStype == 38){
                //付费
                if(video.tvSetIsFee == 1){
                    viewHolder.logo.setVisibility(View.VISIBLE);
                    //单片的角标展示
                    if (video.isSyncBroadcast == 1){
                        //播出
                        viewHolder.logo.setImageResource(R.drawable.episode_item_forestall);
                    } else{
                        if (video.categoryId == 21){
                            viewHolder.logo.setImageResource(R.drawable.item_corner_23);
                        } else {
                            viewHolder.logo.setImageResource(R.drawable.episode_item_vip);
                        }
                    }
                } else {
                    if(video.categoryCode == 100) {
                        //电影
                        viewHolder.logo.setVisibility(View.VISIBLE);
                        viewHolder.logo.setImageResource(R.drawable.episode_item_feature);
                    } else {
                        viewHolder.logo.setVisibility(View.GONE);
                    }
                }
            } else {
                // Other types show the trailer logo unless the video is PGC. PGC videos hide
                // the logo.
                if(!video.isPgc){
                    viewHolder.logo.setVisibility(View.VISIBLE);
                    viewHolder.logo.setImageResource(R.drawable.episode_item_trailer);
                } else {
                    viewHolder.logo.setVisibility(View.GONE);
                }

            }
            // A missing subtitle overrides the logo chosen above: the card switches to the error
            // layout, hiding logo, titles and name background, and the poster gets a placeholder
            // background.
            if(StringUtils.isEmpty(video.tvSubName)){
                //有问题
                viewHolder.errorLogo.setVisibility(View.VISIBLE);
                viewHolder.logo.setVisibility(View.GONE);
                viewHolder.poster.setBackground(ColorCompat.getDrawable(context, R.drawable.episode_sml_pic_item_corner));
                viewHolder.err.setText("数据缺失");
                viewHolder.err.setVisibility(View.VISIBLE);
                viewHolder.title1.setVisibility(View.GONE);
                viewHolder.title2.setVisibility(View.GONE);
                viewHolder.nameBg.setVisibility(View.GONE);
            }else {
                // Views hidden by the error branch are restored here, since a recycled holder may
                // still be in the error layout from a previous item.
                viewHolder.errorLogo.setVisibility(View.GONE);
                viewHolder.err.setVisibility(View.GONE);
                viewHolder.nameBg.setVisibility(View.VISIBLE);
                viewHolder.poster.setBackground(null);
                //时长格式化
                int second = video.tvLength % 60;
                int minute = video.tvLength / 60;

                int hour = minute / 60;
                minute = minute % 60;

                StringBuilder builder = new StringBuilder();
                if(hour <= 9) builder.append("0");
                builder.append(hour);

                builder.append(":");
                if(minute <= 9) builder.append("0");
                builder.append(minute);

                builder.append(":");
                if(second <= 9) builder.append("0");
                builder.append(second);
                viewHolder.title1.setText(builder.toString());

                viewHolder.title2.setText(video.tvSubName);
                viewHolder.title1.setVisibility(View.VISIBLE);
                viewHolder.title2.setVisibility(View.VISIBLE);
            }

        }

        // Runs after the layout is set so that the icon and subtitle colour match this item's
        // isSelected.
        updateSelectedState(video.isSelected, viewHolder);
        // The listener holds this video, so each focus change reads its isSelected at the moment
        // of the change.
        viewHolder.view.setOnFocusChangeListener(new FocusChangeListener(video, viewHolder));
    }
    /**
     * When selected, starts the play icon and applies the highlight colour, unless the card has
     * focus: then it returns early and leaves the focused styling from FocusChangeListener. When
     * unselected, it stops the icon and restores the normal colour, whether focused or not.
     */
    public final void updateSelectedState(boolean isSelected, EpisodeViewHolder vh) {

        VodLogger.info("isSelected : "+isSelected+" , vh.titleView2 : "+vh.title2.getText());
        TextView view = vh.title2;
        LottiePlayingView playIcon = vh.playIcon;
        if(isSelected){
            if(vh.view.isFocused()){
                return;
            }
            playIcon.start();
            view.setTextColor(context.getResources().getColor(R.color.tv_color_ff6247));
        }else{
            playIcon.stop();
            view.setTextColor(context.getResources().getColor(R.color.tv_color_e6e8e8ff));
        }
    }
    /**
     * A non-static inner class, so it can read the presenter's context and focusEffect.
     */
    final class FocusChangeListener implements View.OnFocusChangeListener {
        private EpisodeViewHolder vh;
        private EpisodeVideos.Video video;

        public FocusChangeListener(EpisodeVideos.Video video, EpisodeViewHolder vh) {
            this.video = video;
            this.vh = vh;
        }

        @Override
        public void onFocusChange(final View itemView, boolean hasFocus) {
            // Zoom is applied first, both on gaining and on losing focus.
            focusEffect.setFocused(itemView, hasFocus);
            // When focused, the subtitle turns white and the focus name background is applied; the
            // play icon is shown running only for the selected video and made invisible otherwise.
            if (hasFocus == true) {
                if (video.isSelected) {
                    vh.playIcon.start();
                    vh.playIcon.setVisibility(View.VISIBLE);
                } else {
                    vh.playIcon.setVisibility(View.INVISIBLE);
                }

                vh.title2.setTextColor(context.getResources().getColor(R.color.tv_color_ffffff));
                vh.nameBg.setBackground(ColorCompat.getDrawable(context, R.drawable.bg_episode_item_name_focus_selector));
            } else {
                // On losing focus, a selected card keeps its running icon and highlight colour;
                // only unselected cards get the normal name background back.
                if (video.isSelected) {
                    vh.playIcon.setVisibility(View.VISIBLE);
                    vh.playIcon.start();
                    vh.title2.setTextColor(context.getResources().getColor(R.color.tv_color_ff6247));
                } else {
                    vh.playIcon.stop();
                    vh.title2.setTextColor(context.getResources().getColor(R.color.tv_color_e6e8e8ff));
                    vh.nameBg.setBackground(ColorCompat.getDrawable(context, R.drawable.bg_episode_item_name_selector));
                }
            }
        }
    }
    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (this.context == null) {
            this.context = parent.getContext();
        }
        final View view = LayoutInflater.from(this.context).inflate(R.layout.fragment_episode_small_pic_item, parent, false);
        // Created once and then reused by every holder's listener.
        if (focusEffect == null) {
            focusEffect = new FocusZoom.FocusZoomScaler(1);
        }
        return new EpisodeViewHolder(view);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder holder) {
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its presenter.
     */
    public final class EpisodeViewHolder extends Presenter.ViewHolder {

        public final ImageView poster;
        public final ImageView errorLogo;
        public final LottiePlayingView playIcon;
        public final ImageView logo;
        public final TextView title1;
        public final TextView title2;
        public final TextView err;
        public final View nameBg;

        public EpisodeViewHolder(View view) {
            super(view);
            this.poster = (ImageView) view.findViewById(R.id.episode_poster);
            this.playIcon = (LottiePlayingView) view.findViewById(R.id.on_play_icon);
            this.logo = (ImageView) view.findViewById(R.id.episode_btn_logo);
            this.title1 = (TextView) view.findViewById(R.id.episode_title1);
            this.title2 = (TextView) view.findViewById(R.id.episode_title2);
            TextView videoLength = (TextView) view.findViewById(R.id.episode_video_length);
            this.err = view.findViewById(R.id.episode_err);
            this.nameBg = view.findViewById(R.id.name_bg);
            this.errorLogo = view.findViewById(R.id.error_logo);
        }
    }
}
