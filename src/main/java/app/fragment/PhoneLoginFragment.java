/*
 * Phone-number login screen driven by an on-screen keypad. Each key press goes through onClick
 * into inputKey, which edits the text in inputView according to inputStep. Steps 0 and 2 show a
 * prompt, step 1 builds an 11-digit phone number and step 3 builds a 6-digit code. The captcha
 * button requests an SMS code through RegisterApi, and a complete code starts registerLogin with a
 * RegisterLoginObserver. Pending requests are kept in subscriptions and disposed, together with
 * any countdown timer, in onDestroy.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.ToastUtil;
import app.close.VisibilityFragment;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.account.register.RegisterApi;

/**
 * 手机号登录界面
 */
public class PhoneLoginFragment extends VisibilityFragment implements View.OnClickListener, View.OnFocusChangeListener {
    public static final int INITIAL_STATE = 0;
    public int inputStep = INITIAL_STATE; // 记录输入步骤，0为初始状态，1为输入手机号，2、3为输入验证码
    public String phone;
    public TextView inputView; // 显示输入内容
    public TextView errorTip;
    public String tipText;
    /**
     * Set in onAttach and used for every toast on this screen.
     */
    public Context context;
    public View rootView;
    public Button digitButton1, digitButton2, digitButton3, digitButton4, digitButton5,
            digitButton6, digitButton7, digitButton8, digitButton9, digitButton0,
            clearButton, deleteButton, captchaButton;

    public CountDownTimer countDownTimer;
    public String pendingCode;
    /**
     * Holds the SMS-code and login requests. Once it is disposed in onDestroy, RxJava disposes
     * anything added later straight away.
     */
    public final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    public RegisterLoginObserver registerListener;
    /** The credentials of the last phone login, set by RegisterLoginObserver before they are stored. */
    public String passport;
    public String appSessionToken;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_register, null, false);
        errorTip = rootView.findViewById(R.id.error_tip);
        inputView = rootView.findViewById(R.id.login_input);
        digitButton1 = rootView.findViewById(R.id.login_input_1);
        digitButton2 = rootView.findViewById(R.id.login_input_2);
        digitButton3 = rootView.findViewById(R.id.login_input_3);
        digitButton4 = rootView.findViewById(R.id.login_input_4);
        digitButton5 = rootView.findViewById(R.id.login_input_5);
        digitButton6 = rootView.findViewById(R.id.login_input_6);
        digitButton7 = rootView.findViewById(R.id.login_input_7);
        digitButton8 = rootView.findViewById(R.id.login_input_8);
        digitButton9 = rootView.findViewById(R.id.login_input_9);
        digitButton0 = rootView.findViewById(R.id.login_input_0);
        deleteButton = rootView.findViewById(R.id.login_input_del);
        clearButton = rootView.findViewById(R.id.login_input_clear);
        captchaButton = rootView.findViewById(R.id.get_msg_captcha);

        // All thirteen buttons use this fragment as their click and focus listener, so onClick
        // dispatches on the view id.
        digitButton1.setOnClickListener(this);
        digitButton2.setOnClickListener(this);
        digitButton3.setOnClickListener(this);
        digitButton4.setOnClickListener(this);
        digitButton5.setOnClickListener(this);
        digitButton6.setOnClickListener(this);
        digitButton7.setOnClickListener(this);
        digitButton8.setOnClickListener(this);
        digitButton9.setOnClickListener(this);
        digitButton0.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        captchaButton.setOnClickListener(this);

        digitButton1.setOnFocusChangeListener(this);
        digitButton2.setOnFocusChangeListener(this);
        digitButton3.setOnFocusChangeListener(this);
        digitButton4.setOnFocusChangeListener(this);
        digitButton5.setOnFocusChangeListener(this);
        digitButton6.setOnFocusChangeListener(this);
        digitButton7.setOnFocusChangeListener(this);
        digitButton8.setOnFocusChangeListener(this);
        digitButton9.setOnFocusChangeListener(this);
        digitButton0.setOnFocusChangeListener(this);
        deleteButton.setOnFocusChangeListener(this);
        clearButton.setOnFocusChangeListener(this);
        captchaButton.setOnFocusChangeListener(this);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup rootView = (ViewGroup) view;
        // Turning off clipping lets the buttons enlarged by onFocusChange draw past their parent's
        // bounds.
        rootView.setClipChildren(false);
        rootView.setClipToPadding(false);
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_msg_captcha: // 获取验证码
                // At step 1 the typed number, with spaces removed, must have 11 digits before an
                // SMS code is requested for it.
                if (inputStep == 1) {
                    String regisStep2 = inputView.getText().toString();
                    regisStep2 = removeSpaces(regisStep2);
                    boolean validPhone = inputStep == 0 ? false : regisStep2.replace(" ", "").length() == 11;
                    if (validPhone) {
                        getPhone();
                    } else {
                        ToastUtil.showToast(context, "手机号码不正确");
                    }
                } else if (inputStep == 2 || inputStep == 3){
                    // At step 2 or 3 the display holds the code, so the stored phone field is
                    // checked and used instead. A number that is not 11 digits sends nothing.
                    boolean validPhone = inputStep == 0 ? false : phone.replace(" ", "").length() == 11;
                    if (validPhone) {
                        subscriptions.add(RegisterApi.getSmsCode(phone, new CaptchaListener(this)));
                    }
                } else if (inputStep == 0){
                    ToastUtil.showToast(context, "请输入手机号");
                }

                break;
            case R.id.login_input_0:
                inputKey("0");
                break;
            case R.id.login_input_1:
                inputKey("1");
                break;
            case R.id.login_input_2:
                inputKey("2");
                break;
            case R.id.login_input_3:
                inputKey("3");
                break;
            case R.id.login_input_4:
                inputKey("4");
                break;
            case R.id.login_input_5:
                inputKey("5");
                break;
            case R.id.login_input_6:
                inputKey("6");
                break;
            case R.id.login_input_7:
                inputKey("7");
                break;
            case R.id.login_input_8:
                inputKey("8");
                break;
            case R.id.login_input_9:
                inputKey("9");
                break;
            case R.id.login_input_del:
                // The delete key is passed as "-1", which inputKey treats as a backspace.
                inputKey("-1");
                break;
            case R.id.login_input_clear:
                // Clear goes back to the prompt of the current phase: the phone prompt from step
                // 1, the code prompt from step 3. It does nothing at steps 0 and 2.
                if (inputStep == 1) {
                    setInputStep(0);
                } else if (inputStep == 3) {
                    setInputStep(2);
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getPhone() {
        // Sends the typed number without its spaces; the response goes to a CaptchaListener bound
        // to this fragment.
        subscriptions.add(RegisterApi.getSmsCode(removeSpaces(inputView.getText().toString()), new CaptchaListener(this)));
    }

    /**
     * 输入内容处理
     * @param key 输入值
     */
    private void inputKey(String key) {
        CharSequence input = inputView.getText();
        if (key.equals("-1")) {
            if (inputStep == 1 || inputStep == 3) {
                // With more than one digit left, a character is removed. With only one left, the
                // step drops back to its prompt, from 1 to 0 or from 3 to 2.
                if (removeSpaces(input.toString()).length() > 1) {
                    // 手机号在第3、7位数字后带空格，删除空格后的数字时连同空格一起删除
                    if (inputStep == 1 && (removeSpaces(input.toString()).length() == 8 || removeSpaces(input.toString()).length() == 4)) {
                        inputView.setText(input.toString().substring(0, input.length() - 2));
                    } else {
                        inputView.setText(input.toString().substring(0, input.length() - 1));
                    }
                } else {
                    // The pre-decrement already lowers inputStep; setInputStep then sets the same
                    // value and shows the matching prompt.
                    setInputStep(--inputStep);
                }
            }
        } else {
            if (inputStep == 0) {
                // The first digit replaces the prompt text instead of being appended to it.
                inputView.setText(key);
                setInputStep(1);
            } else if (inputStep == 1) {
                if (removeSpaces(input.toString()).length() < 11) {
                    // A space goes in before the 4th and 8th digits, giving the 3-4-4 layout "138
                    // 1234 5678".
                    if (removeSpaces(input.toString()).length() == 3 || removeSpaces(input.toString()).length() == 7) {
                        inputView.setText(input + " " + key);
                    } else {
                        inputView.setText(input + key);
                    }
                    // input was read before this key was added, so 10 here means the 11th digit
                    // has just been typed and focus moves to the captcha button.
                    if (removeSpaces(input.toString()).length() == 10) {
                        captchaButton.requestFocus();
                    }
                }
            } else if (inputStep == 2) {
                inputView.setText(key);
                setInputStep(3);
            } else if (inputStep == 3) {
                // The code contains no spaces, so the text length is the digit count. The sixth
                // digit immediately submits the phone and the code.
                if (inputView.getText().length() < 6) {
                    inputView.setText(input + key);
                    if (inputView.getText().length() == 6) {
                        String code = inputView.getText().toString();
                        registerListener = new RegisterLoginObserver(this);
                        RegisterApi.registerLogin(phone, code, registerListener);
                        // Adding the observer to subscriptions lets onDestroy dispose a login that
                        // is still in progress.
                        subscriptions.add(registerListener);
                    }
                }
            }
        }
    }

    /**
     * Only steps 0 to 3 change anything. Steps 0 and 2 also replace the display with the phone or
     * code prompt, while steps 1 and 3 leave the text as it is.
     */
    public void setInputStep(int step) {
        switch (step) {
            case 0:
                inputStep = 0;
                inputView.setText("请输入手机号");
                break;
            case 1:
                inputStep = 1;
                break;
            case 2:
                inputStep = 2;
                inputView.setText("请输入验证码");
                break;
            case 3:
                inputStep = 3;
                break;
        }
    }

    private static String removeSpaces(String testText) {
        return testText.replace(" ", "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.dispose();
        // The timer is cancelled and dropped only if one was started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // Only buttons react. Gaining focus grows the button to 110% over 150 ms and brings it to
        // the front so it overlaps its neighbours; losing focus shrinks it back over 100 ms.
        if (view instanceof Button) {
            if (focus) {
                view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).start();
                view.bringToFront();
            } else {
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
            }
        }
    }
}
