/*
 * A mutable holder with four public fields, all null after construction until callers set them.
 * toString quotes the three strings and appends naCallArgs through JSONObject's own toString.
 */
package web.model;

import org.json.JSONObject;

public final class WebFunInfo {

    public String webCallbackFunc;     //H5页面回调
    public String webCallbackActionId; //H5 回调时带回
    public String naCallMethod;        //APP 调用方法名
    public JSONObject naCallArgs;      //APP 调用参数

    public WebFunInfo() {
    }

    @Override
    public String toString() {
        return "WebFunInfo{" +
                "webCallbackFunc='" + webCallbackFunc + '\'' +
                ", webCallbackActionId='" + webCallbackActionId + '\'' +
                ", naCallMethod='" + naCallMethod + '\'' +
                ", naCallArgs=" + naCallArgs +
                '}';
    }
}
