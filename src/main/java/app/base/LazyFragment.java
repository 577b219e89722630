/*
 * Calls lazyLoad at most once per instance, after both the visible hint and onActivityCreated have
 * arrived, in either order; dataLoaded is never reset.
 */
package app.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * LazyFragment, support fragment lazy load
 * Activity中如涉及到延时加载fragment，主动调用 {@link #setUserVisibleHint} 方法即可
 */
abstract public class LazyFragment extends Fragment {

  public boolean viewCreated;
  public boolean userVisible;
  public boolean dataLoaded;

  /** fragment对用户所见的同时,加载懒加载数据 */
  @Override
  public void setUserVisibleHint(boolean visible) {
    super.setUserVisibleHint(visible);
    this.userVisible = visible;
    // A hint that arrives before onActivityCreated is only stored in userVisible, and
    // onActivityCreated checks it later.
    if (visible && viewCreated && !dataLoaded) {
      lazyLoad();
      dataLoaded = true;
    }
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewCreated = true;
    if (userVisible && !dataLoaded) {
      lazyLoad();
      dataLoaded = true;
    }
  }

  /** 需开发者处理的加载数据逻辑 */
  public abstract void lazyLoad();
}
