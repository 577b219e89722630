/*
 * A callback pair that is handed the FragmentManager on fragment attach and detach.
 */
package app.listener;

import androidx.fragment.app.FragmentManager;

public interface FragmentLifecycleListener {

  public void onFragmentAttached(FragmentManager manager);

  public void onFragmentDetached(FragmentManager manager);
}
