package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.q0_2;

import com.cybenia.tv.vod.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the "my" screen. It holds the about and version text, the privacy and agreement
 * rows, the permissions row, the third-party rows and the contact text fields. Its root is a
 * ScrollView.
 */
public final class ActivityMyBinding implements ViewBinding {
    private final ScrollView rootView;

    public final TextView checkUpdate;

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
     * Only bind() calls this, after all eighteen lookups succeed, so no field is ever null.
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

    /**
     * Returns the ScrollView that was passed to bind().
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityMyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach. Attaching happens here only when attachToParent is true,
     * and parent must be non-null then.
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
     * Eighteen required views are checked one after another. The first absent one stops the bind.
     * The root must be a ScrollView, or the final cast throws.
     */
    public static ActivityMyBinding bind(View rootView) {
        int id;
        // Every failed null check drops out of this block to the single throw. id then still holds
        // the ID of the view that was missing.
        missingId: {
            // id is assigned before each lookup. Moving an assignment below its lookup would make
            // the error report the wrong view.
            id = R.id.check_update;
            TextView checkUpdate = (TextView) q0_2.v(R.id.check_update, rootView);
            if (checkUpdate != null) {
                id = R.id.child_privacy_layout;
                RelativeLayout childPrivacyLayout = (RelativeLayout) q0_2.v(R.id.child_privacy_layout, rootView);
                if (childPrivacyLayout != null) {
                    id = R.id.collect_info_layout;
                    RelativeLayout collectInfoLayout = (RelativeLayout) q0_2.v(R.id.collect_info_layout, rootView);
                    if (collectInfoLayout != null) {
                        id = R.id.contact_info_layout;
                        RelativeLayout contactInfoLayout = (RelativeLayout) q0_2.v(R.id.contact_info_layout, rootView);
                        if (contactInfoLayout != null) {
                            id = R.id.current_version;
                            TextView currentVersion = (TextView) q0_2.v(R.id.current_version, rootView);
                            if (currentVersion != null) {
                                id = R.id.iv_logo_snm;
                                ImageView ivLogoSnm = (ImageView) q0_2.v(R.id.iv_logo_snm, rootView);
                                if (ivLogoSnm != null) {
                                    id = R.id.privacy_layout;
                                    RelativeLayout privacyLayout = (RelativeLayout) q0_2.v(R.id.privacy_layout, rootView);
                                    if (privacyLayout != null) {
                                        id = R.id.privacy_valsaro_layout;
                                        RelativeLayout privacyValsaroLayout = (RelativeLayout) q0_2.v(R.id.privacy_valsaro_layout, rootView);
                                        if (privacyValsaroLayout != null) {
                                            id = R.id.request_permissions_layout;
                                            RelativeLayout requestPermissionsLayout = (RelativeLayout) q0_2.v(R.id.request_permissions_layout, rootView);
                                            if (requestPermissionsLayout != null) {
                                                id = R.id.third_dir_layout;
                                                RelativeLayout thirdDirLayout = (RelativeLayout) q0_2.v(R.id.third_dir_layout, rootView);
                                                if (thirdDirLayout != null) {
                                                    id = R.id.third_info_layout;
                                                    RelativeLayout thirdInfoLayout = (RelativeLayout) q0_2.v(R.id.third_info_layout, rootView);
                                                    if (thirdInfoLayout != null) {
                                                        id = R.id.tv_desc;
                                                        TextView tvDesc = (TextView) q0_2.v(R.id.tv_desc, rootView);
                                                        if (tvDesc != null) {
                                                            id = R.id.tv_gid;
                                                            TextView tvGid = (TextView) q0_2.v(R.id.tv_gid, rootView);
                                                            if (tvGid != null) {
                                                                id = R.id.tv_qq;
                                                                TextView tvQq = (TextView) q0_2.v(R.id.tv_qq, rootView);
                                                                if (tvQq != null) {
                                                                    id = R.id.tv_tel;
                                                                    TextView tvTel = (TextView) q0_2.v(R.id.tv_tel, rootView);
                                                                    if (tvTel != null) {
                                                                        id = R.id.tv_wechat;
                                                                        TextView tvWechat = (TextView) q0_2.v(R.id.tv_wechat, rootView);
                                                                        if (tvWechat != null) {
                                                                            id = R.id.update_layout;
                                                                            RelativeLayout updateLayout = (RelativeLayout) q0_2.v(R.id.update_layout, rootView);
                                                                            if (updateLayout != null) {
                                                                                id = R.id.user_agreement_layout;
                                                                                RelativeLayout userAgreementLayout = (RelativeLayout) q0_2.v(R.id.user_agreement_layout, rootView);
                                                                                if (userAgreementLayout != null) {
                                                                                    // Argument order must match the constructor's
                                                                                    // parameter order. Many neighbours share a type,
                                                                                    // such as RelativeLayout or TextView, so a swap
                                                                                    // would still compile and quietly bind the wrong
                                                                                    // views.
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
        // Only reached on a missing view. getResourceName turns the numeric ID into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
