package com.cybenia.tv.vod.lib.rvhelper;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.LoginListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The login choice list, as LoginListAdapter fills it through BaseQuickAdapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseQuickAdapterTest {

    @Test
    public void rowsAreBoundByPositionAndClicksReportThatPosition() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        LoginListAdapter adapter = new LoginListAdapter(context);
        adapter.bindToRecyclerView(list);
        int[] clicked = {-1};
        adapter.setOnItemClickListener((a, view, position) -> clicked[0] = position);

        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1080);

        BaseViewHolder scanRow = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("扫码登录", ((TextView) scanRow.getView(R.id.name)).getText().toString());
        scanRow.itemView.performClick();
        assertEquals(0, clicked[0]);
    }
}
