/*
 * Gives typed access to the views of the activity_pay_skyworth layout, so callers can skip
 * repeated id lookups. Both inflate methods end in bind, and a root that is already inflated can
 * be passed to bind directly. bind looks up twenty-five child ids in a fixed order and throws a
 * NullPointerException that names the first id it cannot find. When every id is found, it passes
 * the views to the private constructor, which stores them in final fields that are never
 * reassigned. The root itself must be a RelativeLayout, because bind casts it to one.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.PayScrollView;
import com.cybenia.tv.vod.widget.GlideImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPaySkyworthBinding implements ViewBinding {
    /**
     * Holds the view that was given to bind and is returned by getRoot. In this class it is the
     * same object as payRootView.
     */
    private final RelativeLayout rootView;
    /**
     * Every public field is set once in the constructor from a view that bind has already checked
     * for null, so no field is null on a binding that was built successfully.
     */
    public final LinearLayout coocaaSingleLayout;
    public final LinearLayout coocaaVipLayout;
    public final TextView coocaasingleBtn;
    public final FocusBorderView fragmentItemFocus;
    public final TextView memType;
    public final GlideImageView operationImage;
    public final LinearLayout payDownLayout;
    /**
     * Not found by id: bind casts the root view and stores it here as well as in rootView, so both
     * fields refer to one object.
     */
    public final RelativeLayout payRootView;
    public final PayScrollView payScrollView;
    public final LinearLayout singleContentLayout;
    public final GlideImageView singlePoster;
    public final TextView singlePrice;
    public final RelativeLayout singlePurchaseContainer;
    public final TextView singleTip;
    public final TextView singleVideoName;
    public final TextView ticket;
    public final TextView ticketDesc;
    public final TextView unloginTips;
    public final GlideImageView userAvatar;
    public final RelativeLayout userContainer;
    public final TextView userLoginType;
    public final TextView userName;
    public final RelativeLayout vipContentLayout;
    public final TextView vipMonthBtn;
    public final TextView vipQuarterBtn;
    public final TextView vipYearBtn;

    /**
     * Parameters are positional and many share a type (thirteen TextViews, five RelativeLayouts),
     * so the argument order in bind must match this list exactly. Swapping two same-typed
     * arguments would still compile but would bind the wrong views. bind passes the root in both
     * the first and the ninth position.
     */
    private ActivityPaySkyworthBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, FocusBorderView focusBorderView, TextView textView2, GlideImageView glideImageView, LinearLayout linearLayout3, RelativeLayout relativeLayout2, PayScrollView payScrollView, LinearLayout linearLayout4, GlideImageView glideImageView2, TextView textView3, RelativeLayout relativeLayout3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, GlideImageView glideImageView3, RelativeLayout relativeLayout4, TextView textView9, TextView textView10, RelativeLayout relativeLayout5, TextView textView11, TextView textView12, TextView textView13) {
        this.rootView = relativeLayout;
        this.coocaaSingleLayout = linearLayout;
        this.coocaaVipLayout = linearLayout2;
        this.coocaasingleBtn = textView;
        this.fragmentItemFocus = focusBorderView;
        this.memType = textView2;
        this.operationImage = glideImageView;
        this.payDownLayout = linearLayout3;
        this.payRootView = relativeLayout2;
        this.payScrollView = payScrollView;
        this.singleContentLayout = linearLayout4;
        this.singlePoster = glideImageView2;
        this.singlePrice = textView3;
        this.singlePurchaseContainer = relativeLayout3;
        this.singleTip = textView4;
        this.singleVideoName = textView5;
        this.ticket = textView6;
        this.ticketDesc = textView7;
        this.unloginTips = textView8;
        this.userAvatar = glideImageView3;
        this.userContainer = relativeLayout4;
        this.userLoginType = textView9;
        this.userName = textView10;
        this.vipContentLayout = relativeLayout5;
        this.vipMonthBtn = textView11;
        this.vipQuarterBtn = textView12;
        this.vipYearBtn = textView13;
    }

    /**
     * Returns the outermost view of the layout. After the one-argument inflate this view has no
     * parent, so the caller must place it, for example as the content view.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root gets no layout params from a parent, and
     * the caller is left to attach it.
     */
    public static ActivityPaySkyworthBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Inflates against viewGroup with attachToRoot false, so the root's layout params are created
     * from viewGroup. It adds the view by hand only when z is true. When z is true, viewGroup must
     * be non-null, since addView is called on it.
     */
    public static ActivityPaySkyworthBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_pay_skyworth, viewGroup, false);
        // Attaching here, rather than passing z to LayoutInflater.inflate, keeps the returned
        // value the layout root. With attachToRoot true, LayoutInflater.inflate returns the parent
        // instead.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so a missing id throws only after the view has already been
        // added to viewGroup.
        return bind(inflate);
    }

    /**
     * Each lookup first stores the id it is about to search for in i, so when a lookup returns
     * null, i still holds that id and the throw at the end reports it. For example, if
     * coocaaSingleLayout and coocaaVipLayout are found but coocaasingleBtn is not, the first two
     * ifs are entered, the third fails, and the message names R.id.coocaasingleBtn. Nothing after
     * it is searched.
     */
    public static ActivityPaySkyworthBinding bind(View view) {
        // i is seeded before the first lookup because, if that lookup fails, no later assignment
        // happens and the throw reads this value.
        int i = R.id.coocaaSingleLayout;
        // findChildViewById searches the views below the given root. The cast throws
        // ClassCastException instead of returning null if the layout gives this id to a view of
        // another type.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.coocaaSingleLayout);
        if (linearLayout != null) {
            i = R.id.coocaaVipLayout;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.coocaaVipLayout);
            if (linearLayout2 != null) {
                i = R.id.coocaasingleBtn;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.coocaasingleBtn);
                if (textView != null) {
                    i = R.id.fragment_item_focus;
                    FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(view, R.id.fragment_item_focus);
                    if (focusBorderView != null) {
                        i = R.id.mem_type;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.mem_type);
                        if (textView2 != null) {
                            i = R.id.operation_image;
                            GlideImageView glideImageView = (GlideImageView) ViewBindings.findChildViewById(view, R.id.operation_image);
                            if (glideImageView != null) {
                                i = R.id.pay_down_layout;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.pay_down_layout);
                                if (linearLayout3 != null) {
                                    // The root is cast here, between the id lookups, and is never
                                    // looked up by id. If the layout's root is not a
                                    // RelativeLayout, this throws ClassCastException, not the
                                    // NullPointerException below.
                                    RelativeLayout relativeLayout = (RelativeLayout) view;
                                    i = R.id.pay_scroll_view;
                                    // PayScrollView is a custom view class, so the layout must
                                    // declare this id on that class or a subclass for the cast to
                                    // succeed.
                                    PayScrollView payScrollView = (PayScrollView) ViewBindings.findChildViewById(view, R.id.pay_scroll_view);
                                    if (payScrollView != null) {
                                        i = R.id.single_content_layout;
                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.single_content_layout);
                                        if (linearLayout4 != null) {
                                            i = R.id.single_poster;
                                            GlideImageView glideImageView2 = (GlideImageView) ViewBindings.findChildViewById(view, R.id.single_poster);
                                            if (glideImageView2 != null) {
                                                i = R.id.single_price;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.single_price);
                                                if (textView3 != null) {
                                                    i = R.id.single_purchase_container;
                                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.single_purchase_container);
                                                    if (relativeLayout2 != null) {
                                                        i = R.id.single_tip;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.single_tip);
                                                        if (textView4 != null) {
                                                            i = R.id.single_video_name;
                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.single_video_name);
                                                            if (textView5 != null) {
                                                                i = R.id.ticket;
                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.ticket);
                                                                if (textView6 != null) {
                                                                    i = R.id.ticket_desc;
                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.ticket_desc);
                                                                    if (textView7 != null) {
                                                                        i = R.id.unlogin_tips;
                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.unlogin_tips);
                                                                        if (textView8 != null) {
                                                                            i = R.id.user_avatar;
                                                                            GlideImageView glideImageView3 = (GlideImageView) ViewBindings.findChildViewById(view, R.id.user_avatar);
                                                                            if (glideImageView3 != null) {
                                                                                i = R.id.user_container;
                                                                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.user_container);
                                                                                if (relativeLayout3 != null) {
                                                                                    i = R.id.user_login_type;
                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.user_login_type);
                                                                                    if (textView9 != null) {
                                                                                        i = R.id.user_name;
                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.user_name);
                                                                                        if (textView10 != null) {
                                                                                            i = R.id.vip_content_layout;
                                                                                            // From here to the end, the nesting goes three
                                                                                            // levels deeper for the three VIP price buttons,
                                                                                            // which are the last views checked.
                                                                                            RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.vip_content_layout);
                                                                                            if (relativeLayout4 != null) {
                                                                                                i = R.id.vip_monthBtn;
                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.vip_monthBtn);
                                                                                                if (textView11 != null) {
                                                                                                    i = R.id.vip_quarterBtn;
                                                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(view, R.id.vip_quarterBtn);
                                                                                                    if (textView12 != null) {
                                                                                                        i = R.id.vip_yearBtn;
                                                                                                        TextView textView13 = (TextView) ViewBindings.findChildViewById(view, R.id.vip_yearBtn);
                                                                                                        if (textView13 != null) {
                                                                                                            // Reached only when all twenty-five lookups returned
                                                                                                            // non-null. relativeLayout appears twice so that
                                                                                                            // rootView and payRootView get the same object.
                                                                                                            return new ActivityPaySkyworthBinding(relativeLayout, linearLayout, linearLayout2, textView, focusBorderView, textView2, glideImageView, linearLayout3, relativeLayout, payScrollView, linearLayout4, glideImageView2, textView3, relativeLayout2, textView4, textView5, textView6, textView7, textView8, glideImageView3, relativeLayout3, textView9, textView10, relativeLayout4, textView11, textView12, textView13);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check falls out of the nested ifs to this line. getResourceName turns the
        // numeric id held in i into its package:type/entry name, and concat appends that name to
        // the fixed message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
