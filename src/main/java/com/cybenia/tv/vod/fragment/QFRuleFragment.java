/*
 * Shows a help screen with four buttons beside one text panel with a custom scroll bar. Focusing a
 * button fills the panel with that section's string resource and sets its padding, line spacing
 * and text size. The panel can take focus only while the FAQ is shown; the other sections leave it
 * unfocusable and scroll it back to the top. onCreateView builds the views and the shared
 * listener, then focuses the game-rules button so its text loads first. onResume repeats that
 * reset and hides the host's loading view.
 */
package com.cybenia.tv.vod.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.LivingActivity;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.widget.CustomScrollBarTextView;

public class QFRuleFragment extends BaseFragment{

    private Context mContext;
    private View mView;
    private CustomScrollBarTextView mScrollBarTextView;
    private TextView mContentText;
    private Button mGameRuleBt;
    private Button mFAQbt;
    private Button mAboutUsBt;
    private Button mContactServiceBt;
    /**
     * One listener is shared by all four buttons and picks the content by the focused view's id.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume makes the panel unfocusable again and moves focus to the rules button; if
        // focus actually moves, the shared listener reloads the rules text.
        if(mScrollBarTextView!=null){
            mScrollBarTextView.setFocusable(false);
        }
        if(mGameRuleBt!=null){
            mGameRuleBt.requestFocus();
        }
        ((LivingActivity)getActivity()).hideParentLoadingView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container so its layout params apply, but not attached; the
        // fragment manager adds it.
        mView = inflater.inflate(R.layout.fragment_qf_rule,container,false);
        mScrollBarTextView=(CustomScrollBarTextView)mView.findViewById(R.id.testScrollbar);
        mGameRuleBt=(Button)mView.findViewById(R.id.game_rule_label);
        mFAQbt=(Button)mView.findViewById(R.id.FAQ_label);
        mAboutUsBt=(Button)mView.findViewById(R.id.AboutUs_label);
        mContactServiceBt=(Button)mView.findViewById(R.id.ContactService_label);

        // Dimensions are cast to int, so fractional pixels are truncated.
        mScrollBarTextView.setScrollBarWidth((int) getResources().getDimension(R.dimen.x20));    //设置滚动条宽度
        mScrollBarTextView.setScrollBarRightPadding((int) getResources().getDimension(R.dimen.x72));    //设置滚动条右边距
        mScrollBarTextView.setScrollBarTopPadding((int) getResources().getDimension(R.dimen.x65));    //设置滚动条顶部边距
        mScrollBarTextView.setScrollBarBottomPadding((int) getResources().getDimension(R.dimen.x78));    //设置滚动条底部边距

        // Swaps the scroll bar drawable so it looks highlighted only while the panel holds focus.
        mScrollBarTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    mScrollBarTextView.setScrollBarDrawable(R.drawable.qf_scrollbar_custom);
                }
                else{
                    mScrollBarTextView.setScrollBarDrawable(R.drawable.qf_scrollbar_custom_normal);
                }
            }
        });
        // mContentText is the panel's inner TextView, the same object that getTextView() returns
        // in the listener.
        mContentText = mScrollBarTextView.getTextView();

        // The listener must be installed before the focus request below; otherwise focusing the
        // rules button would not fill the panel.
        initButtonOnFocusChangeListener();
        mScrollBarTextView.setFocusable(false);
        mGameRuleBt.requestFocus();
        return mView;
    }

    private void initButtonOnFocusChangeListener(){
        mOnFocusChangeListener=new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Pressing left from the panel returns to whichever button was focused last.
                    mScrollBarTextView.setNextFocusLeftId(v.getId());
                    // Padding and line spacing are reset before every section, so the side padding
                    // set for About Us does not carry over to other sections.
                    mScrollBarTextView.getContainer().setPadding(0, 0, 0, 0);

                    mScrollBarTextView.getTextView().setPadding(0, 0, 0, 0);
                    mScrollBarTextView.getTextView().setLineSpacing(getResources().getDimension(R.dimen.y19), 1);

                    switch (v.getId()) {
                        case R.id.game_rule_label:{
                            AppLogger.d("game_rule_label focus ");
                            // Rules text is not focusable and starts from the top, because the
                            // panel is reset with scrollTo(0, 0).
                            mScrollBarTextView.setFocusable(false);
                            mScrollBarTextView.scrollTo(0, 0);
                            mScrollBarTextView.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().
                                    getDimension(R.dimen.x25));
                            mContentText.setText(R.string.qf_game_rules);
                            break;
                        }
                        case R.id.FAQ_label:{
                            AppLogger.d("FAQ_label focus ");
                            // Only the FAQ makes the panel focusable so the user can move into it.
                            // There is no scrollTo here, so the panel keeps its scroll position.
                            // The string is parsed with Html.fromHtml, so its markup renders as
                            // styled text.
                            mScrollBarTextView.setFocusable(true);
                            mScrollBarTextView.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().
                                    getDimension(R.dimen.x25));
                            String htmlstring = getResources().getString(R.string.qf_faq);
                            mContentText.setText(Html.fromHtml(htmlstring));
                            break;
                        }
                        case R.id.AboutUs_label:{
                            AppLogger.d("AboutUs_label focus ");
                            mScrollBarTextView.setFocusable(false);
                            mScrollBarTextView.scrollTo(0, 0);

                            // About Us adds x40 padding on both sides and uses larger spacing
                            // (y30) and text (x30).
                            mScrollBarTextView.getTextView().setPadding(
                                    ((int) getResources().getDimension(R.dimen.x40)), 0,
                                    ((int) getResources().getDimension(R.dimen.x40)), 0);
                            mScrollBarTextView.getTextView().setLineSpacing(getResources().getDimension(R.dimen.y30), 1);
                            mScrollBarTextView.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().
                                    getDimension(R.dimen.x30));
                            mContentText.setText(R.string.qf_aboutus);
                            break;
                        }
                        case R.id.ContactService_label:{
                            AppLogger.d("ContactService_label focus ");
                            mScrollBarTextView.setFocusable(false);
                            mScrollBarTextView.scrollTo(0, 0);

                            // Contact Service uses the same spacing and size as About Us but keeps
                            // the zero padding from the reset.
                            mScrollBarTextView.getTextView().setLineSpacing(getResources().getDimension(R.dimen.y30), 1);
                            mScrollBarTextView.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().
                                    getDimension(R.dimen.x30));
                            mContentText.setText(R.string.qf_contactservices);
                            break;
                        }
                    }
                }
            }
        };



        // Each button is null-checked before its listener is set; all four are looked up in
        // onCreateView before this method runs.
        if(mGameRuleBt!=null){
            mGameRuleBt.setOnFocusChangeListener(mOnFocusChangeListener);
        }
        if(mFAQbt!=null){
            mFAQbt.setOnFocusChangeListener(mOnFocusChangeListener);
        }
        if(mAboutUsBt!=null){
            mAboutUsBt.setOnFocusChangeListener(mOnFocusChangeListener);
        }
        if(mContactServiceBt!=null){
            mContactServiceBt.setOnFocusChangeListener(mOnFocusChangeListener);
        }
        // requestFocusFromTouch leaves touch mode if needed, so the rules button gets focus even
        // after touch input, and its text loads through the listener.
        if(mGameRuleBt!=null){
            mGameRuleBt.requestFocusFromTouch();
        }
    }
}
