package app.videodetail

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.cybenia.tv.vod.lib.rvhelper.BaseViewHolder

/**
 * One row of the detail list: the layout helper places it and the view type tells the rows apart.
 */
abstract class BaseLayoutAdapter(
    val context: Context?,
    private val helper: LayoutHelper,
    private val viewType: Int
) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateLayoutHelper(): LayoutHelper = helper

    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int = viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as BaseViewHolder)
    }

    open fun bindHolder(holder: BaseViewHolder) {}
}
