package com.valsaro.base.player.dlna;

import java.util.List;

/**
 * 搜索设备完成后的回调
 * <p>
 * 传参:List<String> deviceList 搜索到的设备列表
 *
 */
public interface DeviceListChangeListener {
	
	/**
	 * @param deviceList 现有设备列表
	 */
	public void onDeviceSearchResponse(List<String> deviceList);

}
