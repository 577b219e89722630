/*
 * Shows an update prompt that lists up to four release-note lines parsed from a JSON array, and
 * can switch in place to a download view with a progress bar. The nested Builder stores the title,
 * message, button texts and listeners. create() shows the dialog first, so onCreate binds the
 * views and dims the background, and then applies the stored values. After that a caller may call
 * setDownloadingView, which rewires the negative button and cancel to stop the download, and then
 * pass percentages to updateDownloadProgress. Both buttons use this dialog as their focus
 * listener, which enlarges and brightens the focused one.
 */
package com.cybenia.tv.vod.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.app.SohuAppUtil;
import com.cybenia.tv.vod.presenter.UpdatePresenter;
import com.valsaro.base.log.LogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 描述:更新Dialog
 */
public class UpdateDialogNew extends Dialog implements View.OnFocusChangeListener {

    /**
     * All view fields are bound in onCreate and stay null until the dialog is first shown, so
     * every method that touches them needs show() to have run.
     */
    private Button btnPositive, btnNegative;

    private TextView mTvTitle;
    private ProgressBar mProgressBar;
    private TextView desc1textview, desc2textview, desc3textview, desc4textview;
    private Context mContext;
    private final static String TAG = UpdateDialogNew.class.getSimpleName();

    public UpdateDialogNew(Context context) {
        super(context, R.style.UpdateDialogNew);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);

        // Dims the content behind the dialog to 80 percent. The dim amount only takes effect
        // together with FLAG_DIM_BEHIND, which is added below.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.dimAmount = 0.8f;
        this.getWindow().setAttributes(params);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        mProgressBar = (ProgressBar) findViewById(R.id.pb_download);
        btnPositive = (Button) this.findViewById(R.id.btn_dialog_positive);
        btnNegative = (Button) this.findViewById(R.id.btn_dialog_negative);
        // Both buttons report focus changes to onFocusChange, which scales and recolors them.
        btnPositive.setOnFocusChangeListener(this);
        btnNegative.setOnFocusChangeListener(this);
        mTvTitle = (TextView) this.findViewById(R.id.tv_dialog_title);
        desc1textview = (TextView) this.findViewById(R.id.desc_1_textview);
        desc2textview = (TextView) this.findViewById(R.id.desc_2_textview);
        desc3textview = (TextView) this.findViewById(R.id.desc_3_textview);
        desc4textview = (TextView) this.findViewById(R.id.desc_4_textview);


    }

    /**
     * Overloads Dialog.setTitle with a String parameter, so the Builder's title goes into the
     * layout's title view, not the window title.
     */
    private void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * msg is parsed as a JSON array of LittleDesc; a null or non-array msg reaches the else branch.
     */
    private void setMessage(String msg) {

        LogManager.d(TAG, "setMessage msg ?" + msg);
        List<LittleDesc> list = getNewUpdateDesc(msg);
        if (list != null) {
            // At most four lines exist, so a longer list is cut to its first four entries. An
            // empty array shows no lines.
            int visibleNum = Math.min(4, list.size());
            // Visibility depends only on the count. For example, with three entries lines one to
            // three show and line four is hidden.
            switch (visibleNum) {
                case 4:
                    desc1textview.setVisibility(View.VISIBLE);
                    desc2textview.setVisibility(View.VISIBLE);
                    desc3textview.setVisibility(View.VISIBLE);
                    desc4textview.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    desc1textview.setVisibility(View.VISIBLE);
                    desc2textview.setVisibility(View.VISIBLE);
                    desc3textview.setVisibility(View.VISIBLE);
                    desc4textview.setVisibility(View.GONE);
                    break;
                case 2:
                    desc1textview.setVisibility(View.VISIBLE);
                    desc2textview.setVisibility(View.VISIBLE);
                    desc3textview.setVisibility(View.GONE);
                    desc4textview.setVisibility(View.GONE);
                    break;
                case 1:
                    desc1textview.setVisibility(View.VISIBLE);
                    desc2textview.setVisibility(View.GONE);
                    desc3textview.setVisibility(View.GONE);
                    desc4textview.setVisibility(View.GONE);
                    break;
                case 0:
                    desc1textview.setVisibility(View.GONE);
                    desc2textview.setVisibility(View.GONE);
                    desc3textview.setVisibility(View.GONE);
                    desc4textview.setVisibility(View.GONE);
                    break;
            }
            // Each entry's text goes to the line named by its order, not by its list position. For
            // example, entries with orders 2 and 1 fill line two and then line one. An entry whose
            // order is outside 1 to 4, such as 0 when the index key is absent, is written to no
            // line. Null entries are skipped.
            for (int i = 0; i < visibleNum; i++) {
                LittleDesc desc = list.get(i);
                if (desc != null) {
                    LogManager.d(TAG, "desc ?" + desc);
                    switch (desc.getOrder()) {
                        case 1:
                            if (desc != null) {
                                // Only the content field is shown, with a bullet in front.
                                desc1textview.setText("・" + desc.content);
                            }
                            break;
                        case 2:
                            if (desc != null) {
                                desc2textview.setText("・" + desc.content);
                            }
                            break;
                        case 3:
                            if (desc != null) {
                                desc3textview.setText("・" + desc.content);
                            }
                            break;
                        case 4:
                            if (desc != null) {
                                desc4textview.setText("・" + desc.content);
                            }
                            break;
                    }
                }
            }
        } else {
            // A string that fails to parse as JSON also lands here, because getNewUpdateDesc then
            // returns null.
            desc1textview.setVisibility(View.GONE);
            desc2textview.setVisibility(View.GONE);
            desc3textview.setVisibility(View.GONE);
            desc4textview.setVisibility(View.GONE);
        }


    }

    /**
     * Null or empty text hides the button with GONE. Otherwise only the label changes.
     */
    private void setPositiveText(String positiveText) {
        if (positiveText == null || "".equals(positiveText)) {
            btnPositive.setVisibility(View.GONE);
        } else {
            btnPositive.setText(positiveText);
        }

    }

    private void setNegativeText(String negativeText) {
        if (negativeText == null || "".equals(negativeText)) {
            btnNegative.setVisibility(View.GONE);
        } else {
            btnNegative.setText(negativeText);
        }
    }

    private void setPositiveListener(View.OnClickListener btnPositiveListener) {
        btnPositive.setOnClickListener(btnPositiveListener);

    }

    private void setNegativeListener(View.OnClickListener btnNegativeListener) {
        btnNegative.setOnClickListener(btnNegativeListener);
    }

    /**
     * Switches the already shown dialog into download mode. The title changes, the progress bar
     * appears, and the positive button stops taking clicks and serves as a progress label. It
     * replaces the negative click listener and the cancel listener set by the Builder, so both the
     * cancel button and a back-press cancel reach stopDownloadTask with the given updateType.
     */
    public void setDownloadingView(final UpdatePresenter updatePresenter, final int

            updateType) {
        mTvTitle.setText(mContext.getString(R.string.dialog_update_downloading));
        mProgressBar.setVisibility(View.VISIBLE);
        btnPositive.setClickable(false);
        btnPositive.setText(R.string.dialog_update_btn_prepare);
        btnNegative.setText(R.string.dialog_update_btn_cancel);
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                stopDownloadTask(updatePresenter, updateType);
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                stopDownloadTask(updatePresenter, updateType);
            }
        });
    }

    // updateType 1: optional update, just close; 2: forced update, exit the app
    private void stopDownloadTask(UpdatePresenter updatePresenter, int updateType) {
        // Any other updateType value stops nothing and leaves the dialog open.
        if (updateType == 1) {
            updatePresenter.stopUpdateTask();
            dismiss();

        } else if (updateType == 2) {
            updatePresenter.stopUpdateTask();
            SohuAppUtil.exitApp(mContext);
        }
    }

    /**
     * Sets the bar to value and shows it on the positive button after the download label. For
     * example, 42 gives the label text followed by 42%. The bar only becomes visible in
     * setDownloadingView.
     */
    public void updateDownloadProgress(int value) {
        mProgressBar.setProgress(value);
        btnPositive.setText(mContext.getString(R.string.dialog_update_btn_download) + value +
                "%");
    }


    /**
     * Returns null when the input is null, fails to parse, or parses to something other than an
     * array. Otherwise it returns a list with one entry per array element, in array order, which
     * may be empty.
     */
    private List<LittleDesc> getNewUpdateDesc(String newDesc) {
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonArray Jarray = null;
        if (newDesc != null) {
            try {
                JsonElement root = parser.parse(newDesc);
                if (root.isJsonArray()) {
                    Jarray = root.getAsJsonArray();
                }
            } catch (JsonParseException e) {
                LogManager.d(TAG, "getNewUpdateDesc parse failed ?" + e);
            }
        }
        List<LittleDesc> list = null;
        if (Jarray != null) {
            list = new ArrayList<>();
            for (JsonElement obj : Jarray) {
                // Each element maps by field name to title and content, its index to order; a
                // missing index becomes order 0.
                LittleDesc cse = gson.fromJson(obj, LittleDesc.class);
                list.add(cse);
            }
        }
        return list;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only Button views are styled; any other view passed in is ignored.
        if (v != null && v instanceof Button) {
            Button button = (Button) v;
            if (hasFocus) {
                // When focused, the text is fully opaque and the button is enlarged by 10 percent.
                button.setTextColor(0xFFE8E8FF);
                button.setScaleX(1.1f);
                button.setScaleY(1.1f);
            } else {
                // When unfocused, the text keeps the same color at alpha 0xB3, about 70 percent
                // opacity, and the scale returns to normal.
                button.setTextColor(0xB3E8E8FF);
                button.setScaleX(1f);
                button.setScaleY(1f);
            }
        }
    }

    /**
     * Collects the dialog's content in fields. The setters chain, and the int overloads resolve
     * string resources through the stored context.
     */
    public static class Builder {
        private Context context;
        public String mTitle;
        public String mMsg;
        public String mBtnPositiveText, mBtnNegativeText;
        public View.OnClickListener mBtnPositiveListener, mBtnNegativeListener;
        public DialogInterface.OnCancelListener mCancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int rid) {
            this.mTitle = context.getString(rid);
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setMsg(String msg) {
            this.mMsg = msg;
            return this;
        }

        public Builder setMsg(int rid) {
            this.mMsg = context.getString(rid);
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            this.mBtnPositiveText = text;
            this.mBtnPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int rid, View.OnClickListener listener) {
            this.mBtnPositiveText = context.getString(rid);
            this.mBtnPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            this.mBtnNegativeText = text;
            this.mBtnNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int rid, View.OnClickListener listener) {
            this.mBtnNegativeText = context.getString(rid);
            this.mBtnNegativeListener = listener;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.mCancelListener = cancelListener;
            return this;
        }

        public UpdateDialogNew create() {
            UpdateDialogNew dialog = new UpdateDialogNew(context);
            // show() must run before the setters below, because it triggers onCreate, which binds
            // the views they write to.
            dialog.show();
            dialog.setTitle(mTitle);
            // An unset message hides all description lines.
            dialog.setMessage(mMsg);
            dialog.setPositiveText(mBtnPositiveText);
            dialog.setNegativeText(mBtnNegativeText);
            dialog.setPositiveListener(mBtnPositiveListener);
            dialog.setNegativeListener(mBtnNegativeListener);
            dialog.setOnCancelListener(mCancelListener);

            return dialog;
        }

        /**
         * Identical to create(), which already shows the dialog.
         */
        public UpdateDialogNew show() {
            return create();
        }

    }

    /**
     * One release-note line mapped from a JSON object. setMessage reads only content and order.
     */
    public class LittleDesc {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        private String content;
        @SerializedName("index")
        private int order;
    }
}
