/*
 * Holds the purchase flow state in static fields shared across the app: a current state, a target
 * state, the chosen package ID and a success flag.
 */
package com.cybenia.vod.moudle.usershop.entity;

/**
 *定义会员专区购买流程中的状态
 */

public class UserShopPayState {
    /*
     * 展示界面
     */
    public static final int DISPLAY_PACKAGES = 0;
    /*
     * 提示支付界面
     */
    public static final int PAYING = 1;
    /*
     * 提示界面
     */
    public static final int PAYSUCCESS = 2;

    public static int mCurrentPackageID = -1;

    private static int mGotoState = DISPLAY_PACKAGES;
    private static int mCurrentState = DISPLAY_PACKAGES;

    public static boolean hasSuccess = false;//判断是否支付成功

    /**
     * Accepts any int without checking it against the three state constants.
     */
    public static void setGoToState(int state){
        mGotoState = state;
    }

    public static int getGoToState(){
        return mGotoState;
    }

    public static void setCurrentState(int state){
        mCurrentState = state;
    }

    public static int getCurrentState(){
        return mCurrentState;
    }

    /**
     * Both reset methods return to DISPLAY_PACKAGES, the starting value of each state.
     */
    public static void resetCurrentState(){
        mCurrentState = DISPLAY_PACKAGES;
    }

    public static void resetGotoState(){
        mGotoState = DISPLAY_PACKAGES;
    }
}
