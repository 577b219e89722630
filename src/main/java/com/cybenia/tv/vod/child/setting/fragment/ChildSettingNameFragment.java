/*
 * Edits the child's nickname in a text field and opens the soft keyboard on entry. The name is
 * capped at a weight of six, where characters in the 0–255 range count one and all others count
 * two. Over-long input is cut back in the text watcher and the field shakes. The Done action or a
 * back press hides the keyboard and pops the fragment after a short delay, and onPause saves the
 * remaining text through ChildSPUtil.
 */
package com.cybenia.tv.vod.child.setting.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.view.AutoDismissKeyboardEditText;
import com.cybenia.tv.vod.lib.utils.ChildSPUtil;

public class ChildSettingNameFragment extends ChildSettingBaseFragment implements AutoDismissKeyboardEditText.BackPressListener{
	AutoDismissKeyboardEditText mChildName;

	private String mNickName;

	@Override
	protected int getHeaderTitleResId() {
		return R.string.child_setting_name_title;
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_child_settting_name;
	}

	@Override
	protected void initView() {
		mChildName = (AutoDismissKeyboardEditText) mRootView.findViewById(R.id.child_name);
		mNickName = ChildSPUtil.getNicknameFromLocal(getContext(), "");
		mChildName.setText(mNickName);
		mChildName.requestFocus();
		mChildName.setBackPressListener(this);
		mChildName.addTextChangedListener(new TextWatcher() {
			public String tmp;
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Remembers the text before the edit so afterTextChanged can skip calls where the
				// text did not change.
				tmp = s.toString();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String edit = s.toString();
				if(!TextUtils.isEmpty(edit)
						&& !edit.equals(tmp)){
					// Truncating calls setText, which re-enters this watcher; the shortened text
					// always fits the limit, so getWordCount then returns -1 and the re-entry
					// stops.
					int pos = getWordCount(edit);
					if(pos!=-1) {
						tmp = edit.substring(0, pos + 1);
						mChildName.setText(tmp);
						mChildName.setSelection(pos+1);
						// Starts the shake only when none is running, so fast typing does not
						// restart it.
						if (mChildName.getAnimation() == null
								|| mChildName.getAnimation().hasEnded()) {
							mChildName.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_x));
						}
					}
				}
			}
		});

		mChildName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId== EditorInfo.IME_ACTION_DONE){
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(mChildName.getWindowToken(), 0);
					// Closing waits 50 ms so the keyboard hide request goes out before the
					// fragment leaves the back stack.
					mChildName.postDelayed(new Runnable() {
						@Override
						public void run() {
							getFragmentManager().popBackStackImmediate();
						}
					}, 50);
				}

				// Returns true for every action, not only Done, so each editor action is reported
				// as handled.
				return true;
			}
		});

		forceOpenSoftKeyboard(getActivity());
	}

	/**
	 * Returns the index of the last character to keep, or -1 when the whole string fits. For
	 * "abcdefg" the weight reaches 6 at index 5, which is not the end, so 5 is returned and the
	 * text becomes "abcdef". For "abcdef" alone the result is -1. Five letters followed by a
	 * two-weight character reach 7, so 4 is returned.
	 */
	public int getWordCount(String s)
	{
		int length = 0;
		for(int i = 0; i < s.length(); )
		{
			int ascii = Character.codePointAt(s, i);
			// end is the last char index of this code point, so a surrogate pair is stepped over
			// as one character.
			int end = i + Character.charCount(ascii) - 1;
			if(ascii >= 0 && ascii <=255)
				length++;
			else
				length += 2;
			// Exactly 6 keeps the character ending at end; passing 6 means a wide character overflowed,
			// so the one before it is the last kept.
			if(length==6){
				return end == s.length() - 1 ? -1 : end;
			}else if(length>6){
				return i-1;
			}
			i = end + 1;
		}
		return -1;
	}

	public void forceOpenSoftKeyboard(Context mContext ){
		InputMethodManager inputMethodManager=(InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		inputMethodManager.showSoftInput(mChildName, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onPause() {
		super.onPause();
		ChildSPUtil.setNickName(getContext(), mChildName.getText().toString());
	}

	@Override
	public void onBackPress() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mChildName.getWindowToken(), 0);
		mChildName.postDelayed(new Runnable() {
			@Override
			public void run() {
				getFragmentManager().popBackStackImmediate();
			}
		}, 50);
	}
}
