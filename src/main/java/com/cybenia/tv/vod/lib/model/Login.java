/*
 * Holds a login response and converts its user data into a User record. Login and its nested
 * classes implement Serializable, so a Login can go through Java serialization as long as the
 * concrete privileges list is serializable too. getSohuUser uses the same rules as the carousel
 * login model: it copies the profile fields, then sets the VIP fields from the first privilege
 * with id 3 and a positive expire_in.
 */
package com.cybenia.tv.vod.lib.model;

import com.cybenia.tv.vod.lib.db.greendao.User;

import java.io.Serializable;
import java.util.List;

public class Login implements Serializable {

    private LoginData data;
    private int status;
    private String message;

    public LoginData getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public static class LoginData implements Serializable {

        /**
         * uid and Privilege.id are long here, so values beyond the int range are kept.
         */
        private long uid;
        private String birthday;
        private String email;
        private String nickname;
        private String smallimg;
        private int gender;
        private List<Privilege> privileges;
        private long expire_in;
        private String auth_token;
        private int utype;
        private String passport;
        private String mobile;

        public long getUid() {
            return uid;
        }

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

        public List<Privilege> getPrivileges() {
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

        /**
         * Each call makes a fresh User. The uid becomes a decimal string, so 1001 gives "1001".
         * Privileges are scanned in order; the first with id 3 and expire_in above 0 sets status
         * 1, its time and its expiry as text, and stops the scan. An exception is printed, and the
         * partly filled User is still returned.
         */
        public User getSohuUser() {
            User sohuUser = new User();
            try {
                sohuUser.setUserId(getUid() + "");
                sohuUser.setBirthday(getBirthday());
                sohuUser.setMail(getEmail());
                sohuUser.setNickName(getNickName());
                sohuUser.setSmallImage(getSmallImg());
                sohuUser.setGender(String.valueOf(getGender()));
                sohuUser.setAuthToken(getAuthToken());
                sohuUser.setPassport(getPassport());
                sohuUser.setMobile(getMobile());
                List<Privilege> privileges = getPrivileges();
                // No list, or an empty one, means non-VIP: status 0 and both strings "0".
                if (privileges != null && privileges.size() > 0) {
                    for (int i = 0; i < privileges.size(); i++) {
                        Privilege info = privileges.get(i);
                        long id = info.getId();
                        long expire_in = info.getExpireIn();
                        if (id == 3 && expire_in > 0) {
                            sohuUser.setVipStatus(1);
                            sohuUser.setVipTime(info.getTime());
                            sohuUser.setVipExpireIn(String.valueOf(expire_in));
                            break;
                        } else {
                            // Only the last element writes the non-VIP defaults, and only if no
                            // earlier one matched. For ids 1 and 3 where the id-3 entry has
                            // expire_in 0, the second pass sets status 0.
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

        public static class Privilege implements Serializable {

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

            /**
             * Fields are tab-separated and the text ends in a newline, so printing a list element
             * by element gives one privilege per line.
             */
            @Override
            public String toString() {
                return "id = " + id + ", \ttime = " + time + ", \tname = " + name + "" +
                        ", \texpire_in = " + expire_in + "\n";
            }
        }
    }
}
