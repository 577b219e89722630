/*
 * Leanback presenter for search rows that show suggestions or hot entries. Each bind clears the
 * recycled row's state, picks a keyword and highlight from the item type, draws the title through
 * bindTitle and attaches key and focus listeners. bindTitle is shared with the focus listener and
 * works with SearchAssociateKeyListener through the title's "selected" tag. Key presses reach the
 * host through the listener field.
 */
package search.presenter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import app.listener.ColorCompat
import app.presenter2.CardFocusListener
import app.view2.hide
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.databinding.SearchAssociateLayoutItemBinding
import com.cybenia.tv.vod.model.SearchHot.Data
import com.cybenia.tv.vod.search.SearchAssociate

class SearchItemPresenter : Presenter() {
    /**
     * Taken from the most recent parent. It stays null until the first holder is created, and
     * bindTitle is skipped while it is null.
     */
    var context: Context? = null
    /**
     * Set by the host. When it is null, key presses still restyle the title but notify nobody.
     */
    var listener : SearchItemKeyCallback? = null
    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        context = parent?.context
        return SearchItemViewHolder(SearchAssociateLayoutItemBinding.inflate(LayoutInflater.from(parent?.context), parent, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val baseHolder = viewHolder as SearchItemViewHolder
        val binding = baseHolder.binding

        baseHolder.binding.root.setOnKeyListener(SearchAssociateKeyListener(baseHolder, this,viewHolder))

        val highlight: String?
        val keyword : String
        //clear layout's state
        binding.searchAssociateItemTitle.tag = ""
        binding.searchAssociateItemSelected.hide()
        // Clearing the tag first means bindTitle below always redraws, even if this view was
        // tagged on an earlier item.
        binding.root.isSelected = false
        when(item){
            is SearchAssociate.Data.Suggest ->{
                binding.searchAssociateItemTitle.text = item.keyword
                highlight = item.highlight
                keyword = item.keyword
            }
            is Data ->{
                binding.searchAssociateItemTitle.text = item.name
                binding.searchAssociateItemTitle.setTextColor(Color.parseColor("#B3E8E8FF"))
                highlight = null
                keyword = item.name
            }
            else ->{
                highlight = null
                keyword = ""
            }
        }

        context?.let { bindTitle(it,binding.searchAssociateItemTitle, highlight, keyword,false) }

        // Receives the same highlight and keyword that the title was drawn with.
        binding.root.onFocusChangeListener = CardFocusListener(baseHolder, this, highlight, keyword, 1)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }

    class SearchItemViewHolder(val binding : SearchAssociateLayoutItemBinding) : ViewHolder(binding.root)

    companion object{
        /**
         * Draws keyword with the highlight substring colored. For example, keyword "movie star"
         * with highlight "star" gives start 6 and end 10, so only characters 6 to 9 get the span.
         */
        fun bindTitle(context : Context, titleView : TextView, highlight : String?, keyword : String, selected : Boolean) {
            // When not drawing the selected state, a title tagged by a key press keeps its pressed
            // color.
            if(!selected) {
                val tag = titleView.tag
                if (tag != null && tag == "selected") {
                    return
                }
            }

            // With no highlight, the plain keyword is shown with the selector colors.
            if(highlight.isNullOrEmpty()){
                titleView.setTextColor(ColorCompat.getColorStateList(R.color.search_associate_item_text_selector,context))
                titleView.text = keyword
            }else{
                val start = keyword.indexOf(highlight)
                val end = start + highlight.length
                // If the highlight is absent from the keyword, start is -1 and the view's old text
                // and color are left unchanged.
                if (start >= 0) {
                    val spanText = SpannableString(keyword)
                    titleView.setTextColor(ColorCompat.getColorStateList(R.color.search_associate_item_text_selector, context))
                    // In the selected state no span is added, so the whole title follows the
                    // selector colors.
                    if(!selected) {
                        spanText.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FF6247")),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    titleView.text = spanText
                }
            }
        }
    }


    /**
     * Implemented by the host. SearchAssociateKeyListener calls it on key-down, passing the bound
     * row's holder.
     */
    interface SearchItemKeyCallback{
        fun onBackKey()
        fun onLeftKey(viewHolder: SearchItemViewHolder)
        fun onRightKey(viewHolder: SearchItemViewHolder)
    }
}
