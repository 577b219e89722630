/*
 * Collects the six required children of the fragment_qf_rule layout, whose root is a
 * RelativeLayout: four buttons, a nested RelativeLayout and a CustomScrollBarTextView. The inflate
 * overloads inflate the layout and pass the result to bind. bind resolves every child by ID before
 * the private constructor stores them in final fields. The nested tab_about layout is a separate
 * field from rootView, which getRoot returns.
 */
package com.cybenia.tv.vod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.widget.CustomScrollBarTextView;
import androidx.viewbinding.ViewBindings;

public final class FragmentQfRuleBinding implements ViewBinding {
    public final Button AboutUsLabel;
    public final Button ContactServiceLabel;
    public final Button FAQLabel;
    public final Button gameRuleLabel;
    private final RelativeLayout rootView;
    public final RelativeLayout tabAbout;
    public final CustomScrollBarTextView testScrollbar;

    private FragmentQfRuleBinding(RelativeLayout relativeLayout, Button button, Button button2, Button button3, Button button4, RelativeLayout relativeLayout2, CustomScrollBarTextView customScrollBarTextView) {
        this.rootView = relativeLayout;
        this.AboutUsLabel = button;
        this.ContactServiceLabel = button2;
        this.FAQLabel = button3;
        this.gameRuleLabel = button4;
        this.tabAbout = relativeLayout2;
        this.testScrollbar = customScrollBarTextView;
    }

    /**
     * Checks AboutUs_label, ContactService_label, FAQ_label, game_rule_label, tab_about and
     * testScrollbar in that order. Each check runs only if all earlier ones passed. id is
     * reassigned before every lookup, so on failure it names the first missing view. For example,
     * if only testScrollbar is absent, the first five succeed, id ends as R.id.testScrollbar, and
     * the message reports that resource name.
     */
    public static FragmentQfRuleBinding bind(View view) {
        int id = R.id.AboutUs_label;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.AboutUs_label);
        if (button != null) {
            id = R.id.ContactService_label;
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.ContactService_label);
            if (button2 != null) {
                id = R.id.FAQ_label;
                Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.FAQ_label);
                if (button3 != null) {
                    id = R.id.game_rule_label;
                    Button button4 = (Button) ViewBindings.findChildViewById(view, R.id.game_rule_label);
                    if (button4 != null) {
                        id = R.id.tab_about;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.tab_about);
                        if (relativeLayout != null) {
                            id = R.id.testScrollbar;
                            CustomScrollBarTextView customScrollBarTextView = (CustomScrollBarTextView) ViewBindings.findChildViewById(view, R.id.testScrollbar);
                            if (customScrollBarTextView != null) {
                                // Both the root and tab_about are cast to RelativeLayout, so a
                                // different root type fails with ClassCastException.
                                return new FragmentQfRuleBinding((RelativeLayout) view, button, button2, button3, button4, relativeLayout, customScrollBarTextView);
                            }
                        }
                    }
                }
            }
        }
        // Thrown only when one of the six nested checks found null. The resource name is resolved
        // from the bound view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentQfRuleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching so the parent supplies only layout parameters. It then adds the
     * view only when attachToParent is true, which needs a non-null viewGroup.
     */
    public static FragmentQfRuleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_qf_rule, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
