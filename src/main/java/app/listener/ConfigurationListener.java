/*
 * Lets callers register a y_2 instance and a Callback fed Configuration values.
 */
package app.listener;

import android.content.res.Configuration;

import androidx.fragment.app.y_2;
import util.Callback;

public interface ConfigurationListener {

  public void addFragmentListener(y_2 manager);

  public void addConfigurationListener(Callback<Configuration> callback);
}
