package app.presenter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import app.listener2.ClickListener;

import com.bumptech.glide.Glide;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.launcher.HomeTab;

/**
 * Presents one tab of the launcher's tab row (item_main_title), as a picture or as bold text; a
 * click opens the tab's category grid through ClickListener (home-tab kind), which asks
 * isContextAlive first.
 */
public final class TitlePresenter extends Presenter {
    /** Home-tab kind of ClickListener. */
    private static final int KIND_HOME_TAB = 2;

    /** The context of the first row this presenter inflated into. */
    public Context context;

    /** False without a context, or when it is an activity that is finishing or destroyed. */
    public boolean isContextAlive() {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (!(item instanceof HomeTab.TabItem)) {
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;
        HomeTab.TabItem tab = (HomeTab.TabItem) item;
        // Member tabs (type 103 or a name with "会员") always show the fixed vip pictures.
        if (tab.type == 103 || (tab.name != null && tab.name.contains("会员"))) {
            holder.titleText.setVisibility(View.GONE);
            holder.titleImage.setVisibility(View.VISIBLE);
            Glide.with(holder.view.getContext()).clear(holder.titleImage);
            Glide.with(holder.view.getContext()).clear(holder.focusedTitleImage);
            holder.titleImage.setBackgroundResource(R.drawable.channel_vip_default);
            holder.focusedTitleImage.setBackgroundResource(R.drawable.channel_vip_selected);
            holder.root.setBackground(null);
        } else if (!TextUtils.isEmpty(tab.picUrl)) {
            holder.titleImage.setBackground(null);
            holder.focusedTitleImage.setBackground(null);
            Glide.with(holder.view.getContext()).load(tab.picUrl).into(holder.titleImage);
            holder.titleImage.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.GONE);
            // The focused picture is loaded hidden; the tab row shows it on focus.
            if (!TextUtils.isEmpty(tab.picUrl2)) {
                Glide.with(holder.view.getContext()).load(tab.picUrl2).into(holder.focusedTitleImage);
                holder.focusedTitleImage.setVisibility(View.INVISIBLE);
            } else {
                Glide.with(holder.view.getContext()).clear(holder.focusedTitleImage);
            }
        } else {
            holder.titleImage.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(tab.name);
            TextPaint paint = holder.titleText.getPaint();
            paint.setFakeBoldText(true);
        }
        holder.root.setOnClickListener(new ClickListener(KIND_HOME_TAB, this, tab));
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    public static final class ViewHolder extends Presenter.ViewHolder {
        public final TextView titleText;
        public final ImageView titleImage;
        public final ImageView focusedTitleImage;
        public final RelativeLayout root;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_main_title);
            titleImage = view.findViewById(R.id.img_main_title);
            focusedTitleImage = view.findViewById(R.id.img_main_title2);
            root = (RelativeLayout) view;
        }
    }
}
