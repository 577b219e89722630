package com.cybenia.vod.moudle.usershop.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseActivity;

/**
 * The VIP shop's package page, opened from the shop's posters and after login for blue-ray
 * content, with the package's name, description, price and product id as extras. Its window is the
 * container of the package's preview player (UserShopPlayFragment); it records that container's
 * size, which the player takes in windowed mode.
 */
public class UserShopPlayerActivity extends BaseActivity {
    public int mPlayerContainerWidth;
    public int mPlayerContainerHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_player);
        setContentView(container);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.fragment_player, new UserShopPlayFragment()).commit();
        }
        container.post(new Runnable() {
            @Override
            public void run() {
                mPlayerContainerWidth = container.getWidth();
                mPlayerContainerHeight = container.getHeight();
            }
        });
    }

    /** The text shown when the package's preview has played to its end: the package description. */
    public String getFinishTip() {
        return getIntent().getStringExtra("desc");
    }

    /** The page shows its preview windowed, never full screen. */
    public boolean isFullScreen() {
        return false;
    }
}
