/*
 * Building an instance starts the download at once: the constructor queues a DownloadManager
 * request and keeps nothing, so the download cannot be tracked or cancelled through this object.
 * The file is marked as an Android package.
 */
package com.example.hotel_lxy.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

//用系统 DownloadManager 下载到公共 Download 目录，通知栏显示进度
public class DownloadUtils {

    public DownloadUtils(Context context, String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setDescription("正在下载");
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // fileName is both the notification title and the file name in the public Downloads
        // folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
