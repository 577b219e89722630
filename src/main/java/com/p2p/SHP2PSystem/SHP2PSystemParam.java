/*
 * Plain field holder passed to the native start call; LocalHttpServer sets the package-private
 * fields directly from the same package, and the public fields are readable from anywhere.
 */
package com.p2p.SHP2PSystem;

public class SHP2PSystemParam {

	public String configKey;
	public String app_path;
	public String app_update_version;
	public String app_version;
	public String p2psys_version;
	public String install_time;
	public String machine_code;
	public String sohu_key;
	public String system_info;
	SHP2PSystemDefine.SHPlatformType platform_type;
	public String local_ip;
	public String log_path;
	SHP2PSystemDefine.SHNetType net_type;
	int channel_id;
	int register_id;

	boolean allow_cache;
	int cache_limit;
	public String cache_path;
	boolean allow_log;
	boolean allow_connect;
	int report; 
	boolean allow_preload_next;

}
