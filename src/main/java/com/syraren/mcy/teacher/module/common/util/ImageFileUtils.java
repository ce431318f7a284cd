/*
 * Resolves the application's pictures directory through the app singleton and makes sure it exists
 * before returning its path.
 */
package com.syraren.mcy.teacher.module.common.util;

import android.os.Environment;

import com.syraren.mcy.teacher.business.MCYApplication;

import java.io.File;

/**
 * 图片文件工具
 */
public final class ImageFileUtils {

    /**
     * 图片保存目录: the app's own pictures directory, created when missing.
     * @return 目录的绝对路径
     */
    public static String getImageDir() {
        File dir = MCYApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
