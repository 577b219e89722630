package android.support.v4.app;

/**
 * Empty subclass living in the support package so callers can reach package-private
 * FragmentActivity members.
 */
public class CompatFragmentActivity extends FragmentActivity {
}
