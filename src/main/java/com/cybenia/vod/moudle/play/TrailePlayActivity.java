/*
 * Full-screen activity that hosts a TrailePlayFragment declared in its layout and starts it on a
 * trailer passed in the launching intent. onCreate must inflate the layout before findViews looks
 * the fragment up, and setFullScreen needs that fragment to mark it as root. Key events go first
 * to the fragment; only unconsumed ones reach the activity's own handling.
 */
package com.cybenia.vod.moudle.play;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseActivity;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;

public class TrailePlayActivity extends BaseActivity{
	private boolean isAirplayPush;
	private float startPositionPercent;
	private boolean isRenderRunning;
	private String dlnaPushUrl;
	private String metaDataOfDlnaUrl;
	private FragmentManager mFragmentManager;
	private TrailePlayFragment mPlayerFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multi_play);
		mFragmentManager = getFragmentManager();
		findViews();
		setFullScreen();
		Intent intent = getIntent();
		// Playback starts only when the intent's trailer extra is true and its extras hold a
		// non-null VideoPlayEntity under the video key; otherwise the fragment stays idle.
		if(intent != null && intent.getBooleanExtra("trailer", false)){
			mPlayerFragment.setTrailer(intent.getBooleanExtra("trailer", false));
			VideoPlayEntity data = null;
			Bundle bundle = intent.getExtras();
			if(bundle != null){
				data = (VideoPlayEntity)bundle.getSerializable("video");
			}
			if(data != null){
				mPlayerFragment.play(data);
			}
		}
	}
	
	public void setFullScreen(){
		if(mPlayerFragment != null){
			mPlayerFragment.setRoot(true);
		}
	}
	
	private void findViews() {
		mPlayerFragment = (TrailePlayFragment)mFragmentManager.findFragmentById(R.id.fragment_player);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	};
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// True only for the first down event of a key press, so holding Back does not call finish
		// repeatedly.
		boolean down = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		boolean consumed = mPlayerFragment.dispatchKeyEvent(event);
		if (!consumed) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (down) {
					finish();
				}
				// back key is still passed on to the default handling
			default:
				consumed = super.dispatchKeyEvent(event);
				break;
			}
		}
		return consumed;
	}
	
	public boolean isAiaplayPush(){
		return isAirplayPush;
	}
	
	public float getStartPostionPercent() {
		return startPositionPercent;
	}
}
