/*
 * Supplies the two pages of a subject screen as SubjectFragment instances, each built with the
 * same picture URLs and the template type taken from the data. setTempletData must be called
 * first: until then getCount reports no pages, and the type it stores is what new fragments
 * receive. Fragments are cached per position through weak references, so getItem reuses a live one
 * and rebuilds it once it is collected or destroyItem drops the entry.
 */
package com.cybenia.tv.vod.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.cybenia.tv.vod.fragment.SubjectFragment;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.ComingSoonModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class SubjectPagerAdapter extends FragmentPagerAdapter {

    private HashMap<Integer, WeakReference<SubjectFragment>> mFragmengs =
            new HashMap<Integer, WeakReference<SubjectFragment>>();
    private ComingSoonModel mData;
    private String mPic1;
    private String mPic2;
    private String mSmallPic;
    private int mType;


    public SubjectPagerAdapter(FragmentManager fm, String pic1, String pic2, String smallPic) {
        super(fm);
        mPic1 = pic1;
        mPic2 = pic2;
        mSmallPic = smallPic;
    }

    public void setTempletData(ComingSoonModel data) {
        mData = data;
        mType = data.getExtend().getTemplateType();
    }

    @Override
    public Fragment getItem(int position) {
        WeakReference<SubjectFragment> fragmentWeakReference = mFragmengs
                .get(new Integer(position));
        SubjectFragment f = null;
        if (fragmentWeakReference != null) {
            f = fragmentWeakReference.get();
        }
        if (f == null) {
            // Page numbers given to the fragment are 1-based, so positions 0 and 1 become pages 1
            // and 2.
            f = SubjectFragment.newInstance(position + 1, mPic1, mPic2, mSmallPic, mType);
            mFragmengs.put(new Integer(position), new WeakReference<SubjectFragment>(f));
        }
        return f;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : 2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        AppLogger.d("destroyItem , fragment size = " + mFragmengs.size() + ", pos = " + position);
        super.destroyItem(container, position, object);
        mFragmengs.remove(new Integer(position));
    }
}
