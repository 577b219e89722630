package com.sohu.android.plugin.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.sohu.android.plugin.app.PluginActivity;
import com.sohu.android.plugin.internal.SHPluginLoader;
import com.sohu.android.plugin.internal.SHPluginMananger;
import com.sohu.news.steamer.core.R;

import java.lang.ref.WeakReference;

/**
 * 一个轻量级的「插件View占位符」. 
 * <p>
 * PluginViewStub 是一个不可视、0宽0高的View，你可以使用它向ViewGroup动态加载一个view.
 * 就像include一样，每个PluginViewStub只能实例化一次。装载成功后，PluginViewStub将从view中移除。
 * <p>
 * 调用 {@link #setVisibility(int)} or {@link #inflate()} 将触发实现装载。
 */
public final class PluginViewStub extends View {
	/**
	 * 插件工程名称
	 */
	private String pluginName;
	
	/**
	 * 加载的插件View名称Name(类名),也可能是布局文件R名称
	 */
	private String viewName;
	
	/**
	 * 标示加载的是否是布局文件
	 */
	private boolean isLayout;
	
	/**
	 * 插件Loader
	 */
	private SHPluginLoader pluginLoader;
	
	/**
	 * 装载view的Listener
	 */
	private OnInflateListener inflateListener;
	
	/**
	 * 装载的插件View
	 */
	private WeakReference<View> inflatedView;
	
	/**
	 * 插件PluginActivity
	 */
	private PluginActivity pluginActivity;
	
	private final Context context;

	/**
	 * Creates a new pluginviewstub.
	 * 
	 * @param context
	 *            The application's environment.
	 */
	public PluginViewStub(Context context) {
		this(context, null);
	}

	/**
	 * Creates a new pluginviewstub.
	 * 
	 * @param context
	 *            The application's environment.
	 * @param attrs
	 *            照常传入AttributeSet的构造函数
	 */
	public PluginViewStub(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Creates a new pluginviewstub.
	 *
	 * @param context
	 *            The application's environment.
	 * @param attrs
	 *            照常传入AttributeSet的构造函数
	 * @param defStyle
	 *            同上，defStyleAttr
	 */
	public PluginViewStub(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;
		
		parseAttributes(context, attrs, defStyle, 0);
	}
	
	@TargetApi(21)
    public PluginViewStub(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
		super(context, attrs, defStyleAttr, defStyleRes);
		
		this.context = context;
		
		parseAttributes(context, attrs, defStyleAttr, defStyleRes);
    }
	
	/**
	 * Layout attributes are read only when the generated R class is present; without it the stub
	 * keeps null names until setPluginName and setViewName are called.
	 */
	private void parseAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		try {
			Class.forName("com.sohu.news.steamer.core.R");
			
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PluginViewStub, defStyle, defStyleRes);
			
			pluginName = a.getString(R.styleable.PluginViewStub_plugin);
			viewName = a.getString(R.styleable.PluginViewStub_view);
			isLayout = a.getBoolean(R.styleable.PluginViewStub_islayout,false);
			
			// The TypedArray is recycled right after the three values are copied out, so it must
			// not be read after this line.
			a.recycle();
		} catch (ClassNotFoundException e) {
			Log.d("PluginViewStub", "使用jar形式的STeamer不支持布局文件中配置属性");
		}
	}

	public String getPluginName() {
		return pluginName;
	}

	public void setPluginName(String pluginName) {
		this.pluginName = pluginName;
	}

	public String getViewName() {
		return viewName;
	}

	public void setViewName(String viewName,boolean isLayout) {
		this.viewName = viewName;
		this.isLayout = isLayout;
	}

	/**
	 * 返回需要的测量的宽高
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Always measures 0x0 so the stub takes no space before it is replaced.
		setMeasuredDimension(0, 0);
	}

	/**
	 * Does not actually draw anything.
	 */
	@SuppressLint("MissingSuperCall")
	@Override
	public void draw(Canvas canvas) {
		/*
		 * Ignore this call.
		 * 
		 * From android.view.View:
		 * Note: you should be careful to not do anything in this method 
		 * which may be useful when the View is invisible 
		 */
	}

	/**
	 * Ignore this call.
	 * @param canvas The canvas on which to draw the view
	 * 
	 * @see android.view.View#dispatchDraw(android.graphics.Canvas)
	 */
	@SuppressLint("MissingSuperCall")
	@Override
	protected void dispatchDraw(Canvas canvas) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setVisibility(int visibility) {
		// After inflation the stub is detached, so visibility is forwarded to the plugin view; if
		// that view has been collected the call throws.
		if (inflatedView != null) {
			final View view = inflatedView.get();
			if (view != null) {
				view.setVisibility(visibility);
			} else {
				throw new IllegalStateException("setVisibility called on un-referenced view");
			}
		} else {
			super.setVisibility(visibility);
			// GONE only hides the stub; VISIBLE or INVISIBLE triggers loading.
			if (visibility == View.VISIBLE || visibility == View.INVISIBLE) {
				inflate();
			}
		}
	}
	
	/**
	 * Inflates the plugin view identified by {@link #getPluginName()} and {@link #getViewName()}
	 * and replaces this stub in its parent by the inflated view.
	 *
	 * Calling this method has the same effect as the PluginViewStub {@link #setVisibility(int)}.
	 */
	public void inflate() {
		// Returns silently without a ViewGroup parent, a non-Activity context, or an empty plugin
		// or view name, because the stub Activity needs an Activity and replacement needs a
		// parent.
		final ViewParent viewParent = getParent();
		if (viewParent != null && viewParent instanceof ViewGroup) {
			if (!(context instanceof Activity)) {
				return;
			}

			if (TextUtils.isEmpty(pluginName) || TextUtils.isEmpty(viewName)) {
				return;
			}

			SHPluginMananger pluginMananger = SHPluginMananger.sharedInstance(context);
			// Loading is asynchronous; the parent captured above is used later in the callback, so
			// the stub must not be moved before the plugin finishes initialising.
			pluginLoader = pluginMananger.loadPlugin(pluginName);
			
			pluginLoader.initOrDownloadPluginFromServer(false, new SHPluginLoader.OnPluginInitCallback() {
				@Override
				public void onPluginInited(SHPluginLoader loader, boolean success) {
					if (success) {
						View view = null;
						try {
							// Any load failure, including a failed cast to View, abandons
							// inflation and leaves the stub in place.
							pluginActivity = pluginLoader.createStubPluginActivity((Activity)context, android.R.style.Theme_Light);
							if (!isLayout) {
								view = (View) pluginLoader.loadViewByClassName(viewName, pluginActivity);
							} else {
								view = (View) pluginLoader.loadViewByLayoutResource(viewName, pluginActivity);
							}
						} catch (Exception e) {
							Log.e("PluginViewStub", "加载插件View失败: " + viewName, e);
							return;
						}
						
						ViewGroup parent = (ViewGroup) viewParent;
						// The index is taken before removal so the plugin view lands exactly where
						// the stub was and keeps its layout params.
						final int index = parent.indexOfChild(PluginViewStub.this);
						if (index < 0) {
							return;
						}
						parent.removeViewInLayout(PluginViewStub.this);
						
						final ViewGroup.LayoutParams layoutParams = getLayoutParams();
						if (layoutParams != null) {
							parent.addView(view, index, layoutParams);
						} else {
							parent.addView(view, index);
						}

						// Held weakly, so later setVisibility or findViewByPluginViewId calls fail
						// or return null once the parent drops the view.
						inflatedView = new WeakReference<View>(view);
						if (inflateListener != null) {
							inflateListener.onInflate(PluginViewStub.this, view);
						}
					}
				}
			});
		}
	}

	/**
	 * Sets the callback to be invoked when this PluginViewStub is replaced by the inflated View.
	 *
	 * @param inflateListener The callback to invoke when the PluginViewStub is replaced by
	 *            the inflated View, or null
	 */
	public void setOnInflateListener(OnInflateListener inflateListener) {
		this.inflateListener = inflateListener;
	}

	/**
	 * 根据插件布局资源名称来findViewById
	 */
	public final View findViewByPluginViewId(String viewName) {
		// Returns null until inflation has succeeded; the id is resolved through the plugin's own
		// resources, not the host's.
		if (pluginLoader != null && inflatedView != null && inflatedView.get() != null) {
			return inflatedView.get().findViewById(pluginLoader.loadIdResource(viewName));
		} else {
			return null;
		}
	}
	
	/**
	 * Listener used to receive a notification after a PluginViewStub has successfully inflated its
	 * layout resource.
	 *
	 * @see PluginViewStub#setOnInflateListener(OnInflateListener)
	 */
	public static interface OnInflateListener {
		/**
		 * Invoked after a PluginViewStub successfully inflates its layout resource.
		 * This method is invoked after the inflated view
		 * has been added to the view hierarchy.
		 *
		 * @param stub The PluginViewStub that was inflated.
		 * @param inflated The inflated View.
		 */
		void onInflate(PluginViewStub stub, View inflated);
	}
}
