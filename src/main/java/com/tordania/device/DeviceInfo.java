/*
 * Plain mutable holder for a device's name, uuid, status flag and data string.
 */
package com.tordania.device;

public class DeviceInfo {
    public String dev_name = "";
    public String uuid = "";
    public boolean status = false;
    public String data = null;
}
