// Stand-in for the ViewBindingPropertyDelegate library (by.kirich1409, not served by a registry):
// only the activity delegate that the app calls. It binds the activity's content view on first use.
package by.kirich1409.viewbindingdelegate

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <A : ComponentActivity, T : ViewBinding> A.viewBinding(vbFactory: (View) -> T): ReadOnlyProperty<A, T> =
    ActivityViewBindingProperty(vbFactory)

private class ActivityViewBindingProperty<A : ComponentActivity, T : ViewBinding>(
    private val vbFactory: (View) -> T
) : ReadOnlyProperty<A, T> {
    private var binding: T? = null

    override fun getValue(thisRef: A, property: KProperty<*>): T {
        binding?.let { return it }
        val content = thisRef.findViewById<View>(android.R.id.content) as ViewGroup
        return vbFactory(content.getChildAt(0)).also { binding = it }
    }
}
