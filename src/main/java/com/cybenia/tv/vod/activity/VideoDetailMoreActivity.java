/*
 * Shows a full-window detail page for a video, routed by ARouter under the path below. onCreate
 * first injects videoInfo and recommendModel from the intent, then fills the title, score, VIP
 * icon, type and description from videoInfo. When videoInfo is null, it falls back to an AlbumInfo
 * passed as "album_info". A horizontal actor list appears only when recommendModel carries
 * contents. An impression event for page 1043 is reported last.
 */
package com.cybenia.tv.vod.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmelia.tv.util.string.StringUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;

import java.util.HashMap;

import app.video.response.VideoInfoResponse;

import app.ui2.SpacingItemDecoration;

import ui.grid.ActorListAdapter;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/detail/video/detail/dec/activity")
public class VideoDetailMoreActivity extends BaseActivity {
    public TextView detailTitle, detailText, scoreText, typeText;

    @Autowired(name = "VideoInfoResponse")
    public VideoInfoResponse videoInfo;
    @Autowired(name = "VideoDetailRecommendModel")
    public VideoDetailRecommendModel.DataBean recommendModel;

    public ImageView memberIcon;
    public CustomLinearLayoutManager layoutManager;
    public CustomLinearRecyclerView actorList;

    public HashMap<String, String> statParams;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 自动注入
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_videodetail_more);
        setBackground();

        detailTitle = findViewById(R.id.more_detail_title);
        detailText = findViewById(R.id.more_detail_text);
        scoreText = findViewById(R.id.score_textview);
        typeText = findViewById(R.id.type_textview);
        memberIcon = findViewById(R.id.member_icon);
        actorList = findViewById(R.id.actor_list);
        actorList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        actorList.addItemDecoration(new SpacingItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.x45)));

        // videoInfo takes precedence; the album_info fallback is only read when it is null.
        if (videoInfo != null) {
            detailTitle.setText(videoInfo.getVideoName());
            String score = videoInfo.getScore();
            if (StringUtil.isNotBlank(score)) {
                // A blank score, or one that trims to "0" or "0.0", hides the score view instead
                // of showing a zero. For example " 0.0 " is hidden and "8.5" is shown.
                if ("0".equals(score.trim()) || "0.0".equals(score.trim())) {
                    scoreText.setVisibility(View.GONE);
                } else {
                    scoreText.setText(score);
                }
            } else {
                scoreText.setVisibility(View.GONE);
            }

            if (videoInfo.isShowVip()) {
                memberIcon.setVisibility(View.VISIBLE);
            } else {
                memberIcon.setVisibility(View.GONE);
            }

            typeText.setText(videoInfo.getLabel());
            detailText.setText(videoInfo.getDec());
        } else if (getIntent().getSerializableExtra("album_info") instanceof AlbumInfo) {
            // the older detail's intro and header hand over their AlbumInfo under "album_info"
            AlbumInfo.DataEntity album = ((AlbumInfo) getIntent().getSerializableExtra("album_info")).data;
            detailTitle.setText(album.tvName);
            detailText.setText(album.tvDesc);
            // In the fallback, score and type views are left as the layout sets them. The member
            // icon shows when the album is a paid title or an early-access title, meaning either
            // count is above 0.
            memberIcon.setVisibility(album.tvIsFee > 0 || album.tvIsEarly > 0 ? View.VISIBLE : View.GONE);
        }

        // Without a recommendModel, or with an empty or null content list, the actor row is hidden
        // entirely.
        if (recommendModel != null) {
            if (recommendModel.getContents() != null && recommendModel.getContents().size() > 0) {
                actorList.setVisibility(View.VISIBLE);
                ActorListAdapter adapter = new ActorListAdapter(recommendModel.getContents(), actorList);
                actorList.setAdapter(adapter);
                layoutManager = new CustomLinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The two padding values come from the x370 and x65 dimensions and are passed to
                // the custom manager, whose use of them is its own.
                layoutManager.setCustomPadding(getResources().getDimensionPixelSize(R.dimen.x370),
                        getResources().getDimensionPixelSize(R.dimen.x65));
                actorList.setLayoutManager(layoutManager);
                actorList.setItemAnimator(new DefaultItemAnimator());
                // A view cache size of 0 means off-screen actor items are not kept aside and are
                // rebound when they scroll back.
                actorList.setItemViewCacheSize(0);
            } else {
                actorList.setVisibility(View.GONE);
            }
        } else {
            actorList.setVisibility(View.GONE);
        }

        // 上报打点
        statParams = new HashMap<>(1);
        // pageId 1043 identifies this page in the impression report, event 10135 of type "imp".
        statParams.put("pageId", "1043");

        RequestManager.getInstance()
                .reportEvent(new EventInfo(10135, "imp"),
                        statParams, null, null);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Stretches the window to fill the screen from the top-left corner and adds a small uniform
     * padding around the decor view.
     */
    private void setBackground() {
        Window mWindow = this.getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(mParams);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The cast applies to density before the multiply, so the fraction is dropped. For
        // example, density 1.5 gives 1 px and density 2.0 gives 2 px.
        int padding = (int) dm.density * 1;
        View decorView = this.getWindow().getDecorView();
        decorView.setPadding(padding, padding, padding, padding);
    }


}
