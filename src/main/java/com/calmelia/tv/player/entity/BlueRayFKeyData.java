/*
 * Read-only holder of a switch state and a key, both plain strings.
 */
package com.calmelia.tv.player.entity;

public class BlueRayFKeyData {
	private String state;   // 开关量
	private String fkey;   // 蓝光key

	public String getState() {
		return state;
	}

	public String getfkey() {
		return fkey;
	}
}
