/*
 * Adapts the header layout's generated binding to a plain function, binding an existing ViewGroup
 * instead of inflating one.
 */
package com.cybenia.tv.vod.videodetail.header

import android.view.ViewGroup
import com.cybenia.tv.vod.databinding.LayoutViedeoDetailHeaderViewBinding

class HeaderBindingCreator : (ViewGroup) -> LayoutViedeoDetailHeaderViewBinding {
    override fun invoke(viewGroup: ViewGroup): LayoutViedeoDetailHeaderViewBinding {
        return LayoutViedeoDetailHeaderViewBinding.bind(viewGroup)
    }
}
