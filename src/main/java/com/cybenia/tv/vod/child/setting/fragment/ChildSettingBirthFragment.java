/*
 * Edits the birthday with three linked pickers. parserData builds a tree from 2000 up to today:
 * each year holds its months, and each month holds its days. On start, the saved birthday, or
 * today when none is saved, sets the lists and positions. Scrolling the year picker swaps in that
 * year's months, and scrolling the month picker swaps in that month's days. onPause turns the
 * three focus positions back into a date string and saves it, and any picker click pops the back
 * stack.
 */
package com.cybenia.tv.vod.child.setting.fragment;

import android.view.View;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.data.model.ChildSettingBirthData;
import com.cybenia.tv.vod.child.utils.ChildFormatUtil;
import com.cybenia.tv.vod.child.view.ChildPickerRecyclerView;
import com.cybenia.tv.vod.lib.utils.ChildSPUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChildSettingBirthFragment extends ChildSettingBaseFragment implements ChildPickerRecyclerView.OnPickerScrollListener , View.OnClickListener{

    ChildPickerRecyclerView mYearPicker;
    ChildPickerRecyclerView mMonthPicker;
    ChildPickerRecyclerView mDayPicker;

    /**
     * Stored as year.month.day without zero padding, for example 2015.3.7.
     */
    private String mBirth;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_child_settting_birth;
    }

    @Override
    protected int getHeaderTitleResId() {
        return R.string.child_setting_birth_title;
    }

    @Override
    protected int getSubHeaderTitleResId() {
        return R.string.child_setting_birth_sub_title;
    }

    @Override
    protected void initView() {
        super.initView();

        mYearPicker = mRootView.findViewById(R.id.year);
        mMonthPicker = mRootView.findViewById(R.id.month);
        mDayPicker = mRootView.findViewById(R.id.day);
        mYearPicker.setOnClickListener(this);
        mMonthPicker.setOnClickListener(this);
        mDayPicker.setOnClickListener(this);
        // Today's formatted date is the default when no birthday is stored.
        mBirth = ChildSPUtil.getBirthFromLocal(getContext(), ChildFormatUtil.format(System.currentTimeMillis()));
        scrollToDefaultPos(mBirth);
        mYearPicker.requestFocus();

    }

    // Builds the year/month/day picker data from 2000 up to today
    private List<ChildSettingBirthData> parserData() {
        List<ChildSettingBirthData> data_years = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        int max_year = now.get(Calendar.YEAR);
        int max_month = now.get(Calendar.MONTH) + 1;
        int max_day = now.get(Calendar.DAY_OF_MONTH);
        // Year 2000 is always included, even when the current year reads earlier; a year's list
        // index is year - 2000.
        int end_year = Math.max(2000, max_year);
        for (int year = 2000; year <= end_year; ++year) {
            ChildSettingBirthData data_year = new ChildSettingBirthData();
            data_year.data = year + "年";
            data_year.id = year;
            List<ChildSettingBirthData> data_months = new ArrayList<>();
            // The current year ends at the current month.
            int end_month = (year == max_year ? max_month : 12);
            for (int month = 1; month <= end_month; ++month) {
                ChildSettingBirthData data_month = new ChildSettingBirthData();
                data_month.data = (month < 10 ? "0" : "") + month + "月";
                data_month.id = month;
                List<ChildSettingBirthData> data_days = new ArrayList<>();
                // Day 0 of the following month is the last day of this month
                now.set(year, month, 0);
                int end_day = now.get(Calendar.DAY_OF_MONTH);
                if (year == max_year && month == max_month) {
                    // In the current month the days stop at today.
                    end_day = Math.min(end_day, max_day);
                }
                for (int day = 1; day <= end_day; ++day) {
                    ChildSettingBirthData data_day = new ChildSettingBirthData();
                    data_day.data = (day < 10 ? "0" : "") + day + "日";
                    data_day.id = day;
                    data_days.add(data_day);
                }
                data_month.items = data_days;
                data_months.add(data_month);
            }
            data_year.items = data_months;
            data_years.add(data_year);
        }
        return data_years;
    }

    private void scrollToDefaultPos(String birth) {
        mDayPicker.setPickerScrollListener(this);
        mMonthPicker.setPickerScrollListener(this);
        mYearPicker.setPickerScrollListener(this);
        List<ChildSettingBirthData> data = parserData();
        Integer[] birth_detail;
        try {
            // parseBirth yields year, month and day; the indexes below subtract 2000, 1 and 1, so
            // they assume a date between 2000 and today.
            birth_detail = ChildFormatUtil.parseBirth(birth);
        } catch (NumberFormatException e) {
            // Only a NumberFormatException falls back to today's date.
            birth_detail = ChildFormatUtil.parseBirth(ChildFormatUtil.format(System.currentTimeMillis()));
        }

        // Lists are filled top-down so the month and day pickers hold the chosen year's and
        // month's items before scrolling.
        mYearPicker.setData(data);
        mMonthPicker.setData(data.get(birth_detail[0] - 2000).items);
        mDayPicker.setData(data.get(birth_detail[0] - 2000).items.get(birth_detail[1] - 1).items);

        mDayPicker.forceScrollToPositionWithAlign(birth_detail[2] - 1);
        mMonthPicker.forceScrollToPositionWithAlign(birth_detail[1] - 1);
        mYearPicker.forceScrollToPositionWithAlign(birth_detail[0] - 2000);

    }

    @Override
    public void onPickerScroll(ChildPickerRecyclerView childPickerRecyclerView, ChildSettingBirthData data) {
        // Null data is ignored; the day picker has no case, since nothing depends on it.
        if (data != null) {
            switch (childPickerRecyclerView.getId()) {
                case R.id.year:
                    mMonthPicker.setData(data.items);
                    break;
                case R.id.month:
                    mDayPicker.setData(data.items);
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Positions map back by adding offsets: year 15, month 2, day 6 gives 2015.3.7.
        mBirth = (mYearPicker.getFocusPos() + 2000) + "." + (mMonthPicker.getFocusPos()+1) + "." + (mDayPicker.getFocusPos()+1);
        ChildSPUtil.setChildBirth(getContext(), mBirth);
    }

    @Override
    public void onClick(View v) {
        // Any picker click leaves the page; the choice is saved in onPause, not here.
        getFragmentManager().popBackStack();
    }
}
