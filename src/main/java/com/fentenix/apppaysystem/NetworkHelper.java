/*
 * Keeps a process-wide snapshot of the active network and the SIM operator, refreshed on demand
 * from Android system services. refreshNetworkState builds a NetworkState from the active
 * NetworkInfo and stores it through updateNetworkState. Only when the state differs does it
 * re-read the operator, fetch the Wi-Fi BSSID and create a main-looper Handler. The static
 * initializer runs a first refresh when the class loads. Getters read the cached currentState and
 * fall back to NONE values while it is null; refresh and update lock on the class object.
 */
package com.fentenix.apppaysystem;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class NetworkHelper
{
	/**
	 * The last stored snapshot; updateNetworkState is the only place that replaces it, and the
	 * getters read it without locking.
	 */
	private static NetworkState currentState;
	private static Operator operator;
	private static Handler handler;

	static {
		refreshNetworkState();
	}
	
	/**
	 * 按卡槽获取SIM卡的运营商代码
	 * @param context
	 * @param slot
	 * @return
	 */
	public static String getSimOperatorBySlot(Context context, int slot)
	{
		// Accepts only slots 0 and 1; any other slot, a null context or a failed reflective call
		// yields null.
		if (context == null)
			return null;
		if ((slot < 0) || (slot > 1))
			return null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			Class<?> clazz = Class.forName("android.telephony.TelephonyManager");
			// getSimOperatorGemini is not in the standard TelephonyManager API, so it is found by
			// reflection. On devices without it, the exception is swallowed.
			Method mothed = clazz.getMethod("getSimOperatorGemini",
					new Class[] {int.class });
			Object result = mothed.invoke(tm, new Object[] { Integer.valueOf(slot) });
			if (result != null)
				return result.toString();
		} catch (Exception localException) {
		}
		return null;
	}
	
	
	/**
	 * 判断网络连接的状态
	 * @return
	 */
	public static boolean isNetworkConnected()
	{
		// Refreshes first, so the answer reflects the current system state and not an older
		// snapshot.
		refreshNetworkState();
		boolean isConnected = false;
		if(getCurrentState() != null)
			isConnected = getCurrentState().isConnected();
		return isConnected;
	}
	/**
	 * 网络数据更新
	 * @param newState
	 * @return
	 */
	protected static boolean updateNetworkState(NetworkState newState)
	{
		boolean updated = false ;
		synchronized(NetworkHelper.class){
			// The first state is stored as-is; the equals check below then compares it with itself
			// and changes nothing.
			if(currentState  == null){
				currentState = newState; 
				updated = true;
			}
			// Equality covers only the connected flag, type and APN name, so only those count as a
			// change.
			if(!currentState.equals(newState)){
				currentState = newState ;
				updated = true;
			}
		}
		return updated ;
	}
	/**
	 * 获取access point的类型
	 * @return
	 */
	public static AccessPoint getAccessPoint(){
		NetworkState ns = getCurrentState();
		if(ns!=null)
			return ns.getAccessPoint();
		else
			return AccessPoint.NONE;
	}
	/**
	 * 当前网络的类型
	 * @return
	 */
	public static NetworkType getNetworkType(){
		NetworkState ns = getCurrentState();
		if(ns != null)
			return ns.getType();
		else
			return NetworkType.NONE;
	}
	public static Operator updateOperator(){
		try{ 
			synchronized(NetworkHelper.class){
				// Stores the operator resolved from the SIM code; if anything throws, the field
				// keeps its old value and NONE is returned.
				operator = Operator.fromName(getSimOperator2());
				return operator ;
			}
		} catch (Exception e){
			return Operator.NONE;
		}
	}
	/**
	 * 获取运营商
	 * @return
	 */
	public static String getSimOperator2(){
		try{
			TelephonyManager telephonyManager = (TelephonyManager) Global.getInstance()
					.getSystemService(Context.TELEPHONY_SERVICE);
			// 获取运营商代码
			String operatorCode = telephonyManager.getSimOperator();
			// Falls back from the default operator code to slot 0, then slot 1, whenever the
			// previous lookup gave null or empty.
			if (TextUtils.isEmpty(operatorCode)) {
				operatorCode = getSimOperatorBySlot(Global.getInstance().getContext(),
						0);
			}
			if (TextUtils.isEmpty(operatorCode)) {
				operatorCode = getSimOperatorBySlot(Global.getInstance().getContext(),
						1);
			}
			return operatorCode;
		} catch (Exception e){
			return null;
		}
	}
	/**
	 * 获取SubscriberId, 用于判断是否有sim卡
	 * @return
	 */
	public static String getSubscriberId2(){
		try{
			TelephonyManager telephonyManager = (TelephonyManager) Global.getInstance()
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Any exception from the service lookup or the call, such as a missing phone-state
			// permission, gives null.
			String subscriberId = telephonyManager.getSubscriberId();
			return subscriberId ;
		} catch(Exception e){
			return null;
		}
	}
	/**
	 * 当前网络状态
	 * @return
	 */
	public static NetworkState getCurrentState()
	{
		return currentState ;
	}

	public static boolean isProxyAccessPoint(){
		return getAccessPoint().isProxy();
	}
	public static boolean isWifi(){
		return NetworkType.WIFI.equals(getNetworkType());
	}
	/**
	 * 获取网络状态信息
	 * @return
	 */
	public static boolean refreshNetworkState()
	{
		synchronized(NetworkHelper.class){
			Global global = Global.getInstance();
			NetworkInfo ni = null ;
			try
			{
				// 获取系统服务
				ConnectivityManager systemService = (ConnectivityManager) global
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				// Without the connectivity service, no state is stored and false is returned.
				if (systemService == null)
					return false;
				// 获得网络信息
				ni = systemService.getActiveNetworkInfo();
			} catch (Error | Exception ignored)
			{
			}
			// A null NetworkInfo maps to the shared NONE state, whether there is no active network
			// or an error was caught. So losing connectivity still counts as a change.
			boolean netWorkStateChanged = updateNetworkState(NetworkState.getInstance()
					.fromNetworkInfo(ni));
			// The operator, BSSID and Handler work runs only on a change, while the class lock is
			// still held.
			if(netWorkStateChanged){
				updateOperator();
				WifiAddress.fetchBssidFromWifi() ;
				// Created once, on the first change, and bound to the main looper.
				if(handler == null)
					handler =  new Handler(global.getMainLooper());
			}
			return netWorkStateChanged;
		}
	}	
}
