/*
 * Ties a view binding's lifetime to a fragment's view. Reads go to the lifecycle-based parent,
 * which uses the view lifecycle owner. The first read also registers a callback with the parent
 * fragment manager, and a non-null destroyCallback marks that this is done. When that manager
 * reports this fragment's view destroyed, the callback runs clear, which drops the cached binding
 * and unregisters the callback, so the next read registers again. Weak references stop this
 * property from holding the manager or the fragment.
 */
package com.lanbenor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty
import java.lang.ref.WeakReference

class FragmentViewBindingProperty<F : Fragment, B : ViewBinding>(
    bindingFactory: (F) -> B,
    onViewDestroyed: (B) -> Unit,
    private val requireView: Boolean,
) : LifecycleViewBindingProperty<F, B>(onViewDestroyed, bindingFactory) {

    private var destroyCallback: FragmentViewDestroyCallbacks? = null

    private var fragmentManagerRef: WeakReference<FragmentManager>? = null

    override fun getValue(thisRef: F, property: KProperty<*>): B {
        return getBinding(thisRef, property)
    }

    private fun getBinding(thisRef: F, property: KProperty<*>): B {
        val binding = super.getValue(thisRef, property)
        // A callback is already registered for the current binding; clear resets this so a later
        // read registers a new one.
        if (destroyCallback != null) return binding
        val fragmentManager = thisRef.parentFragmentManager

        fragmentManagerRef = WeakReference(fragmentManager)
        val callbacks = FragmentViewDestroyCallbacks(thisRef)
        // Passing false means only fragments of this manager are reported, not their nested
        // children.
        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
        destroyCallback = callbacks

        return binding
    }

    override fun clear() {
        super.clear()

        destroyCallback?.let { fragmentManagerRef?.get()?.unregisterFragmentLifecycleCallbacks(it) }
        fragmentManagerRef = null
        destroyCallback = null
    }

    override fun getLifecycleOwner(thisRef: F): LifecycleOwner = thisRef.viewLifecycleOwner

    /**
     * With requireView set, a dialog fragment needs a non-null view; other fragments always pass.
     */
    override fun isViewAvailable(thisRef: F) = !requireView || thisRef !is DialogFragment || thisRef.view != null

    private inner class FragmentViewDestroyCallbacks(
        fragment: Fragment
    ) : FragmentManager.FragmentLifecycleCallbacks() {

        private val fragmentRef: WeakReference<Fragment> = WeakReference(fragment)

        /**
         * Clearing is posted to the main looper, or run at once if posting fails. fragmentRef is
         * emptied on a matching call, so only a first matching call clears.
         */
        override fun onFragmentViewDestroyed(fm: FragmentManager, fragment: Fragment) {
            // The manager reports every fragment it holds, so only a match with this fragment
            // triggers clearing.
            if (fragmentRef.get() == fragment) {
                val mainLooperPosted = mainHandler.post { clear() }
                if (!mainLooperPosted) clear()
                fragmentRef.clear()
            }
        }
    }
}
