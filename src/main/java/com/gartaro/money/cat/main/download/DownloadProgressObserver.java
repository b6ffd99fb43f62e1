/*
 * Watches the download provider and, on each change, queries one download by id and posts its
 * status and percentage to a Handler. DownloadUtils creates it, sets the id and registers it; once
 * the download succeeds the observer unregisters itself and clears DownloadUtils' reference.
 */
package com.gartaro.money.cat.main.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

public class DownloadProgressObserver extends ContentObserver {

	private int bytesSoFar;
	private int totalSize;
	private String uri;
	private int status;
	/**
	 * Set through setDownloadId before registration; until then it is 0, and the query filters on
	 * that id.
	 */
	private int downloadId;
	private Handler handler;
	private DownloadManager downloadManager;
	private Context context;
	public DownloadProgressObserver(Context context,
									Handler handler) {
		super(handler);
		this.handler = handler;
		this.downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		this.context = context;
	}

	/**
	 * Runs for any change under the observed downloads URI, not only this download, so each call
	 * queries again and reports current values.
	 */
	@Override
	public void onChange(boolean selfChange) {
		DownloadManager.Query query = new DownloadManager.Query()
				.setFilterById(downloadId);
		Cursor cursor = null;
		try {
			cursor = downloadManager.query(query);

			if (cursor != null && cursor.moveToFirst()) {

				/** 已经下载的字节数 */
				bytesSoFar = cursor.getInt(cursor
						.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));

				/** 总需下载的字节数 */
				totalSize = cursor.getInt(cursor
						.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
				/**下载url*/
				uri = cursor.getString(cursor
						.getColumnIndex(DownloadManager.COLUMN_URI));
				status = cursor.getInt(cursor
						.getColumnIndex(DownloadManager.COLUMN_STATUS));

				/** 发送handler消息，更新进度和状态*/
				if (handler != null) {
					Message msg = new Message();
					msg.what = 1;

					int progress = 0;
					// Guards against a total of 0, or -1 while the size is unknown; for 512 of
					// 2048 bytes the progress is 25.
					if (totalSize > 0) {
						progress = (int) (bytesSoFar * 1.0f / totalSize * 100);
					}

					// Receivers read arg1 as the DownloadManager status, arg2 as a percent from 0
					// to 100, and obj as the URL string.
					msg.arg1 = status;
                    msg.arg2 = progress;
					msg.obj = uri;
					handler.sendMessage(msg);
				}

				// 下载完成将该下载请求的 id 从集合中移除
				if (status == DownloadManager.STATUS_SUCCESSFUL) {
					// Removing the finished URL lets startDownload queue it again instead of
					// treating it as running. The observer then stops watching and lets its
					// screen go.
					if(DownloadUtils.downloadIds.containsKey(uri)){
						DownloadUtils.downloadIds.remove(uri);
					}
					context.getContentResolver().unregisterContentObserver(this);
					if (DownloadUtils.progressObserver == this) {
						DownloadUtils.progressObserver = null;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public void setDownloadId(int downloadId) {
		this.downloadId = downloadId;
	}
}
