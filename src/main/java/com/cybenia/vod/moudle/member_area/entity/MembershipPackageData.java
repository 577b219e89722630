package com.cybenia.vod.moudle.member_area.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The VIP shop's list of membership packages.
 */
public class MembershipPackageData implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<MembershipPackage> list;

    public List<MembershipPackage> getList() {
        return list;
    }
}
