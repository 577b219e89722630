/*
 * Leanback presenter for the coming-soon row, drawing each SubjectVideoListBean as a poster card
 * with name, date, optional description and a reserve button. onCreateViewHolder must run before
 * any bind, because it fills the context, imageConfig, gson and vip fields that binds and
 * ReserveClickListener read. The button's look comes from isReserve and vip. Clicks go to
 * ReserveClickListener, whose callbacks flip isReserve and the holder's button in place.
 */
package app.presenter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.RippleDiffuse;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.lb.ScaleConstraintLayout;

import app.account.UserSession;
import app.ui.focus.FocusZoom;
import app.help.HelpClickHandler;
import app.compress.StringUtils;

public final class ComingPresenter extends Presenter {
    /**
     * Read by ReserveClickListener for the user id and access token sent with reserve requests.
     */
    public UserSession accountManager;
    /**
     * Last album parsed from a bean's parameter JSON, written both by binds and by
     * ReserveClickListener.
     */
    public ContentGroup.DataBean.ContentsBean.AlbumListBean album;
    public int albumId;
    public Context context;
    /**
     * Created once, with argument 1, and shared by every card's focus change.
     */
    public FocusZoom.FocusZoomScaler imageConfig;
    public Gson gson;
    /**
     * Cached from UserSession in onCreateViewHolder; binds and clicks use this copy rather than
     * asking UserSession again.
     */
    public boolean vip;

    public static final class ComingViewHolder extends Presenter.ViewHolder {

        public final CornerTagImageView posterView;
        public final TextView nameView;
        public final ScaleConstraintLayout reserveButton;
        public final ConstraintLayout rootLayout;
        public final TextView reserveText;
        public final TextView dateView;
        public final LinearLayout focusRoot;
        public final TextView focusName;
        public final TextView focusDesc;
        public final RippleDiffuse focusPlay;
        public ComingViewHolder(View view) {
            super(view);
            this.posterView = (CornerTagImageView)view.findViewById(R.id.iv_type_three_poster);
            this.nameView = (TextView)view.findViewById(R.id.tv_type_three_name);
            this.reserveButton = (ScaleConstraintLayout)view.findViewById(R.id.btn_type_coming_reserve);
            this.rootLayout = (ConstraintLayout)view.findViewById(R.id.cl_coming);
            this.reserveText = (TextView)view.findViewById(R.id.tv_reserve);
            this.dateView = (TextView)view.findViewById(R.id.tv_coming_date);
            this.focusRoot = (LinearLayout)view.findViewById(R.id.type_coming_focus_root);
            this.focusName = (TextView)view.findViewById(R.id.type_coming_focus_name);
            this.focusDesc = (TextView)view.findViewById(R.id.type_coming_focus_desc);
            this.focusPlay = (RippleDiffuse)view.findViewById(R.id.type_coming_focus_play);
        }
    }

    public ComingPresenter() {
    }

    @Override // androidx.leanback.widget.Presenter
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        final ComingViewHolder holder = (ComingViewHolder)viewHolder;
        final ComingPresenter presenter = this;
        // The listener is set on each bind before the type check, so a recycled holder toggles its
        // own focus panel.
        holder.rootLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                presenter.imageConfig.setFocused(view, hasFocus);
                // Gaining focus raises the card above its neighbours, shows the focus panel in
                // place of the name and starts the play ripple; losing focus reverses each step
                // and clears the waves.
                if (hasFocus) {
                    view.bringToFront();
                    holder.focusRoot.setVisibility(View.VISIBLE);
                    holder.nameView.setVisibility(View.GONE);
                    holder.focusPlay.setVisibility(View.VISIBLE);
                    holder.focusPlay.scheduleWaves();
                    return;
                }
                holder.focusRoot.setVisibility(View.GONE);
                holder.nameView.setVisibility(View.VISIBLE);
                holder.focusPlay.setVisibility(View.GONE);
                holder.focusPlay.clearWaves();
            }
        });
        // Items of any other type get only the focus listener; their text, images and click
        // listeners stay as last bound.
        if (item instanceof ContentGroup.DataBean.ContentsBean.SubjectVideoListBean) {
            ContentGroup.DataBean.ContentsBean.SubjectVideoListBean bean = (ContentGroup.DataBean.ContentsBean.SubjectVideoListBean)item;
            Glide.with(this.context).load(new GlideUrl(bean.picVerUrl, new LazyHeaders.Builder().addHeader("ImageTag", "Launcher").build())).transform(new RoundedCorners(this.context.getResources().getDimensionPixelOffset(R.dimen.x10))).into(holder.posterView);
            holder.nameView.setText(bean.name);
            holder.focusName.setText(bean.name);

            //set Description
            if(!StringUtils.isEmpty(bean.parameter)){
                // album is held on the presenter and parsed again for each bound item.
                this.album = gson.fromJson(bean.parameter, ContentGroup.DataBean.ContentsBean.AlbumListBean.class);
                // If parameter is empty or parses to null, focusDesc keeps whatever visibility and
                // text the last bind left on this holder.
                if(this.album != null){
                    if(StringUtils.isEmpty(this.album.tvComment)){
                        // Hidden here and shown again when an item with a comment is bound.
                        holder.focusDesc.setVisibility(View.GONE);
                    }else{
                        holder.focusDesc.setVisibility(View.VISIBLE);
                        holder.focusDesc.setText(this.album.tvComment);
                    }
                }
            }

            TextView dateView = holder.dateView;
            dateView.setText(bean.timeDesc);
            app.debug.VodLogger.info(new StringBuilder("onBindViewHolder: isReserve ").append(bean.isReserve).toString());
            String str;
            // isReserve 0 means not reserved and gives the plain background with impression 10144;
            // any other value gives the reserved background with impression 10142.
            if (bean.isReserve == 0) {
                holder.reserveButton.setBackgroundResource(R.drawable.coming_btn_selector);
                RequestManager.getInstance().reportEvent(new EventInfo(10144, "imp"), bean.pathInfo, null, bean.memoInfo);
            } else {
                holder.reserveButton.setBackgroundResource(R.drawable.coming_reserved_btn_selector);
                RequestManager.getInstance().reportEvent(new EventInfo(10142, "imp"), bean.pathInfo, null, bean.memoInfo);
            }
            // Non-VIP users always see the plain label and background. Example: vip false and
            // isReserve 1 first set the reserved background and report 10142, then this else
            // branch shows the plain label over coming_btn_selector.
            if(vip){
                TextView reserveText = holder.reserveText;
                if(bean.isReserve != 0){
                    str = "已预约";
                } else{
                    str = "预约";
                }
                reserveText.setText(str);
            } else{
                holder.reserveText.setText("预约");
                holder.reserveButton.setBackgroundResource(R.drawable.coming_btn_selector);
            }

            // New listeners are made on each bind with this bean and holder, so the reserve
            // callbacks update the row that was clicked.
            holder.reserveButton.setOnClickListener(new ReserveClickListener(bean, holder, this));
            // The card's own click goes to HelpClickHandler with 1, this presenter and the bean.
            holder.rootLayout.setOnClickListener(new HelpClickHandler(1, this, bean));
        }
    }

    @Override // androidx.leanback.widget.Presenter
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // context comes from the first parent only and is kept for all later holders and Glide
        // loads.
        if (this.context == null) {
            this.context = parent.getContext();
        }
        this.accountManager = UserSession.getInstance();
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_type_coming_layout, parent, false);
        if (this.imageConfig == null) {
            this.imageConfig = new FocusZoom.FocusZoomScaler(1);
        }

        // vip and gson are refreshed each time a holder is created, so vip reflects the session
        // when the latest holder was made.
        this.vip = this.accountManager.isVip();
        this.gson = new Gson();
        return new ComingViewHolder(view);
    }

    @Override // androidx.leanback.widget.Presenter
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
