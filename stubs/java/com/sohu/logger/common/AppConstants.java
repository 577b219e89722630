/* Stand-in for the maker's statistics logger SDK (com.sohu.logger), which the tree does not hold and no registry serves; only the members the legacy app calls. Events are kept in memory, not sent. */
package com.sohu.logger.common;

public class AppConstants {
    private static final AppConstants INSTANCE = new AppConstants();
    private String poid = "";
    private String partnerNo = "";

    public static AppConstants getInstance() {
        return INSTANCE;
    }

    public String getPoid() {
        return poid;
    }

    public String getPartnerNo() {
        return partnerNo;
    }
}
