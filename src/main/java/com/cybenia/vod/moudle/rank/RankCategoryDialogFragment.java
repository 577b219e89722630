/*
 * Shows the category picker for the rank page. getInstance packs CategoryData and the current
 * CategoryParams into the arguments, and onCreate unpacks them. onCreateView builds a
 * CategoryItemViewGroup from the category list. A pick is wrapped in an Intent and sent to the
 * target fragment's onActivityResult with request code 4001 and result code 0. A target fragment
 * must be set before the user picks, since getTargetFragment() is dereferenced without a check.
 * One instance is shared through a static field, which is cleared in onDestroyView.
 */
package com.cybenia.vod.moudle.rank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cybenia.vod.entity.Category;
import com.cybenia.vod.entity.CategoryData;
import com.cybenia.vod.entity.CategoryParams;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * {@link DialogFragment} for popping up menu dialog
 *
 */

public class RankCategoryDialogFragment extends PopUpDialogFragment {

    public static final String Tag = "RankCategoryDialogFragment";

    /**
     * Held across getInstance calls until onDestroyView sets it back to null.
     */
    private static RankCategoryDialogFragment fragment = null;
    private WeakReference<Activity> mActivityRef;
    private Context mContext;
    private List<Category> listOfCategorys;    //单个栏目对象
    private CategoryParams categoryParams;
    private CategoryData categoryData;   //分类栏目聚合体对象
    private Intent intentOfCategoryDataParams;

    /**
     * Reuses the live instance if there is one, replacing its arguments with a new bundle on each
     * call.
     */
    public static RankCategoryDialogFragment getInstance(CategoryData categoryData, CategoryParams categoryParams) {
        if (fragment == null) {
            fragment = new RankCategoryDialogFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("Category", categoryData);
        bundle.putSerializable("SelectedCategoryDataParams", categoryParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {   //初始化操作
        super.onCreate(savedInstanceState);
        mActivityRef = new WeakReference<Activity>(getActivity());
        mContext = mActivityRef.get();     //当前上下文
        Bundle bundle = getArguments();
        // When the data is absent, listOfCategorys stays null and the item view group adds no
        // children.
        categoryData = (CategoryData) bundle.getSerializable("Category");   //获取分类栏目信息
        if (categoryData != null) {
            listOfCategorys = categoryData.getCategorys();    //获取栏目列表
        }
        categoryParams = (CategoryParams) bundle.getSerializable("SelectedCategoryDataParams");  //获取选择分类的参数对象
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  //分类视图选择
        final CategoryItemViewGroup categoryItemViewGroup = new CategoryItemViewGroup(mContext, listOfCategorys, categoryParams);
        categoryItemViewGroup.setOnItemViewClickListener(new CategoryItemViewGroup.OnItemClickListener() {

            @Override
            public void sendIntentByCategoryParams(
                    CategoryParams categoryParams) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("SelectedCategoryDataParams", categoryParams);
                intentOfCategoryDataParams = new Intent();
                intentOfCategoryDataParams.putExtras(bundle);
                // The target fragment tells this result apart by request code 4001; the result
                // code is 0.
                getTargetFragment().onActivityResult(4001,
                        0, intentOfCategoryDataParams);     //分类之后回调，获取新的排行榜信息
            }
        });
        return categoryItemViewGroup;
    }

    @Override
    public void onStart() {    //设置透明背景
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // An alpha of 0 makes the window background fully transparent, so only the item row is
        // drawn.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static field makes the next getInstance create a fresh fragment.
        fragment = null;
    }

}
