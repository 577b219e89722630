/*
 * Adds "last step" and "skip" buttons to the login screen, using its own layout and focus routing.
 * Either button ends the hosting AccountAuthenticatorActivity and returns a bundle whose "action"
 * entry tells the caller which button was pressed. Focusing either button hides the inherited
 * focusView highlight. controlFocus sends D-pad left from the input fields to last_step and right
 * to jump_step. findViews runs the parent's findViews first and then wires the extra buttons.
 */
package com.cybenia.vod.moudle.usercenter.fragment;

import android.accounts.AccountAuthenticatorActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.cybenia.tv.vod.R;

public class AOCLoginFragment extends LoginFragment {

    private ImageButton lastStep;
    private Button jumpStep;

    @Override
    protected View getInflaterView(LayoutInflater inflater, ViewGroup container) {
        // Swaps in the layout that holds last_step and jump_step, which findViews looks up by id.
        return inflater.inflate(R.layout.login_fragment_aoc, container, false);
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        // The host must be an AccountAuthenticatorActivity, or this cast throws; the final local
        // is captured by both click listeners.
        final AccountAuthenticatorActivity activity = (AccountAuthenticatorActivity) getActivity();
        lastStep = (ImageButton) view.findViewById(R.id.last_step);
        jumpStep = (Button) view.findViewById(R.id.jump_step);
        lastStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "last_step");
                // The result is set before finish() because AccountAuthenticatorActivity hands the
                // stored bundle back to the caller when it finishes.
                activity.setAccountAuthenticatorResult(bundle);
                activity.finish();
            }
        });
        lastStep.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Only hides the highlight; nothing here shows it again, so other focus
                    // handlers must restore it.
                    if (focusView.getVisibility() == View.VISIBLE) {
                        focusView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        jumpStep.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("action", "jump_step");
                activity.setAccountAuthenticatorResult(bundle);
                activity.finish();

            }
        });
        jumpStep.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (focusView.getVisibility() == View.VISIBLE) {
                        focusView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        lastStep.setNextFocusUpId(R.id.user_name_text_view);
        // Pointing "down" at the button itself keeps focus from leaving the bottom row on a D-pad
        // press.
        lastStep.setNextFocusDownId(R.id.last_step);
        jumpStep.setNextFocusUpId(R.id.user_name_text_view);
        jumpStep.setNextFocusDownId(R.id.jump_step);
    }

    @Override
    protected void controlFocus() {
        // The login button's down target is itself, so focus stays there at the bottom edge.
        loginBtn.setNextFocusDownId(R.id.login_btn);
        userNameView.setNextFocusLeftId(R.id.last_step);
        userPasswordView.setNextFocusLeftId(R.id.last_step);
        userPasswordView.setNextFocusDownId(R.id.login_btn);
        userNameView.setNextFocusRightId(R.id.jump_step);
        userPasswordView.setNextFocusRightId(R.id.jump_step);
    }
}
