/*
 * Bundles an update flag and a status with the matching UpgradeInfo record.
 */
package com.cybenia.vod.moudle.upgrade.entity;

public class BroacastInfo {

    public int news; //0:没有更新，1有的更新
    public int status;
    public UpgradeInfo upgradeInfo;
}
