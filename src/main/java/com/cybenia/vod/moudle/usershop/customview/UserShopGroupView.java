/*
 * Builds a horizontal strip of package poster buttons once, at construction, from package data
 * read through UserShopFactory. initParam must run before init, since init and the button builder
 * read mParam for sizes, spacing and the item list. Each button's view id is ITEM_START_ID plus
 * its column; requestChildFocus, getButtonView and onClick reverse that offset to find a button or
 * report its position. Clicks are passed to OnItemClickListener, which does nothing here, and
 * onFocusChange records which child gained focus so getCurrentFocusIndex can return it.
 */
package com.cybenia.vod.moudle.usershop.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;
import com.cybenia.vod.itemviews.ItemViewUnit;
import com.cybenia.vod.moudle.usershop.entity.UserShopFactory;
import com.cybenia.vod.moudle.usershop.entity.UserShopPackageInfo;
import com.calmelia.tv.util.log.LogManager;

import java.util.ArrayList;

public class UserShopGroupView extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
	/**
	 * The button in column i gets id ITEM_START_ID + i, so column 2 has id 500002.
	 */
	public static final int ITEM_START_ID = 500000;

	private Context context;
	
	public static class UserShopGroupViewParam {
		public int width;
		public int height;
		public int marginBetweenColumn;
		private ArrayList<UserShopButtonItemInfo> itemInfos;
		public void setItemInfos(ArrayList<UserShopButtonItemInfo> itemInfos) {
			this.itemInfos = itemInfos;
		}
		public ArrayList<UserShopButtonItemInfo> getItemInfos() {
			return itemInfos;
		}

	}
	
	public static class UserShopButtonItemInfo {
		private String name;
		private String post_url;
		private int index;
		
		public UserShopButtonItemInfo(String name, String image, int index) {
			this.name = name;
			this.post_url = image;
			this.index = index;
		}
		public String getName() {
		    return name;
		}
		public String getPost_url() {
		    return post_url;
		}
		public int getIndex() {
		    return index;
		}
	}

	private UserShopGroupViewParam mParam;
	
	private int totalCount;
	
	public UserShopGroupView(Context context) {
		super(context);
		// context is stored before initParam runs, because initParam reads strings from it.
		this.context = context;
		
		mParam = initParam();
		init();
	}
	    
	private void init() {
		setFocusable(false);
		setFocusableInTouchMode(false);
		setGravity(Gravity.LEFT);
		if (mParam != null) {
			ArrayList<UserShopButtonItemInfo> mList = mParam.getItemInfos();
			// When there are no packages, no buttons are created.
			totalCount = mList.size();
			if(totalCount!=0){
			    createButtonItemView();
			}
		}
	}

	private void createButtonItemView() {
		for (int i = 0; i < totalCount; i++) {
			View v = createButtonItemView(i);
			addView(v);
		}
	}


	private View createButtonItemView(int column) {
		//create button view
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int position = column;
		UserShopPackageView view = new UserShopPackageView(context, getParameters());
		view.setPosterResource(R.drawable.film_vip_img);
		view.setId(ITEM_START_ID + position);
		
	
		// Only columns after the first get a left margin, so space falls between buttons and not
		// before the first one.
		if (column != 0) {
			param.leftMargin = mParam.marginBetweenColumn;
		}
		
		view.setLayoutParams(param);
		view.setOnClickListener(this);
		
		// The tag holds the item's index, which initParam sets to the same i as the column.
		view.setTag(mParam.getItemInfos().get(column).index);
		return view;
		
	}
	
	public ItemViewUnit.ItemParams getParameters() {
		ItemViewUnit.ItemParams params = new ItemViewUnit.ItemParams()
		.setItemWidth(mParam.width)
		.setItemHeight(mParam.height)
		.setFocusable(true);
		return params;
	}
	
	public void requestChildFocus(int id) {
		
	    UserShopPackageView v = (UserShopPackageView) findViewById(ITEM_START_ID  + (id));
		if (v != null) {
			LogManager.d("requestChildFocus " + v.getId());
			v.requestFocus();
		}
	}
	
	

	@Override
	public void onClick(View v) {
        // Removes the id offset, so id 500001 gives position 1.
        int position = v.getId() - ITEM_START_ID;
        OnItemClickListener(v, position);
	}
	
	protected void OnItemClickListener(View v, int i) {
		
	}

	
	
	public UserShopPackageView getButtonView(int index) {
		return (UserShopPackageView) findViewById(ITEM_START_ID  + index);
	}
	
	private int curIndex;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // indexOfChild returns -1 when v is not a direct child of this view.
            curIndex = indexOfChild(v);
        }
    }

    public int getCurrentFocusIndex() {
        return curIndex;
    }
    
    private UserShopGroupViewParam initParam() {
        UserShopGroupViewParam param = new UserShopGroupViewParam();
        
        param.width = getResources().getDimensionPixelSize(R.dimen.user_shop_big_postor_width);
        param.height = getResources().getDimensionPixelSize(R.dimen.user_shop_big_postor_height);
        
        param.marginBetweenColumn = getResources().getDimensionPixelSize(R.dimen.user_shop_big_postor_margin_left);
        int count = UserShopFactory.getInstance().getPackageCount();
        ArrayList<UserShopButtonItemInfo> mPackageButtons = new ArrayList<UserShopButtonItemInfo>();
        // Every package count index adds one button. Keys 1 and 2 take their poster URL from the
        // package info. Any other key gets the default name and a null poster URL, and that
        // package info is never read. Each button records its loop index i.
        for(int i=0;i<count;i++){
            int key = UserShopFactory.getInstance().getPackageKey(i);
            UserShopPackageInfo packageinfo = UserShopFactory.getInstance().getPackageInfoByID(key);
            // 1: VIP 套餐, 2: 蓝光套餐
            if(key == 1){
                mPackageButtons.add(new UserShopButtonItemInfo(context.getString(R.string.user_shop_vip_package), packageinfo.getPackageData().getPackagePosterUrl(),i));
            }else if(key == 2){
                mPackageButtons.add(new UserShopButtonItemInfo(context.getString(R.string.user_shop_blueray_package),packageinfo.getPackageData().getPackagePosterUrl(),i));
            }else{
                mPackageButtons.add(new UserShopButtonItemInfo(context.getString(R.string.user_shop_default_package),null,i));
            }
        }
        param.setItemInfos(mPackageButtons);
        
        return param;
    }
}
