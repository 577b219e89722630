/*
 * Fragment base that passes an optional layout resource to Fragment and makes onCreate final, so
 * subclasses cannot override it.
 */
package ui.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

open class BaseFragment(@LayoutRes layoutId: Int = 0) : Fragment(layoutId) {

    /**
     * Prevent children from overriding this method
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
