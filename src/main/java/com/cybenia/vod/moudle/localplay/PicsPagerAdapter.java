/*
 * Pages through a list of picture entries in a view pager and inflates one image view per page.
 * Paths ending in "gif" in any case play as animated GIF drawables, and fall back to Universal
 * Image Loader if the GIF cannot be read. Other paths go straight to the loader as file URIs,
 * cached in memory and on disk. Pages are added to and removed from the container directly, and
 * each page view is also its own key object.
 */
package com.cybenia.vod.moudle.localplay;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.moudle.localplay.entity.PicItemEntity;
import com.calmelia.tv.widgets.BaseViewPager;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PicsPagerAdapter extends PagerAdapter {
    private List<PicItemEntity> mList;
    private Context mContext;
    private DisplayImageOptions mDisplayImageOptions;

    public PicsPagerAdapter(Context context, List<PicItemEntity> list) {
        mList = list;
        mContext = context;
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new SimpleBitmapDisplayer())
                .build();
    }
    
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed on
        // notifyDataSetChanged, so all pages are destroyed and rebuilt from the current list.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView item = (ImageView) LayoutInflater.from(mContext).inflate(
                R.layout.local_pic_page_item, null, false);
        // Gives each page view a tag unique to its position, such as the class name followed by 3
        // for page 3.
        item.setTag(PicsPagerAdapter.class.getName() + position);
        PicItemEntity data = (PicItemEntity) getItem(position);
        if (data != null) {
            if (data.path != null && data.path.toLowerCase().endsWith("gif")) {
                // The inflated root is cast to GifImageView here, so the page layout must use that
                // view type for GIF paths to work.
                try {
                    ((GifImageView) item).setImageDrawable(new GifDrawable(data.path));
                } catch (IOException e) {
                    ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(data.path), item, mDisplayImageOptions);
                }
            } else {
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(data.path), item, mDisplayImageOptions);
            }
        }
        ((BaseViewPager) container).addView(item, 0);
        // The view itself is returned as the page key, which is what isViewFromObject compares
        // against.
        return item;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // Removal works for a BaseViewPager or a plain ViewPager; any other container keeps the
        // view.
        if (collection instanceof BaseViewPager) {
            ((BaseViewPager) collection).removeView((View) view);
        } else if (collection instanceof ViewPager) {
            ((ViewPager) collection).removeView((View) view);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

    public static interface OnPageClickListener {
        void onPageClick(View view);
    }
}
