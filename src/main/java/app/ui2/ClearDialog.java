/*
 * Bottom-anchored, full-width dialog with item, all and ok buttons and a title. The constructor
 * shapes the window, and onCreate inflates the layout, binds the buttons and hooks up focus
 * animations. Dismissal clears running focus animations.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cybenia.tv.vod.utils.FocusUtil;

import com.cybenia.tv.vod.R;

public class ClearDialog extends Dialog implements DialogInterface.OnDismissListener {
    public Button itemButton;
    public Button allButton;
    public Button okButton;
    public TextView titleView;


    public ClearDialog(Context context) {
        super(context, R.style.UpdateDialog);

        Window window = getWindow();
        // requestFeature must run before any content is set, which holds here because
        // setContentView only happens later in onCreate.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View decorView = window.getDecorView();
        // Zero decor padding and a transparent background let the layout reach the screen edges.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.BottomInOutStyle;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clear);

        itemButton = findViewById(R.id.btn_dialog_clear_item);
        allButton = findViewById(R.id.btn_dialog_clear_all);
        okButton = findViewById(R.id.btn_dialog_clear_ok);
        titleView = findViewById(R.id.tv_dialog_clear_title);

        itemButton.setOnFocusChangeListener(new ItemFocusListener());
        allButton.setOnFocusChangeListener(new AllFocusListener());
        // A dialog holds one dismiss listener, so a caller's own setOnDismissListener would
        // replace this one and FocusUtil.clearAnimation would no longer run.
        setOnDismissListener(this);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        FocusUtil.clearAnimation();
    }
}
