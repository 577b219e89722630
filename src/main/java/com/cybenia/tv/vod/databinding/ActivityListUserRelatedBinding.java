/*
 * Turns the activity_list_user_related layout into one object holding typed references to its
 * RelativeLayout root and fifteen required children. Eight of those children (the item_* rows) and
 * parent_loading_view are kept as nested binding objects rather than plain views. Both inflate
 * overloads create the tree and hand it to bind, which is the only caller of the private
 * constructor. bind looks each id up in a fixed order and returns only when every one is found, so
 * a returned instance has no null fields; otherwise it throws a NullPointerException naming the
 * first id it could not find.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.UserRelatedHeaderView;

import androidx.viewbinding.ViewBinding;

public final class ActivityListUserRelatedBinding implements ViewBinding {
    /**
     * Exposed through getRoot, which narrows the ViewBinding return type to RelativeLayout; bind
     * casts the passed view to that class, so a root of any other class fails with a
     * ClassCastException.
     */
    private final RelativeLayout rootView;

    public final FocusBorderView focusBorderView;

    public final FrameLayout frameRightCtn;

    public final GlideImageView givHfcUserIcon;

    public final UserRelatedHeaderView headerView;

    /**
     * The eight ItemListHfcLeftBinding fields from itemBooked to itemScore share one type, so only
     * the id decides which field gets which row; bind creates them in alphabetical order of their
     * ids.
     */
    public final ItemListHfcLeftBinding itemBooked;

    public final ItemListHfcLeftBinding itemCollection;

    public final ItemListHfcLeftBinding itemEduPurchase;

    public final ItemListHfcLeftBinding itemFavor;

    public final ItemListHfcLeftBinding itemHistory;

    public final ItemListHfcLeftBinding itemMy;

    public final ItemListHfcLeftBinding itemPurchase;

    public final ItemListHfcLeftBinding itemScore;

    public final LinearLayout layoutParentView;

    public final LinearLayout listLeftCtn;

    /**
     * A nested LayoutLoadingBinding built from the child with id parent_loading_view, not that raw
     * view itself.
     */
    public final LayoutLoadingBinding parentLoadingView;

    /**
     * Reachable only from bind, and only after every argument has passed its null check.
     */
    private ActivityListUserRelatedBinding(RelativeLayout rootView, FocusBorderView focusBorderView,
        FrameLayout frameRightCtn, GlideImageView givHfcUserIcon, UserRelatedHeaderView headerView,
        ItemListHfcLeftBinding itemBooked, ItemListHfcLeftBinding itemCollection,
        ItemListHfcLeftBinding itemEduPurchase, ItemListHfcLeftBinding itemFavor,
        ItemListHfcLeftBinding itemHistory, ItemListHfcLeftBinding itemMy,
        ItemListHfcLeftBinding itemPurchase, ItemListHfcLeftBinding itemScore,
        LinearLayout layoutParentView, LinearLayout listLeftCtn,
        LayoutLoadingBinding parentLoadingView) {
        this.rootView = rootView;
        this.focusBorderView = focusBorderView;
        this.frameRightCtn = frameRightCtn;
        this.givHfcUserIcon = givHfcUserIcon;
        this.headerView = headerView;
        this.itemBooked = itemBooked;
        this.itemCollection = itemCollection;
        this.itemEduPurchase = itemEduPurchase;
        this.itemFavor = itemFavor;
        this.itemHistory = itemHistory;
        this.itemMy = itemMy;
        this.itemPurchase = itemPurchase;
        this.itemScore = itemScore;
        this.layoutParentView = layoutParentView;
        this.listLeftCtn = listLeftCtn;
        this.parentLoadingView = parentLoadingView;
    }

    /**
     * Returns the view handed to bind, which is the inflated layout itself whether or not it was
     * added to a parent.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build the root's layout params from, and
     * nothing is attached.
     */
    public static ActivityListUserRelatedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to the inflater, so the parent only supplies layout params and the
     * returned root is the inflated layout rather than the parent; attaching is done separately
     * below.
     */
    public static ActivityListUserRelatedBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_list_user_related, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly; the view is added before bind runs, so bind sees the same tree either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a tree inflated elsewhere as well as one from inflate.
     * ViewBindings.findChildViewById searches below the root but not the root itself, and each
     * result is cast to the type declared for its field.
     */
    public static ActivityListUserRelatedBinding bind(View rootView) {
        // Reassigned just before each lookup so that, when the nesting falls through, it names the
        // first id in this order that was not found.
        int id;
        // The label is never the target of a break; when any lookup returns null, the nested ifs
        // simply fall out of the block to the throw below.
        missingId: {
            id = R.id.focus_border_view;
            FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(rootView, R.id.focus_border_view);
            if (focusBorderView != null) {
                id = R.id.frame_right_ctn;
                FrameLayout frameRightCtn = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frame_right_ctn);
                if (frameRightCtn != null) {
                    id = R.id.giv_hfc_user_icon;
                    GlideImageView givHfcUserIcon = (GlideImageView) ViewBindings.findChildViewById(rootView, R.id.giv_hfc_user_icon);
                    if (givHfcUserIcon != null) {
                        id = R.id.header_view;
                        UserRelatedHeaderView headerView = (UserRelatedHeaderView) ViewBindings.findChildViewById(rootView, R.id.header_view);
                        if (headerView != null) {
                            id = R.id.item_booked;
                            View itemBooked = ViewBindings.findChildViewById(rootView, R.id.item_booked);
                            if (itemBooked != null) {
                                // The row is wrapped right away, before the next lookup, so
                                // anything ItemListHfcLeftBinding.bind throws propagates before
                                // the remaining ids are checked; the same pattern repeats for each
                                // item and for parent_loading_view.
                                ItemListHfcLeftBinding binditemBooked = ItemListHfcLeftBinding.bind(itemBooked);
                                id = R.id.item_collection;
                                View itemCollection = ViewBindings.findChildViewById(rootView, R.id.item_collection);
                                if (itemCollection != null) {
                                    ItemListHfcLeftBinding binditemCollection = ItemListHfcLeftBinding.bind(itemCollection);
                                    id = R.id.item_edu_purchase;
                                    View itemEduPurchase = ViewBindings.findChildViewById(rootView, R.id.item_edu_purchase);
                                    if (itemEduPurchase != null) {
                                        ItemListHfcLeftBinding binditemEduPurchase = ItemListHfcLeftBinding.bind(itemEduPurchase);
                                        id = R.id.item_favor;
                                        View itemFavor = ViewBindings.findChildViewById(rootView, R.id.item_favor);
                                        if (itemFavor != null) {
                                            ItemListHfcLeftBinding binditemFavor = ItemListHfcLeftBinding.bind(itemFavor);
                                            id = R.id.item_history;
                                            View itemHistory = ViewBindings.findChildViewById(rootView, R.id.item_history);
                                            if (itemHistory != null) {
                                                ItemListHfcLeftBinding binditemHistory = ItemListHfcLeftBinding.bind(itemHistory);
                                                id = R.id.item_my;
                                                View itemMy = ViewBindings.findChildViewById(rootView, R.id.item_my);
                                                if (itemMy != null) {
                                                    ItemListHfcLeftBinding binditemMy = ItemListHfcLeftBinding.bind(itemMy);
                                                    id = R.id.item_purchase;
                                                    View itemPurchase = ViewBindings.findChildViewById(rootView, R.id.item_purchase);
                                                    if (itemPurchase != null) {
                                                        ItemListHfcLeftBinding binditemPurchase = ItemListHfcLeftBinding.bind(itemPurchase);
                                                        id = R.id.item_score;
                                                        View itemScore = ViewBindings.findChildViewById(rootView, R.id.item_score);
                                                        if (itemScore != null) {
                                                            ItemListHfcLeftBinding binditemScore = ItemListHfcLeftBinding.bind(itemScore);
                                                            id = R.id.layout_parent_view;
                                                            LinearLayout layoutParentView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_parent_view);
                                                            if (layoutParentView != null) {
                                                                id = R.id.list_left_ctn;
                                                                LinearLayout listLeftCtn = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.list_left_ctn);
                                                                if (listLeftCtn != null) {
                                                                    id = R.id.parent_loading_view;
                                                                    View parentLoadingView = ViewBindings.findChildViewById(rootView, R.id.parent_loading_view);
                                                                    if (parentLoadingView != null) {
                                                                        LayoutLoadingBinding bindparentLoadingView = LayoutLoadingBinding.bind(parentLoadingView);
                                                                        // Reached only when all fifteen lookups succeeded;
                                                                        // the root is cast here, after the children, so a
                                                                        // wrong root class is reported only once every child
                                                                        // id is present.
                                                                        return new ActivityListUserRelatedBinding((RelativeLayout) rootView, focusBorderView, frameRightCtn, givHfcUserIcon, headerView, binditemBooked, binditemCollection, binditemEduPurchase, binditemFavor, binditemHistory, binditemMy, binditemPurchase, binditemScore, layoutParentView, listLeftCtn, bindparentLoadingView);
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
        // If, for example, item_favor and list_left_ctn were both absent, the chain stops at
        // item_favor, id still holds R.id.item_favor, and the message ends in that id's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
