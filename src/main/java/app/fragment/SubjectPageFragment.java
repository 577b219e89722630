/*
 * Shows one page of a subject screen inside SubjectActivity. onCreateView reads the page number,
 * picture URLs and page type from the arguments, inflates the page 1 or page 2 layout, hides a
 * button depending on type and page, and loads the images. Wired buttons scale up on focus. A
 * click maps the button id and page type to an index into the activity's subject list, parses that
 * entry's JSON parameter for an album id and opens the video detail page. The arguments and the
 * activity's comingSoonModel must be set before use.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import app.account3.ActivityNavigator;
import app.close.VisibilityFragment;
import com.google.gson.Gson;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.SubjectActivity;
import com.cybenia.tv.vod.lib.model.ComingSoonParameterModel;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.util.List;

public class SubjectPageFragment extends VisibilityFragment implements
        View.OnFocusChangeListener, View.OnClickListener
{

    /**
     * These are copied from the arguments in onCreateView. pageType decides both which button is
     * hidden and how a click maps to an index.
     */
    public int pageNumber;
    public String pagePic;
    public String pageSmallPic;
    public int pageType;

    public GlideImageView bgImage,btn1,btn2,btn3,btn4,btn5,btn6;

    public View rootView;

    @Override
    public final void onClick(View v) {
        // Casting the host means this fragment works only inside SubjectActivity.
        SubjectActivity subjectActivity = (SubjectActivity)getActivity();
        int albumId;
        List<? extends ContentGroup.DataBean.ContentsBean.SubjectVideoListBean> subjectVideoList =
                subjectActivity.comingSoonModel.getData().getResult().getSubjectInfos();
        int clickId;
        // On page 1, btn_2 gives 0 for types 3 and 4 (where btn_1 is hidden) and 1 otherwise. On
        // page 2, btn_3 to btn_6 give 2 to 5 for types 5 and 6, and 1 to 4 for other types. btn_1
        // falls to default and gives 0. Example: type 5 and btn_4 give 3.
        switch (v.getId()){

            case R.id.subject_btn_2:
                if(pageType == 3 || pageType == 4){
                    clickId = 0;
                }else {
                    clickId = 1;
                }
                break;

            case R.id.subject_btn_3:
                if(pageType == 5 || pageType == 6){
                    clickId = 2;
                }else {
                    clickId = 1;
                }
                break;

            case R.id.subject_btn_4:
                if(pageType == 5 || pageType == 6){
                    clickId = 3;
                }else {
                    clickId = 2;
                }
                break;

            case R.id.subject_btn_5:
                if(pageType == 5 || pageType == 6){
                    clickId = 4;
                }else {
                    clickId = 3;
                }
                break;

            case R.id.subject_btn_6:
                if(pageType == 5 || pageType == 6){
                    clickId = 5;
                }else {
                    clickId = 4;
                }
                break;

            default:
                clickId = 0;
                break;
        }

        // An index beyond the end of the list gives albumId -1 instead of reading past the end; an
        // empty list gives -1 for every button.
        if(clickId < 0 || clickId > subjectVideoList.size() - 1){
            albumId = -1;
        }else {
            Gson gson = new Gson();
            // The entry's parameter is a JSON string, and its albumId text is parsed to an int, so
            // a non-numeric value throws NumberFormatException.
            ComingSoonParameterModel parameterModel = gson.fromJson(subjectVideoList.get(clickId).parameter,ComingSoonParameterModel.class);
            albumId = Integer.parseInt(parameterModel.getAlbumId());
        }
        int videoId = 0;
        int channelId = 20;
        // Every click opens the detail page with video id 0 and channel 20, even when albumId is
        // -1.
        ActivityNavigator.openVideoDetailWithType(albumId,videoId,channelId);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            // The scale animation starts on focus gain, and setAnimation(null) detaches it on
            // focus loss.
            v.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.scale));
        }else{
            v.setAnimation(null);
        }
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // getArguments must not be null. A missing int reads as 0, so only pageNumber 1 picks the
        // page 1 layout, and any other value, including a missing one, picks page 2.
        pageNumber = getArguments().getInt("page_number");
        pagePic = getArguments().getString("page_pic");
        pageSmallPic = getArguments().getString("page_small_pic");
        pageType = getArguments().getInt("page_type");

        if(pageNumber == 1){
            rootView = inflater.inflate(R.layout.fragment_subject_page1, container, false);
        }else{
            rootView = inflater.inflate(R.layout.fragment_subject_page2, container, false);
        }

        bgImage = rootView.findViewById(R.id.subject_bg);
        btn1 = rootView.findViewById(R.id.subject_btn_1);
        btn2 = rootView.findViewById(R.id.subject_btn_2);
        btn3 = rootView.findViewById(R.id.subject_btn_3);
        btn4 = rootView.findViewById(R.id.subject_btn_4);
        btn5 = rootView.findViewById(R.id.subject_btn_5);
        btn6 = rootView.findViewById(R.id.subject_btn_6);
        // Type 1 hides btn2 on page 1 and btn6 on page 2. Type 2 hides btn2 on page 1 only. Type 3
        // hides btn1 on page 1 and btn6 on page 2. Type 4 hides btn1 on page 1 only. Type 5 hides
        // btn6 on page 2 only. Type 6 or any other value hides nothing.
        switch (pageType){
            case 1:
                if(pageNumber == 1) {
                    btn2.setVisibility(View.GONE);
                }else {
                    btn6.setVisibility(View.GONE);
                }
                break;
            case 2:
                if(pageNumber == 1) {
                    btn2.setVisibility(View.GONE);
                }
                break;
            case 3:
                if(pageNumber == 1){
                    btn1.setVisibility(View.GONE);
                }else {
                    btn6.setVisibility(View.GONE);
                }
                break;
            case 4:
                if(pageNumber == 1) {
                    btn1.setVisibility(View.GONE);
                }
                break;
            case 5:
                if(pageNumber == 2) {
                    btn6.setVisibility(View.GONE);
                }
                break;
        }

        bgImage.loadImage(pagePic,
                getResources().getDrawable(R.color.colorTransparent),
                getResources().getDrawable(R.color.colorTransparent));
        // Only visible buttons get listeners and the small picture, so a hidden button stays
        // inert.
        if(pageNumber == 1) {
            if(btn1.getVisibility() == View.VISIBLE) {
                btn1.setOnFocusChangeListener(this);
                btn1.setOnClickListener(this);
                btn1.loadImage(pageSmallPic,
                        getResources().getDrawable(
                                R.color.colorTransparent),
                        getResources().getDrawable(
                                R.color.colorTransparent));
            }
            if(btn2.getVisibility() == View.VISIBLE) {
                btn2.setOnFocusChangeListener(this);
                btn2.setOnClickListener(this);
                btn2.loadImage(pageSmallPic,
                        getResources().getDrawable(
                                R.color.colorTransparent),
                        getResources().getDrawable(
                                R.color.colorTransparent));
            }
        }else {

            // The switch never hides btn3 to btn5, so they are loaded and wired whatever the type;
            // only btn6 depends on the type.
            btn3.loadImage(pageSmallPic,
                    getResources().getDrawable(
                            R.color.colorTransparent),
                    getResources().getDrawable(
                            R.color.colorTransparent));
            btn4.loadImage(pageSmallPic,
                    getResources().getDrawable(
                            R.color.colorTransparent),
                    getResources().getDrawable(
                            R.color.colorTransparent));
            btn5.loadImage(pageSmallPic,
                    getResources().getDrawable(
                            R.color.colorTransparent),
                    getResources().getDrawable(
                            R.color.colorTransparent));
            if(btn6.getVisibility() == View.VISIBLE) {
                btn6.setOnFocusChangeListener(this);
                btn6.setOnClickListener(this);
                btn6.loadImage(pageSmallPic,
                        getResources().getDrawable(
                                R.color.colorTransparent),
                        getResources().getDrawable(
                                R.color.colorTransparent));
            }

            btn3.setOnFocusChangeListener(this);
            btn4.setOnFocusChangeListener(this);
            btn5.setOnFocusChangeListener(this);

            btn3.setOnClickListener(this);
            btn4.setOnClickListener(this);
            btn5.setOnClickListener(this);
        }
        return rootView;
    }

}
