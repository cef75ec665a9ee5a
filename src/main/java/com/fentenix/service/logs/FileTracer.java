/*
 * Persists statistics as text files under the app's files directory. writeHead stores one JSON
 * head per session in a head folder, and writeEvent appends event records to an event folder. Both
 * go through writeToFile, which rolls over to numbered files once a file passes 2 MiB. Every file
 * name carries the session id PayLog.file_name, and that is how the readers tell the current
 * session's files from older ones: getCurrEventInfoList and getCurrHeadInfo read back the current
 * session, while getNoSendInfoList pairs each older event file with its head to build one upload
 * payload per pair. The delete methods match names the same way, so PayLog.init must set file_name
 * before any of this runs.
 */
package com.fentenix.service.logs;

import android.util.Log;

import com.fentenix.apppaysystem.Global;
import com.fentenix.apppaysystem.b;
import com.fentenix.service.protocol.EventEntry;
import com.fentenix.service.protocol.SoftListInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileTracer {

	/**
	 * Event sub-folder name; getEventFolder accepts any child whose name merely contains this
	 * text.
	 */
	private final static String EVENT = "event";

	/**
	 * Head sub-folder name, matched by getHeadFolder in the same contains-based way.
	 */
	private final static String HEAD = "head";

	// 文件内写入的数据最大占用空间
	private final static int FILE_MAX_BYTE = 1024 * 1024 + 1024 * 1024;

	/**
	 * Created lazily by getInstance; PayLog keeps its own reference after init.
	 */
	private static FileTracer instance;

	/**
	 * Reads at most the first 200 lines, one JSONObject per line, and leaves closing the reader to
	 * the caller. The array index follows the line number, so a blank line is skipped but keeps
	 * its slot: lines A, empty, B give indices 0 and 2, and org.json fills index 1 with null. A
	 * line that is not valid JSON throws to the caller.
	 */
	public static JSONArray buffer2json(BufferedReader reader) throws Exception {
		// 先获取一个json数组,数组中有数据.
		JSONArray jsonEvent = new JSONArray();
		// 最多读取200行
		for (int i = 0; i < 200; i++) {
			String tempString = reader.readLine();
			if (tempString == null)
				break;
			if (tempString.length() > 0)
				jsonEvent.put(i, new JSONObject(tempString));
		}
		return jsonEvent;
	}

	/**
	 * Returns the one shared tracer, creating it on the first call.
	 */
	public static synchronized FileTracer getInstance() {
		if (instance == null) {
			synchronized (FileTracer.class) {
				if (instance == null)
					instance = new FileTracer();
			}
		}
		return instance;
	}

	public void collectSoftList() {
		long lastSoftTime = Global.getInstance().getLastSoftTime();
		// Refreshes the software list at most once every 30 days. 30*24*60*60*1000 is
		// 2,592,000,000 ms, above the int maximum of 2,147,483,647, so the L suffix keeps the
		// product in long arithmetic. The time is saved only after toSoftArray returns.
		if (System.currentTimeMillis() - lastSoftTime >= 30 * 24 * 60 * 60 * 1000L) {
			SoftListInfo.getInstance().toSoftArray();// 该方法更新
			Global.getInstance().saveSoftTime();
		}
	}

	/**
	 * Deletes every event-folder entry whose name contains the given text, so a session id removes
	 * all of its parts _0, _1 and so on. Does nothing if the folder is missing or empty.
	 */
	protected void delEventFile(String file_name) {

		File bufferFolder = getEventFolder();
		if (bufferFolder == null || !bufferFolder.exists())
			return;
		File[] files = bufferFolder.listFiles();
		if (files == null || files.length <= 0)
			return;
		for (File f : files)
			if (f != null && f.exists() && f.getName().contains(file_name))
				f.delete();

	}

	/**
	 * Same name matching as delEventFile, applied to the head folder.
	 */
	protected void delHeadFile(String file_name) {

		File bufferFolder = getHeadFolder();
		if (bufferFolder == null || !bufferFolder.exists())
			return;
		File[] files = bufferFolder.listFiles();
		if (files == null || files.length <= 0)
			return;
		for (File f : files)
			if (f != null && f.exists() && f.getName().contains(file_name))
				f.delete();
	}

	/**
	 * Deletes every event file whose name lacks the current session id, keeping only this
	 * session's files.
	 */
	protected void delUnlessCurrEvent() {

		File bufferFolder = getEventFolder();
		if (bufferFolder == null || !bufferFolder.exists())
			return;
		File[] files = bufferFolder.listFiles();
		if (files == null || files.length <= 0)
			return;
		for (File f : files)
			if (f != null && f.exists() && !f.getName().contains(PayLog.file_name))
				f.delete();

	}

	/**
	 * Head-folder counterpart of delUnlessCurrEvent.
	 */
	protected void delUnlessHead() {

		File bufferFolder = getHeadFolder();
		if (bufferFolder == null || !bufferFolder.exists())
			return;
		File[] files = bufferFolder.listFiles();
		if (files == null || files.length <= 0)
			return;
		for (File f : files)
			if (f != null && f.exists() && !f.getName().contains(PayLog.file_name))
				f.delete();

	}

	/**
	 * Reads each current-session event file into its own JSONArray, in listFiles order, so a
	 * session that rolled over yields one array per part. Returns null when there are no such
	 * files or when any file fails to open or parse; arrays already read are then dropped.
	 */
	public ArrayList<JSONArray> getCurrEventInfoList() {
		ArrayList<File> list = getCurrFile();
		if (list == null || !(list.size() > 0))
			return null;

		try {
			ArrayList<JSONArray> jsonList = new ArrayList<JSONArray>();
			for (File f : list) {
				BufferedReader reader = new BufferedReader(new FileReader(f));
				try {
					JSONArray jsonEvent = buffer2json(reader);
					jsonList.add(jsonEvent);
				} finally {
					b.a(reader);
				}
			}
			// 最后清空文件列表
			list.clear();
			return jsonList;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Returns null when the folder is missing or empty. Returns an empty list when files exist but
	 * none carries the session id.
	 */
	public ArrayList<File> getCurrFile() {
		File bufferFolder = getEventFolder();
		if (bufferFolder == null || !bufferFolder.exists())
			return null;
		File[] files = bufferFolder.listFiles();
		if (files == null || files.length <= 0)
			return null;
		ArrayList<File> list = new ArrayList<File>();
		for (File temp : files) {
			if (temp != null && temp.exists() && temp.getName().contains(PayLog.file_name)) {
				list.add(temp);
			}
		}
		return list;

	}

	/**
	 * Returns the text of the first non-empty head file of this session, or an empty string when
	 * there is none; with several matches, listFiles order decides.
	 */
	public String getCurrHeadInfo() {

		// 检查head是否已经保存当前准备sender的信息
		File headFolder = getHeadFolder();
		if (headFolder == null || !headFolder.exists())
			return "";
		File files[] = headFolder.listFiles();
		if (files == null)
			return "";

		for (int i = 0; i < files.length; i++) {
			File temp = files[i];
			if (temp != null && temp.exists() && temp.length() != 0 && temp.getName().contains(PayLog.file_name)) {
				return readFileContents(temp);
			}
		}
		return "";
	}

	/**
	 * Returns the first child of the files directory whose name contains event. hasEventData
	 * instead uses the exact path files/event.
	 */
	public File getEventFolder() {
		File realFileFolder = Global.getInstance().getFilesDir();
		if (realFileFolder == null || !realFileFolder.exists())
			return null;
		File[] fatherFiles = realFileFolder.listFiles();
		if (fatherFiles == null || fatherFiles.length <= 0)
			return null;
		for (File temp : fatherFiles) {
			if (temp != null && temp.exists() && temp.getName().contains(EVENT)) {
				return temp;
			}
		}
		return null;
	}

	/**
	 * Collects the non-empty head files of this session. Returns an empty list when the folder is
	 * missing but null when listing it fails.
	 */
	public ArrayList<File> getHeadFileList() {
		File headFolder = getHeadFolder();
		ArrayList<File> headFileList = new ArrayList<File>();
		if (headFolder == null || !headFolder.exists())
			return headFileList;
		File headFiles[] = headFolder.listFiles();
		if (headFiles == null)
			return null;
		for (File f : headFiles) {
			if (f != null && f.exists() && f.length() != 0 && f.getName().contains(PayLog.file_name)) {
				headFileList.add(f);
			}
		}
		return headFileList;
	}

	public File getHeadFolder() {
		File realFileFolder = Global.getInstance().getFilesDir();
		if (realFileFolder == null || !realFileFolder.exists())
			return null;
		File[] fatherFiles = realFileFolder.listFiles();
		if (fatherFiles == null || fatherFiles.length <= 0)
			return null;
		for (File temp : fatherFiles) {
			if (temp != null && temp.exists() && temp.getName().contains(HEAD)) {
				return temp;
			}
		}
		return null;
	}

	/**
	 * 
	 * 将之前未发送的event文件与对应的head文件合并，每一项结果为HashMap，
	 * 包含"fileName"（文件名）和"data"（合并后的上传内容）。
	 * 
	 * @return
	 */
	public ArrayList<HashMap<String, String>> getNoSendInfoList() {
		// 判断是否有event，如果没有,不进行统计
		File eventFolder = getEventFolder();
		File headFolder = getHeadFolder();
		// With no event folder there are no earlier sessions to pair, so null is returned.
		if (eventFolder == null || !eventFolder.exists() || !eventFolder.isDirectory())
			return null;

		File[] eventFiles = eventFolder.listFiles();
		if (headFolder == null)
			return null;
		File[] headFiles = headFolder.listFiles();
		if (headFiles == null)
			return null;
		// A folder with a single entry is not processed; at least two entries are needed before
		// any pairing happens.
		if (eventFiles == null || eventFiles.length <= 1)
			return null;
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for (File eventFile : eventFiles) {
			if (eventFile == null || !eventFile.exists() || eventFile.length() == 0)
				continue;
			// Files of the running session are skipped; only earlier sessions are paired here.
			if (eventFile.getName().contains(PayLog.file_name))
				continue;
			for (File headFile : headFiles) {// 合并head
				if (headFile == null || !headFile.exists() || headFile.length() == 0)
					continue;
				String headFileName = headFile.getName();
				// The text before .log is the session id. A head named 12345.log_0 gives 12345,
				// which matches event parts 12345.log_0 and 12345.log_1 alike, so each part
				// becomes its own entry with the same head.
				String timeStamp = headFileName.split("\\.log")[0].trim();
				if (eventFile.getName().equals(headFileName) || eventFile.getName().contains(timeStamp)) { // 是否为对应的event日志文件
					String headInfos = readFileContents(headFile);
					try {
						JSONObject json = new JSONObject(headInfos);
						BufferedReader reader = new BufferedReader(new FileReader(eventFile));
						try {
							JSONArray jsonEvent = buffer2json(reader);
							if (jsonEvent != null && jsonEvent.length() > 0)
								json.put("EventArray", jsonEvent);
						} finally {
							b.a(reader);
						}
						HashMap<String, String> map = new HashMap<String, String>();
						// When the name starts with .log, the cut yields an empty id and the full
						// head name is used instead.
						if (!timeStamp.isEmpty())
							map.put("fileName", timeStamp);
						else
							map.put("fileName", headFile.getName());
						map.put("data", json.toString());
						list.add(map);
						// Stops at the first matching head so an event part is paired only once.
						break;
					} catch (Exception e) {
						// Any read or JSON error abandons the whole result, including pairs
						// already built.
						return null;
					}
				}
			}
		}
		return list;
	}

	/**
	 * True when files/event exists and holds at least one entry, from any session.
	 */
	public boolean hasEventData() {
		File eventFile = new File(Global.getInstance().getFilesDir() + File.separator + EVENT);
		String[] events = eventFile.list();
		return eventFile.exists() && events != null && events.length > 0;
	}

	/**
	 * Loads files/head/<session>.log_0 and, in the section named by header, replaces only keys
	 * that section already has; new keys are ignored. The old head is deleted before rewriting
	 * because writeToFile appends. An empty file, unparsable text or a missing section raises
	 * JSONException, which is logged, and the file is left as it was.
	 */
	protected void modifyHead(String header, HashMap<String, String> params) {
		String headPath = Global.getInstance().getFilesDir().getPath() + File.separator + HEAD + File.separator + PayLog.file_name + ".log" + "_" + "0";
		File headfile = new File(headPath);
		String headContent = readFileContents(headfile);
		try {
			JSONObject json = new JSONObject(headContent);
			JSONObject headerObj = json.getJSONObject(header);
			for (Map.Entry<String, String> item : params.entrySet()) {
				String key = item.getKey();
				if (headerObj.has(key))
					headerObj.put(key, item.getValue());
			}
			json.put(header, headerObj);
			// 先删除原有的file
			delHeadFile(PayLog.file_name);
			// 插入一个新的head
			writeToFile(json.toString(), Global.getInstance().getFilesDir(), HEAD, PayLog.file_name + ".log");
		} catch (JSONException e) {
			Log.e("Statistics", "modifyHead failures:" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Joins all lines with no separator, so line breaks are lost. An empty or absent file, whose
	 * length is 0, or an IOException gives an empty string.
	 */
	protected String readFileContents(File file) {
		if (file == null || file.length() == 0)
			return "";
		try {
			FileReader reader = new FileReader(file);
			BufferedReader breader = new BufferedReader(reader);
			StringBuffer sb = new StringBuffer();
			String s = null;
			while ((s = breader.readLine()) != null) {
				sb.append(s);
			}
			String result = sb.toString();
			reader.close();
			breader.close();
			return result;
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Appends one event record to this session's event file, rolling over as writeToFile does.
	 */
	protected void writeEvent(String function, String action, Map<String, String> params) {
		writeToFile(new EventEntry(function, action, params).toJason(), Global.getInstance().getFilesDir(), EVENT, PayLog.file_name + ".log");
	}

	/**
	 * Builds the head from the header, AppInfo and UserInfo objects held by PayLog and appends it
	 * to the head file. A JSONException stops adding further keys, but whatever was added is still
	 * written.
	 */
	protected void writeHead() {
		JSONObject json = new JSONObject();
		try {
			json.put(PayLog.HEADER, PayLog.sHeader.toJason());
			json.put(PayLog.APP_INFO, PayLog.sAppInfo.toJason());
			json.put(PayLog.USER_INFO, PayLog.sUserInfo.toJason());
		} catch (JSONException e) {

		}
		writeToFile(json.toString(), Global.getInstance().getFilesDir(), HEAD, PayLog.file_name + ".log");
	}

	/**
	 * 判断在某一路径文件夹内如果当前文件已存在，则往当前文件中写数据，否则写到新文件中去。
	 * 每个文件存储的数据有固定的大小，超过限定制创建新的文件。
	 * 
	 * @param content
	 *            写入文件内的内容
	 * @param parentdir
	 *            父目录
	 * @param filedir
	 *            文件所在目录
	 * @param filename
	 *            文件名
	 */
	public void writeToFile(String content, File parentdir, String filedir, String filename) {
		String dir = parentdir.getPath() + File.separator + filedir;// 目录,在外面
		String file = parentdir.getPath() + File.separator + filedir + File.separator + filename + "_" + "0";// 文件
		RandomAccessFile randomFile = null;
		try {
			// 获取当前文件
			File eventfile = new File(file);
			File tempFile = eventfile;

			// 文件不存在
			if (!eventfile.exists()) {
				// Part _0 and its folders are created on first use, so every write starts by
				// checking _0.
				eventfile.getParentFile().mkdirs();
				eventfile.createNewFile();
			}
			// 存在文件
			if (eventfile.length() <= FILE_MAX_BYTE) {
				// _0 keeps taking writes until it passes FILE_MAX_BYTE, 2 × 1024 × 1024 =
				// 2,097,152 bytes. The size is checked before appending, so a file can exceed that
				// by one write.
				tempFile = eventfile;
			}
			// 撑爆，请创建新的文件。
			else {
				String[] filelist = new File(dir).list();// 查看当前目录下的文件

				// Starting at 1 means that when only a full _0 exists, the next part chosen is _1.
				int fileCnt = 1;// 默认将存在叫这个名字的文件。

				// If the folder cannot be listed, tempFile stays as the full _0 and the write
				// still goes there.
				if (filelist != null) {
					for (String n : filelist) {
						if (n.contains(filename)) {
							// Parses the number after filename_ in each matching name: parts _0,
							// _1 and _2 give 0, 1 and 2, so fileCnt ends at 2.
							int savedCnt = Integer.valueOf(n.split(filename + "_")[1]);
							if (savedCnt > fileCnt) {
								fileCnt = savedCnt;
							}
						}
					}// 获取当前的文件的index

					// 查看文件是否存在该文件
					File filetest = new File(dir + File.separator + filename + "_" + fileCnt);
					// If the highest part is also over the limit, the next index is used, and
					// RandomAccessFile creates it; otherwise writing continues in the highest
					// part.
					if (filetest.length() > FILE_MAX_BYTE) {
						tempFile = new File(dir + File.separator + filename + "_" + (fileCnt + 1));
					} else {
						tempFile = filetest;
					}

				}
			}
			// rwd mode writes each content update synchronously to storage. Seeking to the current
			// length makes every write an append. The bytes use the platform default charset.
			randomFile = new RandomAccessFile(tempFile, "rwd");
			randomFile.seek(tempFile.length());
			randomFile.write(content.getBytes());
			randomFile.close();

		} catch (Exception e) {
		} finally {
			// Exceptions end the write without telling the caller. This close covers the case
			// where write threw before the close above.
			if (randomFile != null) {
				try {
					randomFile.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
