/*
 * Shows one page of a two-page subject screen with a background image and up to six image buttons.
 * newInstance picks the background for the page. onCreateView inflates the page's layout, hides
 * the buttons the subject type does not use, and loads images and listeners onto the visible ones.
 * Focused buttons play a scale animation. A click maps the button to an index in the activity's
 * subject list, reads the album id from that entry's JSON parameter, and opens the video detail
 * screen.
 */
package com.cybenia.tv.vod.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.gson.Gson;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.SubjectActivity;
import com.cybenia.tv.vod.lib.base.BaseFragment;
import com.cybenia.tv.vod.lib.model.ComingSoonParameterModel;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.util.List;

public class SubjectFragment extends BaseFragment implements View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Keys for the bundle that newInstance writes and onCreateView reads back.
     */
    private static final String ARG_PAGE_NUMBER = "page_number";
    private static final String ARG_PAGE_PIC = "page_pic";
    private static final String ARG_PAGE_SMALL_PIC = "page_small_pic";
    private static final String ARG_PAGE_TYPE = "page_type";
    private int page;
    private int mType;
    private String mPic;
    private String mSmallPic;
    /**
     * Reloaded on every focus gain, so each focused button gets its own animation instance.
     */
    Animation mAnimation = null;

    private View root;
    private GlideImageView bg;
    private GlideImageView pos1;
    private GlideImageView pos2;
    private GlideImageView pos3;
    private GlideImageView pos4;
    private GlideImageView pos5;
    private GlideImageView pos6;

    /**
     * Only page 1 gets pic1; any other page number, such as 0 or 2, gets pic2 and later the page-2
     * layout.
     */
    public static SubjectFragment newInstance(int page, String pic1, String pic2, String smallPic, int type) {
        SubjectFragment subjectFragment = new SubjectFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, page);
        if (page == 1) {
            args.putString(ARG_PAGE_PIC, pic1);
        } else {
            args.putString(ARG_PAGE_PIC, pic2);
        }
        args.putInt(ARG_PAGE_TYPE, type);
        args.putString(ARG_PAGE_SMALL_PIC, smallPic);
        subjectFragment.setArguments(args);
        return subjectFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These reads assume the fragment was built through newInstance, which always sets the
        // arguments.
        page = getArguments().getInt(ARG_PAGE_NUMBER);
        mPic = getArguments().getString(ARG_PAGE_PIC);
        mSmallPic = getArguments().getString(ARG_PAGE_SMALL_PIC);
        mType = getArguments().getInt(ARG_PAGE_TYPE);

        // Page 1 uses buttons 1 and 2, and every other page uses buttons 3 to 6; the type switch
        // and the listener setup below follow the same split.
        if (page == 1) {
            root = inflater.inflate(R.layout.fragment_subject_page1, container, false);
        } else {
            root = inflater.inflate(R.layout.fragment_subject_page2, container, false);
        }
        bg = (GlideImageView) root.findViewById(R.id.subject_bg);
        pos1 = (GlideImageView) root.findViewById(R.id.subject_btn_1);
        pos2 = (GlideImageView) root.findViewById(R.id.subject_btn_2);
        pos3 = (GlideImageView) root.findViewById(R.id.subject_btn_3);
        pos4 = (GlideImageView) root.findViewById(R.id.subject_btn_4);
        pos5 = (GlideImageView) root.findViewById(R.id.subject_btn_5);
        pos6 = (GlideImageView) root.findViewById(R.id.subject_btn_6);

        // hide the buttons that the subject type does not use
        switch (mType) {
            // Hidden buttons by type: 1 hides button 2 on page 1 and button 6 on page 2; 2 hides
            // button 2 on page 1; 3 hides button 1 on page 1 and button 6 on page 2; 4 hides
            // button 1 on page 1; 5 hides button 6 on page 2. Any other type, such as 6, shows
            // every button.
            case 1:
                if (page == 1) {
                    pos2.setVisibility(View.GONE);
                } else {
                    pos6.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (page == 1) {
                    pos2.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (page == 1) {
                    pos1.setVisibility(View.GONE);
                } else {
                    pos6.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (page == 1) {
                    pos1.setVisibility(View.GONE);
                }
                break;
            case 5:
                if (page == 2) {
                    pos6.setVisibility(View.GONE);
                }
                break;
        }

        bg.setImageRes(mPic, getResources().getDrawable(R.color.colorTransparent), getResources().getDrawable(R.color.colorTransparent));
        // Only visible buttons get listeners and the small picture, so a hidden button can never
        // produce a click.
        if (page == 1) {
            if (pos1.getVisibility() == View.VISIBLE) {
                pos1.setOnFocusChangeListener(this);
                pos1.setOnClickListener(this);
                pos1.setImageRes(mSmallPic, getResources().getDrawable(R.color.colorTransparent), getResources().getDrawable(R.color.colorTransparent));
            }
            if (pos2.getVisibility() == View.VISIBLE) {
                pos2.setOnFocusChangeListener(this);
                pos2.setOnClickListener(this);
                pos2.setImageRes(mSmallPic, getResources().getDrawable(R.color.colorTransparent), getResources().getDrawable(R.color.colorTransparent));
            }
        } else {
            // Buttons 3 to 5 are never hidden by the type switch, so they are wired without a
            // visibility check.
            pos3.setImageRes(mSmallPic, getResources().getDrawable(R.color.colorTransparent), getResources().getDrawable(R.color.colorTransparent));
            pos4.setImageRes(mSmallPic, getResources().getDrawable(R.color.colorTransparent), getResources().getDrawable(R.color.colorTransparent));
            pos5.setImageRes(mSmallPic, getResources().getDrawable(R.color.colorTransparent), getResources().getDrawable(R.color.colorTransparent));
            if (pos6.getVisibility() == View.VISIBLE) {
                pos6.setOnFocusChangeListener(this);
                pos6.setOnClickListener(this);
                pos6.setImageRes(mSmallPic, getResources().getDrawable(R.color.colorTransparent), getResources().getDrawable(R.color.colorTransparent));
            }
            pos3.setOnFocusChangeListener(this);
            pos4.setOnFocusChangeListener(this);
            pos5.setOnFocusChangeListener(this);

            pos3.setOnClickListener(this);
            pos4.setOnClickListener(this);
            pos5.setOnClickListener(this);
        }
        return root;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus starts a fresh scale animation, and losing focus clears the view's
        // animation.
        if (hasFocus) {
            mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale);
            v.startAnimation(mAnimation);
        } else {
            v.setAnimation(null);
        }
    }

    /**
     * Returns -1 when the index is outside the list, which includes an empty list. For example,
     * with 3 entries and index 4 the result is -1, and that value is passed on to the detail
     * launch. Otherwise the entry's parameter JSON is parsed and its album id is converted to an
     * int.
     */
    private int getAlbumIdFromModel(List<? extends ContentGroup.DataBean.ContentsBean.SubjectVideoListBean> mBeanList, int index) {
        int aid = -1;
        if (index >= 0 && index <= (mBeanList.size() - 1)) {
            Gson gson = new Gson();
            ComingSoonParameterModel mModel = gson.fromJson(mBeanList.get(index).parameter, ComingSoonParameterModel.class);
            aid = Integer.parseInt(mModel.getAlbumId());
        }
        return aid;
    }

    @Override
    public void onClick(View v) {
        int position = 0;
        // The list comes from the hosting SubjectActivity, so this fragment only works inside that
        // activity.
        List<? extends ContentGroup.DataBean.ContentsBean.SubjectVideoListBean> mBeanList = ((SubjectActivity) getActivity()).comingSoonModel.getData().getResult().getSubjectInfos();
        switch (v.getId()) {
            case R.id.subject_btn_1:
                position = 0;
                break;
            case R.id.subject_btn_2:
                // The indices follow the order of the visible buttons across both pages. Types 3
                // and 4 hide button 1, so button 2 becomes index 0. Types 5 and 6 keep both page-1
                // buttons, so page 2 starts at index 2. Every other type shows only one page-1
                // button, so page 2 starts at 1. For example, type 5 maps buttons 1 to 5 to
                // indices 0 to 4.
                if (mType == 3 || mType == 4) {
                    position = 0;
                } else {
                    position = 1;
                }
                break;
            case R.id.subject_btn_3:
                if (mType == 5 || mType == 6) {
                    position = 2;
                } else {
                    position = 1;
                }
                break;
            case R.id.subject_btn_4:
                if (mType == 5 || mType == 6) {
                    position = 3;
                } else {
                    position = 2;
                }
                break;
            case R.id.subject_btn_5:
                if (mType == 5 || mType == 6) {
                    position = 4;
                } else {
                    position = 3;
                }
                break;
            case R.id.subject_btn_6:
                if (mType == 5 || mType == 6) {
                    position = 5;
                } else {
                    position = 4;
                }
                break;
        }
        // The album id is looked up at click time, so the list must already be loaded in the
        // activity.
        ActivityLauncher.startVideoDetailActivity(getContext(), getAlbumIdFromModel(mBeanList, position), 0, 20);
    }
}
