/*
 * Builds nested folder paths on external storage, each ending in "/" and extending the one before
 * it; the storage root is read once, when the class loads.
 */
package com.alrirel.microschoolparent.constant;

import android.os.Environment;

public class FileConstants {
    //存放文件的路径
    public static final String WXY_BASE_PATH = Environment.getExternalStorageDirectory() + "/youshi/wxy/";
    //家长端文件夹
    public static final String WXY_PARENT_BASE_FILE_PATH =  WXY_BASE_PATH + "parent_file/";
    //是图片压缩后的路径
    public static final String COMPRESS_PHOTO_FILE_PATH = WXY_PARENT_BASE_FILE_PATH + "compress/";
    //手表存放图片等的路径
    public static final String WATCH_4G_STORAGE_PATH = WXY_PARENT_BASE_FILE_PATH + "watch4g/";
}
