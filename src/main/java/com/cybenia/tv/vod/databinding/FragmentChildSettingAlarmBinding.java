/*
 * Binds the fragment_child_setting_alarm layout: a focus border view, a hint text and six rows,
 * with each row exposed as its own ItemChildSettingAlarmBinding rather than a bare view. inflate
 * builds the layout detached, adds the root to parent only when attachToParent is true, and hands
 * the root to bind. bind resolves ids in order (focus border, hint, then item_1 to item_6) and
 * throws, naming the first absent one, so a returned instance has all eight fields set.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.view.FocusBorderView;


public final class FragmentChildSettingAlarmBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FocusBorderView focusBorderView;

    @NonNull
    public final TextView hint;

    /**
     * Wrapper built by passing the view with id item_1 to ItemChildSettingAlarmBinding.bind; item2
     * to item6 hold the wrappers for ids item_2 to item_6 in the same way.
     */
    @NonNull
    public final ItemChildSettingAlarmBinding item1;

    @NonNull
    public final ItemChildSettingAlarmBinding item2;

    @NonNull
    public final ItemChildSettingAlarmBinding item3;

    @NonNull
    public final ItemChildSettingAlarmBinding item4;

    @NonNull
    public final ItemChildSettingAlarmBinding item5;

    @NonNull
    public final ItemChildSettingAlarmBinding item6;

    /**
     * Private, so the only way to get an instance is through bind, after all eight lookups have
     * succeeded.
     */
    private FragmentChildSettingAlarmBinding(@NonNull RelativeLayout rootView,
            @NonNull FocusBorderView focusBorderView, @NonNull TextView hint,
            @NonNull ItemChildSettingAlarmBinding item1,
            @NonNull ItemChildSettingAlarmBinding item2,
            @NonNull ItemChildSettingAlarmBinding item3,
            @NonNull ItemChildSettingAlarmBinding item4,
            @NonNull ItemChildSettingAlarmBinding item5,
            @NonNull ItemChildSettingAlarmBinding item6) {
        this.rootView = rootView;
        this.focusBorderView = focusBorderView;
        this.hint = hint;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChildSettingAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached form: parent is null and attachToParent is false, so the caller places
        // getRoot() into a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChildSettingAlarmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops inflate from attaching; when parent is given, it only shapes the root's
        // layout params.
        View root = inflater.inflate(R.layout.fragment_child_setting_alarm, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChildSettingAlarmBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Eight lookups share this labeled block; a break jumps to the exception that names the
        // failing id.
        missingId: {
            id = R.id.focus_border_view;
            // A view found under this id but of another class makes this cast throw
            // ClassCastException.
            FocusBorderView focusBorderView = (FocusBorderView) ViewBindings.findChildViewById(rootView, R.id.focus_border_view);
            if (focusBorderView == null) {
                break missingId;
            }

            id = R.id.hint;
            TextView hint = (TextView) ViewBindings.findChildViewById(rootView, R.id.hint);
            if (hint == null) {
                break missingId;
            }

            id = R.id.item_1;
            // Kept as a plain View, because only the nested binding's bind needs to interpret its
            // children.
            View item1 = ViewBindings.findChildViewById(rootView, R.id.item_1);
            if (item1 == null) {
                break missingId;
            }
            // Built before item_2 is looked up, so this wrapper exists even if a later row is
            // missing; it is then simply dropped when the exception is thrown.
            ItemChildSettingAlarmBinding binding_item1 = ItemChildSettingAlarmBinding.bind(item1);

            id = R.id.item_2;
            View item2 = ViewBindings.findChildViewById(rootView, R.id.item_2);
            if (item2 == null) {
                break missingId;
            }
            ItemChildSettingAlarmBinding binding_item2 = ItemChildSettingAlarmBinding.bind(item2);

            id = R.id.item_3;
            View item3 = ViewBindings.findChildViewById(rootView, R.id.item_3);
            if (item3 == null) {
                break missingId;
            }
            ItemChildSettingAlarmBinding binding_item3 = ItemChildSettingAlarmBinding.bind(item3);

            id = R.id.item_4;
            View item4 = ViewBindings.findChildViewById(rootView, R.id.item_4);
            if (item4 == null) {
                break missingId;
            }
            ItemChildSettingAlarmBinding binding_item4 = ItemChildSettingAlarmBinding.bind(item4);

            id = R.id.item_5;
            View item5 = ViewBindings.findChildViewById(rootView, R.id.item_5);
            if (item5 == null) {
                break missingId;
            }
            ItemChildSettingAlarmBinding binding_item5 = ItemChildSettingAlarmBinding.bind(item5);

            id = R.id.item_6;
            View item6 = ViewBindings.findChildViewById(rootView, R.id.item_6);
            if (item6 == null) {
                break missingId;
            }
            ItemChildSettingAlarmBinding binding_item6 = ItemChildSettingAlarmBinding.bind(item6);

            // The cast throws ClassCastException unless the root view is a RelativeLayout.
            return new FragmentChildSettingAlarmBinding((RelativeLayout) rootView, focusBorderView,
                    hint, binding_item1, binding_item2, binding_item3, binding_item4, binding_item5,
                    binding_item6);
        }
        // For example, if item_4 is absent, id is R.id.item_4, and the wrappers already built for
        // item_1 to item_3 are discarded along with the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
