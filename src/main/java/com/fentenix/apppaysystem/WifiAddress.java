/*
 * Caches the Wi-Fi BSSID and a device MAC address in volatile static fields, filled lazily under
 * the class lock with double-checked locking. getBssid fills bssid through fetchBssidFromWifi, and
 * getMac fills mac through getInterfaceMac; fetchMacFromWifi writes the same mac field from
 * WifiInfo instead. Both getters report "N/A" and all-zero or all-F addresses as null.
 */
package com.fentenix.apppaysystem;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.net.SocketException;

public class WifiAddress {
	static volatile String bssid;
	static volatile String mac;
	
	/**
	 * Returns def itself when no manager or connection info is available, so callers detect
	 * failure by comparing references with that same object.
	 */
	private static Object getWifiInfoOrDefault(Object def) {
		WifiManager wm = (WifiManager)Global.getInstance().getSystemService(Context.WIFI_SERVICE);
		if (wm == null) return def;
		WifiInfo wi = null;
		try {
			wi = wm.getConnectionInfo();
		} catch (Exception ex) {}
		if (wi == null) return def;
		return wi;
	}

	public static String getBssid() {
		if (bssid == null) {
			synchronized (WifiAddress.class) {
				if (bssid == null) {
					WifiAddress.fetchBssidFromWifi();
				}
			}
		}
		if ("N/A".equals(bssid) || "00:00:00:00:00:00".equals(bssid) || "FF:FF:FF:FF:FF:FF".equalsIgnoreCase(bssid)) {
			return null;
		}
		return bssid;
	}

	public static String fetchBssidFromWifi() {
		synchronized (WifiAddress.class) {
			Object obj = getWifiInfoOrDefault("N/A");
			String ret = null;
			// Reference comparison works because the identical literal was passed as the default.
			// Without WifiInfo, ret stays null, so bssid stays null and the next getBssid call
			// retries; a null BSSID from WifiInfo is cached as "N/A".
			if (obj != ("N/A")) {
				ret = ((WifiInfo)obj).getBSSID();
				if (ret == null) {
					ret = "N/A";
				}
			}
			bssid = ret;
			return ret;
		}
	}

	public static String getMac() {
		if (mac == null) {
			synchronized (WifiAddress.class) {
				if (mac == null) {
					WifiAddress.getInterfaceMac();
				}
			}
		}
		if ("N/A".equals(mac) || "00:00:00:00:00:00".equals(mac) || "FF:FF:FF:FF:FF:FF".equalsIgnoreCase(mac)) {
			return null;
		}
		return mac;
	}
	public static String getInterfaceMac()
	{
		
		 StringBuffer sb = new StringBuffer();
		 
	        try{
	        	// Tries eth1 before wlan0. When neither exists, the interface has no hardware
	        	// address, or a SocketException occurs, the fixed fallback is cached, so later
	        	// getMac calls do not retry.
	        	NetworkInterface ni = NetworkInterface.getByName("eth1");
	        	if(null == ni)
	        	{
	        		ni = NetworkInterface.getByName("wlan0");
	        	}
	            if( null == ni )
	            {
	            	mac = "02:00:00:00:00:02";
	            	return mac;
	            }
	            byte[] macs = ni.getHardwareAddress();
	            if( null == macs )
	            {
	            	mac = "02:00:00:00:00:02";
	            	return mac;
	            }
	            for(byte b : macs)
	            {
	                sb.append(String.format("%02X:",b));
	            }
	            if(0 < sb.length())
	            {
	                sb.deleteCharAt(sb.length() - 1);
	            }
	        }catch(SocketException e)
	        {
	        	mac = "02:00:00:00:00:02";
		        return mac;
	        }
	        mac = sb.toString();
	    
		return mac;
	}
	public static String fetchMacFromWifi() {
		synchronized (WifiAddress.class) {
			Object obj = getWifiInfoOrDefault("N/A");
			String ret = null;
			if (obj != ("N/A")) {
				ret = ((WifiInfo)obj).getMacAddress();
				if (ret == null) {
					ret = "N/A";
				}
			}
			mac = ret;
			return mac;
		}
	}
}
