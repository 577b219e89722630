/*
 * Holds a login response made of a status, a message and a data block with scan result, state and
 * user profile. The fields have no setters, so their values come from outside the class.
 * getSohuUser copies the profile fields into a User and derives its VIP fields from the privileges
 * list.
 */
package com.cybenia.tv.vod.lib.model;

import com.cybenia.tv.vod.lib.db.greendao.User;

import java.util.List;

public class CarouselLogin {

    private int status;
    private String message;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Payload of the response: scanResult and stateInfo are returned as read, and the profile sits
     * in userInfo.
     */
    public static class DataEntity {

        private UserInfoEntity userInfo;
        private String scanResult;
        private int stateInfo;

        public UserInfoEntity getUserInfo() {
            return userInfo;
        }

        public String getScanResult() {
            return scanResult;
        }

        public int getStateInfo() {
            return stateInfo;
        }

        /**
         * Profile fields of the user, plus the privileges that decide the VIP fields set in
         * getSohuUser.
         */
        public static class UserInfoEntity {
            private String birthday;
            private String smallimg;
            private String nickname;
            private String email;
            private int utype;
            private int uid;
            private String passport;
            private int gender;
            private String auth_token;
            private long expire_in;
            private String mobile;
            private List<PrivilegesEntity> privileges;

            public int getUid() {
                return uid;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getSmallimg() {
                return smallimg;
            }


            public String getNickname() {
                return nickname;
            }

            public String getEmail() {
                return email;
            }

            public int getGender() {
                return gender;
            }

            public String getAuth_token() {
                return auth_token;
            }

            public long getExpire_in() {
                return expire_in;
            }

            public String getPassport() {
                return passport;
            }

            public int getUtype() {
                return utype;
            }

            public String getMobile() {
                return mobile;
            }

            public List<PrivilegesEntity> getPrivileges() {
                return privileges;
            }

            /**
             * Builds a new User on each call. uid becomes its decimal string (42 gives "42"), and
             * gender goes through String.valueOf. Privileges are scanned in order for the first
             * one with id 3 and expire_in above 0; that one sets status 1 with its time and expiry
             * and ends the loop. Any exception is printed, and the User is returned with whatever
             * was set before it.
             */
            public User getSohuUser() {
                User sohuUser = new User();
                try {
                    sohuUser.setUserId(getUid() + "");
                    sohuUser.setBirthday(getBirthday());
                    sohuUser.setMail(getEmail());
                    sohuUser.setNickName(getNickname());
                    sohuUser.setSmallImage(getSmallimg());
                    sohuUser.setGender(String.valueOf(getGender()));
                    sohuUser.setAuthToken(getAuth_token());
                    sohuUser.setPassport(getPassport());
                    sohuUser.setMobile(getMobile());
                    List<PrivilegesEntity> privileges = getPrivileges();
                    // A null or empty list skips the loop and takes the non-VIP defaults below.
                    if (privileges != null && privileges.size() > 0) {
                        for (int i = 0; i < privileges.size(); i++) {
                            PrivilegesEntity info = privileges.get(i);
                            long id = info.getId();
                            long expire_in = info.getExpire_in();
                            if (id == 3 && expire_in > 0) {
                                sohuUser.setVipStatus(1);
                                sohuUser.setVipTime(info.getTime());
                                sohuUser.setVipExpireIn(String.valueOf(expire_in));
                                break;
                            } else {
                                // Non-VIP defaults are written only when the last element also
                                // fails. So [(id 1, expiry 100), (id 3, expiry 0)] ends with
                                // status 0 and both strings "0", while [(id 3, 0), (id 3, 50)]
                                // matches the second and stores "50".
                                if (i == privileges.size() - 1) {
                                    sohuUser.setVipStatus(0);
                                    sohuUser.setVipTime("0");
                                    sohuUser.setVipExpireIn("0");
                                }
                            }
                        }
                    } else {
                        sohuUser.setVipStatus(0);
                        sohuUser.setVipTime("0");
                        sohuUser.setVipExpireIn("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return sohuUser;
            }

            /**
             * One privilege from the response; its int id is widened to long when compared in
             * getSohuUser.
             */
            public static class PrivilegesEntity {

                private int id;
                private String time;
                private String name;
                private long expire_in;

                public int getId() {
                    return id;
                }

                public String getTime() {
                    return time;
                }

                public String getName() {
                    return name;
                }

                public long getExpire_in() {
                    return expire_in;
                }
            }
        }
    }
}
