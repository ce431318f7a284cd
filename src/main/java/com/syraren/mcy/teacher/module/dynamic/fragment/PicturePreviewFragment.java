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

import com.bumptech.glide.c_2;
import com.bumptech.glide.f.d;
import com.github.chrisbanes.photoview.PhotoView;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.util.ImageFileUtils;
import com.zhy.http.okhttp.b.b;

import java.io.File;
import java.io.FileNotFoundException;

import okhttp3.e;

/**
 *  图片预览
 */
public final class PicturePreviewFragment extends Fragment {

    private String url;

    private PhotoView photoView;

    /**
     * Stores the path under "url"; b reads the same key back, leaving url null when no bundle is
     * present.
     */
    public static PicturePreviewFragment newInstance(String path) {
        PicturePreviewFragment fragment = new PicturePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", path);
        fragment.a(bundle);
        return fragment;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        url = (g_3 != null) ? g_3.getString("url") : null;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dynamic_item_picture_amplification_layout, container, false);
        photoView = (PhotoView) view.findViewById(R.id.imgPicture);
        // Tapping the picture calls finish on c().
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c().finish();
            }
        });
        return view;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        c_2.a(this)
                .a(url)
                .a(new d().b(R.drawable.common_ic_default_picture_rec))
                .a(photoView);

        view.findViewById(R.id.ivDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and up, a tap without the storage grant only requests it, and the user
                // must tap again to download.
                if (Build.VERSION.SDK_INT >= 23) {
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (android.support.v4.app.a_2.a((Context) c(), permissions[0])
                            != PackageManager.PERMISSION_GRANTED) {
                        // 申请存储权限
                        Fragment fragment = PicturePreviewFragment.this;
                        // The permission request goes through r, which must be non-null, or an
                        // IllegalStateException naming the fragment is thrown.
                        if (fragment.r == null) {
                            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                        }
                        fragment.r.a(fragment, permissions);
                    } else {
                        // The file name is everything after the last '/', e.g. "…/a/photo.jpg"
                        // gives "photo.jpg". With no '/', lastIndexOf is -1 and the whole url is
                        // used; any query string stays in the name.
                        String fileName = url.substring(
                                url.lastIndexOf("/") + 1, url.length());
                        com.zhy.http.okhttp.a_2.b().a(url).a().a(new b(ImageFileUtils.getImageDir(), fileName) {
                            @Override
                            public void a() {
                            }

                            @Override
                            public void a(e call, Exception e) {
                                ToastUtils.showToast(PicturePreviewFragment.this.c(), "图片保存失败");
                            }

                            @Override
                            public void a(e call, Object response) {
                                File file = (File) response;
                                ToastUtils.showToast(PicturePreviewFragment.this.c(), "图片保存成功");
                                try {
                                    // The success toast is already shown before this; a failed
                                    // gallery insert is only printed. The scanner broadcast below
                                    // still uses the downloaded file's path.
                                    MediaStore.Images.Media.insertImage(PicturePreviewFragment.this.c().getContentResolver(), ImageFileUtils.getImageDir(), file.getName(), null);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                PicturePreviewFragment.this.c().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                            }
                        });
                    }
                } else {
                    // Below API 23 there is no runtime grant, so the download starts at once, the
                    // same as the granted branch.
                    String fileName = url.substring(
                            url.lastIndexOf("/") + 1, url.length());
                    com.zhy.http.okhttp.a_2.b().a(url).a().a(new b(ImageFileUtils.getImageDir(), fileName) {
                        @Override
                        public void a() {
                        }

                        @Override
                        public void a(e call, Exception e) {
                            ToastUtils.showToast(PicturePreviewFragment.this.c(), "图片保存失败");
                        }

                        @Override
                        public void a(e call, Object response) {
                            File file = (File) response;
                            ToastUtils.showToast(PicturePreviewFragment.this.c(), "图片保存成功");
                            try {
                                MediaStore.Images.Media.insertImage(PicturePreviewFragment.this.c().getContentResolver(), ImageFileUtils.getImageDir(), file.getName(), null);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            PicturePreviewFragment.this.c().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                        }
                    });
                }

            }
        });


    }


}
