/*
 * Starts APK downloads through the system DownloadManager and tracks them in shared static maps:
 * URL to download id, package name to file path, plus a single progress observer. startDownload
 * skips a URL whose recorded download is still running, opens a file that was already downloaded,
 * or enqueues a new request, records it and registers a DownloadProgressObserver that posts
 * progress to the given Handler. AppInstallReceiver later deletes the file by package name, and
 * the observer removes the URL entry when the download succeeds.
 */
package com.gartaro.money.cat.main.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;

import com.gartaro.money.cat.main.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;

public class DownloadUtils {

	/**
	 * 存放下载id的标签
	 */
	public static String sharedPrefsName = "dy_ad_sdk_setting";
	public static String downloadIdKey = "download_id";
	public static String downloadUrlIdKey = "download_url_id";

	/**
	 * 存放下载路径与 packageName 的集合，便于下载完成安装完成后删除apk文件
	 */
	public static HashMap<String, String> downloadPaths = new HashMap<String, String>();

	/**
	 * 存放 url 与 downloadId 的集合，用于任务状态判断和查询
	 */
	public static HashMap<String, Integer> downloadIds = new HashMap<String, Integer>();

	/**
	 * 任务id的观察者
	 */
	public static DownloadProgressObserver progressObserver;

	/**
	 * 开始下载任务
	 * 
	 * @param activity
	 * @param urlStr
	 * @param packageName
	 * @param handler
	 */
	public static void startDownload(final Activity activity,
			final String urlStr, String packageName,final Handler handler) {
		try {
			// Only a recorded download whose status is exactly STATUS_RUNNING blocks a new start;
			// pending, paused, failed or unknown (-1) ones fall through and are started again.
			if (downloadIds.containsKey(urlStr)) {
				// 如果当前任务正在下载中，则不处理 ,否则重新下载
				int downloadId = downloadIds.get(urlStr);
				if (queryDownloadStatus(activity, downloadId) == DownloadManager.STATUS_RUNNING) {
					//如果当前任务正在下载，请至通知栏查看
					ToastUtil.showToast(activity,"当前任务正在下载，请在通知栏查看");
					return;
				}
			}

			final DownloadManager downloadManager = (DownloadManager) activity
					.getSystemService(Context.DOWNLOAD_SERVICE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				StrictMode.VmPolicy se = new StrictMode.VmPolicy.Builder()
						.build();
				StrictMode.setVmPolicy(se);
			}

			final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(urlStr));
			/**
			 * 请注意，受限于设备的空闲状态和充电状态 ，请注意，标记为RequiresDeviceIdle()或
			 * RequiresCharging()的请求将在min版本更高时引发异常
			 */
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				request.setRequiresDeviceIdle(false);
				request.setRequiresCharging(false);
			}
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			// 文件名，获取链接中的文件名
			String fileName = "" + System.currentTimeMillis();
			try {
				fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1);

			} catch (Exception e) {
				e.printStackTrace();
			}
			final String apkPath = DownloadPathUtils.getDownloadPath(activity)
					+ fileName;
			// An existing file is not downloaded again unless the user asks; the package mapping
			// is still recorded, so installing it lets AppInstallReceiver delete the file.
			if (DownloadFileUtils.isFileExists(activity, apkPath)) {
				boolean opened = DownloadFileUtils.openFile(activity,
						apkPath);
				if (!TextUtils.isEmpty(packageName)) {
					// 存放包名下载路径的关系
					downloadPaths.put(packageName, apkPath);
				}
				// The dialog appears only when the existing file could not be opened.
				if (!opened) {
					// 当前文件已经存在，是否需要重新下载
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							activity);
					dialog.setTitle("温馨提示");
					dialog.setMessage("当前文件已经存在，是否重新下载？");
					dialog.setPositiveButton("重新下载",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									request.setDestinationUri(Uri
											.fromFile(new File(apkPath)));
									// Same steps as the branch below: set the destination,
									// enqueue, record the id and attach the progress observer.
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
										request.allowScanningByMediaScanner();
									}

									// 将下载请求 enqueue 进 DownloadManager
									// 记录下载的该 id 并返回
									long downloadId = downloadManager
											.enqueue(request);

									/** 存放url与downloadId 的集合 */
									downloadIds.put(urlStr, (int)downloadId);

									// 如果当前的Handler不为空，则注册
									if (handler != null) {
										registerProgressObserver(activity,
												handler, (int)downloadId);
									}

									//当前任务正在下载，请在通知栏查看
									ToastUtil.showToast(activity,"当前任务正在下载中，可在通知栏查看");
								}
							});
					// 打开文件按钮
					dialog.setNegativeButton("打开该文件",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									try {
										Intent intent = new Intent(
												DownloadManager.ACTION_VIEW_DOWNLOADS);
										// Opens the system downloads list rather than the file
										// itself.
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										activity.startActivity(intent);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
					dialog.show();
				}
			} else {

				// 设置下载路径和文件名
				request.setDestinationUri(Uri.fromFile(new File(apkPath)));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					request.allowScanningByMediaScanner();
				}

				// 将下载请求 enqueue 进 DownloadManager
				// 记录下载的该 id 并返回
				long downloadId = downloadManager.enqueue(request);

				if (!TextUtils.isEmpty(packageName)) {
					// 存放包名下载路径的关系
					downloadPaths.put(packageName, apkPath);
				}

				/** 存放url与downloadId 的集合 */
				downloadIds.put(urlStr, (int)downloadId);

				// 如果当前的Handler不为空，则注册
				if (handler != null) {
					// Registering replaces any earlier observer, so only the most recent download
					// reports progress.
					registerProgressObserver(activity, handler, (int)downloadId);
				}

				//当前任务正在下载，请在通知栏查看
				ToastUtil.showToast(activity,"当前任务正在下载中，可在通知栏查看");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception in the steps above hands the URL to DownloadFileUtils.fallbackDownload
			// instead.
			DownloadFileUtils.fallbackDownload(activity, urlStr);
		}

	}

	/**
	 * 查询下载任务的状态
	 * 
	 * @return
	 */
	public static int queryDownloadStatus(Context context, int downloadId) {
		DownloadManager mDownloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Query query = new DownloadManager.Query()
				.setFilterById(downloadId);
		Cursor c = null;
		// Returns -1 when the id is unknown to DownloadManager or the query fails; otherwise one
		// of the DownloadManager STATUS_ constants.
		int status = -1;
		try {
			c = mDownloadManager.query(query);
			if (c != null && c.moveToFirst()) {
				status = c.getInt(c
						.getColumnIndex(DownloadManager.COLUMN_STATUS));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				try {
					c.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return status;
	}

	/**
	 * 注册下载进度的观察者
	 * 
	 * @param handler
	 * @param downloadId
	 */
	public static void registerProgressObserver(Context context,
			Handler handler, int downloadId) {
		try {
			// Only one observer exists at a time: the previous one is unregistered before a new
			// one replaces it, even if its download is unfinished.
			if (progressObserver != null) {
				context.getContentResolver().unregisterContentObserver(
						progressObserver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			progressObserver = new DownloadProgressObserver(context, handler);
			progressObserver.setDownloadId(downloadId);
			context.getContentResolver()
					.registerContentObserver(
							Uri.parse("content://downloads/my_downloads"),
							true, progressObserver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
