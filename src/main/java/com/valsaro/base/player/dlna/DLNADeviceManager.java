/*
 * Finds DLNA media renderers through the cybergarage UPnP stack and keeps a list of their friendly
 * names for one listener. searchDevice starts the shared command object on a background thread and
 * arms a 15-second timer that calls stopSearch. Device callbacks and SSDP search responses are
 * posted to a Handler, so the name and device lists are changed only inside handleMessage, on the
 * handler's thread. setCurrentDevice finds a listed device by friendly name and hands it to the
 * command object.
 */
package com.valsaro.base.player.dlna;

import android.os.Handler;
import android.os.Message;

import com.valsaro.base.log.LogManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.UPnP;
import org.cybergarage.upnp.device.DeviceChangeListener;
import org.cybergarage.upnp.device.SearchResponseListener;
import org.cybergarage.upnp.device.USN;
import org.cybergarage.upnp.ssdp.SSDPPacket;
import org.cybergarage.util.Debug;
import org.cybergarage.xml.Node;
import org.cybergarage.xml.Parser;
import org.cybergarage.xml.ParserException;

public class DLNADeviceManager implements SearchResponseListener, DeviceChangeListener {

	private static final int NOTIFY_DEVICE_ADD = 1;
	private static final int NOTIFY_DEVICE_REMOVE = 2;

	private static DLNADeviceManager sInstance;
	private DeviceListChangeListener mListener = null;
	/**
	 * Kept in step with mDeviceList, both appended together, and handed out directly by
	 * searchDevice and to the listener, so callers see later changes.
	 */
	private List<String> mDeviceNameList = new ArrayList<String>();
	private List<Device> mDeviceList = new ArrayList<Device>();
	/**
	 * Volatile because searchDevice sets it on the caller's thread while the timer thread clears
	 * it in stopSearch.
	 */
	private volatile boolean mIsSearching;

	private TimerTask mTask;
	private Timer mTimer;

	/**
	 * Built with no Looper argument, so messages run on the thread that created the singleton.
	 */
	private final Handler mDlnaHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Device device = (Device) msg.obj;
			switch (msg.what) {
			case NOTIFY_DEVICE_ADD:
				sendAddDeviceNotify(device);
				break;
			case NOTIFY_DEVICE_REMOVE:
				sendRemoveDeviceNotify(device);
				break;
			}
		}

	};
	private DLNABaseCommand mBaseCommand;

	public static DLNADeviceManager getInstance() {
		if (sInstance == null) {
			sInstance = new DLNADeviceManager();
		}
		return sInstance;
	}

	private DLNADeviceManager() {

		// Registers this object for both search responses and device add/remove events before any
		// search starts.
		mBaseCommand = DLNABaseCommand.getInstance();

		mBaseCommand.addSearchResponseListener(this);
		mBaseCommand.addDeviceChangeListener(this);
	}

	public List<String> searchDevice(DeviceListChangeListener listener) {

		// A second call during a running search keeps the first listener and only returns the
		// current list.
		if (!mIsSearching) {
			mIsSearching = true;
			mListener = listener;
			Thread th = new Thread(new Runnable() {

				public void run() {
					LogManager.d("zj", "searchDevice begin");
					try {
						boolean searchResult = mBaseCommand.start();
						LogManager
								.e("zj", "searchDevice searchResult: " + searchResult);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			th.start();
			startTimeOutThread();
		}
		// Returned at once, before any device has arrived, and filled later as messages are
		// handled.
		return mDeviceNameList;
	}

	@Override
	public void deviceAdded(Device device) {
		LogManager.d("zj", "&& deviceAdded => friendName : "
				+ device.getFriendlyName());
		if (device != null) {
			Message message = mDlnaHandler.obtainMessage();
			message.what = NOTIFY_DEVICE_ADD;
			message.obj = device;
			mDlnaHandler.sendMessage(message);
		}
	}

	@Override
	public void deviceRemoved(Device device) {
		LogManager.d("zj", "&& deviceRemoved => friendName : "
				+ device.getFriendlyName());
		if (device != null) {
			Message message = mDlnaHandler.obtainMessage();
			message.what = NOTIFY_DEVICE_REMOVE;
			message.obj = device;
			mDlnaHandler.sendMessage(message);
		}
	}

	// SearchResponseListener -----

	@Override
	public void deviceSearchResponseReceived(SSDPPacket ssdpPacket) {

		try {
			
			LogManager.d("zj", "deviceSearchResponseReceived => add to devices "
					+ ssdpPacket.getNT());
			// Null for non-root packets or when the description cannot be fetched or parsed, so
			// nothing is posted.
			Device dev = convertSSDPPacketToDevice(ssdpPacket);
			if (dev != null) {
				LogManager.d("zj", "&&&&&&&& deviceSearchResponseReceived => add to devices : "+dev.getFriendlyName());
				Message message = mDlnaHandler.obtainMessage();
				message.what = NOTIFY_DEVICE_ADD;
				message.obj = dev;
				mDlnaHandler.sendMessage(message);
			}

		} catch (Exception e) {
			e.printStackTrace();
			LogManager.e("deviceSearchResponseReceived :: ERROR => " + e.getMessage());
		}

		LogManager.d("notify listener "+mDeviceNameList.size()+" deviceSearchResponseReceived*******************"+ssdpPacket.getUSN());

	}

	private void sendAddDeviceNotify(Device dev) {
		
		// only media renderers (DMR) are listed
		String deviceType=dev.getDeviceType();
		
		// Matches type strings such as urn:schemas-upnp-org:device:MediaRenderer:1; other device
		// types are never listed but still trigger the notify below.
		if(deviceType.contains("MediaRenderer")){
			// Duplicates are detected by friendly name, so a second renderer with the same name is
			// not listed.
			if (!mDeviceNameList.contains(dev.getFriendlyName())) {
				mDeviceNameList.add(dev.getFriendlyName());
				mDeviceList.add(dev);
				LogManager.d("deviceAdded => add to devices "+deviceType);
			}
		}
		// The listener hears every add message once the list is non-empty, even when nothing new
		// was added.
		if (mDeviceNameList.size() > 0) {
			notfyListener();
		}
	}

	private void sendRemoveDeviceNotify(Device dev) {

		if (mDeviceNameList.contains(dev.getFriendlyName())) {
			mDeviceNameList.remove(dev.getFriendlyName());
			mDeviceList.remove(dev);
		}

		// The listener is called after every remove message, so it also sees an empty list.
		notfyListener();
	}

	private void startTimeOutThread() {

		// Cancels any earlier timer so a restarted search gets a full 15 seconds.
		if (mTimer != null) {
			mTimer.cancel();
		}
		// Captured in a final local so the task cancels its own timer, not whichever one mTimer
		// holds later.
		final Timer timer = new Timer();
		mTimer = timer;
		mTask = new TimerTask() {

			@Override
			public void run() {
				stopSearch();
				timer.cancel();
			}
		};
		mTimer.schedule(mTask, 15000);
	}

	public void stopSearch() {
		if (mIsSearching) {
			try {
				mBaseCommand.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mIsSearching = false;
		}
        // Cleared even when no search runs, so no further list updates reach the old listener.
        mListener = null;
	}

	private void notfyListener() {
		// Read into a local because the timer thread may null mListener between the check and the
		// call.
		DeviceListChangeListener listener = mListener;
		if (listener != null)
			listener.onDeviceSearchResponse(mDeviceNameList);
	}

	private Device convertSSDPPacketToDevice(SSDPPacket ssdpPacket) {

		if (ssdpPacket.isRootDevice() == false)
			return null;

		Device dev = null;
		String sUsn = ssdpPacket.getUSN();
		String sDeviceUDN = USN.getUDN(sUsn);
		// A device already known to the control point is reused and only given the fresh packet.
		dev = mBaseCommand.getDevice(sDeviceUDN);
		if (dev != null) {
			dev.setSSDPPacket(ssdpPacket);
		} else {
			String sLocation = ssdpPacket.getLocation();
			try {
				URL locationUrl = new URL(sLocation);
				Parser parser = UPnP.getXMLParser();
				// Downloads and parses the description XML at the packet's LOCATION URL; on URL or
				// parse failure dev stays null.
				Node rootNode = parser.parse(locationUrl);
				dev = getDevice(rootNode);
				if (dev == null)
					return null;
				dev.setSSDPPacket(ssdpPacket);
				return dev;
			} catch (MalformedURLException me) {
				Debug.warning(ssdpPacket.toString());
				Debug.warning(me);
			} catch (ParserException pe) {
				Debug.warning(ssdpPacket.toString());
				Debug.warning(pe);
			}
		}
		return dev;
	}

	private Device getDevice(Node rootNode) {
		Device device = null;
		if (rootNode != null) {
			Node devNode = rootNode.getNode(Device.ELEM_NAME);
			if (devNode != null) {
				device = new Device(rootNode, devNode);
			}
		}

		return device;
	}

	public Device getDeviceByFriendName(String friendName) {
		Device device = null;
		for (Device dev : mDeviceList) {
			// friendName must be non-null; the first device with that name wins.
			if (friendName.equals(dev.getFriendlyName())) {
				device = dev;
				break;
			}
		}
		return device;
	}

	
	public void setCurrentDevice(String deviceName) throws DlnaException{
		Device device = getDeviceByFriendName(deviceName);
		if (device != null) {
			// An unknown name only logs and leaves the current device unchanged.
			mBaseCommand.setCurrentDevice(device);
		} else {
			LogManager.d("can't find device");
		}
	}
}
