/*
 * Confirm-or-cancel dialog whose choice is passed to a ResultCallback. onCreate builds the view,
 * dims what is behind it and reports an impression event with the page id. A click reports its own
 * event with the same parameters, hands true or false to the callback, then dismisses. Focus
 * changes enlarge and brighten the focused button.
 */
package app.ui2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;

import java.util.HashMap;

public class ExitLoginDialog extends Dialog implements View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Called once per click, before dismiss, with true for confirm and false for cancel.
     */
    public final ResultCallback callback;
    public Button confirmButton;
    public Button cancelButton;

    /**
     * Created in onCreate, so it is null until the dialog is first shown; all three events here
     * share this map.
     */
    public HashMap<String, String> statParams;

    public ExitLoginDialog(final FragmentActivity activity, ResultCallback callback) {
        super(activity, com.cybenia.tv.vod.R.style.UpdateDialogNew);
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the fields set in onCreate; a view that is
        // neither does nothing.
        if (v == confirmButton) {
            RequestManager.getInstance().reportEvent(new EventInfo(10186, "clk"), statParams, null, null);
            callback.onResult(true);
            dismiss();
        } else if (v == cancelButton) {
            RequestManager.getInstance().reportEvent(new EventInfo(10187, "clk"), statParams,null,null);
            callback.onResult(false);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_login);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.8f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        confirmButton = (Button) findViewById(R.id.btn_dialog_positive);
        cancelButton = (Button) findViewById(R.id.btn_dialog_negative);

        confirmButton.setOnFocusChangeListener(this);
        cancelButton.setOnFocusChangeListener(this);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        this.statParams = new HashMap<>();
        statParams.put("pageId", "10027");
        RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"),
                statParams, null, null);
    }


    public void onFocusChange(View view, boolean hasFocus) {

        if (view != null && (view instanceof Button)) {
            Button btn = (Button) view;
            if (hasFocus) {
                // Focused text is fully opaque and 10 percent larger; unfocused text uses alpha
                // 0xb3, about 70 percent, at normal size.
                btn.setTextColor(0xffe8e8ff);
                btn.setScaleX(1.1f);
                btn.setScaleY(1.1f);
            } else {
                btn.setTextColor(0xb3e8e8ff);
                btn.setScaleX(1f);
                btn.setScaleY(1f);
            }
        }
    }

    public interface ResultCallback {
        void onResult(boolean result);
    }
}
