/*
 * Renders camera preview frames on a GLSurfaceView. When the GL surface is created, it builds a
 * Preview, wraps the Preview's external texture in a SurfaceTexture and passes that to the
 * RenderListener so a producer can feed frames into it. Each draw latches the newest frame and
 * lets Preview draw it, and each surface size change recomputes a centered viewport.
 * setPreviewSize should come before surface creation, or it is forwarded to Preview afterwards.
 * Calls that reach Preview directly need onSurfaceCreated to have run.
 */
package com.sohu.teamedialive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;

import com.sohu.player.DLog;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 实现{@link GLSurfaceView.Renderer}接口，在{@link #onSurfaceCreated}中构造{@link Preview}对象和SurfaceTexture，
 * 回调{@link RenderListener}接口。在{@link #onDrawFrame(GL10)}中更新纹理，并调用{@link Preview}
 * 的{@link Preview#onDraw()}方法渲染到Surface上。
 */
public class GLRenderer implements GLSurfaceView.Renderer {
  private static final boolean DEBUG_LOG = false;
  private static final String TAG = "TeaMediaGLRenderer";
  private int mPreviewWidth, mPreviewHeight;
  protected boolean mDebugFace = false;
  protected int mScreenOrientation;
  protected boolean mIsFrontCamera = true;
  protected Handler mHandler;
  // 预览对象
  private Preview mPreview;
  private Context mContext;
  private RenderListener mListener;
  /**
   * Recreated on every onSurfaceCreated; the old one is released there, and the current one in
   * onDestroy.
   */
  private SurfaceTexture mSurfaceTexture;

  public GLRenderer(Context context) {
    this.mContext = context;
  }

  public SurfaceTexture getTexture() {
    return mSurfaceTexture;
  }

  @SuppressLint("WrongCall")
  @Override
  public void onDrawFrame(GL10 gl10) {
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

    // updateTexImage latches the most recent frame into the external texture on the GL thread, so
    // Preview draws the newest image.
    mSurfaceTexture.updateTexImage();
    // 预览绘图
    mPreview.onDraw();
  }

  @Override
  public void onSurfaceChanged(GL10 gl10, int width, int height) {
    DLog.e(TAG, "onSurfaceChanged");
    adjustViewPort(width, height);
  }

  /**
   * Fits the preview into the surface at the ratio mPreviewWidth / mPreviewHeight and centers it.
   * In portrait the surface width is kept and the height is derived; in landscape the height is
   * kept and the width is derived. With a 1280x720 preview the ratio is about 1.78: a 1080x2160
   * surface gets a 1080x1920 viewport at y 120, and a 2340x1080 surface gets 1920x1080 at x 210.
   */
  private void adjustViewPort(int width, int height) {
    // 计算预览的宽高
    float previewScale = (float) (mPreviewWidth) / mPreviewHeight;
    float outputWidth, outputHeight;
    if (width < height) {
      outputWidth = width;
      outputHeight = previewScale * outputWidth;
      // 竖屏保持原始宽度
      GLES20.glViewport(0, (int) ((height - outputHeight) / 2), (int) outputWidth, (int) outputHeight);
    } else {
      outputHeight = height;
      outputWidth = previewScale * outputHeight;
      // 横屏保持原始高度
      GLES20.glViewport((int) ((width - outputWidth) / 2), 0, (int) outputWidth, (int) outputHeight);
    }
    DLog.e(TAG, "setOutputSize: outputWidth:" + outputWidth + " outputHeight:" + outputHeight);
    mPreview.setOutputSize((int) outputWidth, (int) outputHeight);
  }

  @Override
  public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
    DLog.e(TAG, "onSurfaceCreated");
    // 清屏颜色设为黑色
    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    // 创建预览对象
    mPreview = new Preview(mContext);
    // 设置预览尺寸
    mPreview.setPreviewSize(mPreviewWidth, mPreviewHeight);
    // 以预览的外部纹理创建SurfaceTexture
    if (mSurfaceTexture != null) {
      // onSurfaceCreated runs again whenever the GL context is recreated, so the previous
      // SurfaceTexture is released before it is replaced.
      mSurfaceTexture.release();
    }
    mSurfaceTexture = new SurfaceTexture(mPreview.getExternalTextureId());
    // 通知SurfaceTexture已就绪
    if (mListener != null) {
      mListener.onReady(mSurfaceTexture);
    }
  }

  public void initEngine(Context context) {
    this.mContext = context;
    // The no-argument Handler binds to the Looper of the calling thread.
    mHandler = new Handler();
  }

  /**
   * This and changePreview dereference mPreview, so they need onSurfaceCreated to have run first.
   */
  public void adjustImageRotation(int orientation) {
    mPreview.adjustImageRotation(orientation);
  }

  public void setPreviewSize(int width, int height) {
    this.mPreviewWidth = width;
    this.mPreviewHeight = height;
    // Preview may not exist yet; in that case the stored size is applied when onSurfaceCreated
    // builds it.
    if (mPreview != null) {
      mPreview.setPreviewSize(mPreviewWidth, mPreviewHeight);
    }
  }

  public void setIsFront(boolean isFront) {
    mIsFrontCamera = isFront;
  }

  public void setScreenOrientation(int orientation) {
    this.mScreenOrientation = orientation;
  }

  public RenderListener getRenderListener() {
    return mListener;
  }

  public Preview getPreview() {
    return mPreview;
  }

  public void setRenderListener(RenderListener listener) {
    this.mListener = listener;
  }

  /**
   * The SurfaceTexture is released here, and Preview is told to clean up.
   */
  public void onDestroy() {
    if (mPreview != null) {
      mPreview.onDestroy();
    }
    if (mSurfaceTexture != null) {
      mSurfaceTexture.release();
      mSurfaceTexture = null;
    }
  }

  public void changePreview() {
    mPreview.changePreview();
  }

  public interface RenderListener {
    void onReady(SurfaceTexture surfaceTexture);
  }
}
