/*
 * Lazily builds and caches one IThirdPartyService chosen by partner number, and reuses it until
 * release clears it.
 */
package com.cybenia.tv.vod.lib.service;

import android.content.Context;

import com.cybenia.tv.vod.lib.utils.Util;

public class ThirdPartyService {

    private static IThirdPartyService SERVICE = null;

    private ThirdPartyService(){

    }

    public static IThirdPartyService getService(Context context){
        // If no partner number matches, this returns null and repeats the lookup on the next call.
        // The numbers differ, so at most one branch assigns.
        if(SERVICE == null){
            String partnerNo = Util.getPartnerNo(context);
            if("80151103".equals(partnerNo)){
                SERVICE = new ChangHongService(context);
            }

            if ("80151117".equals(partnerNo)) {
                SERVICE = new ThirdPartyGimiService(context);
            }

            if ("80151105".equals(partnerNo)) {
                SERVICE = new ThirdPartyKangJiaService(context);
            }
        }

        return SERVICE;
    }

    /**
     * The next getService call builds a new instance with whatever context it is given.
     */
    public static void release(){
        SERVICE = null;
    }
}
