/*
 * Makes a JPEG copy of a photo under a kilobyte limit, in a compress folder of the external cache,
 * or of the internal cache when there is no external one. compressPhotoToLocalFile first reads
 * only the dimensions, picks a power-of-two sample that brings the longer side to 1280 or less,
 * decodes, then lowers the JPEG quality in steps of 10 until the bytes fit. deleteDirFile clears
 * the same folder.
 */
package com.alrirel.microschoolparent.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alrirel.microschoolparent.UsiApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses photos to be posted into the app's cache, under a size limit.
 */
public class FileCompressUtils {
    private static final String DIR = "compress";
    private static final int MAX_SIDE = 1280;

    private static File dir(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(base, DIR);
    }

    /**
     * Writes a JPEG copy of the photo of at most maxKb kilobytes (as near as quality 10 allows) and
     * returns its path; the original path if the photo cannot be read.
     */
    public static String compressPhotoToLocalFile(String path, int maxKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halves until the longer side fits, e.g. 4000x3000: 4000, then 2000, then 1000 ≤ 1280, so
        // sample 4 decodes about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality runs 90, 80, … 10; if 10 still exceeds maxKb, that output is written anyway.
        // size/1024 truncates, so with maxKb 100 a 103000-byte result already passes.
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        // The folder comes from the application context, while deleteDirFile uses the context it
        // is given; both resolve through dir().
        File dir = dir(UsiApplication.getUisapplication());
        dir.mkdirs();
        // A millisecond timestamp plus the source name with its last extension stripped, so copies
        // made in different milliseconds get distinct names.
        File file = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName().replaceAll("\\.\\w+$", "") + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            out.writeTo(fos);
            return file.getAbsolutePath();
        } catch (IOException e) {
            AppLog.e("compress " + e);
            return path;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Deletes the compressed copies. */
    public static void deleteDirFile(Context context) {
        // Only files directly in the folder are removed; listFiles gives null when the folder does
        // not exist.
        File[] files = dir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
