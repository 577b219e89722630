/*
 * Shows the logged-in user's page: portrait, nickname, membership label, ticket text, a pay or
 * renew button and a logout control. The pay button opens LoginPayActivity with request code 3,
 * and a RESULT_OK reply posts a PaySuccessEvent on EventBus. Every LoginStateEvent delivered to
 * onEventMainThread queues MSG_PAY_SUCCESS, and the handler then relabels the pay button if the
 * helper now reports VIP. Logout removes the system account, clears the helper's login state,
 * posts LOGOUT_SUCCESS and asks LoginRegisterActivity to start its source activity. Calls must
 * come in lifecycle order: onCreate sets mHelper before onCreateView uses it, and mContext is set
 * only in onActivityCreated.
 */
package com.cybenia.vod.moudle.usercenter.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.moudle.homepage.fragment.MyFragment;
import com.cybenia.vod.moudle.usercenter.activity.LoginPayActivity;
import com.cybenia.vod.moudle.usercenter.activity.LoginRegisterActivity;
import com.cybenia.vod.moudle.usercenter.event.LoginStateEvent;
import com.cybenia.vod.moudle.usercenter.event.PaySuccessEvent;
import com.cybenia.vod.moudle.usercenter.utils.LoginUserInformationHelper;
import com.calmelia.tv.util.string.StringUtil;

import de.greenrobot.event.EventBus;

public class HasLoginFragment extends UserCenterBaseFragment implements View.OnClickListener,
        View.OnFocusChangeListener {

    /**
     * Null until onActivityCreated runs; onResume and the click handlers read it after that point.
     */
    private Context mContext;
    private ImageView mUserPortrait;
    private TextView logoutBtn;
    private Button payBtn;//进入购买
    private DisplayImageOptions mDisplayOption;

    private LoginUserInformationHelper mHelper;

    private TextView nickNameTextView;
    private ImageView focusView;

    //VIP界面信息文字
    private TextView name, ticket;
    private static final String TAG = "HasLoginFragment";

    private static final int MSG_PAY_SUCCESS = 2;

    /**
     * Built with the Looper of the thread that creates the fragment. The callback returns false,
     * so Handler.handleMessage also runs afterwards; that method is a no-op by default.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_SUCCESS:
                    if (LoginUserInformationHelper.getHelper(getActivity().getApplicationContext()).isVip()) {
                        payBtn.setText("前往续费");
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mHelper must be set here because findViews, called from onCreateView, reads the photo,
        // nickname and VIP state from it.
        mHelper = LoginUserInformationHelper.getHelper(getActivity());
        // Keeps the soft keyboard hidden while this screen is shown.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.has_login_fragment, container, false);
        findViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a LoginRegisterActivity. The "show" behaviour event is logged only when
        // that activity has a last_page_source.
        if (((LoginRegisterActivity) mContext).last_page_source != null) {

            SohuLoggerAgent.getInstance().onUserBehavior(mContext,
                    "MainAPK_user_login",
                    "MainAPK_show",
                    null, null, null, null,
                    null, null
            );
        }

    }

    private void findViews(View view) {
        mUserPortrait = (ImageView) view.findViewById(R.id.user_head_portrait_view);
        updateUserPortrait(mHelper.getLoginPhoto());
        logoutBtn = (TextView) view.findViewById(R.id.logout_btn);
        logoutBtn.setOnClickListener(this);
        logoutBtn.setOnFocusChangeListener(this);
        nickNameTextView = (TextView) view.findViewById(R.id.nick_name_edit_text);
        // The label is a string resource prefix followed directly by the helper's nickname.
        nickNameTextView.setText(getActivity().getApplicationContext().getResources().getString(R.string.has_logined_userinfo_nick_name) + mHelper.getNickName());
        name = (TextView) view.findViewById(R.id.vip_name_text);
        ticket = (TextView) view.findViewById(R.id.vip_ticket_text);
        focusView = (ImageView) view.findViewById(R.id.focus_view);
        ImageView backIcon = (ImageView) view.findViewById(R.id.back_icon_view);
        // The back icon is looked up with a null check, so a layout without it still works.
        if (backIcon != null) {
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBack();
                }
            });
        }
        payBtn = (Button) view.findViewById(R.id.go_pay_btn);
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The buy click is logged only for non-VIP users; VIP users go to the same pay
                // screen without a log entry.
                if (!mHelper.isVip()) {
                    SohuLoggerAgent.getInstance().onUserBehavior(mContext,
                            "MainAPK_user_login",
                            "MainAPK_user_login_btnbuyS",
                            null, null, null, null,
                            null, null
                    );
                }

                openShowPriceActivity();
            }
        });
        // Focus links are set before payBtn takes the initial focus.
        controlFocus();

        payBtn.requestFocus();

        // VIP users see a "renew" label instead of the default text; the handler applies the same
        // check after payment.
        if (mHelper.isVip()) {
            payBtn.setText("前往续费");
        }

    }

    private void openShowPriceActivity() {
        Intent intent = new Intent(getActivity(), LoginPayActivity.class);
        // Request code 3 is the value onActivityResult matches to detect the pay screen's reply.
        startActivityForResult(intent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            if(resultCode == Activity.RESULT_OK){
                notifyPaySuccess();
            }
        }
    }

    /**
     * Posts the signal without waiting for subscribers; recipients react to it in their own
     * EventBus handlers.
     */
    private void notifyPaySuccess() {
        PaySuccessEvent mEvent = new PaySuccessEvent();
        EventBus.getDefault().post(mEvent);
    }

    /**
     * The pay and logout controls point at each other, and every other direction points back at
     * the control itself. Focus therefore cycles between these two and never leaves them.
     */
    private void controlFocus() {
        payBtn.setNextFocusUpId(R.id.go_pay_btn);
        payBtn.setNextFocusDownId(R.id.logout_btn);
        payBtn.setNextFocusLeftId(R.id.logout_btn);
        payBtn.setNextFocusRightId(R.id.go_pay_btn);
        logoutBtn.setNextFocusUpId(R.id.go_pay_btn);
        logoutBtn.setNextFocusDownId(R.id.logout_btn);
        logoutBtn.setNextFocusLeftId(R.id.logout_btn);
        logoutBtn.setNextFocusRightId(R.id.go_pay_btn);
    }

    /**
     * Builds circular, non-caching display options once and reuses them from mDisplayOption. The
     * portrait view then receives the fixed login drawable.
     */
    private void updateUserPortrait(String img) {
        if (mDisplayOption == null) {
            DisplayImageOptions.Builder displayOptionBuilder = new DisplayImageOptions.Builder();
            mDisplayOption = displayOptionBuilder.cacheInMemory(false)
                    .cacheOnDisk(false)
                    .showImageForEmptyUri(R.drawable.user_portrait_default)
                    .showImageOnFail(R.drawable.user_portrait_default)
                    .showImageOnLoading(R.drawable.user_portrait_default)
                    .displayer(new CircleBitmapDisplayer(
                            getResources().getDimensionPixelSize(
                                    R.dimen.login_user_portrait_radius)))
                    .build();
        }
        if (mUserPortrait != null)
            mUserPortrait.setImageResource(R.drawable.user_portrait_login);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        // Ticket data comes from the static MyFragment.ticket, which is shared state filled
        // elsewhere. For example, a non-VIP user with number "3" sees "有3观影券" on one line and the
        // description on the next. An empty or null number shows only the description.
        if (mHelper.getUserGrade() == 0) {// 0，非vip用户 ：显示下方观影券
            name.setText(mContext.getResources().getString(R.string.junior_user));
            if (MyFragment.ticket.getNumber() != null
                    && !MyFragment.ticket.getNumber().equals("")) {
                ticket.setText("有" + MyFragment.ticket.getNumber() + "观影券\n"
                        + MyFragment.ticket.getDescription());
            } else {
                ticket.setText(MyFragment.ticket.getDescription());
            }
        } else {//vip用户：显示剩余观影券
            name.setText(mContext.getResources().getString(R.string.movie_vip));
            if (MyFragment.ticket.getNumber() != null
                    && !MyFragment.ticket.getNumber().equals("")) {
                ticket.setText("剩余观影券" + MyFragment.ticket.getNumber() + "\n"
                        + MyFragment.ticket.getDescription());
            } else {
                ticket.setText(MyFragment.ticket.getDescription());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == logoutBtn) {
            // The system account is removed only when logged in with a non-empty passport. The
            // passport is read before clearLoginStatus wipes it, so this order must be kept.
            if (mHelper.getIsLogin()) {
                if (StringUtil.isNotEmptyStr(mHelper.getLoginPassport())) {
                    Account account = new Account(mHelper.getLoginPassport(), "com.cybenia.vod.account");
                    AccountManager mAccountManager = AccountManager.get(mContext);
                    // Removal runs asynchronously with no callback, so the code that follows does
                    // not wait for it.
                    mAccountManager.removeAccount(account, null, null);
                }
            }
            mHelper.clearLoginStatus();
            // Subscribers, including this fragment's own onEventMainThread, are told about the
            // logout before the source activity is started.
            notifyLoginState(LoginStateEvent.LoginState.LOGOUT_SUCCESS);
            ((LoginRegisterActivity) getActivity()).startSourceActivity();

            SohuLoggerAgent.getInstance().onUserBehavior(mContext,
                    "MainAPK_user_login",
                    "MainAPK_user_login_btnquit",
                    null, null, null, null,
                    null, null
            );

        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The switch holds only a default branch, so the v == logoutBtn test alone decides
            // what happens.
            switch (v.getId()) {
                default:
                    if (v == logoutBtn) {
                        // When hidden, the highlight is shown and animated from and to the same y,
                        // which places it at focus_view_height_new. When already visible, it
                        // slides from its current y to that position over 150 ms.
                        if (focusView.getVisibility() == View.INVISIBLE) {
                            focusView.setVisibility(View.VISIBLE);
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(focusView, "y",
                                    getResources().getDimensionPixelSize(R.dimen.focus_view_height_new),
                                    getResources().getDimensionPixelSize(R.dimen.focus_view_height_new));
                            objectAnimator.setDuration(150);
                            objectAnimator.start();
                        } else if (focusView.getVisibility() == View.VISIBLE) {
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(focusView, "y",
                                    focusView.getY(),
                                    getResources().getDimensionPixelSize(R.dimen.focus_view_height_new));
                            objectAnimator.setDuration(150);
                            objectAnimator.start();

                        }
                    }

            }
        }
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    /**
     * EventBus delivers this on the main thread. Any login state, not just a payment, triggers the
     * VIP recheck in mHandler.
     */
    public void onEventMainThread(LoginStateEvent event) {
        mHandler.sendEmptyMessage(MSG_PAY_SUCCESS);
    }
}
