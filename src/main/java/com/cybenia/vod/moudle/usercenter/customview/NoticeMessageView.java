/*
 * Shows short notice text in a floating top-right window. The constructor inflates a layout, adds
 * its root to the WindowManager hidden, and loads slide-down and slide-up animations. showMessage
 * slides the content in, a Handler message hides it ten seconds later, and the slide-up listener
 * then sets the root GONE. The overlay is the inflated root, not this FrameLayout. drestoryView
 * removes the root from the window and must be the last call.
 */
package com.cybenia.vod.moudle.usercenter.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

public class NoticeMessageView extends FrameLayout{
	private String tag = "NoticeMessageView";
	private Context mContext;
	private WindowManager.LayoutParams mLayoutParams;
	private WindowManager mWindowManager;
	
	private String message;
	private TextView messageText;
	 
	private RelativeLayout messagcontent;
	private Animation animationUP;
	private Animation animationDown;
	
	/**
	 * True from show until hide; showMessage calls show only while it is false.
	 */
	private boolean isShowing=false;
	
	private View root;
	public NoticeMessageView(Context context) {
		super(context);
		mContext = context;
		root = LayoutInflater.from(mContext).inflate(R.layout.notice_message, null);
		messagcontent = (RelativeLayout) root.findViewById(R.id.messagcontent);
		messageText= (TextView) root.findViewById(R.id.messagetext);
		messageText.setText("   ");
		messageText.setTextColor(Color.WHITE);
		messageText.setTextSize(20);
		
		// The window is added right away with root GONE, so constructing the view creates the
		// window even if no message is ever shown.
		mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = getWindowManagerLayoutParams(Gravity.RIGHT|Gravity.TOP);
        root.setVisibility(View.GONE);
        mWindowManager.addView(root, mLayoutParams);
        initAnimation();
	}
	public WindowManager.LayoutParams getWindowManagerLayoutParams(int gravity)
	{
		return getWindowManagerLayoutParams(gravity,0,0,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
	}
	public WindowManager.LayoutParams getWindowManagerLayoutParams(int gravity,int leftx,int topy)
    {
		return getWindowManagerLayoutParams(gravity,leftx,topy,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
    }

     /**
      * Each overload replaces the mLayoutParams field. FLAG_NOT_FOCUSABLE with
      * FLAG_NOT_TOUCH_MODAL leaves key input and touches outside the window to the windows behind
      * it.
      */
     public WindowManager.LayoutParams getWindowManagerLayoutParams(int gravity,int leftx,int topy,int width,int height) {
         mLayoutParams = new WindowManager.LayoutParams();
         mLayoutParams.type= WindowManager.LayoutParams.TYPE_PHONE;
         mLayoutParams.format= PixelFormat.RGBA_8888;
         mLayoutParams.flags=WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
		 WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
         mLayoutParams.gravity = gravity;
         mLayoutParams.x= leftx;
         mLayoutParams.y= topy;
         mLayoutParams.width= width;
         mLayoutParams.height= height;
         return mLayoutParams;
   }
     
     private void initAnimation() {
    	 animationDown = AnimationUtils.loadAnimation(mContext, R.anim.translate_in_2_down);
         animationUP = AnimationUtils.loadAnimation(mContext, R.anim.translate_out_2_up);
         // Only the slide-up animation has a listener; it hides the whole root once the animation
         // ends.
         animationUP.setAnimationListener(new HideAnimationListener());
     }
     
     /**
      * Stops any running animation on the content. While a message is already showing, only the
      * stored text changes; the visible text and the hide timer stay as they are.
      */
     public void showMessage(String message){
    	 this.message=message; 
    	 animationUP.reset();
    	 animationDown.reset();
    	 messagcontent.clearAnimation();
    	 if(!isShowing)
    	 this.show();
     }
     
    	 private void show(){
    		 isShowing=true;
    		 	messageText.setText("  "+message+"  ");
    		 	// The content is kept invisible while the root is shown, then revealed as the
    		 	// slide-down animation starts.
    		 	messagcontent.setVisibility(View.INVISIBLE);
				root.setVisibility(View.VISIBLE);
				messagcontent.startAnimation(animationDown);
				messagcontent.setVisibility(View.VISIBLE);
				// Any pending hide is dropped before a new one is queued for 10*1000 ms, i.e. ten
				// seconds.
				handler.removeMessages(1);
				handler.sendEmptyMessageDelayed(1, 10*1000);
				
		}
		
		private void hide(){
			isShowing=false;
			// The content becomes INVISIBLE at once, while the root stays visible until the
			// animation listener sets it GONE.
			messagcontent.startAnimation(animationUP);
			messagcontent.setVisibility(View.INVISIBLE);
		}
		
		private Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					hide();
					break;
				}
				super.handleMessage(msg);
			};
		}; 
     
     private class HideAnimationListener implements Animation.AnimationListener{

		@Override
		public void onAnimationEnd(Animation animation) {
				// The null check covers an animation that ends after drestoryView has cleared
				// root.
				if (root != null) {
					// 显示结束后隐藏
					root.setVisibility(View.GONE);
				}				
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
    	 
     }
     
     /**
      * Acts only once: both fields are nulled after removal, so a second call does nothing.
      */
     public void drestoryView(){
    	if(mWindowManager!=null&&root!=null){
    		mWindowManager .removeView(root);
    		root=null;
    		mWindowManager =null;
    	}
     }

}
