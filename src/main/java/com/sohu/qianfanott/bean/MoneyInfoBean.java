/*
 * Plain holder for a balance, the frozen state, withdrawal limits with their tip texts, and the
 * binding and withdrawal flags.
 */
package com.sohu.qianfanott.bean;

public class MoneyInfoBean {
    public int coin;
    public int coinFronzen;
    public boolean isFrozen;
    public int extractLowerLimit;
    public String extractLowerLimitTips;
    public int extractUpperLimit;
    public String extractUpperLimitTips;
    public boolean isBindWechat;
    public boolean isExtracting;
    public String extractingStatusTips;
    public boolean isBindMobile;
}
