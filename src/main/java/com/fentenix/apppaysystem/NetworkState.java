/*
 * Describes one network snapshot (connected flag, APN name, type and access point) and also drives
 * the choice of the statistics upload address. fromNetworkInfo turns an Android NetworkInfo into a
 * new snapshot, mapping mobile subtypes to 2G, 3G or 4G. checkIP moves a position counter through
 * six lookups for two server URLs: stored address, then local DNS, then an HTTP DNS query. Each
 * lookup ends in an asynchronous ReqWrapper request whose callbacks lead to checkIpResponse or
 * tencentIpResponse, or calls checkIP for the next step. After the sixth step it pings the first
 * server and picks the upload URL.
 */
package com.fentenix.apppaysystem;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.fentenix.service.logs.PayLog;
import com.fentenix.service.logs.StatisticsUpload;
import com.fentenix.service.network.PostResponse;
import com.fentenix.service.network.ReqCallback;
import com.fentenix.service.network.ReqWrapper;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * 包含当前网络状态信息的类，其中包括是否有网络、网络的apn名、网络类型以及Access Point。
 */

public class NetworkState {
	/**
	 * Subtype codes compared with NetworkInfo.getSubtype(); they follow the TelephonyManager
	 * NETWORK_TYPE values.
	 */
	private final static int NETWORK_TYPE_1xRTT = 7;
	private final static int NETWORK_TYPE_CDMA = 4;
	private final static int NETWORK_TYPE_EDGE = 2;
	private final static int NETWORK_TYPE_EHRPD = 14;
	private final static int NETWORK_TYPE_EVDO_0 = 5;
	private final static int NETWORK_TYPE_EVDO_A = 6;
	private final static int NETWORK_TYPE_EVDO_B = 12;
	private final static int NETWORK_TYPE_GPRS = 1;
	private final static int NETWORK_TYPE_HSDPA = 8;
	private final static int NETWORK_TYPE_HSPA = 10;
	private final static int NETWORK_TYPE_HSUPA = 9;
	private final static int NETWORK_TYPE_UMTS = 3;
	private final static int NETWORK_TYPE_HSPAP = 15;
	private final static int NETWORK_TYPE_IDEN = 11;
	private final static int NETWORK_TYPE_LTE = 13;

	private final static int NETWORK_TYPE_UNKNOWN = 0;
	private static NetworkState instance = null;
	/**
	 * A shared snapshot returned by fromNetworkInfo for a null NetworkInfo; its APN is null, which
	 * getApnName reports as empty.
	 */
	private final static NetworkState NONE = new NetworkState(false, null, AccessPoint.NONE,
			NetworkType.NONE);
	/**
	 * The step counter for checkIP, starting at 0 and never reset. So on one instance the six
	 * steps run once, and every later call goes to the final ping branch.
	 */
	private int position = 0;
	private boolean connected = false;
	private String apnName = null;
	private NetworkType type = NetworkType.NONE;
	private AccessPoint accessPoint = AccessPoint.NONE;
	private NetworkInfo moreInfo;
	/**
	 * The callbacks hold only a weak reference to this object, so a pending request does not keep
	 * it alive; if it has been collected, the response is dropped.
	 */
	private CheckIpCallback checkIPCallBack = new CheckIpCallback(this);
	private TencentIpCallback tencentIPCallBack = new TencentIpCallback(this);

	private NetworkState() {
	}

	private NetworkState(boolean connected, String apn, AccessPoint accessPoint,
			NetworkType networkType) {
		setConnected(connected);
		setApnName(apn);
		setAccessPoint(accessPoint);
		setType(networkType);
	}

	/**
	 * 处理校验ip的返回结果：取返回的第一个ip替换域名，保存并作为上传地址；
	 * 没有可用ip时继续尝试下一种方式。
	 * 
	 * @param resp
	 */
	private void checkIpResponse(PostResponse resp) {
		// An empty verification result moves on to the next lookup step.
		String result = resp.getCheckIpResult();
		if (TextUtils.isEmpty(result)) { // 1. 校验的，没有返回任何数据
			checkIP();
			return;
		}
		try {
			URL url = new URL(resp.getDomainHost());
			String[] ips = result.split(",");

			if (ips != null && ips.length >= 1) { // 4.有result返回，内容非空
				String ip = ips[0];
				if (!TextUtils.isEmpty(ip)) {
					url = new URL(url.getProtocol(), ip, url.getPort(), url.getFile());
					// Saves the mapping in both directions, makes the ip-based URL the upload
					// address, then sends the statistics log.
					saveIPForPref(url.toString(), resp.getDomainHost());
					StatisticsUpload.UPLOAD_IP = url.toString();
					PayLog.sendStatisticsLog((long) 0);
					return;
				}
			}
			// 没有足够的匹配条件, 再试
			checkIP();

		} catch (MalformedURLException e) {

			checkIP();
		}
	}

	private void getIPForPref(String key) {
		// 本地保存过该域名对应的地址时，用其主机名请求校验，否则继续尝试下一种方式
		Context context = Global.getInstance().getContext();
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences("statistics_preference",
					Context.MODE_MULTI_PROCESS);
			// The key is the server URL; a saved value is the ip-based URL written earlier by
			// saveIPForPref.
			String ip = sp.getString(key, "");
			URL url = null;
			if (!TextUtils.isEmpty(ip)) {
				try {
					url = new URL(ip);
				} catch (MalformedURLException e) {
					e.printStackTrace();
					checkIP();
				}
				// Sends the saved URL's host for verification against the domain; the answer comes
				// back through checkIPCallBack to checkIpResponse.
				ReqWrapper.checkIP(Global.getInstance().getContext(), url.getHost(), key,
						checkIPCallBack);
			} else {
				checkIP();
			}
			return;
		}
		checkIP();
	}

	/**
	 * A single shared instance, created on the first call; NetworkHelper uses it to call
	 * fromNetworkInfo.
	 */
	public synchronized static NetworkState getInstance() {
		if (instance == null) {
			synchronized (NetworkState.class) {
				if (instance == null) {
					instance = new NetworkState();
				}
			}
		}
		return instance;
	}

	/**
	 * Unlisted subtypes, including 0 for unknown, map to OTHERS; for example, 13 gives MOBILE_4G
	 * and 8 gives MOBILE_3G.
	 */
	private static NetworkType getNetworkType(int _netType) {
		switch (_netType) {
		case NETWORK_TYPE_GPRS:
		case NETWORK_TYPE_EDGE:
		case NETWORK_TYPE_CDMA:
		case NETWORK_TYPE_1xRTT:
		case NETWORK_TYPE_IDEN:
			return NetworkType.MOBILE_2G;
		case NETWORK_TYPE_UMTS:
		case NETWORK_TYPE_EVDO_0:
		case NETWORK_TYPE_EVDO_A:
		case NETWORK_TYPE_HSDPA:
		case NETWORK_TYPE_HSUPA:
		case NETWORK_TYPE_HSPA:
		case NETWORK_TYPE_EVDO_B:
		case NETWORK_TYPE_EHRPD:
		case NETWORK_TYPE_HSPAP:
			return NetworkType.MOBILE_3G;
		case NETWORK_TYPE_LTE:
			return NetworkType.MOBILE_4G;
		default:
			return NetworkType.OTHERS;
		}
	}

	private void getServerIP(String url) {

		try {
			URL u = new URL(url);
			String ip = null;
			String host = u.getHost();
			if (!TextUtils.isEmpty(host)) {
				try {
					// Resolution runs on its own thread, so join can cap the wait at two seconds.
					// If it has not finished by then, getAddress is still null and the next step
					// is tried.
					HostResolver hostResolver = new HostResolver(host);
					hostResolver.start();
					hostResolver.join(2000); // 2 second timeout
					InetAddress inetAddr = hostResolver.getAddress();
					if (inetAddr != null) {
						ip = inetAddr.getHostAddress();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (!TextUtils.isEmpty(ip)) { // 2.本地dns返回时，ip非空
				ReqWrapper.checkIP(Global.getInstance().getContext(), ip, url, checkIPCallBack);
			} else {
				// 没有足够的匹配条件, 再试
				checkIP();
			}
		} catch (MalformedURLException e) {
			// 没有足够的匹配条件, 再试
			checkIP();
		}

	}

	private void getTencentHttpDNS_IP(String url) {
		try {
			URL u = new URL(url);
			String host = u.getHost();
			// Builds a query for the host at a fixed HTTP DNS endpoint; the original URL goes
			// along as the domain, so the answer can later be checked against it.
			String dnsUrl = "http://119.29.29.29/d?dn=" + host + "." + "&ip=1.1.1.1";
			ReqWrapper.getTencentHttpDNS_IP(Global.getInstance().getContext(), dnsUrl, url,
					tencentIPCallBack);
		} catch (MalformedURLException e1) {
			checkIP();
		}
	}

	/**
	 * Counts the server as reachable if opening the connection and fetching its content throw
	 * nothing; any exception gives false. The call blocks the calling thread.
	 */
	private boolean isPing(String url) {

		boolean isOK = false;
		HttpURLConnection urlConnection = null;
		try {
			urlConnection = (HttpURLConnection) new URL(url).openConnection();
			Object content = urlConnection.getContent();
			if (content instanceof InputStream) {
				((InputStream) content).close();
			}
			isOK = true;
		} catch (Exception e) {

		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return isOK;
	}

	private void saveIPForPref(String IP, String domain) {
		Context context = Global.getInstance().getContext();
		if (context != null) {
			SharedPreferences sp;
			sp = context.getSharedPreferences("statistics_preference", Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = sp.edit();
			// Writes both mappings, so a lookup works by server URL or by ip URL; commit writes
			// synchronously before returning.
			editor.putString(domain, IP);
			editor.putString(IP, domain);
			editor.commit();
		}
	}

	/**
	 * 腾讯httpdns返回ip时，用该ip请求校验，否则继续尝试下一种方式。
	 * 
	 * @param resp
	 */
	private void tencentIpResponse(PostResponse resp) {
		// A non-empty ip from the HTTP DNS answer is verified the same way as a locally resolved
		// one.
		String iStr = resp.getTencentIpResult();
		if (!TextUtils.isEmpty(iStr)) {
			ReqWrapper.checkIP(Global.getInstance().getContext(), iStr, resp.getDomainHost(),
					checkIPCallBack);
		} else {
			checkIP();
		}
	}

	/**
	 * 依次尝试本地保存的地址、本地dns、腾讯httpdns，全部失败后按ping结果选定上传地址。
	 */
	public void checkIP() {
		// Incremented before the switch, so the first call runs step 1. Steps 1-2 read saved
		// addresses, 3-4 use local DNS and 5-6 use HTTP DNS. Odd steps handle the first server and
		// even steps the second.
		position++;
		String domain = null;
		switch (position) {
		case 1:
			domain = StatisticsUpload.DEBUG_SERVER_1;
			getIPForPref(domain);
			break;
		case 2:
			domain = StatisticsUpload.DEBUG_SERVER_2;
			getIPForPref(domain);
			break;
		case 3:
			domain = StatisticsUpload.DEBUG_SERVER_1;
			getServerIP(domain);
			break;
		case 4:
			domain = StatisticsUpload.DEBUG_SERVER_2;
			getServerIP(domain);
			break;
		case 5:
			domain = StatisticsUpload.DEBUG_SERVER_1;
			getTencentHttpDNS_IP(domain);
			break;
		case 6:
			domain = StatisticsUpload.DEBUG_SERVER_2;
			getTencentHttpDNS_IP(domain);
			break;
		default:

			// The last fallback: the first server URL is used if it answers, otherwise the second
			// one, without pinging it.
			boolean isOk1 = isPing(StatisticsUpload.DEBUG_SERVER_1);
			if (isOk1) {
				StatisticsUpload.UPLOAD_IP = StatisticsUpload.DEBUG_SERVER_1;
			} else {
				StatisticsUpload.UPLOAD_IP = StatisticsUpload.DEBUG_SERVER_2;
			}
			PayLog.sendStatisticsLog((long) 0);

			break;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof NetworkState) {
			NetworkState state = (NetworkState) o;
			// Compares only the connected flag, type and APN name; since getApnName turns null
			// into empty, a null APN equals an empty one.
			return !(state.isConnected() != isConnected() || !state.getType().equals(getType()) || !state
					.getApnName().equals(getApnName()));
		} else
			return false;
	}

	/**
	 * 根据当前的NetworkInfo来获取当前的NetworkState对象。<br>
	 * 在SDK内部使用，不建议使用
	 * 
	 * @param ni
	 *            NetworkInfo
	 */
	public NetworkState fromNetworkInfo(NetworkInfo ni) {
		// With no active network, this returns the shared NONE state and not a new object.
		if (ni == null) {
			return NONE;
		}
		NetworkState res = new NetworkState();
		res.setConnected(ni.isConnected());
		// The APN name comes from the NetworkInfo extra info, and the access point is derived from
		// it.
		res.setApnName(ni.getExtraInfo());
		res.setAccessPoint(AccessPoint.fromApn(res.getApnName()));

		NetworkType type;
		switch (ni.getType()) {
		case ConnectivityManager.TYPE_MOBILE:
		case ConnectivityManager.TYPE_MOBILE_DUN:
		case ConnectivityManager.TYPE_MOBILE_HIPRI:
		case ConnectivityManager.TYPE_MOBILE_MMS:
		case ConnectivityManager.TYPE_MOBILE_SUPL:
			// All mobile connection types use the subtype to choose 2G, 3G or 4G; Wi-Fi maps to
			// WIFI and any other type to OTHERS.
			type = getNetworkType(ni.getSubtype());
			break;
		case ConnectivityManager.TYPE_WIFI:
			type = NetworkType.WIFI;
			break;
		default:
			type = NetworkType.OTHERS;
			break;
		}
		res.setType(type);
		res.setMoreInfo(ni);
		return res;
	}

	/**
	 * 获得正在使用的网络的AccessPoint，更多信息参考{@link AccessPoint}
	 */
	public AccessPoint getAccessPoint() {
		return accessPoint;
	}

	/**
	 * 获得正在使用的网络的APN名
	 */
	public String getApnName() {
		// Reports null as empty, which lets equals compare APN names without a null check.
		return apnName == null ? "" : apnName;
	}

	/**
	 * 获得当前网络的类型，更多信息参考{@link NetworkType}
	 */
	public NetworkType getType() {
		return type;
	}

	/**
	 * 是否处于网络连接状态
	 */
	public boolean isConnected() {
		return connected;
	}

	public void setAccessPoint(AccessPoint accessPoint) {
		this.accessPoint = accessPoint;
	}

	public void setApnName(String apnName) {
		this.apnName = apnName;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public void setMoreInfo(NetworkInfo moreInfo) {
		this.moreInfo = moreInfo;
	}

	public void setType(NetworkType type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "NetworkState [connected=" + connected + ", apnName=" + apnName + ", type=" + type
				+ ", accessPoint=" + accessPoint + "]";
	}

	/**
	 * Routes verification results back to the owner: an error moves to the next step, and a
	 * response goes to checkIpResponse.
	 */
	private static class CheckIpCallback extends ReqCallback {
		private WeakReference<NetworkState> mNetworkState;

		public CheckIpCallback(NetworkState networkState) {
			mNetworkState = new WeakReference<NetworkState>(networkState);
		}

		@Override
		public void onError(PostResponse resp) {
			NetworkState networkState = mNetworkState.get();
			if (networkState == null) {
				return;
			}
			networkState.checkIP();
		}

		@Override
		public void onResp(PostResponse resp) {
			NetworkState networkState = mNetworkState.get();
			if (networkState == null) {
				return;
			}
			networkState.checkIpResponse(resp);
		}

	}

	/**
	 * Works like CheckIpCallback, except that a response goes to tencentIpResponse.
	 */
	private static class TencentIpCallback extends ReqCallback {
		private WeakReference<NetworkState> mNetworkState;

		public TencentIpCallback(NetworkState networkState) {
			mNetworkState = new WeakReference<NetworkState>(networkState);
		}

		@Override
		public void onError(PostResponse resp) {
			NetworkState networkState = mNetworkState.get();
			if (networkState == null) {
				return;
			}
			networkState.checkIP();
		}

		@Override
		public void onResp(PostResponse resp) {
			NetworkState networkState = mNetworkState.get();
			if (networkState == null) {
				return;
			}
			networkState.tencentIpResponse(resp);
		}

	}

	/**
	 * Resolves one host on its own thread. The address is set only on success and is guarded by
	 * this object's lock, so the waiting thread sees the value written by the resolver.
	 */
	private static class HostResolver extends Thread {
		private String host;
		private InetAddress address;

		public HostResolver(String host) {
			this.host = host;

		}

		@Override
		public void run() {
			resolve();
		}

		public void resolve() {
			try {
				InetAddress addr = InetAddress.getByName(host);
				setAddress(addr);
			} catch (UnknownHostException e) {
			}
		}

		public synchronized void setAddress(InetAddress address) {
			this.address = address;
		}

		public synchronized InetAddress getAddress() {
			return address;
		}
	}
}
