/*
 * Abstract carousel adapter base that stores a context and a data list for subclasses; the list
 * passed to the constructor replaces the default empty one.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CarouselBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> datas = new ArrayList<>();
    protected Context mContext;

    public CarouselBaseAdapter(Context mContext, List<T> datas) {
        this.datas = datas;
        this.mContext = mContext;
    }



}
