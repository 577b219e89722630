/*
 * Hosts the rank screen. It sets the layout and configures the shared top bar with the rank title
 * and a divider. It builds the page-source chain from the caller's extra. Every key press is
 * posted on the default EventBus as a RankKeyTaskEvent before the default key handling runs.
 */
package com.cybenia.vod.moudle.rank;

import android.os.Bundle;
import android.view.KeyEvent;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseActivity;

import de.greenrobot.event.EventBus;

public class RankingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking_layout);
		setUpViews();
		last_page_source = getIntent().getStringExtra("page_source");
		// For example, a caller source of "home" gives "home-1004". Without the extra, the
		// concatenation yields "null-1004".
		current_page_source = last_page_source + "-" + "1004";  //由上级页面来源生成当前页面来源
	}

	private void setUpViews() {
		mTopLayout = getTopLayout();
		if (null != mTopLayout) {
			mTopLayout.setTopLayoutItemsVisible(true, true, getResources()
					.getString(R.string.rank_entrance_title), false, null, true,
					null, true, false, true, false);
			// The divider background is set only when the top bar has a subtitle view.
			if(mTopLayout.getmSubTitleView()!=null){
				mTopLayout.getmSubTitleView().setBackgroundResource(R.drawable.divide_line);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		final RankKeyTaskEvent keyevent = new RankKeyTaskEvent();
		keyevent.setKey(keyCode);
		EventBus.getDefault().post(keyevent);
		// The event is posted whatever the key, and the key is then handled as usual, so posting
		// does not consume it.
		return super.onKeyDown(keyCode, event);
	}
	

}
