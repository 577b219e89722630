/*
 * Base fragment for code loaded by a plugin loader. Before handing each call to an overridable
 * onPlugin hook, it swaps the layout inflater, the menu inflater, resources and animation loading
 * onto a plugin context. The loader is looked up once from the fragment's own class, and when it
 * is null everything falls back to the host activity. The plugin context is the host activity when
 * the host's class maps to the same loader; otherwise it is a stub activity that is created once
 * and cached until detach. Activity launches are rewritten by the loader and, when a ProxyFragment
 * is set, routed through it.
 */
package android.support.v4.app;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sohu.android.plugin.internal.SHPluginLoader;

public class PluginHostFragment extends CompatFragment {
    /**
     * Resolved for the concrete subclass; null means the class has no plugin loader, and then
     * every plugin branch below is skipped.
     */
    private SHPluginLoader pluginLoader = SHPluginLoader.getPluginLoader(this.getClass());
    /**
     * First activity seen through getActivity; it is kept until onDetach clears it.
     */
    private Activity hostActivity;
    private Activity stubActivity;
    /**
     * Built once on first use and never cleared, so it keeps the context from that first call
     * across detach and reattach.
     */
    private MenuInflater pluginMenuInflater;
    /**
     * Set by ProxyFragment right after it instantiates this fragment; when set, results of started
     * activities return to the proxy, which forwards them here.
     */
    private ProxyFragment proxyFragment;

    public void setProxyFragment(ProxyFragment pluginFragment) {
        this.proxyFragment = pluginFragment;
    }
    public ProxyFragment getProxyFragment() {
        return proxyFragment;
    }

    /**
     * Receives the pending intent from the arguments after onPluginViewCreated, and direct calls
     * from ProxyFragment.sendIntent; does nothing by default.
     */
    public void onNewIntent(Intent intent) {
    }

    /**
     * Theme passed to the stub activity that is created when the host activity belongs to a
     * different loader.
     */
    public int getThemeResId() {
        return android.R.style.Theme_Light;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (pluginLoader != null) {
            inflater = inflater.cloneInContext(getPluginContext());
        }
        return onPluginCreateView(inflater, container, savedInstanceState);
    }

    public View onPluginCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        onPluginViewCreated(view, savedInstanceState);
        // ProxyFragment.sendIntent parks an intent under this key when the fragment does not exist
        // yet; it is delivered once and then removed, so a recreated view does not get it again.
        if (getArguments() != null) {
            Intent intent = getArguments().getParcelable("pluginIntent");
            if (intent != null) {
                onNewIntent(intent);
                getArguments().remove("pluginIntent");
            }
        }
    }

    public void onPluginViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (pluginLoader != null) {
            inflater = getPluginMenuInflater();
        }
        onPluginCreateOptionsMenu(menu, inflater);
    }

    public void onPluginCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public void onAttach(Activity activity) {
        // The host is captured first because resolvePluginActivity needs it; with a loader, super
        // is given the plugin activity rather than the argument.
        ensureHostActivity();
        if (pluginLoader == null) {
            super.onAttach(activity);
        } else {
            super.onAttach(resolvePluginActivity());
        }
    }

    @Override
    @Deprecated
    public void onDetach() {
        super.onDetach();
        // Clearing both fields lets the next attach capture the new host and build a fresh stub.
        hostActivity = null;
        stubActivity = null;
    }

    public Context getPluginContext() {
        ensureHostActivity();
        return pluginLoader == null ? hostActivity : resolvePluginActivity();
    }

    /**
     * Only called when pluginLoader is non-null. Returns null while no activity is known.
     */
    private Activity resolvePluginActivity() {
        ensureHostActivity();
        if (hostActivity != null) {
            Class<?> hostClazz = hostActivity.getClass();
            // Loaders are compared by identity: a host loaded by this same loader already serves
            // plugin resources.
            if (SHPluginLoader.getPluginLoader(hostClazz) == pluginLoader) {
                return hostActivity;
            }

            if (stubActivity == null) {
                stubActivity = pluginLoader.createStubPluginActivity(hostActivity, getThemeResId());
            }
            return stubActivity;
        }
        return null;
    }

    private void ensureHostActivity() {
        // Only fills an empty field, so the first activity seen stays until onDetach resets it.
        if (hostActivity == null) {
            hostActivity = getActivity();
        }
    }

    protected MenuInflater getPluginMenuInflater() {
        if (pluginMenuInflater == null) {
            pluginMenuInflater = new MenuInflater(getPluginContext());
        }
        return pluginMenuInflater;
    }

    public final Resources getPluginResources() {
        return getPluginContext().getResources();
    }

    public final CharSequence getPluginText(int id) {
        return getPluginResources().getText(id);
    }

    public final String getPluginString(int id) {
        return getPluginResources().getString(id);
    }

    public final String getPluginString(int id, Object... formatArgs) {
        return getPluginResources().getString(id, formatArgs);
    }

    @Override
    public void startActivity(Intent intent) {
        if (pluginLoader != null) {
            // A null result from the loader keeps the original intent.
            Intent pluginIntent = pluginLoader.getProxyActivityIntent(intent);
            if (pluginIntent != null) {
                intent = pluginIntent;
            }
        }
        super.startActivity(intent);
    }

    public void sendIntentToHost(Intent intent) {
        // Nothing happens when the host does not implement IHostFragmentActivity, including while
        // the host field is still null.
        if (hostActivity instanceof IHostFragmentActivity) {
            ((IHostFragmentActivity) hostActivity).onNewPluginIntent(this, intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (pluginLoader != null) {
            Intent pluginIntent = pluginLoader.getProxyActivityIntent(intent);
            if (pluginIntent != null) {
                intent = pluginIntent;
            }
        }
        // Going through the proxy makes the result arrive at ProxyFragment.onActivityResult, which
        // sets the plugin class loader on the extras and then calls this fragment.
        if (proxyFragment != null) {
            proxyFragment.startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        try {
            // Loaded by resource id from the plugin context; any exception, such as an id that is
            // not found, leaves the result null.
            animation = AnimationUtils.loadAnimation(getPluginContext(), nextAnim);
        } catch (Exception e) {
            // ignore
        }
        return animation;
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        Animator animator = null;
        try {
            animator = AnimatorInflater.loadAnimator(getPluginContext(), nextAnim);
        } catch (Exception e) {
            // ignore
        }
        return animator;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Make sure the data intent is with the plugin classloader
        if (data != null) {
            // Extras are read with this class's loader so plugin Parcelable types can be rebuilt;
            // super is not called.
            data.setExtrasClassLoader(getClass().getClassLoader());
        }
    }

}
