/*
 * Serializable login profile exposed only through getters. getSohuUser copies it into a fresh
 * SohuUser and derives the movie-membership fields from the first entry of privileges.
 * PrivilegeInfo and Privileges are inner (non-static) classes, so each instance is tied to an
 * enclosing UserLoginInfoResponse. getSohuUser is the only method here that does work beyond
 * returning a field.
 */
package com.cybenia.vod.moudle.usercenter.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserLoginInfoResponse implements Serializable {
    private String passport;
    private String nickname;
    private String mobile;
    private String email;
    private String birthday;
    private int gender;
    private String smallimg;
    private int utype;
    private long uid;
    private String auth_token;
    private long expire_in;
    /**
     * May be null or empty; getSohuUser treats both the same as having no membership.
     */
    private ArrayList<PrivilegeInfo> privileges;

    public String getPassport() {
        return passport;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public String getAuthToken() {
        return auth_token;
    }

    public String getSmallImage() {
        return smallimg;
    }

    public int getUType() {
        return utype;
    }

    public long getUid() {
        return uid;
    }

    public long getExpireIn() {
        return expire_in;
    }

    public ArrayList<PrivilegeInfo> getPrivileges() {
        return privileges;
    }

    /**
     * Builds a new SohuUser on every call and never caches it. Gender and uid become strings, for
     * example 1 becomes "1" and 12345 becomes "12345". Name, password, token, loginStatus,
     * expireIn and the blue-ray fields are left unset, so the blue-ray fields keep their defaults
     * of 0 and null.
     */
    public SohuUser getSohuUser() {
        SohuUser sohuUser = new SohuUser();
        try {
            sohuUser.setPassport(getPassport());
            sohuUser.setNickName(getNickname());
            sohuUser.setMobile(getMobile());
            sohuUser.setMail(getEmail());
            sohuUser.setBirthday(getBirthday());
            sohuUser.setSex(String.valueOf(getGender()));
            sohuUser.setAuthToken(getAuthToken());
            sohuUser.setSmallImage(getSmallImage());
            sohuUser.setUType(getUType());
            sohuUser.setUserId(getUid()+"");

            ArrayList<UserLoginInfoResponse.PrivilegeInfo> privilegeInfos = getPrivileges();
            // Only the first privilege is read; any later entries do not affect the result.
            if (privilegeInfos != null&&privilegeInfos.size()>0) {
                UserLoginInfoResponse.PrivilegeInfo privilegeInfo = privilegeInfos.get(0);
                // An expire_in of 0 or less gives status 0 with time and expiry both "0". For
                // example, 86400 gives status 1, expiry "86400" and the privilege's time string as
                // given, which may be null.
                if(privilegeInfo.getExpireIn()<=0) {
                    sohuUser.setMovieVipStatus(0);
                    sohuUser.setMovieVipTime("0");
                    sohuUser.setMovieVipExpireIn("0");
                }else {
                    sohuUser.setMovieVipStatus(1);
                    sohuUser.setMovieVipTime(privilegeInfo.getTime());
                    sohuUser.setMovieVipExpireIn(privilegeInfo.getExpireIn()+"");
                }
            }else {
                sohuUser.setMovieVipStatus(0);
                sohuUser.setMovieVipTime("0");
                sohuUser.setMovieVipExpireIn("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sohuUser;
    }

    public class PrivilegeInfo {
        private long id;//特权id
        private String name;//特权名称
        private String time;//特权过期时间
        /**
         * Compared against 0 in getSohuUser: any positive value marks the membership as active.
         */
        private long expire_in;//过期时间

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public long getExpireIn() {
            return expire_in;
        }
    }

    /**
     * Holds a List under getPrivilegeList, separate from the ArrayList field that getSohuUser
     * reads.
     */
    public class Privileges {
        private List<PrivilegeInfo> list;

        public List<PrivilegeInfo> getPrivilegeList() {
            return list;
        }
    }
}
