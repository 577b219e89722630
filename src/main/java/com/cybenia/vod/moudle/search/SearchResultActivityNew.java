/*
 * Shows search results for a keyword read from the launching intent by hosting
 * SearchResultFragmentNew in result_container. The menu icon toggles a channel filter dialog built
 * from the fragment's sort data, and Back closes that dialog before anything else. The top bar
 * shows the keyword and the current channel name; it is set in onStart and refreshed by
 * resetTitle.
 */
package com.cybenia.vod.moudle.search;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseActivity;
import com.cybenia.vod.entity.WheelData;
import com.cybenia.vod.moudle.channel.MenuDialogFragment;
import com.cybenia.vod.moudle.search.entity.SearchVideoData;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivityNew extends BaseActivity{

	public static final String TAG_SEARCH_RESULT="baseSearchresultFragment";
	public static final String KEY_WORD="keyWord";
	public static final String MENU_TAG = "searchResult_menu";
	String keyword;
	SearchResultFragmentNew fragment;
	SearchResultMenuFragment menuFragment;
	WheelData wheelData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result_new);
		mTopLayout = this.getTopLayout();
		ImageView med =(ImageView) mTopLayout.findViewById(R.id.menu_icon);
		med.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchMenu();
			}
		});



		Intent intent=getIntent();
		if(intent!=null){
			keyword=intent.getStringExtra(KEY_WORD);
			// Callers that use the "input_content" extra instead of KEY_WORD are still served; the
			// keyword is then handed to the fragment as an argument.
			if(keyword==null){
				keyword=intent.getStringExtra("input_content");
			}
		}

		fragment=new SearchResultFragmentNew();

		Bundle bundle=new Bundle();
		bundle.putString(KEY_WORD,keyword);
		fragment.setArguments(bundle);

		FrameLayout contaLayout= (FrameLayout) findViewById(R.id.result_container);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)contaLayout.getLayoutParams();
		// Halves the container's side margins from the layout, so results use more of the width.
		layoutParams.leftMargin = (int) (layoutParams.leftMargin*0.5);
		layoutParams.rightMargin = (int) (layoutParams.rightMargin*0.5);

		FragmentManager fm=getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// Added under TAG_SEARCH_RESULT so the fragment can be found again by tag.
		ft.replace(R.id.result_container,fragment,TAG_SEARCH_RESULT);
		ft.commit();
	}


	@Override
	protected void onStart() {
		super.onStart();
		String subTitle="全部频道";
		// The subtitle reads "全部频道" unless the current sort name is non-empty and does not start
		// with "全部".
		SearchVideoData.SortData current=fragment!=null?fragment.getCurrentSortData():null;
		if(current!=null&&!TextUtils.isEmpty(current.getName())&&!current.getName().startsWith("全部")){
			subTitle=current.getName();
		}
		mTopLayout.setTopLayoutItemsVisible(true,true, getString(R.string.search_result_title)+keyword,true,"",true,subTitle,false,false,true,false);
		mTopLayout.getmSubTitleView().setBackgroundResource(R.drawable.divide_line);
	}

	public void showMenuTip(){
		mTopLayout.showMenuTip(true);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res =true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// With the menu showing, Back closes it and the key counts as handled, since res
				// stays true.
				if(menuFragment!=null&& menuFragment.isAdded()){
					hiddeMenu();
				}else{
					res = super.onKeyDown(keyCode, event);
				}

				break;
			default:
				res = super.onKeyDown(keyCode, event);
				break;
		}
		return res;
	}

	private void switchMenu(){
		// Does nothing until the fragment has both a sort list and a current selection.
		List<SearchVideoData.SortData> catelist=fragment.getSortData();
		SearchVideoData.SortData currentData=fragment.getCurrentSortData();
		if(catelist==null||currentData==null){
			return;
		}
		// WheelData is built only on the first toggle and reused afterwards. Names and cids are
		// kept in matching order, and the "全部" entry is shown as "全部频道".
		if(menuFragment==null){
			menuFragment = SearchResultMenuFragment.getInstance();
			int count = catelist.size();
			List<String> namelist = new ArrayList<String>(count);
			List<String> catecodelist = new ArrayList<String>(count);
			for (SearchVideoData.SortData sortData : catelist) {
				String temp=sortData.name;
				if("全部".equals(temp)){
					temp=temp+"频道";
				}
				namelist.add(temp);
				catecodelist.add(sortData.cid);
			}
			wheelData = new WheelData(getResources().getString(R.string.channel), namelist, catecodelist, 8);
			wheelData.data = catelist;
		}

		if(menuFragment!=null){
			menuFragment.setData(wheelData);
			 // Called on every toggle, so the fragment is told each time that its next load is not
			 // the first.
			 fragment.setFirstLoader(false);

			if (menuFragment.isAdded()) {
				hiddeMenu();
			} else {
				showMenu();
			}

		}
	}
	protected void hiddeMenu() {
		dismissDialog(MenuDialogFragment.TAG);

	}

	protected void showMenu() {
		showDialog(MenuDialogFragment.TAG, menuFragment);
	}

	@Override
	protected void onDestroy() {
		if(menuFragment!=null){
			// Releases the instance from SearchResultMenuFragment.getInstance when this activity
			// goes away.
			SearchResultMenuFragment.release();
			menuFragment=null;
		}
		super.onDestroy();
	}

	/**
	 * Same title as onStart but with the given sort name as subtitle, falling back to "全部频道";
	 * sortData must be non-null.
	 */
	public void resetTitle(SearchVideoData.SortData sortData) {
		if(mTopLayout==null||mTopLayout.getmSubTitleView()==null){
			return;
		}

		String catestr=sortData.getName();
		if(TextUtils.isEmpty(catestr)||catestr.startsWith("全部")){
			catestr="全部频道";
		}
		mTopLayout.setTopLayoutItemsVisible(true,true, getString(R.string.search_result_title)+keyword,true,"",true,catestr,false,false,false,false);

	}
}
