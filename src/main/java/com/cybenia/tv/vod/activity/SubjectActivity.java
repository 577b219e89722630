/*
 * Shows a subject page as a vertical pager of fragments built from the picture URLs in the
 * launching intent. With no subject id, only the second picture is shown as the background and the
 * loading view is hidden. Otherwise the subject's details are requested from a URL built from the
 * id, the user's access token and passport id, and a SubjectObserver given this activity receives
 * the answer.
 */
package com.cybenia.tv.vod.activity;

import app.account.ApiUrls;
import app.account.UserSession;

import android.os.Bundle;
import android.view.View;

import app.network.ApiClient;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.model.ComingSoonModel;
import com.cybenia.tv.vod.lib.widgets.VerticalViewPager;
import com.cybenia.tv.vod.widget.GlideImageView;

import app.ui.SubjectObserver;

import ui.grid.PagerFragmentAdapter;

public class SubjectActivity extends BaseFragmentActivity {

    public PagerFragmentAdapter pagerAdapter;
    public VerticalViewPager viewPager;
    public View errorView;
    public GlideImageView backgroundImage;
    public LoadingView loadingView;
    public UserSession apiConfig;
    public int subjectId;
    public String subjectPic1;
    public String subjectPic2;
    public String subjectSmallPic;
    public ComingSoonModel comingSoonModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);

        if (getIntent() != null) {
            // A missing extra reads as 0, which selects the picture-only branch below.
            subjectId = getIntent().getIntExtra("subject_id", 0);
            subjectPic1 = getIntent().getStringExtra("subject_pic1");
            subjectPic2 = getIntent().getStringExtra("subject_pic2");
            subjectSmallPic = getIntent().getStringExtra("subject_small_pic");
        }

        viewPager = findViewById(R.id.subject_vp);
        errorView = findViewById(R.id.err_view);
        loadingView = findViewById(R.id.detail_loading_view);
        backgroundImage = findViewById(R.id.subject_bg);
        loadingView.setVisibility(View.VISIBLE);
        viewPager.setOffscreenPageLimit(255);
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), subjectPic1, subjectPic2, subjectSmallPic);
        viewPager.setAdapter(pagerAdapter);

        apiConfig = UserSession.getInstance();

        if (subjectId == 0) {
            backgroundImage.setVisibility(View.VISIBLE);
            // Both fallback drawables are transparent, so nothing stands in for the picture while
            // it loads or if it fails.
            backgroundImage.loadImage(subjectPic2,
                    getResources().getDrawable(R.color.colorTransparent),
                    getResources().getDrawable(R.color.colorTransparent));
            loadingView.setVisibility(View.GONE);
        } else {
            // The loading view shown above stays visible on this path; nothing in this method
            // hides it.
            String token = apiConfig.getAccessToken();
            String suid = apiConfig.getPassportId();
            String subjectInfoUrl = ApiUrls.buildSubjectInfoUrl(subjectId, token, suid);
            SubjectObserver subjectInfoObserver = new SubjectObserver(this);
            ApiClient.subscribeDefault(ApiClient.mainApi.getComingSoonByUrl(subjectInfoUrl), subjectInfoObserver);
        }
    }
}
