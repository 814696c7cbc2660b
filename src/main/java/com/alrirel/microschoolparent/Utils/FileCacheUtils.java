/*
 * Deletes the app's cache files, shared-preference files and databases, each through its own
 * static method that the caller picks. Directory wipes go through deleteFilesIn, which empties
 * subfolders depth-first and removes them, but leaves the top directory itself in place.
 */
package com.alrirel.microschoolparent.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Wipes the app's stored data when the parent signs out.
 */
public class FileCacheUtils {

    /** /data/data/<package>/cache */
    public static void cleanInternalCache(Context context) {
        deleteFilesIn(context.getCacheDir());
    }

    /** /mnt/sdcard/Android/data/<package>/cache */
    public static void cleanExternalCache(Context context) {
        // The external cache is cleared only while external storage reports itself mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFilesIn(context.getExternalCacheDir());
        }
    }

    /** /data/data/<package>/shared_prefs */
    public static void cleanSharedPreference(Context context) {
        // shared_prefs sits beside the files directory, so it is reached through the files
        // directory's parent.
        deleteFilesIn(new File(context.getFilesDir().getParentFile(), "shared_prefs"));
    }

    /** /data/data/<package>/databases */
    public static void cleanDatabases(Context context) {
        for (String name : context.databaseList()) {
            context.deleteDatabase(name);
        }
    }

    private static void deleteFilesIn(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Recurse first, because File.delete fails on a directory that still has entries.
                deleteFilesIn(file);
            }
            file.delete();
        }
    }
}
