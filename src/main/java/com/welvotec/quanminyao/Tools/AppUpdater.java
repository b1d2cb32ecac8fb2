/*
 * Checks a remote version file against the installed version code, asks the user to confirm,
 * downloads the new package to external storage and hands it to the system installer.
 * checkForUpdate starts a VersionCheckThread, which calls hasNewVersion off the calling thread and
 * posts the result to an UpdateHandler. On confirmation, showProgressDialog opens a progress
 * dialog and starts DownloadThread, which reports progress and completion through the same
 * handler. The fields progress, cancelled, versionInfo and downloadDir are shared between the
 * background threads and the handler. versionInfo must be filled by a check before any download or
 * install runs.
 */
package com.welvotec.quanminyao.Tools;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.engine.DialogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;

public class AppUpdater {
	/**
	 * Message codes for handler. UpdateHandler and VersionCheckThread use the literal values 1, 2
	 * and 3, so changing a value here means changing it there too.
	 */
	private static final int MSG_PROGRESS = 1;
	private static final int MSG_INSTALL = 2;
	private static final int MSG_APK_OLD = 3;
	/**
	 * The cancel button sets cancelled, and the download loop polls it. manualCheck decides
	 * whether the waiting indicator and the up-to-date toast are shown.
	 */
	boolean cancelled = false
			, manualCheck = false;

	/**
	 * Last download percentage. DownloadThread writes it and UpdateHandler reads it when a
	 * progress message arrives.
	 */
	int progress;
	Context context;
	/**
	 * Created as a field, so it is bound to the looper of the thread that constructs this object;
	 * UpdateHandler's dialog and install work runs on that thread.
	 */
	Handler handler = new UpdateHandler(this);
	ProgressBar progressBar;

	private Dialog progressDialog;
	private String downloadDir;
	/**
	 * Parsed version file. hasNewVersion reads the "version" key; the download and install read
	 * "url" and "name". It stays as it was if a fetch or parse fails.
	 */
	HashMap<String, String> versionInfo;

	public AppUpdater(Context cn, boolean manual) {
		this.context = cn;
		this.manualCheck = manual;
	}

	/**
	 * 检查版本
	 */
	public void checkForUpdate() {
		// For a user-started check, a waiting indicator is shown; UpdateHandler dismisses it when
		// the result arrives.
		if (manualCheck) {
			DialogUtils.showProgress(context, "");
		}
		// The network check runs off the calling thread and comes back as a message with code 3.
		new VersionCheckThread(this).start();
	}

	/**
	 * 判断是否有新版本
	 */
	final boolean hasNewVersion() {
		int curVersionCode = getVersionCode(context);
		VersionXmlParser parser = new VersionXmlParser();
		// Does network I/O, so in this code it is only called from VersionCheckThread.
		try {
			URL url = new URL("http://www.updates.example/download/android-version.xml");
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setReadTimeout(5000);
			connection.setRequestMethod("GET");
			InputStream inStream = connection.getInputStream();
			versionInfo = parser.parse(inStream);
		} catch (Exception e) {
			// Failures are only logged. This leaves versionInfo unchanged, which is null on a
			// first check, so the method returns false.
			e.printStackTrace();
		}

		// A newer version needs a numeric "version" greater than the installed code. For example,
		// installed 12 and remote "13" give true, while "12", "null" or a missing key give false.
		if (versionInfo != null
				&& versionInfo.get("version") != null
				&& !versionInfo.get("version").equals("")
				&& !versionInfo.get("version").equals("null")
				&& Integer.valueOf(versionInfo.get("version")) > curVersionCode) {
			return true;

		}
		return false;
	}

	/**
	 * Returns the installed versionCode, or 0 if the package info cannot be read; any positive
	 * remote version then counts as newer.
	 */
	private int getVersionCode(Context context) {
		int versionCode = 0;
		PackageManager pManager = context.getPackageManager();
		PackageInfo pInfo = null;
		try {
			pInfo = pManager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (pInfo != null)
			versionCode = pInfo.versionCode;
		return versionCode;
	}

	/**
	 * 显示确认更新对话框
	 */
	final void showUpdateConfirm(){
		// Confirming goes through UpdateConfirmCallback, which closes this dialog and calls
		// showProgressDialog.
		DialogUtils.showDialogCustomSure(context, "更新", "有新版本!\n是否更新新版本?",
				new UpdateConfirmCallback(this));
	}

	/**
	 * 显示进度条对话框
	 */
	final void showProgressDialog(){
		View progress = View.inflate(context, R.layout.dialog_progressbar, null);
		TextView cancelBtn = (TextView) progress.findViewById(R.id.textview_dialog_cancel);
		progressBar = (ProgressBar) progress.findViewById(R.id.progressBar1);
		
		cancelBtn.setOnClickListener(new CancelClickListener(this));
		
		progressDialog = new Dialog(context, R.style.MyDialog);
		progressDialog.setContentView(progress, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Not cancelable, so the cancel text is the only way to stop the download. DownloadThread
		// dismisses the dialog when it ends.
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		// The download starts only after progressBar is assigned, because progress messages write
		// into it.
		startDownload();
	}
	
	private void startDownload() {
		new DownloadThread().start();
	}

	/**
	 * 调用安装程序
	 */
	final void installApk() {
		// Uses only the last path segment of "name", which matches the file name DownloadThread
		// wrote into downloadDir.
		File apkfile = new File(downloadDir, new File(versionInfo.get("name")).getName());
		// Nothing happens unless the file exists and carries this app's package name and
		// signatures.
		if (!apkfile.exists() || !hasSameSignature(apkfile))
			return;
		
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		// NEW_TASK lets the installer start from a context that is not an activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	/**
	 * Returns false for an unreadable archive, a different package name, an empty or missing
	 * signature array, or a failed lookup; otherwise it compares the full signature arrays.
	 */
	private boolean hasSameSignature(File apk) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || !context.getPackageName().equals(archive.packageName))
			return false;
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			return installed.signatures != null && archive.signatures != null
					&& archive.signatures.length > 0
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	private class DownloadThread extends Thread {
		@Override
		public void run() {
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				// When external storage is not mounted, nothing is downloaded, but the dialog is
				// still dismissed at the end.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					String sdpath = Environment.getExternalStorageDirectory() + "/";
					downloadDir = sdpath + "download";
					URL url = new URL(versionInfo.get("url"));
					conn = (HttpURLConnection) url.openConnection();
					conn.connect();
					
					int length = conn.getContentLength();
					is = conn.getInputStream();

					File file = new File(downloadDir);
					if (!file.exists()) {
						file.mkdir();
					}

					File apkFile = new File(downloadDir, new File(versionInfo.get("name")).getName());

					fos = new FileOutputStream(apkFile);
					int count = 0, numread = 0;
					byte[] buf = new byte[1024];

					while (true) {
						numread = is.read(buf);
						count += numread;
						// Percentage of the content length read so far. For example, 51200 of
						// 204800 bytes gives 25.
						progress = (int) (((float) count / length) * 100);
						handler.sendEmptyMessage(MSG_PROGRESS);
						// A read of 0 or -1 bytes is treated as the end of the stream, which posts
						// the install message.
						if (numread > 0) {
							fos.write(buf, 0, numread);
						} else {
							handler.sendEmptyMessage(MSG_INSTALL);
							break;
						}
						// Cancel stops the loop after the current chunk. The partial file stays in
						// place and no install message is sent.
						if (cancelled) {
							break;
						}
					}
				}
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Each close has its own try, so a failure closing one stream does not skip the
				// other or the disconnect.
				try {
					if (fos != null)
						fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (is != null)
						is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (conn != null)
					conn.disconnect();
			}
			// Runs after the streams are closed, whether the loop finished, was cancelled or hit
			// an I/O error.
			progressDialog.dismiss();
		}
	}
}
