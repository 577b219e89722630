package com.cybenia.tv.vod.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.fragment.LiveInfoFragment;
import com.cybenia.tv.vod.fragment.QFInviteCodeFragment;
import com.cybenia.tv.vod.fragment.QFMyBonusFragment;
import com.cybenia.tv.vod.fragment.QFRuleFragment;
import com.cybenia.tv.vod.utils.ActivityLauncher;

/**
 * The live game screen: it shows the live room's information page or one of its pages for the
 * user's bonus, invite code and rules, and starts the live player for the room.
 * Extras: live_type, the page shown first (0 information, 1 bonus, 2 invite code, 3 rules);
 * live_room_id and live_anchor_id, the room the player joins.
 */
public class LivingActivity extends BaseActivity {

    private View loadingView;
    private LiveInfoFragment liveInfoFragment;
    private String roomId;
    private String anchorId;
    private String programNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living);
        loadingView = findViewById(R.id.living_loading);
        roomId = getIntent().getStringExtra("live_room_id");
        anchorId = getIntent().getStringExtra("live_anchor_id");
        transferFragment(getIntent().getIntExtra("live_type", 0));
    }

    /** Shows page 1 (bonus), 2 (invite code) or 3 (rules); any other index shows the information page. */
    public void transferFragment(int index) {
        Fragment fragment;
        if (index == 1) {
            fragment = new QFMyBonusFragment();
        } else if (index == 2) {
            fragment = new QFInviteCodeFragment();
        } else if (index == 3) {
            fragment = new QFRuleFragment();
        } else {
            if (liveInfoFragment == null) {
                liveInfoFragment = new LiveInfoFragment();
            }
            fragment = liveInfoFragment;
        }
        loadingView.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.living_fragment_container, fragment).commitAllowingStateLoss();
    }

    /** Called by each page once its content is loaded. */
    public void hideParentLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    public LiveInfoFragment getLiveInfoFragment() {
        return liveInfoFragment;
    }

    public void setProgramNumber(String programNumber) {
        this.programNumber = programNumber;
    }

    /** Joins the game: the live player for this screen's room and anchor. */
    public void startPlayerActivity() {
        ActivityLauncher.startLivePlayerActivity(this, roomId, anchorId);
    }
}
