/*
 * Collects pending log data from FileTracer, UncaughtExceptionManager and SoftListInfo and posts
 * it to UPLOAD_IP through ReqWrapper, tagging each request with an event kind. An UPLOAD message
 * on the handler runs uploadData on a single-thread executor. UploadCallBack reads the tag echoed
 * in the response, deletes the files that were sent and posts the next UPLOAD message, so
 * uploading runs as a loop of messages and responses. The handler and the callback hold the
 * uploader only through weak references. Delayed scheduling is throttled through the static
 * lastDelayTime.
 */
package com.fentenix.service.logs;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.fentenix.apppaysystem.Global;
import com.fentenix.service.network.PostResponse;
import com.fentenix.service.network.ReqCallback;
import com.fentenix.service.network.ReqWrapper;
import com.fentenix.service.protocol.SoftListInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <b>Statistics & log report to server.</b>
 */
public class StatisticsUpload {
	
	private static final String TAG = "TraceSender";
	
	private static StatisticsUpload instance;
	public static String UPLOAD_IP = "http://upload.example:9001/";
	
	public static String DEBUG_SERVER_1 = "https://stats-backup.example/";
	public static String DEBUG_SERVER_2 = DEBUG_SERVER_1;
	public static final String CHECK_URL="https://stats-check.example/domain?dn=data.example";
	
	public final static String STATISTIC_PREFERENCE = "statistics_preference";
	public final static String EVENT_DATA = "event_data";		// 中间事件
	public final static String EVENT_FINAL_DATA = "event_final_data";         //最终保留事件
	public final static String EXCEPTION_DATA = "exception_data";	
	public final static String EVENT_FINAL_LIST_DATA = "event_del_data";		// 事件
	public final static String SOFT_LIST_DATA = "soft_list_data";// 软件库列表
	public static final int UPLOAD = 1;
	
	public static long NETWORK_INTERVAL =  5 * 60 * 1000; 
	private static long lastDelayTime=0;
	public static final int EVENT_COUNT = 200;
	
	private WeakHander handler;
	
	private UploadCallBack uploadCallBack = new UploadCallBack(this);
	private FileTracer fileTracer = FileTracer.getInstance();
	
	
	/**
	 * Lazily creates the shared uploader on the first call; later calls return the same object.
	 */
	public static  synchronized StatisticsUpload getInstance() {
		if (instance == null) {
			synchronized (StatisticsUpload.class) {
				if (instance == null) {
					instance = new StatisticsUpload();
				}
			}
		}
		return instance;
	}

	/**
	 * 自动错误上传
	 * @param time 延迟时间
	 */
	private void prepareNextDelaySend(long time) {
		if (handler == null) {
			handler = new WeakHander(this);
		}
		long ctime = System.currentTimeMillis();
		// Posts at most one message per NETWORK_INTERVAL: with a 300000 ms interval, a call 60000
		// ms after the last posted one is dropped, while the very first call always posts because
		// lastDelayTime starts at 0.
		if (ctime - lastDelayTime > NETWORK_INTERVAL) {
			handler.sendEmptyMessageDelayed(UPLOAD, time);
			lastDelayTime = ctime;
		}
	}
	
	/**
	 * Posts unconditionally and bypasses the throttle; after a software-list response it is called
	 * with 0 to start the next pass at once.
	 */
	public void prepareNextSend(long time) {
		if (handler == null) {
			handler = new WeakHander(this);
		}
		handler.sendEmptyMessageDelayed(StatisticsUpload.UPLOAD, time);
	}
	
	
	public void uploadData() {

		// First phase: resend entries left over from earlier passes.
		ArrayList<HashMap<String, String>> avgInfoList = fileTracer.getNoSendInfoList();
		if (avgInfoList != null && avgInfoList.size() >= 1) {
			Iterator<HashMap<String, String>> it = avgInfoList.iterator();
			String event = EVENT_DATA;
			HashSet<String> s = new HashSet<String>();
			while (it.hasNext()) {
				HashMap<String, String> map = it.next();
				String data = (String) map.get("data");
				String fileName = (String) map.get("fileName");
				s.add(fileName);
				// Non-empty entries go out one by one as EVENT_DATA; the last entry is always
				// sent, even if empty, as EVENT_FINAL_LIST_DATA carrying every file name seen, so
				// its response can delete them all; for entries a, b, c, the uploads are a, b,
				// then c with names {a, b, c}.
				if (!TextUtils.isEmpty(data) || !it.hasNext()) {
					if (it.hasNext()) {
						ReqWrapper.upLoadData(Global.getInstance().getContext(), UPLOAD_IP, data, fileName, event, uploadCallBack);
					} else {
						String[] names = s.toArray(new String[0]);
						event = EVENT_FINAL_LIST_DATA;
						ReqWrapper.upLoadListData(Global.getInstance().getContext(), UPLOAD_IP, data, names, event, uploadCallBack);
					}
				}
			}
			avgInfoList.clear();
		} else {
			// With nothing left over, stale head and event files are cleaned up instead.
			fileTracer.delUnlessHead();
			fileTracer.delUnlessCurrEvent();
		}
		
		//正常流程
		UncaughtExceptionManager eManage = UncaughtExceptionManager.getInstance();
		SoftListInfo softInfo = SoftListInfo.getInstance();
		// Nothing of any kind to send, so only a throttled later pass is scheduled.
		if (!fileTracer.hasEventData() && !eManage.hasExceptionData() && softInfo.getSoftListSize() == 0) {
			Log.e(TAG, "Needn't upload statistics log~~~~");
			prepareNextDelaySend(NETWORK_INTERVAL);
			return;
		}
		
		try {
			// Second phase: each head file's JSON is the base object that every payload for that
			// head is merged into.
			ArrayList<File> headList = fileTracer.getHeadFileList();
			for (File file : headList) {
				String head = fileTracer.readFileContents(file);
				JSONObject json = new JSONObject(head);
				JSONArray softJsonArray = softInfo.getOnceJsonArray();
				//上传软件库优先
				if (softJsonArray != null) {
					json.put("softlist", softJsonArray);
					ReqWrapper.upLoadData(Global.getInstance().getContext(), UPLOAD_IP, json.toString(), PayLog.file_name,	SOFT_LIST_DATA, uploadCallBack);
					continue;
				}
				if (eManage.hasExceptionData()) {
					json.put("ExCeptionArray", eManage.getExceptionData());
					ReqWrapper.upLoadData(Global.getInstance().getContext(), UPLOAD_IP, json.toString(), PayLog.file_name,	EXCEPTION_DATA, uploadCallBack);
				}
				if (fileTracer.hasEventData()) {
					ArrayList<JSONArray> currList = fileTracer.getCurrEventInfoList();
					Iterator<JSONArray> it = currList.iterator();
					String event = EVENT_DATA;
					// Every batch reuses the same head object with EventArray replaced; only the
					// last batch is tagged EVENT_FINAL_DATA, so two batches go out as EVENT_DATA
					// then EVENT_FINAL_DATA and only the second response deletes files.
					while (it.hasNext()) {
						JSONArray evtJsonArray = it.next();
						json.remove("EventArray");
						json.put("EventArray", evtJsonArray);
						if (!it.hasNext()) {
							event = EVENT_FINAL_DATA;		// 最后一条日志
						}
						ReqWrapper.upLoadData(Global.getInstance().getContext(), UPLOAD_IP, json.toString(), PayLog.file_name, event, uploadCallBack);
					}
					currList.clear();
				}
			}
			headList.clear();
		} catch (Exception e) {
			Log.e(TAG, "END Exception ERROR!");
			prepareNextDelaySend(NETWORK_INTERVAL);
		}
	}
	
	
	/**
	 * Use WeakReference to avoid memory leak
	 */
	private static class WeakHander extends Handler {
		private WeakReference<StatisticsUpload> statisticsReference;
		/**
		 * One worker thread runs the passes one at a time, in the order the messages arrive, off
		 * the handler's thread.
		 */
		private ExecutorService single;

		public WeakHander(StatisticsUpload sts) {
			statisticsReference = new WeakReference<StatisticsUpload>(sts);
			single = Executors.newSingleThreadExecutor();
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final StatisticsUpload statisticsUpload = statisticsReference.get();
			if (statisticsUpload == null) {
				return;
			}
			if (msg.what == StatisticsUpload.UPLOAD) {
				single.execute(new Runnable() {
					public void run() {
						statisticsUpload.uploadData();
					}
				});
			}
		}
	}
	
	private static class UploadCallBack extends ReqCallback {
		private WeakReference<StatisticsUpload> statisticsReference;
		
		public UploadCallBack(StatisticsUpload sts) {
			statisticsReference = new WeakReference<StatisticsUpload>(sts);
		}
		
		/**
		 * A failed request only schedules a throttled retry; no files are deleted.
		 */
		public void onError(PostResponse response) {
			final StatisticsUpload statisticsUpload = statisticsReference.get();
			if (statisticsUpload == null) {
				return;
			}
			statisticsUpload.prepareNextDelaySend(StatisticsUpload.NETWORK_INTERVAL);
			Log.e(TAG, "END fentenix statistics Upload FAILED!");
		}
		
		public void onResp(PostResponse response) {
			final StatisticsUpload statisticsUpload = statisticsReference.get();
			if (statisticsUpload == null) {
				return;
			}
			String whatdata = response.getWhatdata();
			// The response's whatdata is the tag the request was sent with, and it selects which
			// cleanup runs.
			if (SOFT_LIST_DATA.equals(whatdata)) {
				statisticsUpload.prepareNextSend(0l);
				return;
			} else if (EVENT_FINAL_LIST_DATA.equals(whatdata)) {
				String[] fileNames = response.getFileNameList();
				if (fileNames != null && fileNames.length > 0) {
					for (String name : fileNames) {
						// Names are trimmed before use as file names for deletion.
						String f = name.trim();
						statisticsUpload.fileTracer.delHeadFile(f);
						statisticsUpload.fileTracer.delEventFile(f);
					}
				}
				//下次发送
				statisticsUpload.prepareNextDelaySend(NETWORK_INTERVAL);
			} else if (EVENT_FINAL_DATA.equals(whatdata)) {
				// 清除新建日志及交易日志
				String fileName = response.getFileName().trim();
				statisticsUpload.fileTracer.delHeadFile(fileName);
				statisticsUpload.fileTracer.delEventFile(fileName);
				//下次发送
				statisticsUpload.prepareNextDelaySend(NETWORK_INTERVAL);
				// When PayLog.file_name contains the deleted name, the head just deleted is
				// written again.
				if (PayLog.file_name.contains(fileName)) {
					statisticsUpload.fileTracer.writeHead();
				}
			} else if (EXCEPTION_DATA.equals(whatdata)) {
				// The crash file is deleted once its records are accepted, so hasExceptionData
				// turns false.
				File crashFile = UncaughtExceptionManager.getInstance().getCrashFile();
				if (crashFile != null && crashFile.exists()) {
					crashFile.delete();
				}
				// Crash uploads schedule the next pass but do not log success.
				statisticsUpload.prepareNextDelaySend(NETWORK_INTERVAL);
				return;
			} else {
				// EVENT_DATA responses schedule nothing; only the final tag of a sequence drives
				// the next pass.
				return;
			}
			Log.i(TAG, "END fentenix statistics Upload SUCCESS!");
		}
	}
	
}
