package android.support.v4.app;

import android.animation.Animator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.os.Bundle;

public class CompatFragment extends Fragment {

    /**
     * Calls only onSaveInstanceState. The support library called this step in place of its own
     * state saving; AndroidX keeps that step package-private in androidx.fragment.app, so there
     * it saves child fragment state as usual.
     */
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
