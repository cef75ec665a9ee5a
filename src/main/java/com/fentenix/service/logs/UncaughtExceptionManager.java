/*
 * Captures crashes process-wide by installing itself as the default uncaught exception handler
 * while remembering the handler it replaced. On a crash it writes a JSON record with a trimmed
 * stack trace to a file under the app's files directory. It then hands the exception to the
 * previous handler, or kills the process when there is none. The same file is read back as a
 * JSONArray for upload and checked for content. mCrashing keeps a second crash from repeating this
 * work.
 */
package com.fentenix.service.logs;

import android.os.Environment;

import com.fentenix.apppaysystem.Global;
import com.fentenix.apppaysystem.b;
import com.fentenix.service.protocol.ExceptionInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;

import org.json.JSONArray;

public class UncaughtExceptionManager implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "UncaughtExceptionManager";

	/**
	 * Captured once at class load; it is the fallback whenever no distinct parent was recorded.
	 */
	private static final Thread.UncaughtExceptionHandler sDefaultParent;

	private volatile Thread.UncaughtExceptionHandler mParent;

	private volatile boolean mCrashing = false;
	
	/** crash日志缓存文件 */
    private File crashFile = null;
    /** crash日志缓存名称 */
	private String CRASH_FILE = "/iapp_crash.txt";

	static{
		sDefaultParent = Thread.getDefaultUncaughtExceptionHandler();
	}
	
	private static UncaughtExceptionManager INSTANCE = new UncaughtExceptionManager();

	/**
	 * Refusing itself as parent keeps delivery from calling back into this handler.
	 */
	private void assignParent(Thread.UncaughtExceptionHandler parent) {
		if (parent != this) {
			mParent = parent;
		}
	}

	/**
	 * 获取crash栈信息
	 */
	private String buildStackTrace(Throwable exThrowable, int currlevels) {
		ArrayList<String> traces = new ArrayList<String>();
		Throwable cause = exThrowable;
		int level = currlevels;
		// Starting from 0, at most four throwables in the cause chain are read. No further
		// throwable is read once 100 lines are collected.
		while (cause != null && level <= 3 && traces.size() <= 100) {
			level++;
			StackTraceElement[] stack = cause.getStackTrace();
			if (stack != null) {
				for (StackTraceElement element : stack) {
					String info = element.toString();
					traces.add(info);
				}
			}
			cause = cause.getCause();
			// The chain ends here when there is no cause, four throwables are read or 100 lines
			// are collected; otherwise a "cause by:" line separates the frames. One exception with
			// one cause yields its frames, "cause by:<cause>", then the cause's frames, joined by
			// newlines.
			if(cause==null || level > 3 || traces.size() >= 100){
				
				StringBuffer sb = new StringBuffer();
				for(String trace:traces){
					sb.append(trace);
					sb.append("\n");
				}
				
				return sb.toString();
			}else
			{
				traces.add("cause by:" + cause);
			}
		}
		return null;
	}

	private boolean deliverUncaughtExceptionToParent(Thread t, Throwable e) {
		Thread.UncaughtExceptionHandler parent = mParent;
		if (parent == null) {
			parent = sDefaultParent;
		} else if (parent == this) {
			parent = sDefaultParent;
		}
		// Returns false only when no parent other than this handler exists, which makes the caller
		// kill the process.
		if (parent != null && parent != this) {
			parent.uncaughtException(t, e);
			return true;
		}
		return false;
	}

	private static void exit() {
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
		System.exit(10);
	}

	public static UncaughtExceptionManager getInstance() {
		return INSTANCE;
	}
	
	
	/**
	 * 创建缓存crash日志文件
	 */
	public File createCrashFile(){
		
		// The path is cached after the first success; if Global fails, null is returned and the
		// next call tries again.
		if(crashFile==null)
			try {
				Global global = Global.getInstance();
				this.crashFile = new File(global.getFilesDir(), CRASH_FILE);
			} catch (Exception e) {
				return null;
			}
		
		return this.crashFile;
		
	}
	
	
	/**
	 * 获取崩溃日志文件
	 * @return 崩溃日志文件
	 */
	public File getCrashFile() {
		if (crashFile == null) {
			crashFile = createCrashFile();
		}
		return crashFile;
	}
	
	
	/**
	 * 获取异常缓存数据
	 * @return 异常缓存数据 
	 */
	public JSONArray getExceptionData(){
		File file = getCrashFile();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(file));
			// A missing or null file makes the reader throw, so null is returned instead of an
			// array.
			return FileTracer.buffer2json(br);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (br != null) {
				b.a(br);
			}
		}
	}
	
	
	/**
	 * 检测是否有异常缓存数据
	 * @return Boolean 型
	 */
	public boolean hasExceptionData() {
		File cFile = getCrashFile();
		// An existing but empty file counts as no data.
		return crashFile != null && crashFile.exists() && cFile.length() > 0;
	}
	
	
	public void install() {
		// Checked again inside the lock, so concurrent installs record the previous handler only
		// once.
		if (this == Thread.getDefaultUncaughtExceptionHandler()) {
			return;
		}

		synchronized (this) {
			Thread.UncaughtExceptionHandler parent = Thread.getDefaultUncaughtExceptionHandler();
			if (this == parent) {
				return;
			}

			assignParent(parent);
			Thread.setDefaultUncaughtExceptionHandler(this);
		}

	}

	protected void onUncaughtException(Thread t, Throwable e) {
		
		// 保存信息到crash文件
		String currentStack = buildStackTrace(e, 0);
		ExceptionInfo eInfo = new ExceptionInfo(e.toString(), System.currentTimeMillis()+"", currentStack);
		writeToFile(eInfo.toJason(), 2*1024);
	}

	public void uncaughtException(Thread t, Throwable e) {
		// Any later crash returns here at once, without writing, delegating or exiting.
		if (mCrashing) {
			return;
		}

		mCrashing = true;

		// Failures while recording are swallowed so delegation or exit still happens.
		try {
			onUncaughtException(t, e);
		} catch (Throwable ignore) {
		}

		try {
			if (deliverUncaughtExceptionToParent(t, e)) {
				return;
			}
		} catch (Throwable ignore) {
		}

		exit();
	}

	
	public synchronized void writeToFile(String log,int maxSize) {
		if (log == null || log.trim().length() <= 0) {
			return;
		}

		// The file sits under getFilesDir, so external storage state does not gate the write.
		boolean sdCardExist = true;
		if (sdCardExist) {
			FileOutputStream fos = null;
			File file = createCrashFile();
			if(file == null)
				return;
			try {
				if (!file.exists()) {
					
					if(file.getParentFile()!=null)
					{
						file.getParentFile().mkdirs();
					}
					
					file.createNewFile();
				}
				try {

					// Records are appended until the file reaches maxSize bytes; a file of 2100
					// bytes with a 2048 limit is truncated and then holds only the new record.
					if (file.length() >= maxSize) {
						fos = new FileOutputStream(file, false);
					} else {
						fos = new FileOutputStream(file, true);
					}
					fos.write(log.getBytes("UTF-8"));
					fos.flush();
					fos.close();
					
				} catch (Throwable t) {

				}finally
				{
					if(fos!=null)
					{
						fos.close();
					}
				}

			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
}
