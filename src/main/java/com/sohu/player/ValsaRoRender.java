/*
 * Singleton that ties native video output to GL drawing through SohuGLRender and a Sohu360Surface.
 * repaint sizes a frame buffer for the reported pixel format and asks the callback for a render;
 * onNativeDrawFrame then either renders the hardware surface or has native paint fill the buffer
 * and renders those bytes. Most state changes share the object lock with drawing.
 */
package com.sohu.player;

import android.opengl.GLES20;
import android.view.Surface;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 播放渲染器
 */
public class ValsaRoRender {
	// 渲染回调
	public interface RenderCallback {
		void requestRender();
	}

	public static enum PicFormat {
		/**
		 * Codes shared with native code; valueOf maps anything outside 0 to 3, including -1, to
		 * INVALID.
		 */
		TEA_PIX_FORMAT_INVALID(-1), TEA_PIX_FORMAT_DEFAULT(0), TEA_PIX_FORMAT_YUV420P(
				1), TEA_PIX_FORMAT_RGBA8888(2), TEA_PIX_FORMAT_BGRA8888(3);

		private int value;

		private PicFormat(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}

		public static PicFormat valueOf(int value) {
			switch (value) {
			case 0:
				return TEA_PIX_FORMAT_DEFAULT;
			case 1:
				return TEA_PIX_FORMAT_YUV420P;
			case 2:
				return TEA_PIX_FORMAT_RGBA8888;
			case 3:
				return TEA_PIX_FORMAT_BGRA8888;
			default:
				return TEA_PIX_FORMAT_INVALID;
			}
		}
	}

	/**
	 * 采用静态内部类的方式实现单例模式
	 * 
	 */
	public static class SingletonContainer {
		/**
		 * Built once, on the first getInstance call, under the JVM's class-initialization lock.
		 */
		private static ValsaRoRender instance = new ValsaRoRender();

		private SingletonContainer() {
		}
	}
	public static ValsaRoRender getInstance() {
		return SingletonContainer.instance;
	}

	private boolean isHardwareSurface;
	private boolean isOverall = false;
	/**
	 * -1 matches no real format, so the first repaint always allocates.
	 */
	private int pixFormat = -1;
	private ByteBuffer byteBuffer = null; // 视频帧数据缓冲
	/**
	 * Passed unchanged to native paint.
	 */
	public int handle;
	private byte[] nativeBuffer = null; // ByteBuffer 不支持 array() 时使用的 java byte 数组

	private int pixWidth = 0;
	private int pixHeight = 0;
	private int surfaceWidth = 0;
	private int surfaceHeight = 0;

	private boolean enableRender = false;
	private SohuGLRender glRender = null; // 处理实际渲染动作
	private Sohu360Surface glSurface = null;
	private RenderCallback cb;

	public boolean enableHardwareSurface(boolean is) {
		this.isHardwareSurface = is;
		return true;
	}

	public void enableRender(boolean enable) {
		synchronized (this) {
			enableRender = enable;
		}
	}
	public int getScreenWidth() {
		return surfaceWidth;
	}

	public Surface getSurface() {
		synchronized (this) {
			if (glSurface == null) {
				return null;
			}
			DLog.v("GLSurface", "setSurface1");
			return glSurface.getSurface();
		}
	}

	public int getSurfaceHeight() {
		return surfaceHeight;
	}

	/**
	 * Read without the lock, unlike the setter.
	 */
	public boolean isEnableRender() {
		return enableRender;
	}

	public boolean isHardwareSurface() {
		return isHardwareSurface;
	}

	/**
	 * 渲染画面
	 */
	public void onNativeDrawFrame() {
		synchronized (this) {

			if (!enableRender) {
				return;
			}
			// Hardware path: format 0 and the surface size, no byte data, drawing from glSurface.
			if (isHardwareSurface) {
				glRender.setRenderMode(0, surfaceWidth, surfaceHeight,
						isOverall, isHardwareSurface);
				glRender.render(surfaceWidth, surfaceHeight, null,
						isHardwareSurface ? glSurface : null);
			} else {
				// Software path needs a buffer from repaint; without one nothing is drawn this
				// frame.
				if (byteBuffer != null || nativeBuffer != null) {
					glRender.setRenderMode(pixFormat, pixWidth, pixHeight,
							isOverall, isHardwareSurface);
					byte[] buffer;
					if (byteBuffer != null) {
						// array() succeeds here because repaint nulls byteBuffer whenever array()
						// threw; native paint fills the bytes that are then rendered.
						buffer = byteBuffer.array();
						paint(handle, surfaceWidth,
								surfaceHeight, buffer);
					} else {
						buffer = nativeBuffer;
						paint(handle, surfaceWidth,
								surfaceHeight, buffer);
					}
					glRender.render(surfaceWidth, surfaceHeight, buffer,
							isHardwareSurface ? glSurface : null);
				}
			}
		}

	}

	/**
	 * Drops the renderer's old GL resources before recreating the surface for the new context.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		synchronized (this) {
			DLog.v("GLSurface", "createSurface");
			glRender.release();
			if(glSurface != null) {
				glSurface.createSurface();
			}
			
		}
	}

	public native static boolean paint(int handle, int width, int height,
			ByteBuffer frame);

	public native static boolean paint(int handle, int width, int height,
			byte[] frame);

	public void release() {
		synchronized (this) {
			if(glSurface != null) {
				glSurface.releaseSurface();
				glSurface = null;
			}
		}
	}

	public void repaint(int format, int width, int height) {
		synchronized (this) {
			DLog.v("GLSurface", "repaint");
			// Reallocates only when format or size changes, but requests a render on every call.
			if (pixFormat != format || width != pixWidth || height != pixHeight) {
				pixWidth = width;
				pixHeight = height;
				pixFormat = format;
				// DEFAULT and YUV420P get width*height*3/2 bytes (1280x720 gives 1382400); any
				// other format gets 4 bytes per pixel (3686400).
				if (format != PicFormat.TEA_PIX_FORMAT_DEFAULT.value
						&& format != PicFormat.TEA_PIX_FORMAT_YUV420P.value) {
					// 默认用RGBA_8888
					byteBuffer = ByteBuffer.allocateDirect(pixWidth
							* pixHeight * 4);
				} else {
					byteBuffer = ByteBuffer.allocateDirect(pixWidth
							* pixHeight * 3 / 2);
				}
				// 判断是否可以取得数组
				try {
					// A direct buffer may lack a backing array; then a byte array of equal
					// capacity replaces it and byteBuffer becomes null, leaving one of the two
					// set.
					byteBuffer.array();
				} catch (UnsupportedOperationException e) {
					e.printStackTrace();
					DLog.v("GLSurface","allocat buff at fuck");
					nativeBuffer = new byte[byteBuffer.capacity()];
					byteBuffer = null;
				}
			}
			if (cb != null) {
				cb.requestRender();
			}
		}
	}

	/**
	 * pixFormat is kept, but the zeroed size makes the next repaint reallocate anyway.
	 */
	public void reset() {
		synchronized (this) {
			enableRender = false;
			surfaceWidth = 0;
			surfaceHeight = 0;
			pixWidth = 0;
			pixHeight = 0;
			nativeBuffer = null;
			byteBuffer = null;
			cb = null;
		}

	}

	public void resize(int width, int height) {
		synchronized (this) {
			surfaceWidth = width;
			surfaceHeight = height;
			// Needs a current GL context on the calling thread.
			GLES20.glViewport(0, 0, width, height);
			
			if(glSurface != null) {
				glSurface.resize(width, height);
			}
		}
	}

	public void set360Model(boolean is360) {
		isOverall = is360;
	}

	public void setAngleXYZ(float[] params) {
		synchronized (this) {
			glRender.setOverallRenderMatrix(params);
		}
	}

	public void setRenderCallback(RenderCallback cb) {
		this.cb = cb;
	}
	
	public void setScreenShot() {
		glRender.setScreenshot();
	}
	
	/**
	 * Uses glSurface's texture, so it must come before release() clears glSurface.
	 */
	public void starScreenRecord(int bitRate, int fps) {
		glRender.startScreenRecord(glSurface.getSurfaceTexture(),glSurface.getTextureid(), bitRate, fps);
	}
	
	public void stopScreenRecord() {
		glRender.stopScreenRecord();
	}

	/**
	 * Private, so the only instance comes from SingletonContainer.
	 */
	private ValsaRoRender() {
		glRender = SohuGLRender.getInstance();
		glSurface = new Sohu360Surface();
	}

}
