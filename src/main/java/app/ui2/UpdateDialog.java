/*
 * Update prompt dialog with a title, up to four description lines, two buttons and a download
 * progress bar. The Builder collects a title, a JSON message and button labels and listeners.
 * create shows the dialog before filling its views, since the views exist only after onCreate.
 * showDownloading later turns the same dialog into a download state, where both the cancel button
 * and a dialog cancel go to onDialogAction. By action code, that method either dismisses and
 * notifies launcher or stops the app's processes.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.account3.UpdateManager;
import app.presenter.UpdateActionListener;
import app.presenter.UpdateChecker;
import app.startup.StartupInitializer;
import app.styles.AppLog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.cybenia.tv.vod.R;

import java.util.ArrayList;

public class UpdateDialog extends Dialog implements View.OnFocusChangeListener {

    /**
     * Kept for the string lookup in showDownloading and for StartupInitializer in onDialogAction.
     */
    public final Context context;
    public ProgressBar progressBar;
    public Button positiveButton;
    public Button negativeButton;
    public TextView titleView;

    /**
     * Four fixed slots for description lines; an entry's index, 1 to 4, picks which slot gets its
     * text.
     */
    public TextView descView1;
    public TextView descView2;
    public TextView descView3;
    public TextView descView4;

    /**
     * Optional; assigned from outside and notified only when an action 1 cancel dismisses the
     * dialog, skipped while null.
     */
    public UpdateManager.UpdateListener launcher;


    public UpdateDialog(Context context) {
        super(context, R.style.UpdateDialogNew);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the window behind to 80 percent; FLAG_DIM_BEHIND is what makes dimAmount take
        // effect.
        lp.dimAmount = 0.8f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Views are bound only here, after setContentView; create and showDownloading read them,
        // so both depend on onCreate having run.
        progressBar = findViewById(R.id.pb_download);
        positiveButton = findViewById(R.id.btn_dialog_positive);
        negativeButton = findViewById(R.id.btn_dialog_negative);
        positiveButton.setOnFocusChangeListener(this);
        negativeButton.setOnFocusChangeListener(this);

        titleView = findViewById(R.id.tv_dialog_title);
        descView1 = findViewById(R.id.desc_1_textview);
        descView2 = findViewById(R.id.desc_2_textview);
        descView3 = findViewById(R.id.desc_3_textview);
        descView4 = findViewById(R.id.desc_4_textview);
    }

    public void onFocusChange(View view, boolean hasFocus) {

        if (view != null && (view instanceof Button)) {
            Button btn = (Button) view;
            // Same focus style as the exit dialog: opaque text and 1.1 scale when focused, alpha
            // 0xb3 and normal size otherwise.
            if (hasFocus) {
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

    /**
     * Holds dialog settings until create; each setter stores its values and returns the builder
     * for chaining, and nothing is checked before create.
     */
    public static class Builder {
        public final Context context;
        public String title;
        public String message;
        public String positiveText;
        public View.OnClickListener positiveListener;
        public String negativeText;
        public View.OnClickListener negativeListener;
        public OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public UpdateDialog create() {
            UpdateDialog dialog = new UpdateDialog(context);
            // show must come first: Dialog runs onCreate on the first show, and only then are
            // titleView and the other views assigned, so setting text earlier would hit null
            // fields.
            dialog.show();
            dialog.titleView.setText(title);
            AppLog.logInfo("a0", "setMessage msg ?" + message);
            Gson gson = new Gson();
            // message should be a JSON array of description objects. A null message, a parse
            // failure or a non-array value leaves jsonArray null, which hides the lines.
            JsonArray jsonArray = null;
            if (message != null) {
                try {
                    // JsonParser throws JsonSyntaxException, a subclass of JsonParseException, for
                    // malformed text, so bad input is logged here rather than thrown.
                    JsonElement root = new JsonParser().parse(message);
                    if (root.isJsonArray()) {
                        jsonArray = root.getAsJsonArray();
                    }
                } catch (JsonParseException e) {
                    AppLog.logInfo("a0", "setMessage parse failed ?" + e);
                }
            }
            AppLog.logVerbose("jsonArray=" + jsonArray);

            ArrayList<UpdateDescInfo> list = null;
            if (jsonArray != null) {
                list = new ArrayList<UpdateDescInfo>();
                for (JsonElement lcse : jsonArray) {
                    // Each element is mapped onto UpdateDescInfo by Gson; null entries are skipped
                    // when the text is set below.
                    UpdateDescInfo cse = gson.fromJson(lcse, UpdateDescInfo.class);
                    AppLog.logVerbose("cse=" + cse);
                    list.add(cse);
                }

                AppLog.logVerbose("lcs=" + list.size());
            } else {
                AppLog.logVerbose("lcs为空");
            }

            if (list != null) {
                int size = list.size();
                // Caps the count at the four slots. For example, six entries give size 4: all four
                // slots are visible and only entries 0 to 3 are read.
                size = Math.min(size, 4);
                // The first size slots become visible and the rest are hidden, so case 2 shows
                // slots 1 and 2 only.
                switch (size) {
                    case 0:
                        dialog.descView1.setVisibility(View.GONE);
                        dialog.descView2.setVisibility(View.GONE);
                        dialog.descView3.setVisibility(View.GONE);
                        dialog.descView4.setVisibility(View.GONE);
                        break;
                    case 1:
                        dialog.descView1.setVisibility(View.VISIBLE);
                        dialog.descView2.setVisibility(View.GONE);
                        dialog.descView3.setVisibility(View.GONE);
                        dialog.descView4.setVisibility(View.GONE);
                        break;
                    case 2:
                        dialog.descView1.setVisibility(View.VISIBLE);
                        dialog.descView2.setVisibility(View.VISIBLE);
                        dialog.descView3.setVisibility(View.GONE);
                        dialog.descView4.setVisibility(View.GONE);
                        break;
                    case 3:
                        dialog.descView1.setVisibility(View.VISIBLE);
                        dialog.descView2.setVisibility(View.VISIBLE);
                        dialog.descView3.setVisibility(View.VISIBLE);
                        dialog.descView4.setVisibility(View.GONE);
                        break;
                    case 4:
                        dialog.descView1.setVisibility(View.VISIBLE);
                        dialog.descView2.setVisibility(View.VISIBLE);
                        dialog.descView3.setVisibility(View.VISIBLE);
                        dialog.descView4.setVisibility(View.VISIBLE);
                        break;
                }

                for (int i = 0; i < size; i++) {
                    UpdateDescInfo cse = list.get(i);
                    if (cse != null) {
                        AppLog.logInfo("a0", "desc ?" + cse.toString());
                        // Text goes to the slot named by the entry's index, not by its position in
                        // the array; an index outside 1 to 4 sets no text.
                        switch (cse.getIndex()) {
                            case 1:
                                dialog.descView1.setText("・" + cse.getContent());
                                break;
                            case 2:
                                dialog.descView2.setText("・" + cse.getContent());
                                break;
                            case 3:
                                dialog.descView3.setText("・" + cse.getContent());
                                break;
                            case 4:
                                dialog.descView4.setText("・" + cse.getContent());
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else {
                // No parsable array: all four lines are hidden, leaving only the title and
                // buttons.
                dialog.descView1.setVisibility(View.GONE);
                dialog.descView2.setVisibility(View.GONE);
                dialog.descView3.setVisibility(View.GONE);
                dialog.descView4.setVisibility(View.GONE);
            }

            // A null or empty label hides that button instead of showing it blank.
            if (positiveText != null && !positiveText.equals("")) {
                dialog.positiveButton.setText(positiveText);
            } else {
                dialog.positiveButton.setVisibility(View.GONE);
            }
            if (negativeText != null && !negativeText.equals("")) {
                dialog.negativeButton.setText(negativeText);
            } else {
                dialog.negativeButton.setVisibility(View.GONE);
            }
            // Listeners are attached even to hidden buttons; a null listener leaves the button
            // with no click handler.
            dialog.positiveButton.setOnClickListener(positiveListener);
            dialog.negativeButton.setOnClickListener(negativeListener);
            // Fires when the dialog is cancelled, for example by the back key; showDownloading
            // later replaces it.
            dialog.setOnCancelListener(cancelListener);
            return dialog;
        }

    }

    /**
     * Switches an already shown dialog into the download state. The title and progress bar change
     * and the positive button stops taking clicks. Both the negative button and a cancel route to
     * onDialogAction with the same listener and action, replacing the builder's negative listener
     * and cancel listener.
     */
    public void showDownloading(final UpdateActionListener listener, final int action) {
        titleView.setText(context.getString(R.string.dialog_update_downloading));
        progressBar.setVisibility(View.VISIBLE);
        positiveButton.setClickable(false);
        positiveButton.setText(R.string.dialog_update_btn_prepare);
        negativeButton.setText(R.string.dialog_update_btn_cancel);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogAction(listener, action);
            }

        });

        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onDialogAction(listener, action);
            }
        });
    }

    /**
     * listener must be an UpdateChecker, or the cast throws ClassCastException. Action 1 cancels
     * the check, dismisses and notifies launcher. Action 2 cancels the check and calls
     * StartupInitializer.stopAndKillProcesses without dismissing. Any other action does nothing.
     */
    private void onDialogAction(UpdateActionListener listener, int action) {
        if (action == 1) {
            ((UpdateChecker) listener).cancelCheck();
            dismiss();
            if (launcher != null) {
                launcher.onUpdateCancelled();
            }
        } else if (action == 2) {
            ((UpdateChecker) listener).cancelCheck();
            StartupInitializer.stopAndKillProcesses(context);
        }
    }

}
