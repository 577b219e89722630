/*
 * Tracks whether a fragment is really on screen by combining three signals: its parent's
 * visibility (or, for a top-level fragment, whether it is resumed), Fragment.isVisible(), and the
 * user-visible hint. Attach, detach, resume, pause, hidden-state and hint changes, and view
 * attach/detach events all feed updateVisibility. That method recomputes the flag, reports page
 * start and end to RequestManager when pageId is set, and pushes the result down to a linked
 * child. onAttach links a child to a VisibilityFragment parent, so visibility cascades through
 * nested fragments.
 */
package app.close;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.velravia.manager.RequestManager;

import java.lang.reflect.Field;

import app.fragment.MineFragment;
import app.debug.VodLogger;
import org.greenrobot.eventbus.EventBus;

public class VisibilityFragment extends Fragment implements View.OnAttachStateChangeListener, VisibilityListener {


    /**
     * True only for MineFragment instances; those register with the default EventBus in onCreate
     * and unregister in onDestroy, so the two checks must stay matched.
     */
    public boolean isStatPage() {
        return (this instanceof MineFragment);
    }

    /**
     * Set in onAttach when the parent fragment is a VisibilityFragment; its visible flag replaces
     * resumed as the parent signal in updateVisibility.
     */
    public VisibilityFragment hostFragment;
    /**
     * Holds a single child: each attaching child overwrites it and onDetach clears it, so only the
     * latest attached child receives cascaded visibility.
     */
    public VisibilityListener childFragment;

    /**
     * Kept in step with onResume and onPause, and used as the parent signal only when there is no
     * hostFragment.
     */
    public boolean resumed = false;
    /**
     * Last computed visibility; updateVisibility compares against it both to skip redundant
     * requests and to detect a real change.
     */
    public boolean visible = false;
    /**
     * Statistics are recorded only while this is non-empty.
     */
    public String pageId;
    public final boolean statEnabled = true;

    @Override
    public void onAttach(Context context) {
        logDebug("onAttach");
        super.onAttach(context);
        // getParentFragment() is null for fragments added directly to an activity; such a fragment
        // stays top-level and relies on resumed.
        Fragment parent = getParentFragment();
        if (parent != null) {
            if (parent instanceof VisibilityFragment) {
                hostFragment = (VisibilityFragment) parent;
                hostFragment.childFragment = this;
            }
        }
        // isVisible() is false before the view exists, so this call leaves visible false; real
        // changes come from the later callbacks.
        updateVisibility(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStatPage()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        logDebug("onDestroy");
        super.onDestroy();

        if(isStatPage()){
            EventBus.getDefault().unregister(this);
        }

        // 清除输入法管理器中仍指向本页面的视图引用
        Context context = getContext();
        if (context != null) {
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm == null) return;
            // Each name is looked up reflectively; a name the InputMethodManager class lacks
            // throws, is only logged, and the loop moves on to the next name.
            String[] mNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
            for (String mName: mNames) {
                try {
                    Field localField = imm.getClass().getDeclaredField(mName);
                    if (!localField.isAccessible()) {
                        localField.setAccessible(true);
                    }
                    Object obj_get = localField.get(imm);
                    if (obj_get != null && obj_get instanceof View) {
                        View mCurFocusView = (View) obj_get;
                        VodLogger.verbose("fieldView.getContext(): " + mCurFocusView.getContext() + ",context: " + context);
                        // Only views created with this fragment's context are cleared; the first
                        // field holding a view from another context ends the loop and leaves the
                        // remaining names unchecked.
                        if (mCurFocusView.getContext() == context) {
                            localField.set(imm, null);
                        } else {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDetach() {
        logDebug("onDetach");
        // The host's child link is cleared before the update, but hostFragment itself is nulled
        // only afterwards, so this final update still reads the host's visible flag.
        if (hostFragment != null) {
            hostFragment.childFragment = null;
        }
        super.onDetach();
        updateVisibility(false);
        hostFragment = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        logDebug("onHiddenChanged hidden is " + hidden);
        super.onHiddenChanged(hidden);
        // Hidden becomes an update request with !hidden; the actual result still depends on the
        // other signals.
        updateVisibility(!hidden);
    }

    @Override
    public void onPause() {
        logDebug("onPause");
        super.onPause();
        // Must be cleared before the update so a top-level fragment computes false.
        resumed = false;
        updateVisibility(false);
    }

    @Override
    public void onResume() {
        logDebug("onResume");
        super.onResume();
        // Set before the update so a top-level fragment can compute true.
        resumed = true;
        updateVisibility(true);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        logDebug("onViewAttachedToWindow");
        updateVisibility(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered once per created view; onViewDetachedFromWindow removes it again, so each
        // view reports at most one detach.
        view.addOnAttachStateChangeListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        logDebug("onViewDetachedFromWindow");
        v.removeOnAttachStateChangeListener(this);
        updateVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        logDebug("setUserVisibleHint = " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility(isVisibleToUser);
    }

    @Override
    public final void startActivity(Intent intent) {
        // Each launch override applies a fade in/out transition right after starting;
        // getActivity() is dereferenced, so these must be called while the fragment is attached to
        // an activity.
        super.startActivity(intent);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The argument only triggers a recheck: if it equals the current flag nothing happens,
     * otherwise the real value is recomputed from all signals. Example: onResume calls with true,
     * but with the hint false checkVisibility is false, visible stays false and nothing is
     * reported.
     */
    public final void updateVisibility(boolean newVisibility) {
        if (newVisibility == visible) return;

        boolean parentVisibility = (hostFragment == null) ? resumed : hostFragment.visible;
        boolean mySuperVisibility = super.isVisible();
        boolean myHintVisibility = getUserVisibleHint();
        final boolean checkVisibility = parentVisibility && mySuperVisibility && myHintVisibility;

        logDebug(String.format("==> checkVisibility = %s  ( parent = %s, super = %s, hint = %s )", checkVisibility, parentVisibility, mySuperVisibility, myHintVisibility));

        if (checkVisibility != visible) {
            visible = checkVisibility;
            // statEnabled is always true, so pageId alone decides whether statistics are recorded.
            if (!TextUtils.isEmpty(pageId) && statEnabled) {
                if (visible) {
                    RequestManager manager = RequestManager.getInstance();
                    // A visible transition stores the page id and a System.nanoTime() start stamp
                    // on the RequestManager singleton; the matching hidden transition asks it to
                    // report the page end.
                    manager.subPageType = pageId;
                    manager.subPageStartTime = System.nanoTime();
                } else {
                    RequestManager.getInstance().reportSubPageEnd();
                }
            }
            logDebug("==> onFragmentVisibilityChanged = " + visible);
            // The child recomputes with its host's new flag; because it reads
            // hostFragment.visible, hiding a parent forces the child to false.
            if (childFragment != null) {
                ((VisibilityFragment) childFragment).updateVisibility(visible);
            }
        }
    }

    public final void logDebug(String msg) {
        // The tag joins the class name and hashCode so several instances of the same fragment can
        // be told apart in the log.
        Log.i(getClass().getSimpleName() + " (" + hashCode() + ")", msg);
    }
}
