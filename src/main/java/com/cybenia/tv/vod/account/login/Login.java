/*
 * Models the reply of an account login: a status, a message and a LoginData payload with the
 * user's identity, token, privileges, ticket and payment signing info. LoginApi receives a Login
 * from the user-info request that follows a passport login. It hands that Login to
 * UserUtil.handleUserData and then to the caller's listener. getSohuUser converts the payload into
 * the database User entity and marks VIP state from the privilege list. getUTypeName maps the
 * numeric login type to a Chinese label for that User. Every nested class implements Serializable,
 * so a whole Login can be serialized.
 */
package com.cybenia.tv.vod.account.login;

import android.text.TextUtils;

import com.cybenia.tv.vod.lib.db.greendao.User;
import com.cybenia.tv.vod.lib.model.Ticket;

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

        private String smallimg;
        private String bindMobile;
        private long uid;
        private String passport;
        private String utype;
        private String auth_token;
        private String nickname;
        private int gender;
        private long expire_in;
        private String email;
        private List<Privilege> privileges;
        private String birthday;
        private String mobile;
        private Ticket.TicketData ticket;
        private int reg;
        private String secMobile;
        private Login.LoginData.SignInfo signInfo;

        public String getAuthToken() {
            return auth_token;
        }

        public String getBindMobile() {
            return bindMobile;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getEmail() {
            return email;
        }

        public long getExpireIn() {
            return expire_in;
        }

        public int getGender() {
            return gender;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickname;
        }

        public String getPassport() {
            return passport;
        }

        public List<Privilege> getPrivileges() {
            return privileges;
        }

        public String getSmallImg() {
            return smallimg;
        }

        public String getUType(){return utype;}

        public Ticket.TicketData getTicket() { return ticket; }

        public long getUid() {
            return uid;
        }

        public void setBindMobile(String bindMobile) {
            this.bindMobile = bindMobile;
        }

        public int getReg() { return reg; }

        public void setReg(int reg) { this.reg = reg; }

        public String getSecMobile() { return secMobile; }

        public void setSecMobile(String secMobile) { this.secMobile = secMobile; }

        public Login.LoginData.SignInfo getSignInfo() { return signInfo; }

        public void setSignInfo(Login.LoginData.SignInfo signInfo) { this.signInfo = signInfo; }

        /**
         * 登陆类型
         */
        public String getUTypeName() {
            // A null or empty utype is overwritten with "" in the field itself, so the switch
            // cannot throw and later reads see "" instead of null. The codes "1" to "5" each get
            // their own label, and anything else gets the default label. Example: "3" returns the
            // third label, while "7" or "" returns the default.
            if (TextUtils.isEmpty(utype)) {
                utype = "";
            }
            switch (utype) {
                case "1":
                    return "手机登录";
                case "2":
                    return "邮箱登录";
                case "3":
                    return "微信登录";
                case "4":
                    return "QQ登录";
                case "5":
                    return "微博登录";
                default:
                    return "搜狐账号登录";
            }
        }

        /**
         * Builds the database User the same way CarouselLogin does, but the VIP privilege is id 6
         * and the stored utype is the label from getUTypeName rather than the raw code. Example:
         * privileges [id 6 with expire_in 0, id 2] end with status 0. The id-6 entry has no
         * positive expiry, and the reset runs when the last element is reached.
         */
        public User getSohuUser() {
            User user = new User();

            try {
                // uid is a long here; appending "" gives its decimal text, e.g. 1234567890123
                // becomes "1234567890123".
                user.setUserId(getUid() + "");
                user.setNickName(getNickName());
                user.setSmallImage(getSmallImg());
                user.setPassport(getPassport());
                user.setMobile(getMobile());
                if(!TextUtils.isEmpty(utype)){
                    user.setUtype(getUTypeName());
                }

                List<Privilege> privileges = getPrivileges();
                if (privileges != null && privileges.size() > 0) {
                    for (int i = 0; i < privileges.size(); i++) {
                        Privilege privilege = privileges.get(i);
                        long id = privilege.getId();
                        long expire_in = privilege.getExpireIn();
                        // VIP 会员
                        if (id == 6 && expire_in > 0) {
                            user.setVipStatus(1);
                            user.setVipTime(privilege.getTime());
                            user.setVipExpireIn(String.valueOf(expire_in));
                            break;
                        } else {
                            // Runs only on the final element, so the zero state is written once,
                            // after every entry has failed to match.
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

        /**
         * One entitlement entry. The User conversions read id, expire_in and time from it, and
         * CarouselLogin's user block reuses this type for its own list.
         */
        public static class Privilege implements Serializable {

            private long id;
            private String time;
            private String name;
            private long expire_in;

            public long getExpireIn() {
                return expire_in;
            }

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTime() {
                return time;
            }

            /**
             * Tab-separated debug text ending in a newline, so several entries concatenated print
             * one per line.
             */
            @Override
            public String toString() {
                return "id = " + id + ", " + "\t" +
                        "time = " + time + ", " + "\t" +
                        "name = " + name + ", " + "\t" +
                        "expire_in = " + expire_in + "\n";
            }
        }

        /**
         * Signing state per payment channel, held as one SignInfoData for alipay and one for
         * wechat. CarouselLogin's user block shares this type.
         */
        public static class SignInfo implements Serializable {

            private Login.LoginData.SignInfoData alipay;
            private Login.LoginData.SignInfoData wechat;

            public Login.LoginData.SignInfoData getAlipay() { return alipay; }

            public void setAlipay(Login.LoginData.SignInfoData alipay) { this.alipay = alipay; }

            public Login.LoginData.SignInfoData getWechat() { return wechat; }

            public void setWechat(Login.LoginData.SignInfoData wechat) { this.wechat = wechat; }
        }

        public static class SignInfoData implements Serializable {

            private String status;
            private String payctl;

            public String getStatus() { return status; }

            public void setStatus(String status) { this.status = status; }

            public String getPayctl() { return payctl; }

            public void setPayctl(String payctl) { this.payctl = payctl; }
        }

    }
}
