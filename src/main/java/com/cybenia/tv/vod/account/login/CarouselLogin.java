/*
 * Holds the parsed reply of the scan-info request: a top-level status and message, plus a data
 * block with a state number, the scanned user's account fields and the scan result strings.
 * LoginApi.getScanInfo reads the status and scanResult.login to decide whether a scan login
 * succeeded. The nested user block can be turned into a database User by its conversion method.
 * That user block reuses Login's Privilege and SignInfo types, so changes to those classes affect
 * both replies.
 */
package com.cybenia.tv.vod.account.login;

import android.text.TextUtils;

import com.cybenia.tv.vod.lib.db.greendao.User;
import com.cybenia.tv.vod.lib.model.Ticket;

import java.util.List;

public class CarouselLogin {

    private String message;
    private DataEntity data;
    /**
     * Reply status. LoginApi.getScanInfo treats 200 with non-null data as a possible success, and
     * treats 40010 as an error passed to the listener.
     */
    private int status;


    public String getMessage() {
        return message;
    }


    public DataEntity getData() {
        return data;
    }


    public int getStatus() {
        return status;
    }


    /**
     * Payload of the reply. It can be null, and getScanInfo checks for that before reading
     * scanResult.
     */
    public static class DataEntity {

        private int stateInfo;
        private UserInfoEntity userInfo;
        private ScanResult scanResult;

        public ScanResult getScanResult() {
            return scanResult;
        }

        public int getStateInfo() {
            return stateInfo;
        }


        public UserInfoEntity getUserInfo() {
            return userInfo;
        }


        /**
         * Account fields of the scanned user. They mirror Login.LoginData, but uid is an int here,
         * and the conversion below stores the raw utype value instead of a display label.
         */
        public static class UserInfoEntity {

            private int  uid;
            private String utype;

            private String passport;
            private String mobile;
            private String auth_token;
            private int status;
            private String nickname;
            private String smallimg;
            private String email;
            private long expire_in;
            private List<Login.LoginData.Privilege> privileges;
            private String birthday;
            private int gender;

            public Ticket.TicketData ticket;
            public String getAuth_token() {
                return auth_token;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getEmail() {
                return email;
            }

            public long getExpire_in() {
                return expire_in;
            }

            public int getGender() {
                return gender;
            }

            public String getMobile() {
                return mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPassport() {
                return passport;
            }

            public List<Login.LoginData.Privilege> getPrivileges() {
                return privileges;
            }
            public int getUid(){return uid;}
            public String getUtype(){return utype;}

            public String getSmallimg() {
                return smallimg;
            }
            /**
             * Copies the identity fields into a new User and derives its VIP state from the
             * privilege list. The first privilege with id 3 and a positive expire_in sets status
             * 1, with that privilege's time and its expiry as text. If no entry matches, or the
             * list is null or empty, status is 0 and time and expiry are "0". Example: privileges
             * [id 1, id 3 with expire_in 3600] give status 1 and expiry "3600". Any exception is
             * printed, and the partly filled User is still returned.
             */
            public User getSohuUser() {
                User user = new User();
                try {
                    // Appending "" turns the int into text, so uid 42 is stored as "42".
                    user.setUserId(getUid() + "");
                    user.setNickName(getNickname());
                    user.setSmallImage(getSmallimg());
                    user.setPassport(getPassport());
                    user.setMobile(getMobile());
                    // The raw utype is copied only when it is non-empty; otherwise the new User
                    // keeps whatever utype it was created with.
                    if(!TextUtils.isEmpty(utype)){
                        user.setUtype(getUtype());
                    }

                    List<Login.LoginData.Privilege> privileges = getPrivileges();
                    if (privileges != null && privileges.size() > 0) {
                        for (int i = 0; i < privileges.size(); i++) {
                            Login.LoginData.Privilege privilege = privileges.get(i);
                            long id = privilege.getId();
                            long expire_in = privilege.getExpireIn();
                            if (id == 3 && expire_in > 0) {
                                user.setVipStatus(1);
                                user.setVipTime(privilege.getTime());
                                user.setVipExpireIn(String.valueOf(expire_in));
                                break;
                            } else {
                                // The reset runs only on the last element, so it applies once no
                                // earlier entry matched. A match leaves the loop through break
                                // before reaching it.
                                if (i == privileges.size() - 1) {
                                    user.setVipStatus(0);
                                    user.setVipTime("0");
                                    user.setVipExpireIn("0");
                                }
                            }
                        }
                    } else {
                        user.setVipStatus(0);
                        user.setVipTime("0");
                        user.setVipExpireIn("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return user;
            }
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            private Login.LoginData.SignInfo signInfo;
            public Login.LoginData.SignInfo getSignInfo() {
                return signInfo;
            }
            public void setSignInfo(Login.LoginData.SignInfo signInfo) {
                this.signInfo = signInfo;
            }
        }
        /**
         * Outcome strings of the scan. getScanInfo compares login with "ok", ignoring case, to
         * report success.
         */
        public static class ScanResult{
            String login;
            String renew;
            String tpay;
            public String getLogin(){return login;}
            public String getRenew(){return renew;}
            public String getTpay(){return tpay;}
            public void setLogin(String login){this.login = login;}
            public void setRenew(String renew){this.renew = renew;}
            public void setTpay(String tpay){this.tpay = tpay;}
        }
    }


}
