/*
 * Wraps a UPnP control point around one selected renderer device and posts named actions to it.
 * Parameters are copied onto the action's arguments by name, the post is made, and the outcome is
 * packed into a Result; a failed post is raised as DlnaException. The connection id and the
 * AVTransport instance id are fetched lazily, first through GetCurrentConnectionIDs and then
 * GetCurrentConnectionInfo, cached, and cleared when a new device is set. It also builds the
 * DIDL-Lite metadata sent with a media URI.
 */
package com.valsaro.base.player.dlna;

import com.valsaro.base.log.LogManager;

import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.Argument;
import org.cybergarage.upnp.ControlPoint;
import org.cybergarage.upnp.Device;

public class DLNABaseCommand extends ControlPoint {

    /**
     * One shared instance, created on the first getInstance call.
     */
    private static DLNABaseCommand sInstance = null;

    private Device mDevice;

    /**
     * Cached for the current device. Null means not fetched yet, or the last lookup did not
     * succeed.
     */
    private String mInstanceId = null;

    private String mConnectionId = null;

    private DLNABaseCommand() {
        super();
    }

    public static DLNABaseCommand getInstance() {
        if (sInstance == null) {
            sInstance = new DLNABaseCommand();
        }
        return sInstance;
    }

    public void setCurrentDevice(Device device) {

        this.mDevice = device;
        // Cached ids belong to the previous device, so they are cleared to force a new lookup on
        // next use.
        this.mInstanceId = null;
        this.mConnectionId = null;
    }

    /**
     * Post 动作控制命令
     */
    public Result postControlAction(String actionName) throws DlnaException {

        // p has the static type Parameter, so the call binds to the varargs overload with a
        // one-element array holding null, which the loop then skips.
        Parameter p = null;
        return postControlAction(actionName, p);
    }

    /**
     * Post 动作控制命令 包含参数
     */
    public Result postControlAction(String actionName, Parameter ... parameters) throws DlnaException {

        Result result = new Result();

        // A missing device or action name returns an unsuccessful Result instead of throwing.
        if(mDevice==null || actionName==null) {
            result.setDesc("device or actionName is null");
            result.setSuccess(false);
            return result;
        }

        Action action = mDevice.getAction(actionName);
        // If the device offers no action of that name, the new Result is returned with no field
        // set.
        if (action == null) {
            LogManager.e("zj", "postControlAction action is null actionName: " + actionName);
            return result;
        }

        // Null entries are skipped, and each value is written onto the action argument of the same
        // name.
        if(parameters != null && parameters.length>0) {
            for(Parameter p : parameters) {
                if(p != null) {
                    Argument arg = action.getArgument(p.getName());
                    arg.setValue(p.getValue());
                }
            }
        }

        boolean isSuccess = action.postControlAction();
        setResult(result, action, isSuccess);

        // Only a failed post throws. The early returns above are the other ways a caller can get a
        // Result that is not a success.
        if(result.isSuccess()) {
            return result;
        } else {
            throw new DlnaException("DLNA Device have closed");
        }
    }

    /**
     * 设置返回结果格式
     */
    private void setResult(Result result, Action action, boolean isSuccess) {
        // On success the code is 200, the description is "true", and the argument list carries the
        // action's arguments after the post, including output values.
        if(isSuccess) {
            result.setSuccess(isSuccess);
            result.setCode(200);
            result.setDesc(String.valueOf(isSuccess));
            result.setArgumentList(action.getArgumentList());
        }
        else {
            // On failure the code and description come from the action's status, and no argument
            // list is kept.
            result.setSuccess(isSuccess);
            result.setCode(action.getStatus().getCode());
            result.setDesc(action.getStatus().getDescription());
            result.setArgumentList(null);
        }
    }

    /**
     * 获取连接ID
     */
    public String getConnectionId() throws DlnaException {

        // The lookup runs only while the cache is null. A lookup that does not succeed leaves it
        // null, so the next call tries again.
        if (mConnectionId == null) {
            Result connetionInfo = postControlAction(DLNAConstants.ACTION_GetCurrentConnectionIDs);
            if (connetionInfo.isSuccess()) {
                Argument connetionID = connetionInfo.getArgumentList().getArgument(DLNAConstants.ARG_ConnectionIDs);
                mConnectionId = connetionID.getValue();
            }
        }
        return mConnectionId;
    }

    /**
     * 获取实例ID
     *
     * @throws DlnaException
     */
    public String getInstanceId() throws DlnaException {

        // The instance id needs the connection id first. It is read from the AVTransportID output
        // of GetCurrentConnectionInfo.
        if (mInstanceId == null) {
            String connectionId = getConnectionId();
            if (connectionId != null) {
                Result currentConnectionInfo = postControlAction(DLNAConstants.ACTION_GetCurrentConnectionInfo,
                        createParamter(DLNAConstants.ARG_ConnectionID, connectionId));
                if (currentConnectionInfo.isSuccess()) {
                    mInstanceId = currentConnectionInfo.getArgumentList()
                            .getArgument(DLNAConstants.ARG_AVTransportID)
                            .getValue();
                }
            }
        }
        return mInstanceId;
    }

    public Parameter createInstanceParameter() throws DlnaException{

        // The value is null when either id lookup did not succeed.
        return createParamter(DLNAConstants.ARG_INSTANCEID, getInstanceId());
    }

    /**
     * 创建包含元数据的 Paramter
     *
     * @throws DlnaException
     */
    public Parameter createMetadataURLParamter(String itemID, String parentID, String title, String testURL)
            throws DlnaException {

        // The metadata string becomes the CurrentURIMetaData argument value.
        String metadataURL = generateMetadata(itemID, parentID, title, testURL);
        return createParamter(DLNAConstants.ARG_CurrentURIMetaData, metadataURL);
    }

    /**
     * 创建通用的 Parameter
     */
    public Parameter createParamter(String name, String value) {

        Parameter parameter = new Parameter();
        parameter.setName(name);
        parameter.setValue(value);
        return parameter;
    }

    /**
     * 生成元数据
     *
     * @throws DlnaException
     */
    public String generateMetadata(String itemID, String parentID, String title, String url)
            throws DlnaException {
        String protocolInfo;
        // MP4 links get the MP4 protocol info; all other links are treated as HLS. Every link has
        // "&" escaped for the XML metadata.
        if (url.toLowerCase().contains(".mp4")) {
            protocolInfo = DLNAConstants.PROTOCOL_INFO;
        } else {
            protocolInfo = DLNAConstants.SONY_M3U8_PROTOCOL;
        }
        url = changeUrl(url); //处理URL为XML格式

        if (protocolInfo == null || "".equals(protocolInfo)) {
            protocolInfo = DLNAConstants.PROTOCOL_INFO;
        }

        // A null or empty item id is replaced by the current time in milliseconds as a decimal
        // string.
        if (itemID == null || "".equals(itemID)) {
            itemID = String.valueOf(System.currentTimeMillis());
        }

        // Title and url are escaped for XML; parentID is inserted as is.
        String metaDataURL = DLNAConstants.METADATA1 + itemID
                + DLNAConstants.METADATA2 + parentID
                + DLNAConstants.METADATA3 + escapeXml(title)
                + DLNAConstants.METADATA4 + protocolInfo
                + DLNAConstants.METADATA5 + url
                + DLNAConstants.METADATA6;
        LogManager.d("protocolInfo " + protocolInfo);

        return metaDataURL;
    }

    /**
     * 获取Protocol Info信息
     *
     * @throws DlnaException
     */
    private String getProtocolInfo() throws DlnaException {

        // Sends the same query as getInstanceId but reads the ProtocolInfo output. It returns null
        // when there is no connection id or the query did not succeed.
        String connectionId = getConnectionId();
        if (connectionId != null) {
            Result currentConnectionInfo = postControlAction(DLNAConstants.ACTION_GetCurrentConnectionInfo,
                    createParamter(DLNAConstants.ARG_ConnectionID, connectionId));
            if (currentConnectionInfo.isSuccess()) {
                return currentConnectionInfo.getArgumentList()
                        .getArgument(DLNAConstants.ARG_ProtocolInfo)
                        .getValue();
            }
        }
        return null;
    }

    /**
     * 处理URL为XML格式
     */
    private String changeUrl(String url) {
        // A null or empty URL is returned unchanged.
        if (null != url && !"".equals(url)) {
            // Example: "a?x=1&y=2" becomes "a?x=1&amp;y=2" so it is valid inside the res element.
            url = url.replaceAll("&", "&amp;");
        }
        return url;
    }

    /**
     * 处理文本为XML格式
     */
    private static String escapeXml(String text) {
        if (text == null) {
            return null;
        }
        // "&" is replaced first so the ampersands added by "&lt;" and "&gt;" are not escaped
        // again. Example: "a<b & c" becomes "a&lt;b &amp; c". Quotes are left as they are.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
