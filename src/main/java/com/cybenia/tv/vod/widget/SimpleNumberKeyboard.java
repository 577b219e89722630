/*
 * Four-digit numeric keypad for the teenager lock screen. Digit keys in the top-line container
 * write into displayView's digits at inputIndex. When the fourth digit lands, inputComplete joins
 * the digits into a password and sets, confirms or checks it according to the lock activity's
 * lockType. A reset key opens a reset-password dialog only when a password is stored, and a delete
 * key steps inputIndex back. completeListener must be the TeenagerLockActivity, since
 * inputComplete casts it.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MiscUtils;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.TeenagerLockActivity;
import com.cybenia.tv.vod.activity.teenagers.TeenagersActivity;

import java.util.HashMap;

import app.account.ToastUtil;
import app.compress.MmkvUtils;
import app.teenager.TeenagerMode;
import app.view.ResetPasswordDialog;
import app.view.ScaleFocusListener;

/**
 * Description : 简单数字密码键盘
 */
public class SimpleNumberKeyboard extends ConstraintLayout implements
        View.OnClickListener,
        View.OnFocusChangeListener,
        KeyboardDisplayView.InputCompleteListener,
        ScaleFocusListener.FocusChangeCallback {


    /**
     * 显示密码的控件
     */
    public KeyboardDisplayView displayView;

    /**
     * Handed to the reset dialog on each open and cast to TeenagerLockActivity in inputComplete.
     */
    public SimpleNumberKeyboard.OnCompleteListener completeListener;

    /**
     * 是否禁止输入
     */
    public Boolean banInput = false;

    /**
     * Declares no methods; the keyboard only passes the object on and casts it.
     */
    public interface OnCompleteListener {

    }

    public void setOnCompleteListener(SimpleNumberKeyboard.OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public Boolean getIsBanInput() {
        return banInput;
    }

    /**
     * 设置是否禁止输入
     *
     * @param banInput true 时禁止数字输入；默认值false
     */
    public void setIsBanInput(Boolean banInput) {
        this.banInput = banInput;
    }

    /**
     * 重置输入
     *
     */
    public final void resetInput() {
        // -1 marks an empty cell in digits; the same marker is written by the delete key.
        displayView.inputIndex = 0;

        int[] numbers = displayView.digits;
        numbers[0] = -1;
        numbers[1] = -1;
        numbers[2] = -1;
        numbers[3] = -1;
        displayView.firstView.reset();
        displayView.secondView.reset();
        displayView.thirdView.reset();
        displayView.fourthView.reset();
    }


    public SimpleNumberKeyboard(Context context) {
        super(context);
        initView(context, null);
    }

    public SimpleNumberKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SimpleNumberKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.layout_simple_number_keyboard, this, true);
        // Only TextView children get the click and focus listeners, so the reset and delete keys
        // work only if they are TextViews in this container too.
        ViewGroup topLine = (RelativeLayout) findViewById(R.id.ll_keyboard_top_line);
        displayView = findViewById(R.id.displayView);

        int childCount = topLine.getChildCount();
        if(childCount > 0){
            for (int i = 0; i < childCount; i++) {
                View childAt = topLine.getChildAt(i);
                if(childAt instanceof TextView){
                    childAt.setOnClickListener(this);
                    childAt.setOnFocusChangeListener(this);
                    MiscUtils.applyDinTypeface(getContext(), (TextView) childAt);
                }
            }
        }

        // Registers this keyboard as displayView's completion listener; onClick later reads it
        // back and casts it to SimpleNumberKeyboard.
        displayView.setInputCompleteListener(this);
    }

    @Override
    public final void onClick(View view) {
        if(view.getId() == R.id.tv_keyboard_key_reset){
            String password = MmkvUtils.getString("teenager_password", "");
            // An empty stored password means none has been set, so there is nothing to reset.
            if(password.isEmpty()){
                ToastUtil.showToast(getContext(),  "请先设置密码后再重置密码。");
                return;
            }

            // Created once and reused; the listener is reassigned on every open so it follows the
            // current completeListener.
            if (passwordDialog == null) {
                passwordDialog = new ResetPasswordDialog(getContext());
            }
            passwordDialog.keyboardListener = completeListener;
            HashMap map = new HashMap<>(1);
            map.put("pageId", "1024");
            RequestManager.getInstance().reportEvent(new EventInfo(10135, "imp"), map, null, null);
            passwordDialog.show();
            if (passwordDialog.qrLoader != null) {
                passwordDialog.loadQrCode();
            }
            Message message = Message.obtain();
            message.what = 3601;
            passwordDialog.handler.sendMessageDelayed(message, 2000L);
            TeenagerMode.reportEvent(10217);
            return;
        }
        // With two digits entered, inputIndex is 2: a delete makes it 1 and clears cell 1; at 0 it
        // becomes -1 and clears nothing, and at -1 further deletes do nothing.
        if(view.getId() == R.id.tv_keyboard_key_delete){
            int index = displayView.inputIndex;
            if (index >= 0) {
                int newIndex = index - 1;
                displayView.inputIndex = newIndex;
                switch (newIndex) {
                    case 0:
                        displayView.firstView.reset();
                        displayView.digits[0] = -1;
                        break;
                    case 1:
                        displayView.secondView.reset();
                        displayView.digits[1] = -1;
                        break;
                    case 2:
                        displayView.thirdView.reset();
                        displayView.digits[2] = -1;
                        break;
                    case 3:
                        displayView.fourthView.reset();
                        displayView.digits[3] = -1;
                        break;
                }
                displayView.refreshDisplay(displayView.inputIndex);
            }
            return;
        }
        // The ban applies to digits only; reset and delete have already returned above.
        if(banInput) return;

        if(view instanceof TextView){
            TextView key = (TextView) view;
            // Every other TextView key's text must parse as an integer.
            int number = Integer.parseInt(key.getText().toString());
            if (displayView.inputIndex <= 3) {
                // Restores index 0 after deletes have driven it to -1.
                if (displayView.inputIndex < 0) {
                    displayView.inputIndex = 0;
                }
                int index = displayView.inputIndex;
                displayView.digits[index] = number;
                displayView.refreshDisplay(index);
                int currentIndex = displayView.inputIndex;
                // After the fourth digit the index stays at 3 and completion fires; resetInput in
                // inputComplete then returns it to 0.
                if (currentIndex == 3) {
                    KeyboardDisplayView.InputCompleteListener listener = displayView.inputCompleteListener;
                    if (listener != null) {
                        ((SimpleNumberKeyboard) listener).inputComplete(displayView.digits);
                    }
                } else {
                    displayView.inputIndex = currentIndex + 1;
                }
            }
        }
    }
    public ResetPasswordDialog passwordDialog;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if(!(view instanceof TextView)) return;

        if (hasFocus) {
            view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
            // bringToFront reorders the key within its parent so the enlarged key is drawn over
            // its neighbours.
            view.bringToFront();
        } else {
            view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }

    public final void inputComplete(int[] number) {
        // The leading "" makes this string concatenation, not integer addition: digits {1, 2, 3,
        // 4} give "1234".
        String password = "" + number[0] + number[1] + number[2] + number[3];
        TeenagerLockActivity lockActivity = (TeenagerLockActivity) completeListener;

        // Type 1 stores a first entry and asks again as type 2; type 2 saves on a match or falls
        // back to type 1; types 3 to 5 check against the stored password; any other type only
        // clears the input.
        switch (lockActivity.lockType) {
            case 1:
                lockActivity.firstPassword = password;
                lockActivity.lockType = 2;
                lockActivity.refreshView();
                break;
            case 2:
                if (TextUtils.equals(lockActivity.firstPassword, password)) {
                    MmkvUtils.putString("teenager_password", lockActivity.firstPassword);
                    // The reset flow reports event 10218 and clears the flag; otherwise
                    // TeenagersActivity opens with tab code -1. Both paths then finish the
                    // activity.
                    if (lockActivity.isResetPassword) {
                        // During a reset, "teenager_time" is zeroed unless the night-window lock was shown.
                        if (!lockActivity.intervalNotified) {
                            Long time = 0L;
                            MmkvUtils.putLong(time, "teenager_time");
                        }
                        RequestManager.getInstance().reportEvent(new EventInfo(10218, "slc"), null, null, null);
                        lockActivity.isResetPassword = Boolean.FALSE;
                    } else {
                        Long tabCode = -1L;
                        Intent intent = new Intent(lockActivity, TeenagersActivity.class);
                        intent.putExtra("bundleKeyTabCode", tabCode);
                        lockActivity.startActivity(intent);
                        ToastUtil.showToast(lockActivity, "青少年模式已开启");
                    }
                    lockActivity.finish();
                } else {
                    lockActivity.lockType = 1;
                    lockActivity.firstPassword = "";
                    ToastUtil.showToast(lockActivity, "两次密码输入不一致，需重新设置");
                    lockActivity.refreshView();
                }
                break;
            case 3:
                lockActivity.checkPassword(password, true);
                break;
            case 4:
            case 5:
                lockActivity.checkPassword(password, false);
                break;
        }
        // Runs after every completion, including the ones that finish the activity, so the four
        // cells start empty again.
        resetInput();
    }
}
