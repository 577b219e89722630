/*
 * Turns one JSON report of a network request's phases into string fields, and packs its method,
 * connection info, SSL version and socket-reuse values into a single long flag. The constructor is
 * the main entry point; the setters let callers fill or overwrite fields afterwards. Timing and
 * size getters report "0" for an unset field, text getters report "", and net_error reports "-1",
 * so callers never see null. getStep derives a step from the url through ConfigUtils and caches it
 * in the instance.
 */
package com.sh.ott.video.monitor.model;

import com.sh.ott.video.monitor.utils.config.ConfigUtils;
import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCronetModel {
    private static final String TAG = "HttpCronetModel";
    /**
     * conn_info, method, socket_reused and ssl_ver have no getters; in this class only
     * getCronetFlag and toString read them.
     */
    private String conn_info;
    private String connect_end;
    private String connect_start;
    private String dns_end;
    private String dns_start;
    private String host_info;
    private String location;
    private String method;
    private String net_error;
    private String protocol;
    private String push_end;
    private String push_start;
    private String quic_error;
    private String receive_headers_end;
    private String receive_headers_start;
    private String received_bytes_count;
    private String request_end;
    private String request_start;
    /**
     * Cache for getStep; 0 means not computed yet.
     */
    private byte step;
    private String send_end;
    private String send_start;
    private String sent_bytes_count;
    private String socket_reused;
    private String ssl_end;
    private String ssl_start;
    private String ssl_ver;
    private String status_code;
    private String url;

    /**
     * A null or empty result leaves every field null, so every getter falls back to its default.
     */
    public HttpCronetModel(String result) {
        if(result==null||result.isEmpty()){
            return;
        }
        try{
            // getString throws JSONException when a key is missing or null, so parsing stops at
            // the first absent key. Fields read before it keep their values, the rest stay null,
            // and the host cleanup below is skipped. The order of these reads therefore decides
            // which values survive a partial report. Number and boolean values are coerced to
            // their string form.
            JSONObject jso = new JSONObject(result);
            url = jso.getString("url");
            method = jso.getString("method");
            location = jso.getString("location");
            conn_info = jso.getString("conn_info");
            connect_end = jso.getString("connect_end");
            connect_start = jso.getString("connect_start");
            dns_end = jso.getString("dns_end");
            dns_start = jso.getString("dns_start");
            this.host_info = jso.getString("host_info");
            net_error = jso.getString("net_error");
            protocol = jso.getString("protocol");
            push_end = jso.getString("push_end");
            push_start = jso.getString("push_start");
            quic_error = jso.getString("quic_error");
            receive_headers_end = jso.getString("receive_headers_end");
            receive_headers_start = jso.getString("receive_headers_start");
            received_bytes_count = jso.getString("received_bytes_count");
            request_end = jso.getString("request_end");
            request_start = jso.getString("request_start");
            send_end = jso.getString("send_end");
            send_start = jso.getString("send_start");
            sent_bytes_count = jso.getString("sent_bytes_count");
            socket_reused = jso.getString("socket_reused");
            ssl_end = jso.getString("ssl_end");
            ssl_start = jso.getString("ssl_start");
            ssl_ver = jso.getString("ssl_ver");
            status_code = jso.getString("status_code");
            // Runs only when host_info is non-blank. Everything from the last colon onward is
            // dropped, then surrounding square brackets are removed, so "[v6]:443" becomes "v6"
            // and "host:8080" becomes "host". A value with no colon is kept unchanged.
            if(ConfigUtils.isNotBlank(host_info)){
                // 去掉端口号以及IPv6地址的方括号
                int index=host_info.lastIndexOf(':');
                if(index!=-1){
                    String ip=host_info.substring(0,index);
                    if(ip.startsWith("[") && ip.endsWith("]")){
                        ip=ip.substring(1,ip.length()-1);
                    }
                    host_info=ip;
                }
            }
        }catch (JSONException e2){
            LogMonitor.e(TAG,e2);
        }
    }

    /**
     * 获取connect_end字段值.
     * @return  返回connect_end字段值
     */
    public String getConnect_end() {
        // This getter and the other timing and byte-count getters substitute "0" for an unset
        // value. The field itself stays null, so toString still prints null for it.
        if(this.connect_end==null){
            return "0";
        }
        return this.connect_end;
    }

    /**
     * 获取connect_start字段值.
     * @return  返回connect_start字段值
     */
    public String getConnect_start() {
        if(this.connect_start==null){
            return "0";
        }
        return this.connect_start;
    }

    /**
     * 获取cronet中的flag.
     * @return  返回cronet中的flag.
     */
    public long getCronetFlag() {
        // Each default is used when its source is missing or cannot be parsed: 15 and 31 set every
        // bit of their 4-bit and 5-bit slots, and task_type falls back to 3.
        int task_type=3;
        int ssl_ver_value=15;
        int http_method=15;
        int conn_info_value=31;
        // Only method affects this block; a null method skips the switch and keeps the default 15.
        try{
            // get http_method
            if(this.method!=null){
                // Matching ignores case because the method is upper-cased first, so "get" maps to
                // 1; any verb not listed maps to 15.
                switch (this.method.toUpperCase()){
                    case "GET":   // get請求
                        http_method = 1;
                        break;
                    case "POST":  // post請求
                        http_method = 2;
                        break;
                    case "HEAD":  // head請求
                        http_method = 3;
                        break;
                    case "PUT":  // put請求
                        http_method = 4;
                        break;
                    case "DELETE":  // delete請求
                        http_method = 5;
                        break;
                    case "CONNECT":  // connect請求
                        http_method = 6;
                        break;
                    case "OPTIONS":  // options請求
                        http_method = 7;
                        break;
                    case "TRACE":  // trace請求
                        http_method = 8;
                        break;
                    default://其他方式类型
                        http_method = 15;
                        break;
                }
            }
        }catch (Exception e){
            LogMonitor.e(TAG,e);
            http_method = 15;
        }
        // Each parse has its own try, so one bad value falls back to its default without resetting
        // the values parsed before it.
        try{
            //get conn_info
            conn_info_value=Integer.parseInt(this.conn_info);
        }catch (Exception e1){
            LogMonitor.e(TAG,e1);
        }
        try{
            //get ssl_ver int(4位)
            ssl_ver_value=Integer.parseInt(this.ssl_ver);
        }catch (Exception e2){
            LogMonitor.e(TAG,e2);
        }
        try{
            //get socket_reused
            task_type=Integer.parseInt(this.socket_reused);
        }catch (Exception e3){
            LogMonitor.e(TAG,e3);
        }
        // Layout: http_method in bits 0-3, ssl_ver in bits 4-7, conn_info in bits 8-12 and
        // task_type from bit 13 up. The shifts are done in int and then widened to long. Example:
        // method "get", ssl_ver "3", conn_info "2" and socket_reused "1" give 1 | 48 | 512 | 8192
        // = 8753. With every source missing the result is 15 | 240 | 7936 | 24576 = 32767.
        long conn_info_flag=conn_info_value<<8;
        long ssl_ver_flag=ssl_ver_value<<4;
        long task_type_flag=task_type<<13;
        // No masking is applied, so each value must fit its slot: a conn_info of 32 would set bit
        // 13, the lowest task_type bit.
        long flat = (http_method | ssl_ver_flag | conn_info_flag | task_type_flag);
        LogMonitor.d(TAG,"cornet flat = "+flat);
        return flat;
    }

    /**
     * 获取dns_end字段值.
     * @return  返回dns_end字段值
     */
    public String getDns_end() {
        if(this.dns_end==null){
            return "0";
        }
        return this.dns_end;
    }

    /**
     * 获取dns_start字段值.
     * @return  返回dns_start字段值
     */
    public String getDns_start() {
        if(this.dns_start==null){
            return "0";
        }
        return this.dns_start;
    }

    /**
     * 获取host_info字段值.
     * @return  返回host_info字段值
     */
    public String getHost_info() {
        // Text getters such as this one return "" rather than "0" when unset; host_info is
        // returned after the constructor's port and bracket stripping.
        if(this.host_info==null){
            return "";
        }
        return this.host_info;
    }

    /**
     * 获取location字段值.
     * @return  返回location字段值
     */
    public String getLocation() {
        if(this.location==null){
            return "";
        }
        return this.location;
    }

    /**
     * 获取net_error字段值.
     * @return  返回net_error字段值
     */
    public String getNet_error() {
        // Unlike the timing fields, an unset net_error is reported as "-1".
        if(this.net_error==null){
            return "-1";
        }
        return this.net_error;
    }

    /**
     * 获取protocol字段值.
     * @return  返回protocol字段值
     */
    public String getProtocol() {
        if(this.protocol==null){
            return "";
        }
        return this.protocol;
    }

    /**
     * 获取push_end字段值.
     * @return  返回push_end字段值
     */
    public String getPush_end() {
        if(this.push_end==null){
            return "0";
        }
        return this.push_end;
    }

    /**
     * 获取push_start字段值.
     * @return  返回push_start字段值
     */
    public String getPush_start() {
        if(this.push_start==null){
            return "0";
        }
        return this.push_start;
    }

    /**
     * 获取quic_error字段值.
     * @return  返回quic_error字段值
     */
    public String getQuic_error() {
        if(this.quic_error==null){
            return "0";
        }
        return this.quic_error;
    }

    /**
     * 获取receive_headers_end字段值.
     * @return  返回receive_headers_end字段值
     */
    public String getReceive_headers_end() {
        if(this.receive_headers_end==null){
            return "0";
        }
        return this.receive_headers_end;
    }

    /**
     * 获取receive_headers_start字段值.
     * @return  返回receive_headers_start字段值
     */
    public String getReceive_headers_start() {
        if(this.receive_headers_start==null){
            return "0";
        }
        return this.receive_headers_start;
    }

    /**
     * 获取received_bytes_count字段值.
     * @return  返回received_bytes_count字段值
     */
    public String getReceived_bytes_count() {
        if(this.received_bytes_count==null){
            return "0";
        }
        return this.received_bytes_count;
    }

    /**
     * 获取request_end字段值.
     * @return  返回request_end字段值
     */
    public String getRequest_end() {
        if(this.request_end==null){
            return "0";
        }
        return this.request_end;
    }

    /**
     * 获取request_start字段值.
     * @return  返回request_start字段值
     */
    public String getRequest_start() {
        if(this.request_start==null){
            return "0";
        }
        return this.request_start;
    }

    /**
     * 获取send_end字段值.
     * @return  返回send_end字段值
     */
    public String getSend_end() {
        if(this.send_end==null){
            return "0";
        }
        return this.send_end;
    }

    /**
     * 获取send_start字段值.
     * @return  返回send_start字段值
     */
    public String getSend_start() {
        if(this.send_start==null){
            return "0";
        }
        return this.send_start;
    }

    /**
     * 获取sent_bytes_count字段值.
     * @return  返回sent_bytes_count字段值
     */
    public String getSent_bytes_count() {
        if(this.sent_bytes_count==null){
            return "0";
        }
        return this.sent_bytes_count;
    }

    /**
     * 获取ssl_end字段值.
     * @return  返回ssl_end字段值
     */
    public String getSsl_end() {
        if(this.ssl_end==null){
            return "0";
        }
        return this.ssl_end;
    }

    /**
     * 获取ssl_start字段值.
     * @return  返回ssl_start字段值
     */
    public String getSsl_start() {
        if(this.ssl_start==null){
            return "0";
        }
        return this.ssl_start;
    }

    /**
     * 获取status_code字段值.
     * @return  返回status_code字段值
     */
    public String getStatus_code() {
        // The code is returned as text; callers that compare it numerically must parse it, and an
        // unset value reads as "0".
        if(this.status_code==null){
            return "0";
        }
        return status_code;
    }

    /**
     * 获取step.
     * @return  返回step
     */
    public byte getStep(){
        // The step is cached after the first non-zero result; if getStepByUrl returns 0, it is
        // asked again on each call. The raw url field is passed, which is null when neither the
        // constructor nor setUrl assigned it.
        if(this.step!=0){
            return this.step;
        }
        return step=ConfigUtils.getStepByUrl(url);
    }
    /**
     *获取url  .
     * @return  返回url
     */
    public String getUrl() {
        if(this.url==null){
            return "";
        }
        return url;
    }

    /**
     * 设置conn_info字段值
     * @param conn_info :conn_info字段值
     */
    public void setConn_info(String conn_info) {
        // Setters store the value as given with no parsing; setHost_info skips the port and
        // bracket stripping that the constructor applies.
        this.conn_info = conn_info;
    }

    /**
     * 设置connect_end字段值
     * @param connect_end :connect_end字段值
     */
    public void setConnect_end(String connect_end) {
        this.connect_end = connect_end;
    }

    /**
     * 设置connect_start字段值
     * @param connect_start :connect_start字段值
     */
    public void setConnect_start(String connect_start) {
        this.connect_start = connect_start;
    }

    /**
     * 设置dns_end字段值
     * @param dns_end :dns_end字段值
     */
    public void setDns_end(String dns_end) {
        this.dns_end = dns_end;
    }

    /**
     * 设置dns_start字段值
     * @param dns_start :dns_start字段值
     */
    public void setDns_start(String dns_start) {
        this.dns_start = dns_start;
    }

    /**
     * 设置host_info字段值
     * @param host_info :host_info字段值
     */
    public void setHost_info(String host_info) {
        this.host_info = host_info;
    }

    /**
     * 设置method字段值
     * @param method :method字段值
     */
    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * 设置net_error字段值
     * @param net_error :net_error字段值
     */
    public void setNet_error(String net_error) {
        this.net_error = net_error;
    }

    /**
     * 设置protocol字段值
     * @param protocol :protocol字段值
     */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * 设置push_end字段值
     * @param push_end :push_end字段值
     */
    public void setPush_end(String push_end) {
        this.push_end = push_end;
    }

    /**
     * 设置push_start字段值
     * @param push_start :push_start字段值
     */
    public void setPush_start(String push_start) {
        this.push_start = push_start;
    }

    /**
     * 设置quic_error字段值
     * @param quic_error :quic_error字段值
     */
    public void setQuic_error(String quic_error) {
        this.quic_error = quic_error;
    }

    /**
     * 设置receive_headers_end字段值
     * @param receive_headers_end :receive_headers_end字段值
     */
    public void setReceive_headers_end(String receive_headers_end) {
        this.receive_headers_end = receive_headers_end;
    }

    /**
     * 设置receive_headers_start字段值
     * @param receive_headers_start :receive_headers_start字段值
     */
    public void setReceive_headers_start(String receive_headers_start) {
        this.receive_headers_start = receive_headers_start;
    }

    /**
     * 设置received_bytes_count字段值
     * @param received_bytes_count :received_bytes_count字段值
     */
    public void setReceived_bytes_count(String received_bytes_count) {
        this.received_bytes_count = received_bytes_count;
    }

    /**
     * 设置request_end字段值
     * @param request_end :request_end字段值
     */
    public void setRequest_end(String request_end) {
        this.request_end = request_end;
    }

    /**
     * 设置request_start字段值
     * @param request_start :request_start字段值
     */
    public void setRequest_start(String request_start) {
        this.request_start = request_start;
    }

    /**
     * 设置send_end字段值
     * @param send_end :send_end字段值
     */
    public void setSend_end(String send_end) {
        this.send_end = send_end;
    }

    /**
     * 设置send_start字段值
     * @param send_start :send_start字段值
     */
    public void setSend_start(String send_start) {
        this.send_start = send_start;
    }

    /**
     * 设置sent_bytes_count字段值
     * @param sent_bytes_count :sent_bytes_count字段值
     */
    public void setSent_bytes_count(String sent_bytes_count) {
        this.sent_bytes_count = sent_bytes_count;
    }

    /**
     * 设置socket_reused字段值
     * @param socket_reused :socket_reused字段值
     */
    public void setSocket_reused(String socket_reused) {
        this.socket_reused = socket_reused;
    }

    /**
     * 设置ssl_end字段值
     * @param ssl_end :ssl_end字段值
     */
    public void setSsl_end(String ssl_end) {
        this.ssl_end = ssl_end;
    }

    /**
     * 设置ssl_start字段值
     * @param ssl_start :ssl_start字段值
     */
    public void setSsl_start(String ssl_start) {
        this.ssl_start = ssl_start;
    }

    /**
     * 设置ssl_ver字段值
     * @param ssl_ver :ssl_ver字段值
     */
    public void setSsl_ver(String ssl_ver) {
        this.ssl_ver = ssl_ver;
    }

    /**
     * 设置status_code字段值
     * @param status_code :status_code字段值
     */
    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    /**
     * 设置url字段值
     * @param url :url字段值
     */
    public void setUrl(String url) {
        // Setting url does not clear a step already cached by getStep, so a later getStep still
        // returns the step derived from the old url.
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so unset ones show as null rather than the getter defaults; step
        // is not included.
        return "HttpCronetModel{" +
                "url='" + url + '\'' +
                ", location='" + location + '\'' +
                ", host_info='" + host_info + '\'' +
                ", protocol='" + protocol + '\'' +
                ", method='" + method + '\'' +
                ", conn_info='" + conn_info + '\'' +
                ", ssl_ver='" + ssl_ver + '\'' +
                ", net_error='" + net_error + '\'' +
                ", quic_error='" + quic_error + '\'' +
                ", status_code='" + status_code + '\'' +
                ", request_start='" + request_start + '\'' +
                ", dns_start='" + dns_start + '\'' +
                ", dns_end='" + dns_end + '\'' +
                ", connect_start='" + connect_start + '\'' +
                ", connect_end='" + connect_end + '\'' +
                ", ssl_start='" + ssl_start + '\'' +
                ", ssl_end='" + ssl_end + '\'' +
                ", send_start='" + send_start + '\'' +
                ", send_end='" + send_end + '\'' +
                ", push_start='" + push_start + '\'' +
                ", push_end='" + push_end + '\'' +
                ", receive_headers_start='" + receive_headers_start + '\'' +
                ", receive_headers_end='" + receive_headers_end + '\'' +
                ", request_end='" + request_end + '\'' +
                ", socket_reused='" + socket_reused + '\'' +
                ", sent_bytes_count='" + sent_bytes_count + '\'' +
                ", received_bytes_count='" + received_bytes_count + '\'' +
                '}';
    }
}
