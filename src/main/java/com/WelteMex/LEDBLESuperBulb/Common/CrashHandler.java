/*
 * Process-wide handler for uncaught exceptions. init remembers the previous default handler and
 * installs this one. On a crash it adds the version, model and OS release from App to a shared
 * Properties set. It writes that set and the stack trace to a timestamped log under external
 * storage, then passes the crash to the previous handler or ends the process itself.
 */
package com.WelteMex.LEDBLESuperBulb.Common;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public final class CrashHandler implements java.lang.Thread.UncaughtExceptionHandler {

	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (null == instance) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * Kept on the instance, so keys put by uncaughtException are written out by saveCrashLog.
	 */
	private Properties deviceInfo = new Properties();

	/**
	 * 保存信息到SD卡，返回日志文件名，失败时返回null
	 */
	private String saveCrashLog(Throwable excp) {
		StringWriter stackTrace = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stackTrace);
		excp.printStackTrace(printWriter);
		printWriter.println();
		// Walks the cause chain and appends each nested cause's trace after the top-level one.
		Throwable cause = excp.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		String result = stackTrace.toString();
		printWriter.close();
		if (excp.getLocalizedMessage() != null) {
			deviceInfo.put("EXEPTION", excp.getLocalizedMessage());
		} else if (excp.getMessage() != null) {
			deviceInfo.put("EXEPTION", excp.getMessage());
		}
		String fileName;
		try {
			String crashLogDir = Environment.getExternalStorageDirectory().getPath() + "/MagicLight/";
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");
			File dir = new File(crashLogDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			Date date = new Date();

			// Names follow crash-yyyyMMdd_HHmmss_SSS.log, so crashes in different milliseconds get
			// separate files. The stream opens in append mode, so a second write in the same
			// millisecond adds to the same file.
			fileName = "crash" + "-" + formatter.format(date) + ".log";
			File crashFile = new File(crashLogDir, fileName);
			FileOutputStream fileOutput = new FileOutputStream(crashFile, true);
			deviceInfo.store(fileOutput, "");
			fileOutput.write(result.getBytes());
			fileOutput.flush();
			fileOutput.close();
		} catch (Exception ex) {
			// Any failure while creating or writing the file yields null instead of throwing, so
			// the crash itself is still handled afterwards.
			fileName = null;
		}
		return fileName;
	}

	public final void init(Context context) {
		// Saved before the replacement so that uncaughtException can hand crashes on to it.
		this.defaultHandler = java.lang.Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		if (ex != null) {
			App app = App.getInstance();
			deviceInfo.put("versionName", app.versionName);
			deviceInfo.put("phoneMODEL", app.phoneModel);
			deviceInfo.put("androidOSVer", app.osVersion);
			saveCrashLog(ex);
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			// With no previous handler, waits three seconds, then kills its own process and exits
			// with status 10.
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}
}
