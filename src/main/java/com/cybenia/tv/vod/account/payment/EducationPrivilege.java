package com.cybenia.tv.vod.account.payment;

/**
 * Reply of api/v1/pay/education/privilege.json: data.state -1 means the course's copyright has
 * expired, so it can no longer be bought.
 */
public class EducationPrivilege {
    public int status;
    public String message;
    public DataEntity data;

    public static class DataEntity {
        public int state;
    }
}
