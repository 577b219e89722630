/*
 * Menu dialog that covers the whole screen and hosts one OptionContainer. The click listener and
 * wheel data can be supplied before or after the dialog exists. Each is kept in a field and pushed
 * to container1 at once if it exists, or later in onCreateDialog or onStart. isAttach reports
 * whether the fragment is currently attached, and detaching drops the stored data.
 */
package com.cybenia.vod.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.entity.WheelData;
import com.cybenia.vod.moudle.play.views.OptionContainer;

import java.util.List;

public class BaseMenuDialogFragment extends DialogFragment {
    protected String TAG = "MenuDialogFragment";
    protected OptionContainer container1;
    /**
     * Kept until onDetach, so each onStart can refill the container.
     */
    List<WheelData> whellDatas;

    /**
     * True from onAttach until onDetach.
     */
    private boolean isAttach = false;

    public boolean isAttach() {
        return isAttach;
    }

    public void setOnOptionListClickListener(OptionContainer.OnOptionListClickListener itemListener) {
        // A null listener is ignored, so an existing listener cannot be cleared through this
        // method.
        if (itemListener != null) {
            if (container1 != null) {
                container1.setOnOptionListClickListener(itemListener);
            }
            this.itemListener = itemListener;
        }
    }

    private OptionContainer.OnOptionListClickListener itemListener;

    protected BaseMenuDialogFragment() {
        super();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.menuDialog);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window win = dialog.getWindow();
        // Window, root and container are all sized to the display's full pixel width and height.
        win.setLayout(dm.widthPixels, dm.heightPixels);
        win.setGravity(Gravity.BOTTOM);
        // Zero padding lets the content reach the screen edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setBackgroundDrawableResource(R.color.translucent);
        dialog.setContentView(R.layout.fragment_channel_menu);
        View root = dialog.findViewById(R.id.root);
        ViewGroup.LayoutParams params = root.getLayoutParams();
        params.height = dm.heightPixels;
        params.width = dm.widthPixels;

        root.setLayoutParams(params);
        container1 = (OptionContainer) root.findViewById(R.id.option1);
        params = container1.getLayoutParams();
        params.height = dm.heightPixels;
        params.width = dm.widthPixels;
        container1.setLayoutParams(params);
        // Applies any listener stored before the dialog was built; this is null if none was set.
        container1.setOnOptionListClickListener(itemListener);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        isAttach = true;
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refills on every start, which covers data set before container1 existed.
        if (whellDatas != null) {
            container1.fillData(whellDatas);
        }
    }

    @Override
    public void onDetach() {
        isAttach = false;
        // Data must be set again after the fragment re-attaches.
        whellDatas = null;
        super.onDetach();
    }

    /**
     * A null list is ignored; otherwise it fills the container now if it exists and keeps the list
     * for onStart.
     */
    public void setDatas(List<WheelData> whellDatas) {
        if (whellDatas != null) {
            if (container1 != null) {
                container1.fillData(whellDatas);
            }
            this.whellDatas = whellDatas;
        }
    }
}
