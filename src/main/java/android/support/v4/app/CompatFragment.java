package android.support.v4.app;

import android.animation.Animator;
import androidx.fragment.app.Fragment;
import android.os.Bundle;

public class CompatFragment extends Fragment {

    /**
     * Bypasses the support library's own state saving and calls only onSaveInstanceState, so child
     * fragment state is not written into the bundle.
     */
    @Override
    void performSaveInstanceState(Bundle outState) {
        onSaveInstanceState(outState);
    }

    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public final FragmentManager getSupportChildFragmentManager() {
        return super.getChildFragmentManager();
    }
}
