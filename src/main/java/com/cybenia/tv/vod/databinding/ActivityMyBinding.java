/*
 * Binds the activity_my layout, whose root is a ScrollView, to eighteen required children: ten
 * RelativeLayout rows, seven TextViews and one ImageView. As in the other bindings, inflate only
 * creates the tree and defers to bind, the sole caller of the private constructor. bind walks the
 * ids in alphabetical order, tracking the current one in id. It returns only after all eighteen
 * are found and cast; otherwise it throws a NullPointerException naming the first missing id. A
 * returned instance therefore never has a null field.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMyBinding implements ViewBinding {
    /**
     * Typed as ScrollView because bind casts the root to that class; getRoot returns it with that
     * type.
     */
    private final ScrollView rootView;

    /**
     * Each public field holds the view found under the id that matches its name in snake case,
     * cast to the field's declared type.
     */
    public final TextView checkUpdate;

    /**
     * Ten fields have this type; each cast in bind must agree with the class the layout gives that
     * view, or bind throws a ClassCastException.
     */
    public final RelativeLayout childPrivacyLayout;

    public final RelativeLayout collectInfoLayout;

    public final RelativeLayout contactInfoLayout;

    public final TextView currentVersion;

    public final ImageView ivLogoSnm;

    public final RelativeLayout privacyLayout;

    public final RelativeLayout privacyValsaroLayout;

    public final RelativeLayout requestPermissionsLayout;

    public final RelativeLayout thirdDirLayout;

    public final RelativeLayout thirdInfoLayout;

    public final TextView tvDesc;

    public final TextView tvGid;

    public final TextView tvQq;

    public final TextView tvTel;

    public final TextView tvWechat;

    public final RelativeLayout updateLayout;

    public final RelativeLayout userAgreementLayout;

    /**
     * Takes nineteen references, root first, in the same order bind passes them; because most
     * parameters share RelativeLayout or TextView, swapping two arguments of one type would still
     * compile and would cross the fields.
     */
    private ActivityMyBinding(ScrollView rootView, TextView checkUpdate,
        RelativeLayout childPrivacyLayout, RelativeLayout collectInfoLayout,
        RelativeLayout contactInfoLayout, TextView currentVersion, ImageView ivLogoSnm,
        RelativeLayout privacyLayout, RelativeLayout privacyValsaroLayout,
        RelativeLayout requestPermissionsLayout, RelativeLayout thirdDirLayout,
        RelativeLayout thirdInfoLayout, TextView tvDesc, TextView tvGid, TextView tvQq,
        TextView tvTel, TextView tvWechat, RelativeLayout updateLayout,
        RelativeLayout userAgreementLayout) {
        this.rootView = rootView;
        this.checkUpdate = checkUpdate;
        this.childPrivacyLayout = childPrivacyLayout;
        this.collectInfoLayout = collectInfoLayout;
        this.contactInfoLayout = contactInfoLayout;
        this.currentVersion = currentVersion;
        this.ivLogoSnm = ivLogoSnm;
        this.privacyLayout = privacyLayout;
        this.privacyValsaroLayout = privacyValsaroLayout;
        this.requestPermissionsLayout = requestPermissionsLayout;
        this.thirdDirLayout = thirdDirLayout;
        this.thirdInfoLayout = thirdInfoLayout;
        this.tvDesc = tvDesc;
        this.tvGid = tvGid;
        this.tvQq = tvQq;
        this.tvTel = tvTel;
        this.tvWechat = tvWechat;
        this.updateLayout = updateLayout;
        this.userAgreementLayout = userAgreementLayout;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityMyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so it returns the ScrollView root itself; parent must be
     * non-null when attachToParent is true, because addView is called on it before bind.
     */
    public static ActivityMyBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree, but requires a ScrollView at the root and all eighteen ids below it;
     * the lookups form one nested chain, so each is attempted only after every earlier one has
     * succeeded.
     */
    public static ActivityMyBinding bind(View rootView) {
        int id;
        missingId: {
            // Assigned before each lookup so the throw at the end can name the failing id; even
            // when several ids are missing, the reported one is the first absent in this order.
            id = R.id.check_update;
            TextView checkUpdate = (TextView) ViewBindings.findChildViewById(rootView, R.id.check_update);
            if (checkUpdate != null) {
                id = R.id.child_privacy_layout;
                RelativeLayout childPrivacyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.child_privacy_layout);
                if (childPrivacyLayout != null) {
                    id = R.id.collect_info_layout;
                    RelativeLayout collectInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.collect_info_layout);
                    if (collectInfoLayout != null) {
                        id = R.id.contact_info_layout;
                        RelativeLayout contactInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.contact_info_layout);
                        if (contactInfoLayout != null) {
                            id = R.id.current_version;
                            TextView currentVersion = (TextView) ViewBindings.findChildViewById(rootView, R.id.current_version);
                            if (currentVersion != null) {
                                id = R.id.iv_logo_snm;
                                ImageView ivLogoSnm = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_logo_snm);
                                if (ivLogoSnm != null) {
                                    id = R.id.privacy_layout;
                                    RelativeLayout privacyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.privacy_layout);
                                    if (privacyLayout != null) {
                                        id = R.id.privacy_valsaro_layout;
                                        RelativeLayout privacyValsaroLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.privacy_valsaro_layout);
                                        if (privacyValsaroLayout != null) {
                                            id = R.id.request_permissions_layout;
                                            RelativeLayout requestPermissionsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.request_permissions_layout);
                                            if (requestPermissionsLayout != null) {
                                                id = R.id.third_dir_layout;
                                                RelativeLayout thirdDirLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.third_dir_layout);
                                                if (thirdDirLayout != null) {
                                                    id = R.id.third_info_layout;
                                                    RelativeLayout thirdInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.third_info_layout);
                                                    if (thirdInfoLayout != null) {
                                                        // The lookups switch to the tv_ ids here; a failure
                                                        // from this point means all eleven earlier ids were
                                                        // found.
                                                        id = R.id.tv_desc;
                                                        TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc);
                                                        if (tvDesc != null) {
                                                            id = R.id.tv_gid;
                                                            TextView tvGid = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_gid);
                                                            if (tvGid != null) {
                                                                id = R.id.tv_qq;
                                                                TextView tvQq = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_qq);
                                                                if (tvQq != null) {
                                                                    id = R.id.tv_tel;
                                                                    TextView tvTel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tel);
                                                                    if (tvTel != null) {
                                                                        id = R.id.tv_wechat;
                                                                        TextView tvWechat = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_wechat);
                                                                        if (tvWechat != null) {
                                                                            id = R.id.update_layout;
                                                                            RelativeLayout updateLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.update_layout);
                                                                            if (updateLayout != null) {
                                                                                id = R.id.user_agreement_layout;
                                                                                RelativeLayout userAgreementLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.user_agreement_layout);
                                                                                if (userAgreementLayout != null) {
                                                                                    // Reached only when all eighteen lookups matched;
                                                                                    // the root is cast to ScrollView last, and the
                                                                                    // arguments follow the constructor's parameter order
                                                                                    // exactly.
                                                                                    return new ActivityMyBinding((ScrollView) rootView, checkUpdate, childPrivacyLayout, collectInfoLayout, contactInfoLayout, currentVersion, ivLogoSnm, privacyLayout, privacyValsaroLayout, requestPermissionsLayout, thirdDirLayout, thirdInfoLayout, tvDesc, tvGid, tvQq, tvTel, tvWechat, updateLayout, userAgreementLayout);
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
        // For example, if tv_tel is missing, the fourteen lookups before it succeed and id holds
        // R.id.tv_tel. tv_wechat, update_layout and user_agreement_layout are never checked, and
        // the message ends with tv_tel's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
