/*
 * Turns gyroscope readings or touch gestures into two rotation angles in degrees (mDeltaX about
 * the X axis, mDeltaY about the Y axis) and a zoom value, then builds a model-view-projection
 * matrix from them for a panoramic view. handleSensorChanged and handleTouchEvent both write the
 * same angle and "previous" fields, and getfinalMVPMatrix reads them on each call.
 * updateProjection should run with the viewport size so the aspect ratio is right; until then the
 * ratio stays 1. Pinch zoom works in both modes, but one-finger drags only turn the view in touch
 * mode.
 */
package com.sohu.player;

import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.opengl.Matrix;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

/**
 * 360全景播放模式：键控（ture）、触控（false）
 */
public class Sohu360Director {
	/**
	 * SensorEvent.timestamp is in nanoseconds, so multiplying a timestamp difference by this gives
	 * seconds.
	 */
	private static final float NS2S = 1.0f / 1000000000.0f;
	
	/**
	 * Zero means no gyroscope event has been seen yet, so the first event only records its time
	 * and does not integrate.
	 */
	private long timestamp;
	/**
	 * Integrated rotation in radians about the device x, y and z axes, summed over all gyroscope
	 * events.
	 */
	private float[] angle=new float[3];
	
	//mDelta输出   注意：1.安卓的角度是逆时针，OGL是顺时针，2.x,y轴方向相反
	private float  mDeltaX;
	/**
	 * The axes cross over: vertical drags or device y rotation change mDeltaX (pitch), and
	 * horizontal drags or device x rotation change mDeltaY (yaw).
	 */
	private float  mDeltaY;
	
	/**
	 * getfinalMVPMatrix refills these arrays on each call and returns mMVPMatrix itself, so a
	 * caller's reference is overwritten on the next frame.
	 */
	private float[] mModelViewMatrix = new float[16];
	private float[] mProjectionMatrix = new float[16];
	private float[] mMVPMatrix = new float[16];
	
	//屏幕相关
	private static final float sDensity = Resources.getSystem().getDisplayMetrics().density;
	/**
	 * Width divided by height, used as the horizontal half-extent of the frustum, for example
	 * 1920/1080 ≈ 1.78.
	 */
	private float mRatio=1;
	
	//边界处理
	private float minDeltaX=-90;
	/**
	 * Only touch drags clamp mDeltaX to this range.
	 */
	private float maxDeltaX=90;
	
	//触控手势相关
	private float mPreviousX;
	/**
	 * In touch mode these hold the last touch position in pixels. In sensor mode they hold the
	 * last integrated angles in degrees.
	 */
	private float mPreviousY;
	/**
	 * A drag of one dp turns the view 1/5 degree. For example, at density 2 a 100 px drag is 50
	 * dp, which is 10 degrees.
	 */
	private static final float sDamping = 5.0f;
	
	/**
	 * Finger spread at the last zoom step that was applied, reset when a new pointer goes down.
	 */
	private float oldDist=0;
	//放大（小）
	private float zoom=1.0f;
	/**
	 * Zoom is the frustum near-plane distance, so a larger value narrows the view and magnifies
	 * it. It stays between 0.6 and 3.
	 */
	private final float maxZoom=3;
	private final float minZoom=0.6f;
	
	//手势模式: 当前触点数，1 为拖动，2 为缩放
	private int mode = 0;
	/**
	 * Set to 2 once a pinch moves, so a finger left on the screen after the pinch does not drag
	 * until ACTION_UP clears it.
	 */
	private int premode = 0;
	
	//360模式：键控(Ture),触控(False)
	private boolean use_sensor_mode;
	public Sohu360Director(boolean mode){
		initModelView(mode);
	}

	public void updateProjection(int width, int height) {
		mRatio=1.0f*width/height;   //修正投影变形
		updateProjectionNear(zoom);
	}
	
	private void updateProjectionNear(float zoom){
		Matrix.setIdentityM(mProjectionMatrix, 0);
	    // With half-height 1, a near plane of 1 gives a 90° vertical field of view. At 3 the
	    // half-angle is atan(1/3) ≈ 18.4°, so the view is magnified.
	    Matrix.frustumM(mProjectionMatrix, 0, -mRatio, mRatio, -1, 1, zoom, 20); 
		Matrix.scaleM(mProjectionMatrix, 0, 16, 16, 16);	
        // Rotating 180° about X and then about Y together negate x and y, matching the flipped
        // axes noted at mDeltaX.
        Matrix.rotateM(mProjectionMatrix, 0, 180.0f, 1.0f, 0.0f, 0.0f);
        Matrix.rotateM(mProjectionMatrix, 0, 180.0f, 0.0f, 1f, 0.0f);	
	}
	
	/**
	 * Returns true only for gyroscope events. All other sensor types are left to the caller.
	 */
	public boolean handleSensorChanged(SensorEvent event){
		
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {  
            if (timestamp != 0) {  
                // 角速度按时间积分为角度
                final float dT = (event.timestamp - timestamp) * NS2S;  
                angle[0] += event.values[0] * dT;  
                angle[1] += event.values[1] * dT;  
                angle[2] += event.values[2] * dT;  

                float anglex=(float) Math.toDegrees(angle[0]);  
                float angley=(float) Math.toDegrees(angle[1]);       
                float anglez=(float) Math.toDegrees(angle[2]);
                System.out.println("anglex------------>"+anglex);
                System.out.println("angley------------>"+angley);
                System.out.println("anglez------------>"+anglez);
                
                //取差值
                float dy = angley - mPreviousY;
                float dx = anglex - mPreviousX;
                mDeltaX -=dy*1.0f;
                mDeltaY +=dx*1.0f;
                          
                mPreviousY = angley;
                mPreviousX = anglex;
            }  
            // Put the new event timestamp in the timestamp value so we have  
            // it next time  
            timestamp = event.timestamp; 
            return true;
        }
		
		return false;
		
	}
	
	 /**
	  * Always returns true, so every touch event is consumed.
	  */
	 public boolean handleTouchEvent(MotionEvent event) {

			float x = event.getX();
			float y = event.getY();	
			
		    // The mask strips the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
		    // match for any finger.
		    switch (event.getAction() & MotionEvent.ACTION_MASK) {
		    
		    case MotionEvent.ACTION_DOWN: // 按下触屏
		        // Mode counts the fingers that are down.
		        mode = 1;
		        System.out.println("ACTION_DOWN");
		        break;
		    case MotionEvent.ACTION_UP: // 放开触屏
		        mode = 0;
		        premode = 0;
		        System.out.println("ACTION_UP");
		        break;      
		    case MotionEvent.ACTION_POINTER_DOWN: // 多点触屏
		        mode += 1;
		        // A new second finger starts a fresh baseline, so the pinch does not jump.
		        oldDist = caluDist(event);      
		        System.out.println("ACTION_POINTER_DOWN");
		        break;
		    case MotionEvent.ACTION_POINTER_UP: // 多点松开		      
		        mode -= 1;
		        System.out.println("ACTION_POINTER_UP");
		        break;  
		        
		    case  MotionEvent.ACTION_MOVE:
		    	System.out.println("ACTION_MOVE:"+mode+premode);
		        if (mode == 2) {
		            premode = 2;
		            float dist = caluDist(event);
		            // Ignores changes of 2 px or less to damp jitter. oldDist is then moved to
		            // the current spread, so each event adds only the change since the last one.
		            if (Math.abs(dist - oldDist) > 2f) {		            	
		                zoom(dist, oldDist);
		                oldDist = dist;
		                System.out.println("ACTION_MOVE zoom = "+zoom);
		            }
		        }  
		        else if (mode == 1) {
		            // Drags are skipped after a pinch until every finger lifts.
		            if(premode == 2) return true;
		            
		            //键控模式下忽略触控拖动
		            if(use_sensor_mode) return true;
		            
		            //否则就是处理触控的   
		          	float dy = (y - mPreviousY)/sDensity/sDamping;
		          	float dx = (x - mPreviousX)/sDensity/sDamping;
		          	
		          	// Horizontal motion turns yaw. Vertical motion turns pitch with its sign
		          	// flipped because screen y grows downward.
		          	mDeltaY+=dx;
		          	mDeltaX-=dy;				          
		            
		          	//边界处理		            
		            if(mDeltaX>maxDeltaX)
		            	mDeltaX=maxDeltaX;
		            else if(mDeltaX<minDeltaX)
		            	mDeltaX=minDeltaX;
		            
		        }
		        break;
		    }
		
		// The previous position is updated on every touch event, including ACTION_DOWN, so the
		// first move is measured from the press point. In sensor mode the stored gyroscope angles
		// are left untouched.
		if(false==use_sensor_mode)
		{
			mPreviousX = x;
			mPreviousY = y;
		}
		
		return true;	
	}
	
	
	/**
	 * Distance in pixels between pointers 0 and 1. The event must carry at least two pointers.
	 */
	public float caluDist(MotionEvent event) {
	    float x = event.getX(0) - event.getX(1);
	    float y = event.getY(0) - event.getY(1);
	    return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * rotateM post-multiplies, so yaw acts on vertices before pitch. The pitch sign depends on the
	 * mode. The projection is rebuilt from the current zoom on each call, so pinches take effect
	 * without calling updateProjection.
	 */
	public float[] getfinalMVPMatrix()  
    {  
		Matrix.setIdentityM(mModelViewMatrix, 0);
		
		//键控模式
		if(use_sensor_mode)
			Matrix.rotateM(mModelViewMatrix, 0, mDeltaX,  1.0f, 0.0f, 0.0f);		
		else
			Matrix.rotateM(mModelViewMatrix, 0, -mDeltaX,  1.0f, 0.0f, 0.0f);
		
		Matrix.rotateM(mModelViewMatrix, 0, mDeltaY,  0.0f, 1.0f, 0.0f);
         
        System.out.println("zoom------------>"+zoom);
        updateProjectionNear(zoom);
	 	Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mModelViewMatrix, 0);
		      
	 	return mMVPMatrix;      
    } 
	
	/**
	 * The change in spread is scaled by the full display diagonal. On a 1080×1920 screen (diagonal
	 * ≈ 2203), a spread that grows by 100 px adds 100*2.4/2203/4 ≈ 0.027 to zoom.
	 */
	public void zoom(float newDist, float lastDist) {
        float factor = 2.4f;

        double base;
        DisplayMetrics dm;
        dm = Resources.getSystem().getDisplayMetrics();
        float width = dm.widthPixels;
        float height = dm.heightPixels;
        // 以屏幕对角线长度归一化两指距离的变化
        base = Math.sqrt(width*width+height*height);
        zoom = (float) ((newDist - lastDist) * factor / base / 4.0 + zoom);

        // The absolute value keeps zoom non-negative before it is clamped to 0.6–3.
        zoom = Math.abs(zoom);
		if(zoom>maxZoom)
			zoom =maxZoom; 
		else if(zoom<minZoom)
			zoom =minZoom;        
    }
		
	/**
	 * Sensor mode starts pitched at -90°, and touch mode starts level. Both modes reset zoom to 1.
	 */
	public void initModelView(boolean mode) {
		use_sensor_mode= mode;
		if(use_sensor_mode)
		{
			mDeltaX=-90;
			mDeltaY=0;
		}
		else
		{
			mDeltaX=0;
			mDeltaY=0;
		}
		
		zoom =1.0f;	
	}

}
