package scalemenu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.listener.ColorCompat
import app.presenter2.CardFocusListener
import com.bumptech.glide.Glide
import com.cybenia.tv.vod.R
import com.cybenia.tv.vod.customview.CircleImageView
import com.cybenia.tv.vod.databinding.ItemScaleMenuViewBinding
import menu.ScaleMenuItem

/**
 * Presents the top-level entries of the scale menu (episodes, speed, clarity, more, only-see):
 * the name, and the avatar pile of an entry that has images. While [initSelected] is false the
 * menu is not selectable and focus leaves the entries' background unchanged.
 */
class ScaleMenuHolder(val context: Context) : Presenter() {

    var initSelected = true

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder =
        MenuViewHolder(ItemScaleMenuViewBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        val binding = (viewHolder as MenuViewHolder).binding
        item as ScaleMenuItem
        binding.tvItemScaleMenuName.text = item.name
        binding.tvItemScaleMenuName.setTextColor(
            ColorCompat.getColor(context, if (item.hasSelect) R.color.tv_color_ff6247 else R.color.tv_color_e6e8e8ff)
        )
        val pile = binding.layoutOnlySeeImg
        pile.removeAllViews()
        for (url in item.imagesUrl.orEmpty()) {
            val avatar = LayoutInflater.from(context).inflate(R.layout.item_praise, pile, false) as CircleImageView
            Glide.with(context).load(url).into(avatar)
            pile.addView(avatar)
        }
        binding.layoutMenu.onFocusChangeListener =
            CardFocusListener(this, binding.layoutMenu, binding.tvItemScaleMenuName, item)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {}

    class MenuViewHolder(val binding: ItemScaleMenuViewBinding) : ViewHolder(binding.root)
}
