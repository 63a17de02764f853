/*
 * Reports the most recent finished log file through a LogReporter and deletes older log files in
 * one directory. File names are sorted as strings, and the last is taken as the newest. If that is
 * today's file, the one before it is reported and today's file is kept. A failed report also keeps
 * the reported file. startClean runs the work on a new thread through LogCleanTask.
 */
package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogFileCleaner {

	private File logDir = null;

	/**
	 * Puts the log content in the "error" field of a JSON object; returns an empty string if
	 * building it fails.
	 */
	private static String buildErrorJson(String str) {
		JSONObject json = new JSONObject();
		try {
			json.put("type", "");
			json.put("error", str);
		} catch (Exception e) {
			return "";
		}
		return json.toString();
	}

	private LogReporter callback = null;

	public LogFileCleaner(String str, LogReporter callback) {
		this.logDir = new File(str);
		this.callback = callback;
	}

	/**
	 * Synchronized so that two runs on the same instance do not overlap.
	 */
	final synchronized void cleanOldFiles() throws JSONException {
		if (this.logDir == null) {
			return;
		}
		if (this.logDir.exists() && this.logDir.isDirectory()) {
			File file = this.logDir;
			if (file.list().length != 0) {
				List arrayList = new ArrayList();
				for (String add : file.list()) {
					arrayList.add(add);
				}
				Collections.sort(arrayList);
				String str = (String) arrayList.get(arrayList.size() - 1);
				int size = arrayList.size();
				Date time = Calendar.getInstance().getTime();
				// Today's name is the formatted current date plus ".log". This relies on names
				// sorting in date order.
				if (str.equals(new SimpleDateFormat("").format(time) + ".log")) {
					// A lone file for today leaves nothing to report or delete.
					if (arrayList.size() < 2) {
						return;
					}
					String str2 = (String) arrayList.get(arrayList.size() - 2);
					// With a, b and today's file: i is 2 and b is reported. On success a and b are
					// deleted; on failure i drops to 1 and only a is deleted.
					int i = size - 1;
					String logContent = LogFileUtils.read(this.logDir.getAbsolutePath(), str2);
					if (!this.callback.report(buildErrorJson(logContent))) {
						i--;
					}
					for (int i2 = 0; i2 < i; i2++) {
						new File(this.logDir, (String) arrayList.get(i2)).delete();
					}
					return;
				}
				String lastContent = LogFileUtils.read(this.logDir.getAbsolutePath(), str);
				// With a, b and c and no file for today: c is reported. On success all three are
				// deleted; on failure size drops to 2, so c is kept.
				if (!this.callback.report(buildErrorJson(lastContent))) {
					size--;
				}
				for (int i3 = 0; i3 < size; i3++) {
					new File(this.logDir, (String) arrayList.get(i3)).delete();
				}
			}
		}
	}

	public final void startClean() {
		new Thread(new LogCleanTask(this)).start();
	}
}
