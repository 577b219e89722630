package app.tv.listeners

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.com.cybenia.tv.vod.base_component.recycler.SoRecyclerView

class RecyclerViewAttachListener(@JvmField val recyclerView: SoRecyclerView):
    RecyclerView.OnChildAttachStateChangeListener {

    /* Called when a child view has been detached from the parent RecyclerView. */
    override fun onChildViewDetachedFromWindow(view: View) {

        // do track attached
        if (recyclerView.trackAttached) {
            // forget the detached view
            if (recyclerView.attachedViews != null && recyclerView.attachedViews!!.contains(view)) {
                // The view is removed only when tracking is on, and contains guards against a null
                // or unknown view.
                recyclerView.attachedViews!!.remove(view)
            }
        }
    }

    /* Called when a child view has been attached to the parent RecyclerView. */
    override fun onChildViewAttachedToWindow(view: View) {
        var needFocus = false
        // do track attached
        if (recyclerView.trackAttached && (!recyclerView.ignoreAttached || recyclerView.allowAttached)) {
            // Views are recorded only when tracking is on and ignoreAttached is false or
            // allowAttached is true.
            needFocus = true
        }
        if (needFocus) {
            // record the attached view
            recyclerView.attachedViews?.add(view)
        }

        // for the first focus
        if (!recyclerView.firstFocusDone) {
            // The initial focus is set only on the child whose adapter position equals
            // focusPosition, after its layout is done.
            val position: Int = recyclerView.getChildAdapterPosition(view)
            if (position == recyclerView.focusPosition) {
                view.viewTreeObserver.addOnGlobalLayoutListener(
                    GlobalLayoutFocusListener(
                        position,
                        view,
                        recyclerView
                    )
                )
            }
        }
    }

    class GlobalLayoutFocusListener : ViewTreeObserver.OnGlobalLayoutListener {
        val recyclerView: SoRecyclerView
        val view: View
        val position: Int

        constructor(position: Int, view: View, recyclerView: SoRecyclerView){
            this.position = position
            this.view = view
            this.recyclerView = recyclerView
        }

        override fun onGlobalLayout() {
            val focusView = view
            // The listener removes itself on the first layout so the initial focus runs at most
            // once per view.
            focusView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // firstFocusDone is checked again because several listeners may be waiting and only
            // the first should apply focus.
            if (!recyclerView.firstFocusDone) {
                recyclerView.layoutFocus(focusView)

                // focus on start
                if (recyclerView.focusOnStart) {
                    // scroll to the focused view
                    Log.i("SoRecyclerView", "first focus${recyclerView.getChildAdapterPosition(focusView)}")
                    recyclerView.scrollToFocus(position, focusView)
                }
                recyclerView.firstFocusDone = true
            }
        }
    }
}
