/*
 * Holds one user account profile, made of identity, contact fields, an auth token with its expiry,
 * a user type and a list of privileges, all exposed through read-only getters. No setters exist,
 * so the fields change only from inside the class or by reflection. toString writes every field as
 * "name = value" pairs joined by a tab and a comma, ending in a newline.
 */
package com.cybenia.tv.vod.lib.push.base;

import java.util.ArrayList;

public class BaseMessageEntity {

    private long uid;
    private String birthday;
    private String email;
    private String nickname;
    private String smallimg;
    private int gender;
    private ArrayList<Privilege> privileges;
    private long expire_in;
    private String auth_token;
    private int utype;
    private String passport;
    private String mobile;

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getNickName() {
        return nickname;
    }

    public String getSmallImg() {
        return smallimg;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Returns the live list rather than a copy, so a caller that adds or removes entries changes
     * this entity.
     */
    public ArrayList<Privilege> getPrivileges() {
        return privileges;
    }

    public long getExpireIn() {
        return expire_in;
    }

    public String getAuthToken() {
        return auth_token;
    }

    public int getUType() {
        return utype;
    }

    public String getPassport() {
        return passport;
    }

    public String getMobile() {
        return mobile;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // The privileges part uses ArrayList's own format, for example "[id = 1\t, ...\n, id =
        // 2\t, ...\n]", because each Privilege ends its text with a newline.
        String str = "uid = " + uid + "\t, birthday = " + birthday + "\t, email = " + email + "\t, nickname = " + nickname + "\t, smallimg = " + smallimg + "\t, gender = "
                + gender + "\t, privileges = " + privileges + "\t, expire_in = " + expire_in + "\t, auth_token = " + auth_token + "\t, utype = " + utype + "\t, passport = " + passport
                + "\t, mobile = " + mobile + "\n";
        return str;
    }

    /**
     * One privilege entry with id, time text, name and expire_in; like the outer class it has only
     * getters.
     */
    public static class Privilege {
        private long id;
        private String time;
        private String name;
        private long expire_in;

        public long getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getName() {
            return name;
        }

        public long getExpireIn() {
            return expire_in;
        }

        @Override
        public String toString() {
            return "id = " + id + "\t, time = " + time + "\t, name = " + name + "\t, expire_in = " + expire_in + "\n";
        }
    }
}
