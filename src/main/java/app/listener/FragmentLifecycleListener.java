package app.listener;

import androidx.fragment.app.z_2;

public interface FragmentLifecycleListener {

  /**
   * Called with the manager when a fragment attaches; paired with the detach callback below.
   */
  public void onFragmentAttached(z_2 manager);

  public void onFragmentDetached(z_2 manager);
}
