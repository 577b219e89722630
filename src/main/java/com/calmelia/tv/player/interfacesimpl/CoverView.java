/*
 * Draws the icon_cover bitmap scaled into mDst, a rectangle equal to the given bounds shifted by
 * mOffset on both axes. The bounds constructor builds the rectangles, then starts a thread whose
 * run only requests a redraw. setRect(int, int, int, int) rebuilds both rectangles from new bounds
 * and the current offset, so a later setOffset takes effect only at the next such call.
 */
package com.calmelia.tv.player.interfacesimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.calmelia.tv.player.R;

public class CoverView extends ImageView implements Runnable{
	private static final String TAG = CoverView.class.getSimpleName();
	private Context mContext;
	private Rect mSrc;
	private Rect mDst = new Rect();
	private Paint mPaint = new Paint();

	private int mLeft;
	private int mTop;
	private int mRight;
	private int mBottom;

	private int mOffset = 0;
	
	public CoverView(Context context) {
		super(context);
	}

	public CoverView(Context context, int left, int top, int right, int bottom) {
		super(context);
		Log.d(TAG, "CoverView()");
		mContext = context;
		mPaint = new Paint();

		mLeft = left;
		mTop = top;
		mRight = right;
		mBottom = bottom;

		mSrc = new Rect(mLeft, mTop, mRight, mBottom);
		// mOffset is still 0 here, so mDst matches mSrc; bounds (10,20,110,220) stay
		// (10,20,110,220).
		mDst = new Rect(mLeft + mOffset, mTop + mOffset, mRight + mOffset, mBottom + mOffset);

		// run only calls postInvalidate, which may be called from a non-UI thread.
		new Thread(this).start();
	}

	public CoverView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CoverView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.d(TAG, "onDraw()");
		canvas.save(Canvas.ALL_SAVE_FLAG);
		mPaint.setAntiAlias(true);
		mPaint.setFilterBitmap(true);
		mPaint.setDither(true);

		// The bitmap is looked up again on every draw. Views built by the other constructors keep an
		// empty mDst, and so draw nothing, until setRect(int, int, int, int) is called.
		BitmapDrawable bmpDraw = (BitmapDrawable) getContext().getApplicationContext().getResources()
				.getDrawable(R.drawable.icon_cover);
		Bitmap bmp = bmpDraw.getBitmap();
		// A null source rectangle draws the whole bitmap, scaled to fill mDst.
		canvas.drawBitmap(bmp, null, mDst, mPaint);

		canvas.restore();
	}

	public void run() {
		Log.d(TAG, "run()");
		postInvalidate();
	}

	public void setRect(Rect rect) {
		Log.d(TAG, "setRect(Rect)");
		mSrc = rect;
	}

	public void setRect(int left, int top, int right, int bottom) {
		Log.d(TAG, "setRect(int, int, int, int)");
		mSrc = new Rect(left, top, right, bottom);
		// Reads mOffset at call time: with offset 5, bounds (0,0,100,50) give mDst (5,5,105,55).
		mDst = new Rect(mOffset + left, mOffset + top, mOffset + right, mOffset + bottom);
	}

	public void setOffset(int offset) {
		mOffset = offset;
	}
}
