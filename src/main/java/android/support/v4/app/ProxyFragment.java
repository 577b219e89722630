/*
 * Placeholder fragment that shows a loading view while a named plugin is downloaded or
 * initialized, then instantiates the plugin's PluginHostFragment and adds it as a child in its own
 * container. The plugin name, the fragment class name, the plugin arguments and an optional
 * loading layout live in the arguments bundle, which newPluginBundle builds or onInflate parses
 * from XML. onCreate looks up the loader. onCreateView attaches the child at once if the loader is
 * inited; otherwise it builds the loading UI and calls loadPlugin, and the loader callbacks later
 * update that UI and attach the child. Intents, hidden changes and activity results are forwarded
 * to the child once it exists.
 */
package android.support.v4.app;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sohu.android.plugin.internal.SHPluginLoader;
import com.sohu.android.plugin.internal.SHPluginMananger;
import com.sohu.android.plugin.widget.PluginUpgradeStateTextViewController;
import com.cybenia.tv.vod.R;

public class ProxyFragment extends CompatFragment implements SHPluginLoader.OnPluginInitCallback, SHPluginLoader.PluginStateListener {
    public static final String PLUGIN_FRAGMENT_TAG = "steamer:support:fragments";
    private ViewGroup container;
    private PluginHostFragment pluginFragment;
    private ProgressBar progressBar;
    /**
     * Package-private so that the click listener and the state callbacks can refresh the status
     * text; it stays null if no loading UI was built.
     */
    TextView loadMsgTextView;
    TextView processTextView;
    private SHPluginLoader pluginLoader;

    /**
     * Set after the first add transaction and never reset, so attachPluginFragment adds the child
     * only once even when both onCreateView and onPluginInited reach it.
     */
    private boolean pluginFragmentAdded;

    public ProxyFragment() {
        super();
        progressBar = null;
        loadMsgTextView = null;
    }

    public ProxyFragment(String pluginName, String pluginFragmentName, Bundle args, int loadingLayoutId) {
        this();
        setArguments(newPluginBundle(pluginName, pluginFragmentName, args, loadingLayoutId));
    }

    public static ProxyFragment instantiate(Context context, String fname) {
        return (ProxyFragment)Fragment.instantiate(context, fname);
    }

    public static ProxyFragment instantiate(Context context, String fname, Bundle args) {
        return (ProxyFragment)Fragment.instantiate(context, fname, args);
    }

    /**
     * A loading layout id of 0 makes onCreateView build the default loading view instead of
     * inflating a layout.
     */
    public static Bundle newPluginBundle(String pluginName, String pluginFragmentName, Bundle args) {
        return newPluginBundle(pluginName, pluginFragmentName, args, 0);
    }

    public static Bundle newPluginBundle(String pluginName, String pluginFragmentName, Bundle args, int loadingLayoutId) {
        Bundle bundle = new Bundle();
        bundle.putString("pluginName", pluginName);
        bundle.putString("pluginFragmentName", pluginFragmentName);
        bundle.putBundle("pluginArgs", args);
        bundle.putInt("loadingLayoutId", loadingLayoutId);
        return bundle;
    }

    private String getPluginName() {
        return getArguments().getString("pluginName");
    }

    private String getPluginFragmentName() {
        return getArguments().getString("pluginFragmentName");
    }

    /**
     * Stores an empty bundle when none was given, so intents parked by sendIntent land in the same
     * bundle that later becomes the child's arguments.
     */
    public Bundle getPluginArgs() {
        Bundle bundle = getArguments().getBundle("pluginArgs");
        if (bundle == null) {
            bundle = new Bundle();
            getArguments().putBundle("pluginArgs", bundle);
        }
        return bundle;
    }

    private int getLoadingLayoutId() {
        return getArguments().getInt("loadingLayoutId");
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        if (getArguments() == null) {
            String pluginFragmentFullName = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
            String[] temp = pluginFragmentFullName.split("/");

            // android:src, if present, is taken as the loading layout id, and 0 when it is absent.
            int id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);

            // The name must have the form plugin/class. For example, "demo/.ui.Main" gives plugin
            // "demo" and class "demo.ui.Main" after the leading-dot expansion; a name without "/"
            // makes temp[1] throw.
            pluginFragmentFullName = temp[1];
            String pluginName = temp[0];
            if (pluginFragmentFullName.charAt(0) == '.') {
                pluginFragmentFullName = pluginName + pluginFragmentFullName;
            }
            setArguments(newPluginBundle(pluginName, pluginFragmentFullName, null, id));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public PluginHostFragment getPluginFragment() {
        return pluginFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Saved child fragment state is removed before super.onCreate so that no child is
            // restored; attachPluginFragment adds the child again from the arguments.
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.remove("android:fragments");
        }
        // Fetched before super.onCreate so that onCreateView can test isInited on it.
        pluginLoader = SHPluginMananger.sharedInstance(getActivity()).loadPlugin(getPluginName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        container = new FrameLayout(getActivity());
        container.setLayoutParams((new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)));

        this.container = container;
        // attachPluginFragment adds the child into this id, so the container must keep it.
        this.container.setId(R.xml.file_paths);
        if (pluginLoader.isInited()) {
            attachPluginFragment();
        } else {
            View loadingContainerView;
            int layoutId = getLoadingLayoutId();
            // With id 0, onCreateLoadingView's view is added by hand. A real id is inflated with
            // attachToRoot true, which returns the container itself, so the finder methods below
            // then receive the container and not the layout's root.
            if (layoutId == 0) {
                loadingContainerView = onCreateLoadingView(inflater, this.container, savedInstanceState);
                if (loadingContainerView != null) {
                    this.container.addView(loadingContainerView);
                }
            } else {
                loadingContainerView = inflater.inflate(layoutId, this.container, true);
            }

            // The default loading view is a TextView and is reused as the status line; in any
            // other case, unless a subclass overrides the finder, a bottom-centered TextView is
            // added.
            loadMsgTextView = findMessageLableView(loadingContainerView);
            if (loadMsgTextView == null) {
                loadMsgTextView = new TextView(getActivity());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
                lp.setMargins(0, 0, 0, 50);
                this.container.addView(loadMsgTextView, lp);
            }
            PluginUpgradeStateTextViewController.refreshText(loadMsgTextView, 4);

            // Tapping after a failed state retries, this time allowing the mobile network; no
            // listener is set when an overridden onCreateLoadingView returns null.
            if (loadingContainerView != null) {
            loadingContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PluginUpgradeStateTextViewController.isStateFailed(loadMsgTextView)) {
                        initOrUpgradePluginFromServer(true);
                    }
                }
            });
            }

            // Subclasses may return a bar from their own layout; otherwise onCreateProgressView
            // builds a hidden one.
            progressBar = findProgressBar(loadingContainerView);
            if (progressBar == null) {
                progressBar = onCreateProgressView(inflater, this.container, savedInstanceState);
                if (progressBar != null) {
                    this.container.addView(progressBar);
                }
            }

            // Stays null unless a subclass overrides findProgressTextView; when it is set,
            // onPluginProgress writes percentages into it.
            processTextView = findProgressTextView(loadingContainerView);

            loadPlugin();
        }
        return this.container;
    }

    protected TextView findMessageLableView(View loadingView) {
        if (loadingView instanceof TextView) {
            return (TextView) loadingView;
        }
        return null;
    }

    protected ProgressBar findProgressBar(View loadingView) {
        return null;
    }

    protected TextView findProgressTextView(View loadingView){
        return  null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Looks the loader up again by name and removes this listener, which only the download
        // branch of initOrUpgradePluginFromServer registers.
        getPluginLoader().unregisterPluginStateListener(this);
    }

    /**
     * 初始化插件
     */
    protected void loadPlugin() {
        // The first attempt does not allow the mobile network; a tap after a failure retries with
        // it.
        initOrUpgradePluginFromServer(false);
    }

    public ProgressBar onCreateProgressView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProgressBar progressBar = null;
        // Lollipop and later pass an explicit style resource through the four-argument
        // constructor; older versions use the horizontal style attribute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar = new ProgressBar(getActivity(), null, 0, overrideProgressBarStyle());
        } else {
            progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        }
        // Full width, 8 pixels tall and pinned to the bottom; it stays hidden until the first
        // progress report.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        lp.setMargins(0, 0, 0, 0);
        progressBar.setLayoutParams(lp);
        // A max of 100 matches the percentage computed in onPluginProgress.
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        return progressBar;
    }

    public int overrideProgressBarStyle() {
        return android.R.style.Widget_ProgressBar_Horizontal;
    }

    public View onCreateLoadingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView loadingTextView = new TextView(getActivity());
        loadingTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingTextView.setGravity(Gravity.CENTER);
        return loadingTextView;
    }

    @SuppressWarnings("deprecation")
    private void attachPluginFragment() {
        // Instantiated once with the plugin application as context and the plugin args as its
        // arguments. On failure the status text is refreshed and pluginFragment stays null, so a
        // later call tries again.
        if (this.pluginFragment == null) {
            Bundle args = getPluginArgs();

            try {
                pluginFragment = (PluginHostFragment)PluginHostFragment.instantiate(pluginLoader.getApplication(), getPluginFragmentName(), args);
            } catch (Throwable e) {
                e.printStackTrace();
                PluginUpgradeStateTextViewController.refreshText(loadMsgTextView, 9);
                return;
            }
            this.pluginFragment.setProxyFragment(this);
        }

        if (isDetached()) {
            return;
        }

        Activity hostActivity = getActivity();
        // Skips when there is no activity or it is finishing, or when the child is already added
        // or was added before.
        if (hostActivity == null || hostActivity.isFinishing() || pluginFragment.isAdded() || pluginFragmentAdded) {
            return;
        }

        // The loading views are removed first so the child fills the container. The child reuses
        // this fragment's tag, and commitAllowingStateLoss lets the add happen even after state
        // has been saved.
        container.removeAllViews();
        getSupportChildFragmentManager().beginTransaction().add(container.getId(), pluginFragment, getTag()).commitAllowingStateLoss();
        pluginFragmentAdded = true;
    }

    @Override
    public void onPluginInited(SHPluginLoader pluginLoader, boolean success) {
        if (success) {
            // Before onCreateView has run, container is null and nothing is attached here;
            // onCreateView attaches by itself when it finds the loader inited.
            if (this.container != null) {
                attachPluginFragment();
            }
        } else {
            PluginUpgradeStateTextViewController.refreshText(loadMsgTextView, 9);
        }
    }

    @Override
    public void onPluginStateChanged(SHPluginLoader loader, int newState) {
        PluginUpgradeStateTextViewController.refreshText(loadMsgTextView, newState);
        switch (newState) {
            case 2:
                if (loadMsgTextView != null) {
                    loadMsgTextView.setText("正在同步数据...");
                    loadMsgTextView.setTextColor(Color.GRAY);
                }
                break;
            case 6:
                loadPlugin();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPluginProgress(SHPluginLoader loader, long total, long progress) {
        // The ratio is scaled to 0..100; for example, 512 of 2048 gives 25. A total of 0 yields
        // NaN or infinity, which the cast turns into 0 or Integer.MAX_VALUE.
        int percent = (int)((progress * 1.0 / total) * 100);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(percent);
        }
        if (processTextView != null) {
            processTextView.setText(percent + "%");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    public void sendIntent(Intent intent) {
        // Before the child exists, the intent is parked under pluginIntent in the plugin args; the
        // child receives it in onViewCreated.
        if (pluginFragment != null) {
            pluginFragment.onNewIntent(intent);
        } else {
            getPluginArgs().putParcelable("pluginIntent", intent);
        }
    }

    public void initOrUpgradePluginFromServer(boolean usingMobileNetwork) {
        // A built-in or installed plugin is initialized in the background, with onPluginInited as
        // the callback. Otherwise this fragment registers for state callbacks and starts a
        // download, and usingMobileNetwork decides whether the mobile network may be used.
        SHPluginLoader pluginLoader = getPluginLoader();
        if (pluginLoader.isBuildIn() || pluginLoader.isInstalled()) {
            pluginLoader.initInBackground(this);
        } else {
            pluginLoader.registerPluginStateListener(this);
            pluginLoader.downloadPlugin(usingMobileNetwork);
        }
    }

    private SHPluginLoader getPluginLoader() {
        // Looked up by plugin name through the shared manager on every call instead of reading the
        // field set in onCreate.
        return SHPluginMananger.sharedInstance(getActivity()).loadPlugin(getPluginName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The hidden state is passed on to the child directly; nothing happens before the child
        // exists.
        if (pluginFragment != null) {
            pluginFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pluginFragment != null) {
            // Make sure the data intent is with the plugin classloader
            if (data != null) {
                data.setExtrasClassLoader(getPluginLoader().getClassLoader());
            }
            pluginFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
