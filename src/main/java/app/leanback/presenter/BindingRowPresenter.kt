package app.leanback.presenter

import android.view.ViewGroup
import androidx.leanback.widget.d_2
import androidx.leanback.widget.h0_2
import androidx.leanback.widget.u

open class BindingRowPresenter : u() {

    @JvmField
    var holderState: d_2<Any>? = null

    override fun i(group: ViewGroup?): h0_2.b_2? = super.i(group)

    final override fun m(vh: h0_2.b_2) {
        super.m(vh)
        // Only sets vh.h when holderState is non-null, so a presenter without holderState never
        // writes the field.
        holderState?.let { vh.h = it }
    }

    final override fun n(vh: h0_2.b_2) {
        super.n(vh)
        // Clears vh.h on unbind only when holderState is set, mirroring the assignment above.
        holderState?.let { vh.h = null }
    }
}
