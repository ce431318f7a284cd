/*
 * Fetches the package at AppVersion's URL with OkHttp on a background thread and streams it to a
 * fixed file name, which each download overwrites. When it ends, it switches back to the
 * activity's UI thread either to show a failure toast or to launch the installer. The activity is
 * held for the whole download, because the callbacks use its UI thread and startActivity.
 */
package com.syraren.mcy.teacher.business.download;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.business.model.AppVersion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new version's package file into the app's files directory (files/apk/) and hands
 * it to the installer. The file is shared through the FileProvider "<package>.fileprovider".
 */
public final class ApkDownloader {

    private final Activity activity;

    public ApkDownloader(Activity activity) {
        this.activity = activity;
    }

    public void startDownload(AppVersion version) {
        File dir = new File(activity.getFilesDir(), "apk");
        // Creates files/apk on first use; later downloads find it already there.
        dir.mkdirs();
        // Fixed name, so each new download replaces the previous file.
        final File apkFile = new File(dir, "mcy_teacher.apk");
        Request request = new Request.Builder().url(version.getUrl()).build();
        // A new client for each download; enqueue runs the callbacks on an OkHttp worker thread,
        // not the UI thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Toasts must be shown on the UI thread, so the failure message is posted back to
                // it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(activity, "下载失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is treated as a failure so the user sees the same toast; the
                // response is closed first because its body is never read.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(apkFile);
                try {
                    // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    out.close();
                    response.close();
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        install(apkFile);
                    }
                });
            }
        });
    }

    /**
     * Opens the system installer on the downloaded file.
     */
    private void install(File apkFile) {
        // A content Uri from FileProvider is used because the installer is another app and cannot
        // read this app's private files directory directly.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
