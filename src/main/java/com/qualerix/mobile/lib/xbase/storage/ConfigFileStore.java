/*
 * Reads and writes text config files as UTF-8. Reads prefer a copy in the app's private file
 * storage and fall back to the bundled asset of the same name. Both readers share readStream and
 * turn a missing or unreadable file into an empty string rather than an exception, so callers test
 * for emptiness. A write replaces the private copy, which then shadows the asset on later reads.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 配置文件的读取与写入
 */
final class ConfigFileStore {

    private static final String CHARSET_UTF8 = "UTF-8";

    /**
     * 读取 配置文件内容
     *
     * @return 配置文件内容
     */
    private static String readConfig(@NonNull String configFileName) {

        Logger.d("Start to get: " + configFileName);
        String configFileData = "";
        configFileData = readLocalFile(configFileName);

        // An empty local file counts as missing, so saving an empty string makes later reads fall
        // back to the asset.
        if (TextUtils.isEmpty(configFileData)) {
            configFileData = readAssetFile(configFileName);
        }
        Logger.d(configFileData);
        return configFileData;
    }

    /**
     * 写入文件到手机 沙盒
     *
     * @param fileName 保存文件的名称
     * @param data     文件的内容
     */
    private static void writeLocalFile(@NonNull String fileName, @NonNull String data) {
        Logger.d("Start to save :" + fileName + " data: " + data);
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE truncates any existing file, so each write replaces the whole content.
            // The method returns normally even after an IO error, which is only printed.
            fos = LibInitializer.getInstance().getApplication().openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(data.getBytes(CHARSET_UTF8));
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 读取 手机沙盒里的文件
     *
     * @param fileName 文件的名称
     * @return 文件的内容
     */
    static String readLocalFile(@NonNull String fileName) {

        Logger.d("Start to read Local: " + fileName);

        FileInputStream inputStream = null;
        String fileData = "";
        try {
            inputStream = LibInitializer.getInstance().getApplication().openFileInput(fileName);
            fileData = readStream(inputStream);
        } catch (FileNotFoundException e) {
            Logger.w("Not have save the config file.");
        }
        return fileData;
    }

    /**
     * 读取 手机 assets 目录下的文件
     *
     * @param fileName 文件的名称
     * @return 文件的内容
     */
    static String readAssetFile(@NonNull String fileName) {

        Logger.d("Start to read default: " + fileName);
        InputStream inputStream = null;
        String fileData = "";
        try {
            inputStream = LibInitializer.getInstance().getApplication().getAssets().open(fileName);
            fileData = readStream(inputStream);
        } catch (IOException e) {
            Logger.w("Not have save the default config file.");
        }
        return fileData;
    }

    /**
     * 读取输入流里面的内容
     *
     * @param inputStream 输入流
     * @return 输入流里面的内容
     */
    private static String readStream(InputStream inputStream) {
        Logger.d("Start to read inputStream.");
        ByteArrayOutputStream baos = null;
        String content = "";
        try {
            baos = new ByteArrayOutputStream();
            // Copies the stream in 1 KB chunks until read returns -1; a 2500-byte file takes reads
            // of 1024, 1024 and 452 bytes. Decoding happens once at the end, so a multi-byte UTF-8
            // character split across chunks still decodes whole.
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, length);
            }
            content = baos.toString(CHARSET_UTF8);
            baos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // readStream closes the stream it was given, so callers must not use it afterwards.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }
}
