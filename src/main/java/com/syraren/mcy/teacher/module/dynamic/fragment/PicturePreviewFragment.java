/*
 * Shows one picture full screen in a PhotoView, loaded by Glide from the "url" argument. Tapping
 * the picture finishes the host activity. The download button saves the file into ImageFileUtils'
 * image directory under the URL's last path segment, inserts it into MediaStore and broadcasts a
 * media scan. On API 23 or higher without storage permission, the tap only requests the permission
 * and starts no download. Nothing in this class resumes the download afterwards, so the user must
 * tap again.
 */
package com.syraren.mcy.teacher.module.dynamic.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.util.ImageFileUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileNotFoundException;

import okhttp3.Call;

/**
 *  图片预览
 */
public final class PicturePreviewFragment extends Fragment {

    /**
     * Null when the fragment has no arguments; both the image load and the download use it as it
     * is.
     */
    private String url;

    private PhotoView photoView;

    /**
     * Stores the path under "url"; onCreate reads the same key back, leaving url null when no bundle is
     * present.
     */
    public static PicturePreviewFragment newInstance(String path) {
        PicturePreviewFragment fragment = new PicturePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = (getArguments() != null) ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dynamic_item_picture_amplification_layout, container, false);
        photoView = view.findViewById(R.id.imgPicture);
        // Tapping the picture calls finish on getActivity().
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Glide.with(this) ties the request to this fragment's lifecycle; a failed load shows the
        // default picture drawable.
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions().error(R.drawable.common_ic_default_picture_rec))
                .into(photoView);

        view.findViewById(R.id.ivDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download callbacks below use the application's context: the screen may be
                // closed (the fragment detached) before the download ends.
                final Context appContext = getActivity().getApplicationContext();
                // Runtime permissions apply from API 23 on, so only this branch checks
                // WRITE_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= 23) {
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (android.support.v4.app.ActivityCompat.checkSelfPermission(getActivity(), permissions[0])
                            != PackageManager.PERMISSION_GRANTED) {
                        // 申请存储权限
                        Fragment fragment = PicturePreviewFragment.this;
                        // The permission request goes through the host, which must be non-null, or an
                        // IllegalStateException naming the fragment is thrown.
                        if (fragment.getHost() == null) {
                            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                        }
                        // The result goes to onRequestPermissionsResult with request code 1; this
                        // class does not override that method, so no download follows.
                        fragment.requestPermissions(permissions, 1);
                    } else {
                        // Takes the text after the last slash, for example "a/b/c.jpg" gives
                        // "c.jpg"; with no slash, lastIndexOf returns -1 and the whole url is
                        // used.
                        String fileName = url.substring(
                                url.lastIndexOf("/") + 1, url.length());
                        // FileCallBack writes the response body to this directory and file name,
                        // then passes the File to onResponse.
                        com.zhy.http.okhttp.OkHttpUtils.get().url(url).build().execute(new FileCallBack(ImageFileUtils.getImageDir(), fileName) {
                            @Override
                            public void inProgress() {
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                ToastUtils.showToast(appContext, "图片保存失败");
                            }

                            @Override
                            public void onResponse(Call call, Object response) {
                                // The object passed to onResponse is the File the callback wrote.
                                File file = (File) response;
                                ToastUtils.showToast(appContext, "图片保存成功");
                                try {
                                    // A FileNotFoundException here is only printed, so the success
                                    // toast has already shown and the scan broadcast below is
                                    // still sent.
                                    MediaStore.Images.Media.insertImage(appContext.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                            }
                        });
                    }
                } else {
                    // Below API 23 storage permission is granted at install time, so the download
                    // runs right away with the same steps.
                    String fileName = url.substring(
                            url.lastIndexOf("/") + 1, url.length());
                    com.zhy.http.okhttp.OkHttpUtils.get().url(url).build().execute(new FileCallBack(ImageFileUtils.getImageDir(), fileName) {
                        @Override
                        public void inProgress() {
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            ToastUtils.showToast(appContext, "图片保存失败");
                        }

                        @Override
                        public void onResponse(Call call, Object response) {
                            File file = (File) response;
                            ToastUtils.showToast(appContext, "图片保存成功");
                            try {
                                MediaStore.Images.Media.insertImage(appContext.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                        }
                    });
                }

            }
        });


    }


}
