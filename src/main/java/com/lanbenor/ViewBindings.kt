package com.lanbenor

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** The activity's binding, bound to the first view of its content. */
fun <A : ComponentActivity, T : ViewBinding> A.viewBinding(
    vbFactory: (View) -> T,
    onViewDestroyed: (T) -> Unit = ViewBindingDefaults.noOpCallback
): ViewBindingDelegate<A, T> = ActivityViewBindingProperty(onViewDestroyed) { activity: A ->
    vbFactory(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
}

/** The fragment's binding, bound to its view while the view lives. */
fun <F : Fragment, T : ViewBinding> F.viewBinding(
    vbFactory: (View) -> T,
    onViewDestroyed: (T) -> Unit = ViewBindingDefaults.noOpCallback
): ViewBindingDelegate<F, T> = FragmentViewBindingProperty({ fragment: F -> vbFactory(fragment.requireView()) }, onViewDestroyed, true)

/** A custom view's binding, made once from the view itself. */
fun <V : ViewGroup, T : ViewBinding> V.viewBinding(vbFactory: (ViewGroup) -> T): ViewBindingDelegate<V, T> =
    LazyViewBindingProperty(ViewBindingDefaults.noOpCallback) { view: V -> vbFactory(view) }
