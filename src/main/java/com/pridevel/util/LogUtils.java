/*
 * Logs to logcat and to a per-day file on external storage, and writes to standard output when the
 * file can't be opened. Each print goes through writeLog, which opens the shared static writer on
 * demand, appends one entry and closes it again. The file is therefore reopened for every entry
 * and takes the current day's name each time. Writes are serialized by the class lock on writeLog.
 */
package com.pridevel.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtils {
	protected static BufferedWriter writer = null;

	/**
	 * Writes to the file or stdout before logcat and returns the byte count from Log.println. A
	 * null msg is logged as the text null, and the stack trace of tr is appended.
	 */
	public static int printLog(int priority, String tag, String msg, Throwable tr) {
		writeLog(priority, tag, msg, tr);
		return Log.println(priority, tag, (msg == null ? "null" : msg) + getStackTraceText(tr));
	}

	public static int logDebug(String tag, String msg) {
		return printLog(Log.DEBUG, tag, msg, null);
	}

	public static int logError(String tag, String msg, Throwable tr) {
		return printLog(Log.ERROR, tag, msg, tr);
	}

	/**
	 * Returns an empty string for null, or when any exception in the cause chain is an
	 * UnknownHostException, so those failures are logged with the message only.
	 */
	public static String getStackTraceText(Throwable tr) {
		if (tr != null) {
			Throwable t = tr;
			while (t != null) {
				if (t instanceof UnknownHostException) {
					return "";
				}
				t = t.getCause();
			}
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			tr.printStackTrace(pw);
			pw.flush();
			return sw.toString();
		} else {
			return "";
		}
	}

	/**
	 * Opens the writer only if none is open. Returns false when storage isn't mounted or opening
	 * fails, which makes writeLog print to stdout instead.
	 */
	protected static boolean openLogFile() {
		if (writer == null) {
			String state = Environment.getExternalStorageState();
			if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
				try {
					String dir = Environment.getExternalStorageDirectory().toString() + "/bellator";
					File logFolder = new File(dir);
					if (!logFolder.exists()) {
						logFolder.mkdirs();
					}
					// The name carries the current date, so there is one file per day; append mode
					// keeps earlier entries.
					File logFile = new File(Environment.getExternalStorageDirectory().toString()
							+ String.format("/bellator/log_%s.log", Formatters.createDateFormat("yyyy-MM-dd").format(new Date())));
					if (!logFile.exists()) {
						Log.d("LogToSD", "Create the file:" + logFile.getAbsolutePath());
						logFile.createNewFile();
					}
					writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFile, true)));
				} catch (Exception e) {
					Log.d("LogToSD", e.getMessage());
				}
			} else {
				Log.d("LogToSD", "SD card is not avaiable/writeable right now.");
			}
		}
		return writer != null;
	}

	public static int logInfo(String tag, String msg) {
		return printLog(Log.INFO, tag, msg, null);
	}

	/**
	 * Synchronized because writer is a static field shared by all callers. Holding the class lock
	 * across openLogFile and the writes stops two threads from using the writer at once.
	 */
	private static synchronized void writeLog(int priority, String tag, String msg, Throwable tr) {
		if (msg == null) {
			msg = "null";
		}
		if (openLogFile()) {
			try {
				// Maps the priority to one letter; VERBOSE and any unknown value become V.
				switch (priority) {
				case Log.DEBUG:
					writer.write("D");
					break;
				case Log.INFO:
					writer.write("I");
					break;
				case Log.ASSERT:
					writer.write("A");
					break;
				case Log.WARN:
					writer.write("W");
					break;
				case Log.ERROR:
					writer.write("E");
					break;
				default:
					writer.write("V");
				}
				// Entry layout: level, timestamp and tag on one line, then the message, the stack
				// trace if any, and a blank separator line, for example "E   <timestamp>   TAG:
				// Net" followed by the message.
				String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").format(new Date());
				writer.write("   ");
				writer.write(date);
				writer.write("   TAG: ");
				if (tag != null) {
					writer.write(tag);
				} else {
					writer.write("null");
				}
				writer.write("\n");
				if (msg != null) {
					writer.write(msg);
					writer.write("\n");
				}
				if (tr != null) {
					writer.write(getStackTraceText(tr));
					writer.write("\n");
				}
				writer.write("\n");
				// Closing flushes the buffer, and nulling the field makes the next call open the
				// file again.
				writer.close();
				writer = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Prints the same layout to stdout in one call, with the message and trace lines
			// indented by two spaces.
			String level = "";
			switch (priority) {
			case Log.DEBUG:
				level = "D";
				break;
			case Log.INFO:
				level = "I";
				break;
			case Log.ASSERT:
				level = "A";
				break;
			case Log.WARN:
				level = "W";
				break;
			case Log.ERROR:
				level = "E";
				break;
			default:
				level = "V";
			}
			String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").format(new Date());
			System.out.println(level + "   " + date + "   TAG: " + (tag == null ? "null" : tag) + "\n  "
					+ (msg == null ? "null" : msg) + (tr == null ? "" : ("\n  " + getStackTraceText(tr))));
		}
	}
}
