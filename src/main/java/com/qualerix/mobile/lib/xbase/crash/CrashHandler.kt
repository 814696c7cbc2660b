package com.qualerix.mobile.lib.xbase.crash

import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.widget.Toast
import com.qualerix.mobile.lib.LibInitializer
import com.qualerix.mobile.lib.base.http.HttpClient
import com.qualerix.mobile.lib.base.misc.JsonUtils
import com.qualerix.mobile.lib.base.thread.TaskExecutor
import com.qualerix.mobile.lib.xbase.app.AppInfoHolder
import com.qualerix.mobile.lib.xbase.phone.PhoneInfoHolder
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    private val reportUrl: String = System.getProperty("qualerix.url.crashReport", "https://oapi.dingtalk.com/robot/send?access_token=YOUR_ACCESS_TOKEN")

    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    // 用来存储应用信息和设备信息
    private val extraInfo = java.util.HashMap<String, String>()

    /**
     * Date format used to append a timestamp to the report file name.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA)

    /**
     * Reports the crash, then hands it on to the previously installed handler after a short delay.
     *
     * @param thread the [Thread] where the crash occurred.
     * @param ex     the exception that caused the crash.
     */
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // ex is declared non-null, so this check always passes.
        if (ex != null) {
            // The Toast runs on a worker thread with its own Looper, because the crashing thread
            // may be the main thread and cannot show it.
            TaskExecutor.getInstance().execute(Runnable {
                Looper.prepare()
                Toast.makeText(LibInitializer.getInstance().getApplication(), "开了一个小差 O(∩_∩)O~", Toast.LENGTH_LONG).show()
                Looper.loop()
            })
            ex.printStackTrace()
            // Non-debug builds send only the stack trace to LogCenter. Debug builds also save a
            // file and post the full report with app and phone info.
            if (!AppInfoHolder.info.debug) {
                val stackTrace = getStackTrace(ex)
                LogCenter.instance.reportCrash(stackTrace)
            } else {
                addDeviceInfo()
                val report = buildReportContent(ex)
                saveLog(report)
                uploadLog(report)
            }
        }
        // Waits one second so the Toast and the queued upload get a chance to run before the
        // previous handler ends the process.
        SystemClock.sleep(1000)
        previousHandler?.uncaughtException(thread, ex)
    }

    fun install() {
        // The earlier default handler is kept so the crash still reaches it after reporting; if
        // there was none, the crash stops here.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    private fun reportCrash(e: Throwable?) {
        if (e == null) {
            return
        }
        TaskExecutor.getInstance().execute(Runnable {
            Looper.prepare()
            Toast.makeText(LibInitializer.getInstance().getApplication(), "开了一个小差 O(∩_∩)O~", Toast.LENGTH_LONG).show()
            Looper.loop()
        })
        e.printStackTrace()
        if (!AppInfoHolder.info.debug) {
            val stackTrace = getStackTrace(e)
            LogCenter.instance.reportCrash(stackTrace)
        } else {
            addDeviceInfo()
            val report = buildReportContent(e)
            saveLog(report)
            uploadLog(report)
        }
    }

    /**
     * Adds all the needed information to the report.
     */
    private fun addDeviceInfo() {
        // Entries are overwritten by key, so repeated crashes do not add more lines to the report.
        extraInfo["AppInfo"] = AppInfoHolder.info.toString()
        extraInfo["PhoneInfo"] = PhoneInfoHolder.phoneInfo.toString()
    }

    /**
     * Serializes exceptions in a nice looking string.
     *
     * @param e the exception.
     * @return a string representation of the exception.
     */
    private fun getStackTrace(e: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)

        e.printStackTrace(pw)
        // also print the full trace of each cause
        var cause: Throwable? = e.cause
        // Prints each cause in the chain again as its own full trace.
        while (cause != null) {
            cause.printStackTrace(pw)
            cause = cause.cause
        }
        pw.flush()
        pw.close()

        return sw.toString()
    }

    companion object {
        /**
         * Created once, on first access, under a lock.
         */
        val instance: CrashHandler by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, initializer = { CrashHandler() })
    }

    /**
     * Builds the content of the crash file with the following listed information : date, app and phone info, stack trace.
     *
     * @param e the throwable that caused the crash.
     * @return the content of the crash report.
     */
    private fun buildReportContent(e: Throwable): String {
        val sb = StringBuffer()
        // The leading line break keeps each report separate when several are appended to the same
        // file.
        sb.append("\r\n" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date()) + "\n")
        for ((key, value) in extraInfo) {
            sb.append(key + "=" + value + "\n")
        }
        sb.append(getStackTrace(e))

        return sb.toString()
    }

    private fun uploadLog(report: String) {
        if (TextUtils.isEmpty(report)) return
        val itemConfig = ItemConfig()
        val stringListHolder = StringListHolder()
        val stringHolder = StringHolder()
        // The list is hard-coded, so every upload carries the same single entry.
        stringListHolder.items = listOf("13000000000")
        stringHolder.content = "小黄鸭又写了一个crash~~~ \n $report"
        itemConfig.body = stringListHolder
        itemConfig.header = stringHolder
        HttpClient.post().url(reportUrl)
                .body(JsonUtils.toJson(itemConfig))
                .build()
                .enqueue(DingUploadCallback())
    }


    /**
     * Saves the report content in a log file.
     *
     * @param reportContent the content of the crash report.
     */
    private fun saveLog(reportContent: String): String {
        // The name has second precision, so two crashes within one second go to the same file.
        val logName = "qualerix_crash_" + dateFormat.format(Date()) + ".log"
        val logDirectory = Environment.getExternalStorageDirectory().absolutePath + File.separator + "qualerix" + File.separator
        val dir = java.io.File(logDirectory)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Opened in append mode, so a second report in the same second is added to the file rather
        // than replacing it.
        try {
            FileOutputStream(logDirectory + logName, true).use { fos ->
                fos.write(reportContent.toByteArray())

                fos.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return logName
    }

}
