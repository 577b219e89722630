/*
 * Parses one JSON report of an HTTP request into typed fields, including an optional nested
 * "extra" JSON string that carries TCP, DNS and preload-cache groups. Numeric fields start at -1
 * (neterror at 0) and strings at "". Those defaults remain only where the constructor returns
 * early or parsing fails before reaching them. getNeterror folds 0 and 1 into -1, and getStep
 * derives a step from the url through ConfigUtils and caches it.
 */
package com.sh.ott.video.monitor.model;

import com.sh.ott.video.monitor.utils.config.ConfigUtils;
import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpInfoModel {
    private final String TAG="HttpInfoModel";
    private String url="";
    private String ip="";
    private long starttime=-1;
    private long endtime=-1;
    private int dnsduration=-1;
    private int httpcode=-1;
    private int neterror=0;
    private byte step = 0;
    private String extra="";
    private String tcpIp="";
    private int tcpPort=-1;
    private long tcpStart=-1;
    private long tcpEnd=-1;
    private int tcpError=-1;
    private String dnsIps="";
    private int dnsHitCache=-1;
    private int dnsError=-1;
    private int preLoadHitCache=-1;

    /**
     * The opt getters never throw for a missing key: optString gives "", and optInt and optLong
     * give 0. A present but incomplete report therefore overwrites the -1 defaults with 0 rather
     * than keeping them.
     */
    public HttpInfoModel(String result){
        try {
            if(result==null||result.isEmpty()){
                return;
            }
            JSONObject jso = new JSONObject(result);
            url=jso.optString("url");
            ip=jso.optString("ip");
            // Input times are divided by 1000 with integer division, so 1234567 becomes 1234; a
            // missing key yields 0.
            starttime=jso.optLong("starttime")/1000;
            endtime=jso.optLong("endtime")/1000;
            dnsduration=jso.optInt("dnsduration");
            httpcode=jso.optInt("httpcode");
            neterror=jso.optInt("neterror");
            extra=jso.optString("extra");
            // A blank extra ends parsing here, leaving all TCP, DNS and preload fields at -1 or
            // "".
            if(!ConfigUtils.isNotBlank(extra)){
                return;
            }
            // If extra is not valid JSON, the JSONException is caught below, and the top-level
            // fields already read are kept.
            JSONObject exjs=new JSONObject(extra);
            // optJSONObject returns null for a missing key. A missing group is skipped and its
            // fields keep their defaults.
            JSONObject tcpinfo=exjs.optJSONObject("tcpinfo");
            if(tcpinfo!=null){
                tcpIp=tcpinfo.optString("ip");
                tcpPort=tcpinfo.optInt("port");
                tcpStart=tcpinfo.optLong("start");
                tcpEnd=tcpinfo.optLong("end");
                tcpError=tcpinfo.optInt("error");
            }

            JSONObject dnsinfo=exjs.optJSONObject("dnsinfo");
            if(dnsinfo!=null){
                dnsIps=dnsinfo.optString("ips");
                dnsHitCache=dnsinfo.optInt("hitcache");
                dnsError=dnsinfo.optInt("error");
            }

            JSONObject preloadcache=exjs.optJSONObject("preloadcache");
            if(preloadcache!=null){
                preLoadHitCache=preloadcache.optInt("hitcache");
            }
        }catch (JSONException e2){
           LogMonitor.e(TAG,e2);
        }catch (Exception e2){
            LogMonitor.e(TAG,e2);
        }
    }

    public int getDnsError() {
        return dnsError;
    }

    public int getDnsHitCache() {
        return dnsHitCache;
    }

    public String getDnsIps() {
        if(dnsIps==null){
            return "";
        }
        return dnsIps;
    }

    public int getDnsduration() {
        return dnsduration;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getExtra() {
        if(extra==null){
            return "";
        }
        return extra;
    }

    public int getHttpcode() {
        return httpcode;
    }

    public String getIp() {
        if(ip==null){
            return "";
        }
        return ip;
    }

    public int getNeterror() {
        // Both 0 and 1 are reported as -1, and the field itself is overwritten, so toString called
        // afterwards shows -1.
        if(neterror==0 || neterror==1){
            neterror=-1;
        }
        return neterror;
    }

    public int getPreLoadHitCache() {
        return preLoadHitCache;
    }

    public long getStarttime() {
        return starttime;
    }

    public byte getStep(){
        // Only a non-zero step is treated as cached, so a url that yields 0 is looked up again on
        // every call.
        if(this.step!=0){
            return this.step;
        }
        return step=ConfigUtils.getStepByUrl(url);
    }

    public long getTcpEnd() {
        return tcpEnd;
    }

    public int getTcpError() {
        return tcpError;
    }

    public String getTcpIp() {
        if(tcpIp==null){
            return "";
        }
        return tcpIp;
    }

    public int getTcpPort() {
        return tcpPort;
    }

    public long getTcpStart() {
        return tcpStart;
    }

    public String getUrl() {
        if(url==null){
            return "";
        }
        return url;
    }

    @Override
    public String toString() {
        return "HttpInfoModel{" +
                "url='" + url + '\'' +
                ", ip='" + ip + '\'' +
                ", starttime=" + starttime +
                ", endtime=" + endtime +
                ", dnsduration=" + dnsduration +
                ", httpcode=" + httpcode +
                ", neterror=" + neterror +
                ", step=" + step +
                ", extra='" + extra + '\'' +
                ", tcpIp='" + tcpIp + '\'' +
                ", tcpPort=" + tcpPort +
                ", tcpStart=" + tcpStart +
                ", tcpEnd=" + tcpEnd +
                ", tcpError=" + tcpError +
                ", dnsIps='" + dnsIps + '\'' +
                ", dnsHitCache=" + dnsHitCache +
                ", dnsError=" + dnsError +
                ", preLoadHitCache=" + preLoadHitCache +
                '}';
    }
}
