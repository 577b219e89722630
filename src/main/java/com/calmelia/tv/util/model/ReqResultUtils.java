package com.calmelia.tv.util.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Request outcomes travel as a two-entry map: a type code under REQ_RESULT_TYPE and a payload
 * under REQ_RESULT_DATA.
 */
public class ReqResultUtils {
    
    /**
     * key, the type of req result
     */
    public static final String REQ_RESULT_TYPE = "REQ_result_type";
    
    /**
     *    value, success
     */
    public static final int SUCCESS = 0;
    
    /**
     *    value, error
     */
    public static final int ERR = 1;
    
    /**
     *    value, the data cannot be parsed
     */
    public static final int ERR_FORMAT = 3;
    
    /**
     *    value, net error
     */
    public static final int ERR_NET = 2;
    
    /**
     * key, the data returned by the req if succees.
     */
    public static final String REQ_RESULT_DATA = "REQ_result_data";
    
    /**
     * The map is always new, so callers can add entries; data may be null.
     */
    public static Map<String, Object> wrapResult(int type, Object data) {
        Map<String, Object> result = new HashMap<String, Object>();
        result.put(REQ_RESULT_TYPE, type);
        result.put(REQ_RESULT_DATA, data);
        return result;
    }
    
    public static boolean isSuccess(Map<String, Object> result) {
        return getResultType(result) == SUCCESS;
    }
    
    /**
     * A missing type entry reads as ERR, so a map that was never wrapped counts as a failure, not
     * a success.
     */
    public static int getResultType(Map<String, Object> result) {
        return ModelUtils.getIntValue(result, REQ_RESULT_TYPE, ERR);
    }
    
    public static Object getResultData(Map<String, Object> result) {
        return ModelUtils.getValue(result, REQ_RESULT_DATA);
    }
    
}
