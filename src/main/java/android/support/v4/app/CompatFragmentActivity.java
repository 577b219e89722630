/*
 * Empty subclass of FragmentActivity that adds no behavior of its own.
 */
package android.support.v4.app;

import androidx.fragment.app.FragmentActivity;

public class CompatFragmentActivity extends FragmentActivity {
}
