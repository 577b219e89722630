/*
 * Leanback presenter for the footer card at the end of a grid, bound to a Footer item. A
 * Netflix-home footer shows only its own tips block. Any other footer shows the common tips and
 * the back-to-top and look-around buttons, tinted for channel type 103 or reset to the defaults
 * captured when the holder was built. Back-to-top goes to BackToTopClickListener, look-around
 * reports a click and opens search, and every Footer bind reports impression 10141.
 */
package app.presenter2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.Presenter;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.model.Footer;
import com.cybenia.tv.vod.widget.lb.ScaleConstraintLayout;

import app.account3.ActivityNavigator;
import app.debug.VodLogger;

public final class FooterPresenter extends Presenter {
    /**
     * Taken from the first parent in onCreateViewHolder and used to open the search screen.
     */
    public Context context;

    public static final class FooterViewHolder extends Presenter.ViewHolder {

        public final ScaleConstraintLayout backToTopLayout;
        public final ScaleConstraintLayout lookAroundLayout;
        public final ConstraintLayout commonTipsLayout;
        public final ConstraintLayout netflixTipsLayout;
        public final View backToTopFocus;
        public final View lookAroundFocus;
        public final ImageView searchIcon;
        public final ImageView backIcon;
        public final TextView lookAroundText;
        public final TextView backToTopText;
        public final TextView tipsText;
        /**
         * Backgrounds in the order back-to-top focus, look-around focus, back-to-top layout,
         * look-around layout, back icon, search icon; the non-VIP branch restores them by these
         * indices.
         */
        private final Drawable[] defaultBackgrounds;
        /**
         * Text colours of the look-around and back-to-top labels, at index 0 and 1.
         */
        private final ColorStateList[] defaultTextColors;
        public FooterViewHolder(View view) {
            super(view);
            this.backToTopLayout = (ScaleConstraintLayout)view.findViewById(R.id.cl_back_to_top);
            this.lookAroundLayout = (ScaleConstraintLayout)view.findViewById(R.id.cl_look_around);
            this.commonTipsLayout = (ConstraintLayout)view.findViewById(R.id.ll_common_footer_tips);
            this.netflixTipsLayout = (ConstraintLayout)view.findViewById(R.id.ll_netflix_footer_tips);
            this.backToTopFocus = view.findViewById(R.id.back_top_focus);
            this.lookAroundFocus = view.findViewById(R.id.look_around_focus);
            this.searchIcon = (ImageView)view.findViewById(R.id.iv_footer_search);
            this.backIcon = (ImageView)view.findViewById(R.id.iv_footer_back);
            this.lookAroundText = (TextView)view.findViewById(R.id.tv_look_around);
            this.backToTopText = (TextView)view.findViewById(R.id.tv_back_to_top);
            this.tipsText = (TextView)view.findViewById(R.id.type_footer_tips);
            // Captured before any bind changes them, so they keep the layout's own values even
            // after a VIP bind on a recycled holder.
            this.defaultBackgrounds = new Drawable[]{backToTopFocus.getBackground(), lookAroundFocus.getBackground(),
                    backToTopLayout.getBackground(), lookAroundLayout.getBackground(),
                    backIcon.getBackground(), searchIcon.getBackground()};
            this.defaultTextColors = new ColorStateList[]{lookAroundText.getTextColors(), backToTopText.getTextColors()};
        }
    }


    public FooterPresenter() {
    }

    @Override // androidx.leanback.widget.Presenter
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        VodLogger.info("onBindViewHolder: ");
        FooterViewHolder holder = (FooterViewHolder)viewHolder;
        // Non-Footer items change nothing and report no impression.
        if (item instanceof Footer) {
            Footer footer = (Footer)item;

            //show footer for netflix
            if(footer.isNetflixHome){
                // The Netflix branch leaves button colours, listeners and visibility as the last
                // bind set them.
                holder.commonTipsLayout.setVisibility(View.GONE);
                holder.netflixTipsLayout.setVisibility(View.VISIBLE);

            }else{
                holder.commonTipsLayout.setVisibility(View.VISIBLE);
                holder.netflixTipsLayout.setVisibility(View.GONE);

                //绘制VIP色
                if(footer.channelType == 103) {
                    // Channel type 103 swaps both focus frames, both button backgrounds and both
                    // icons to their VIP drawables, and both labels to one fixed colour.
                    holder.backToTopFocus.setBackgroundResource(R.drawable.bg_vip_focus_selector);
                    holder.lookAroundFocus.setBackgroundResource(R.drawable.bg_vip_focus_selector);
                    holder.backToTopLayout.setBackgroundResource(R.drawable.bg_item_type_footer_vip);
                    holder.lookAroundLayout.setBackgroundResource(R.drawable.bg_item_type_footer_vip);
                    holder.backIcon.setBackgroundResource(R.drawable.iv_footer_back_vip);
                    holder.searchIcon.setBackgroundResource(R.drawable.iv_footer_search_vip);
                    holder.lookAroundText.setTextColor(Color.parseColor("#DEBB99"));
                    holder.backToTopText.setTextColor(Color.parseColor("#DEBB99"));
                } else {
                    // Restoring all eight values keeps a holder that last showed a type-103 footer
                    // from carrying those colours into another channel.
                    holder.backToTopFocus.setBackground(holder.defaultBackgrounds[0]);
                    holder.lookAroundFocus.setBackground(holder.defaultBackgrounds[1]);
                    holder.backToTopLayout.setBackground(holder.defaultBackgrounds[2]);
                    holder.lookAroundLayout.setBackground(holder.defaultBackgrounds[3]);
                    holder.backIcon.setBackground(holder.defaultBackgrounds[4]);
                    holder.searchIcon.setBackground(holder.defaultBackgrounds[5]);
                    holder.lookAroundText.setTextColor(holder.defaultTextColors[0]);
                    holder.backToTopText.setTextColor(holder.defaultTextColors[1]);
                }
                // The tips text colour is set on every common bind, whatever the channel type.
                holder.tipsText.setTextColor(Color.parseColor("#B2E8E8FF"));

                // Both listeners are replaced on each common bind, so clicks act on the item bound
                // now.
                holder.backToTopLayout.setOnClickListener(new BackToTopClickListener(item));

                holder.lookAroundLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The anonymous listener reads the captured item parameter, which is the
                        // same object as footer.
                        RequestManager.getInstance().reportEvent(new EventInfo(10137, "clk"),
                                ((Footer)item).pathInfo, null, null);
                        // Opens search with the presenter's stored context, set in
                        // onCreateViewHolder.
                        ActivityNavigator.openSearchActivity(context);
                    }
                });

                //show or hide "look around" and "return to top" button
                if(footer.isShowButton){
                    // isShowButton controls both buttons together; false hides them with GONE, so
                    // they take no space.
                    holder.lookAroundLayout.setVisibility(View.VISIBLE);
                    holder.backToTopLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.lookAroundLayout.setVisibility(View.GONE);
                    holder.backToTopLayout.setVisibility(View.GONE);
                }

            }
            // Reported for Netflix and common footers alike, once per bind.
            RequestManager.getInstance().reportEvent(new EventInfo(10141, "imp"), footer.pathInfo, null, null);
        }
    }

    @Override // androidx.leanback.widget.Presenter
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        VodLogger.info("onCreateViewHolder: ");
        // Only the first parent's context is kept; later holders inflate with it too.
        if (this.context == null) {
            this.context = parent.getContext();
        }
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_type_footer_layout, parent, false);
        return new FooterViewHolder(view);
    }

    /**
     * Unbind and attach only log; holder state is kept and overwritten by the next bind.
     */
    @Override // androidx.leanback.widget.Presenter
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        VodLogger.info("onUnbindViewHolder: ");
    }

    @Override // androidx.leanback.widget.Presenter
    public final void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
        VodLogger.info("onViewAttachedToWindow: ");
    }
}
