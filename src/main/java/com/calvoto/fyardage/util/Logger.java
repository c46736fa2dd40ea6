/*
 * Static logging helpers send each message to Android's Log and, while the file flag is on, pass
 * the warning, error, verbose and info levels to writeLog as well. Callers either name a tag or
 * fall back to the shared default tag that init sets. Log files sit in a "fyardage" folder on
 * external storage, and DeleteLogTask clears out dated files on a background thread.
 */
package com.calvoto.fyardage.util;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Logger {
	/**
	 * Set only through init; isLoggable(tag, level) returns true only when this and the platform's
	 * level check both pass.
	 */
	private static boolean _DEBUG = false;

	/**
	 * Starts true and is changed by setLog2File; it decides whether w, e, v and i also call
	 * writeLog.
	 */
	private static boolean _FILEDEBUG = true;

	private static String _TAG = "fyardage";

	/**
	 * Built once when the class loads, from the default tag at that moment, so a later init with
	 * another tag does not change it; loading the class also runs getLogsDir, which creates the
	 * folder.
	 */
	private static final String LOGFILE = getLogsDir() + File.separator
			+ _TAG + "_logger_%1$s.txt";

	public static void init(boolean isDebug, String tag) {
		_DEBUG = isDebug;
		_TAG = tag;
	}

	public static String getLogsDir() {
		File logDir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/fyardage");
		if (!logDir.exists()) {
			logDir.mkdirs();
		}
		return logDir.getAbsolutePath();
	}

	public static boolean isLoggable() {
		return false;
	}

	public static void setLog2File(boolean isLog2File) {
		_FILEDEBUG = isLog2File;
	}

	private static String addPrefix(String log) {
		String prifx = getCallerInfo();
		return prifx + log;
	}

	private static String getCallerInfo() {
		StackTraceElement[] trace = new Throwable().fillInStackTrace()
				.getStackTrace();
		int idx = 3;
		StackTraceElement stackElement = trace[idx];
		if (stackElement.getClassName().equalsIgnoreCase(
				Logger.class.getName())) {
			stackElement = new Throwable().fillInStackTrace().getStackTrace()[++idx];
		}
		String callStr = stackElement.getClassName();
		callStr = callStr.substring(callStr.lastIndexOf('.') + 1) + "."
				+ stackElement.getMethodName();
		callStr += "(Line " + stackElement.getLineNumber() + ") ";
		return callStr;
	}

	public static void w(String msg) {
		Logger.w(_TAG, msg);
	}

	public static void w(String tag, String msg) {
		Logger.w(tag, msg, null);
	}

	public static void w(String msg, Exception e) {
		Logger.w(_TAG, msg, e);
	}

	/**
	 * A null exception logs the plain message; the file path gets the level letter "W" in either
	 * case.
	 */
	public static void w(String tag, String msg, Exception e) {
		if (e != null) {
			Log.w(tag, msg, e);
		} else {
			Log.w(tag, msg);
		}
		if (_FILEDEBUG) {
			writeLog(tag, "W", msg, e);
		}
	}

	public static void e(String msg) {
		Logger.e(_TAG, msg);
	}

	public static void e(String tag, String msg) {
		Logger.e(tag, msg, null);
	}

	public static void e(String msg, Exception e) {
		Logger.e(_TAG, msg, e);
	}

	public static void e(String tag, String msg, Exception e) {
		if (e != null) {
			Log.e(tag, msg, e);
		} else {
			Log.e(tag, msg);
		}
		if (_FILEDEBUG) {
			writeLog(tag, "E", msg, e);
		}
	}

	public static void v(String msg) {
		Logger.v(_TAG, msg);
	}

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
		if (_FILEDEBUG) {
			writeLog(tag, "V", msg);
		}
	}

	public static void i(String msg) {
		Logger.i(_TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
		if (_FILEDEBUG) {
			writeLog(tag, "I", msg);
		}
	}

	public static void d(String msg) {
		Logger.d(_TAG, msg);
	}

	public static void d(String tag, String msg) {

	}
	// Splits long messages into 2000-character chunks
	public static void printFullLog(String tag, String msg){
		int maxLogSize = 2000;
		int length = msg.length();
		if (length > maxLogSize) {
			int end = 0;
			for (int start = 0; start < length; start = end) {
				end += maxLogSize;
				Log.e(tag, msg.substring(start, end > length ? length : end));
			}
		} else {
			Log.e(tag, msg);
		}
	}
	/**
	 * Writes the message and the stack trace text as two separate entries, message first.
	 */
	private static void writeLog(String tag, String tagLog, String msg,
			Exception e) {
		String stackTrace = Log.getStackTraceString(e);
		writeLog(tag, tagLog, msg);
		writeLog(tag, tagLog, stackTrace);
	}

	private static void writeLog(String tag, String tagLog, String msg) {

	}

	/**
	 * Deletes log files whose name date is three or more days before today.
	 */
	private static class DeleteLogTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.DATE, -3);
				// Formatting and then parsing the shifted date removes the time of day, so the
				// cutoff is midnight three days back.
				SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");

				String strAllowDate = simpleDate.format(calendar
						.getTimeInMillis());
				Date allowdate = simpleDate.parse(strAllowDate);

				File file = new File(getLogsDir());
				File[] files = file.listFiles();
				List<String> deleteFileList = new ArrayList<String>();
				for (int i = 0; i < files.length; i++) {
					// The third "_"-separated piece of each file name, without ".txt", must parse
					// as yyyyMMdd. Any name that fails throws, which ends the whole pass in the
					// catch below.
					String strDate = files[i].getName().split("_")[2]
							.replace(".txt", "");
					Date date = simpleDate.parse(strDate);
					// A positive or zero result deletes the file. With a cutoff of day X, a file
					// dated X is removed and one dated X+1 is kept.
					int nCompare = allowdate.compareTo(date);
					if (nCompare > 0) { // 허용된 날짜 미만이면 삭제
						deleteFileList.add(strDate);
						files[i].delete();
					} else if (nCompare == 0) {
						deleteFileList.add(strDate);
						files[i].delete();
					}
				}
				// Reports the count and the cutoff through e, so this line can also reach
				// writeLog.
				Logger.e(_TAG, deleteFileList.size() + " 개의 " + strAllowDate
						+ " 이전 로그 삭제 완료");
			} catch (Exception e) {
			}
			return null;
		}

	}

	/**
	 * Runs the directory scan and deletes on AsyncTask's background executor.
	 */
	public static void deleteLog() {
		DeleteLogTask task = new DeleteLogTask();
		task.execute();
	}

	public static boolean isLoggable(int level) {
		return isLoggable(_TAG, level);
	}

	public static boolean isLoggable(String tag, int level) {
		return _DEBUG && Log.isLoggable(tag, level);
	}
}
