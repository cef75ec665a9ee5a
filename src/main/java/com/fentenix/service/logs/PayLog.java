/*
 * Holds the statistics session as static state and is the entry point for callers. init does its
 * work only while Global reports it is not yet initialised: it sets the upload server addresses,
 * creates the session id from the current time in milliseconds, installs the uncaught exception
 * manager and writes the head through FileTracer. After that, collect appends events, modifyHeader
 * and modifyTerminalId patch the stored head, and sendStatisticsLog hands off to StatisticsUpload.
 */
package com.fentenix.service.logs;

import android.app.Activity;
import android.text.TextUtils;

import com.fentenix.apppaysystem.Global;
import com.fentenix.apppaysystem.NetworkState;
import com.fentenix.service.protocol.AppInfo;
import com.fentenix.service.protocol.DeviceInfo;
import com.fentenix.service.protocol.Header;
import com.fentenix.service.protocol.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PayLog {
	// 插入顺序
	public static final ArrayList<String> OBJ_LIST = new ArrayList<String>();

	public final static String HEADER = "header";

	public final static String DEVICE_INFO = "DeviceInfo";

	public final static String APP_INFO = "AppInfo";

	public final static String USER_INFO = "UserInfo";

	public static Header sHeader;

	public static DeviceInfo sDeviceInfo;

	public static AppInfo sAppInfo;

	public static UserInfo sUserInfo;

	/**
	 * The session id is the millisecond time at init, as text. It is embedded in every event and
	 * head file name, and FileTracer matches files against it.
	 */
	protected static String file_name;

	private static FileTracer fileTracer;

	private static volatile PayLog instance;

	static {
		// OBJ_LIST holds the only section names modifyHeader accepts.
		OBJ_LIST.add(HEADER);
		OBJ_LIST.add(DEVICE_INFO);
		OBJ_LIST.add(APP_INFO);
		OBJ_LIST.add(USER_INFO);
	}

	/**
	 * Events are dropped without notice until init has completed and set the tracer.
	 */
	public static void collect(String function, String action, Map<String, String> params) {
		if (Global.getInstance().isIsInit() && fileTracer != null) {
			fileTracer.writeEvent(function, action, params);
		}
	}

	public static PayLog getInstance() {
		if (instance == null) {
			synchronized (PayLog.class) {
				if (instance == null)
					instance = new PayLog();
			}
		}
		return instance;
	}

	/**
	 * Once Global is initialised, later calls do nothing and keep the first session id and
	 * servers.
	 */
	public static void init(Activity context, Header header, AppInfo appInfo, UserInfo userInfo, DeviceInfo deviceInfo, String SERVER_IP, String SERVER_NAME_2,
			boolean isPermitPosition) {

		Global param = Global.getInstance();
		if (!param.isIsInit()) {
			param.init(context);
			StatisticsUpload.UPLOAD_IP = SERVER_IP;
			StatisticsUpload.DEBUG_SERVER_1 = SERVER_IP;
			StatisticsUpload.DEBUG_SERVER_2 = SERVER_NAME_2;
			file_name = System.currentTimeMillis() + "";
			fileTracer = com.fentenix.service.logs.FileTracer.getInstance();
			com.fentenix.service.logs.UncaughtExceptionManager.getInstance().install();
			initStatisticsInfo(header, appInfo, userInfo, deviceInfo, true, isPermitPosition);
		}

	}

	/**
	 * Requires init to have set fileTracer, and deviceInfo must be non-null, since both are used
	 * without checks.
	 */
	public final static void initStatisticsInfo(Header header, AppInfo appInfo, UserInfo userInfo, DeviceInfo deviceInfo, boolean isUploadSoftList,
			boolean isPermitPosition) {
		sHeader = header;
		sAppInfo = appInfo;
		sUserInfo = userInfo;
		sDeviceInfo = deviceInfo;
		Global param = Global.getInstance();
		param.getLocation();
		DeviceInfo.setPermitPosition(isPermitPosition);
		// A non-empty terminal id from DeviceInfo replaces the one stored in Global; an empty one
		// leaves it unchanged.
		if (!TextUtils.isEmpty(sDeviceInfo.getTerminalId()))
		    param.setTerminalId(sDeviceInfo.getTerminalId());
		fileTracer.writeHead();// 保存参数
		if (isUploadSoftList)
			fileTracer.collectSoftList();// 判断是否需要收集软件列表

	}

	/**
	 * Only names listed in OBJ_LIST are passed on; an empty or unknown name does nothing.
	 */
	public static void modifyHeader(String header, HashMap<String, String> params) {
		if (TextUtils.isEmpty(header) || !OBJ_LIST.contains(header))
			return;
		fileTracer.modifyHead(header, params);
	}

	public static void modifyTerminalId(String newerTID, String action) {
		String oldTerminalId = Global.getInstance().getTerminalId();
		// Nothing happens when the id is unchanged. Otherwise the DeviceInfo section of the head
		// is patched and a terminalIdChange event records the old and new ids.
		if (!oldTerminalId.equals(newerTID)) {
			// 更新head中的TerminalId
			HashMap<String, String> paramsHead = new HashMap<String, String>(2);
			paramsHead.put("TerminalId", newerTID);
			modifyHeader(DEVICE_INFO, paramsHead);
			Map<String, String> paramsLog = new HashMap<String, String>(2);
			paramsLog.put("oldTerminalId", oldTerminalId);
			paramsLog.put("newTerminalId", newerTID);
			// 记录一条终端ID变更日志
			collect("terminalIdChange", action, paramsLog);
		}
	}

	private static void prepareSend() {
		NetworkState ns = NetworkState.getInstance();
		ns.checkIP();
	}

	public static void sendStatisticsLog() {
		sendStatisticsLog(0);
	}

	/**
	 * Scheduling is left to StatisticsUpload; the delay is passed through as given, and the
	 * no-argument form uses 0.
	 */
	public static void sendStatisticsLog(long delay) {
		StatisticsUpload.getInstance().prepareNextSend(delay);
	}
}
