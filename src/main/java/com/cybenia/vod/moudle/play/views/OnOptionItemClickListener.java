/*
 * Callbacks that report a chosen WheelData with its position, a click on an option view, or an
 * adapter item click.
 */
package com.cybenia.vod.moudle.play.views;

import android.view.View;
import android.widget.AdapterView;

import com.cybenia.vod.entity.WheelData;

public interface OnOptionItemClickListener{
    void onItemClickData(WheelData wheelData, int pos);

    void onOptionClick(View view);

    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
