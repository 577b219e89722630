/*
 * Shows the logged-in user's invite code inside a LivingActivity host. onCreateView creates a
 * QFMyBonusPresenterImpl or reuses the existing one, registers this fragment as its view, and
 * requests the code only when the helper reports a login. The presenter answers through
 * updateInviteCode, which hides the host's loading view and writes the code for result state 0.
 * onDetach detaches the presenter and drops it, so the next onCreateView builds a new one.
 */
package com.cybenia.tv.vod.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.qianfanott.bean.ExamPlayerInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.LivingActivity;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.presenter.QFMyBonusPresenterImpl;
import com.cybenia.tv.vod.widget.QFQRcodeView;

public class QFInviteCodeFragment extends BaseFragment implements QFMyBonusPresenterImpl.IQFIniteCodeView {

    /**
     * Set in onAttach from the context the fragment is attached to.
     */
    private Context mContext;
    private View mView;
    private TextView mInviteCodeText;
    private QFQRcodeView mQFQrcodeView;
    private QFMyBonusPresenterImpl mPresenterImpl;
    private LoginUserInformationHelper mHelper;
    private LivingActivity mActivity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenterImpl != null) {
            mPresenterImpl.detachView();

        }
        mPresenterImpl = null;
        mActivity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_qf_invite, container, false);
        // The cast assumes the host is a LivingActivity; any other host throws ClassCastException
        // here.
        mActivity = (LivingActivity) getActivity();
        mInviteCodeText = (TextView) mView.findViewById(R.id.myInviteCode);
        mQFQrcodeView = (QFQRcodeView) mView.findViewById(R.id.QFinviteCode);
        if (mQFQrcodeView != null) {
            mQFQrcodeView.setTipsText(R.string.qf_invite_tips);
        }

        if (mPresenterImpl == null) {
            mPresenterImpl = new QFMyBonusPresenterImpl();

        }
        mPresenterImpl.setQFMyBonusHistoryView(this);
        mHelper = LoginUserInformationHelper.getHelper(getActivity().getApplicationContext());
        // When logged out, no request is made, so the presenter never calls updateInviteCode for
        // this view.
        if (mHelper.getIsLogin()) {
            mPresenterImpl.getIniteCode();
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void updateInviteCode(int resultstate, ExamPlayerInfo userinfo) {
        ((LivingActivity) getActivity()).hideParentLoadingView();
        AppLogger.d("updateInviteCode");
        // mActivity is null after onDetach, so a late callback leaves the text unchanged; only
        // state 0 with non-null user info sets the code, and other states keep the previous text.
        if (userinfo != null && mActivity != null) {
            switch (resultstate) {
                case 0:
                    mInviteCodeText.setText(userinfo.inviteCode);
                    break;
                default:
                    break;

            }
        }
    }
}
