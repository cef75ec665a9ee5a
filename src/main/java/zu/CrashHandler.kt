/*
 * When a thread dies from an uncaught exception, this builds a plain-text report and writes it to
 * a timestamped file in the log directory. The report holds the time, the app and companion
 * package versions, the device model, OS, locale and stack trace. The file is then passed to
 * TestUtils.exportFile. The report step runs inside a try, so the base handler is always called
 * afterwards.
 */
package zu

import android.app.Application
import android.os.Build
import app.log.AppCrashHandler
import com.google.android.gms.internal.ads.c_2
import app.util2.getVersionName
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CrashHandler(application: Application) : AppCrashHandler(application) {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
        // Null when no log directory is available, and then nothing is written.
        val file = getCrashFile()
        if (file != null) {
            val errors = StringWriter().apply { throwable.printStackTrace(PrintWriter(this)) }
            val sdkInt = Build.VERSION.SDK_INT
            // OS line: release, SDK level and a VERSION_CODES field name picked by index
            val osInfo =
                "${Build.VERSION.RELEASE} ($sdkInt, ${Build.VERSION_CODES::class.java.fields[sdkInt + 1].name})"
            val timestamp =
                SimpleDateFormat().format(Calendar.getInstance().time)
            val appInfo = """
            ----------------------------------------------
            timestamp: $timestamp
            version  : ${application.getVersionName("com.samsung.android.game.gamehome")}
            model    : ${Build.MODEL}
            os       : $osInfo
            locale   : ${Locale.getDefault()}
            sep      : ${c_2.g(CollectionUtils.sepVersion(), CollectionUtils.sepDetail(application), ", ")}
            gos      : ${application.getVersionName("com.samsung.android.game.gos")}
            ----------------------------------------------
            """.trimIndent()
            file.writeText(
                appInfo + "\n\nFATAL EXCEPTION : $errors\n"
            )
            TestUtils.exportFile(file)
        }
        } catch (e: Exception) {
        }
        // Reached even if building or writing the report threw, since any Exception is swallowed
        // above.
        super.uncaughtException(thread, throwable)
    }

    private fun getCrashFile(): File? {
        val log = TestUtils.getLogDirectory()
        return log?.let {
            // The name has second resolution, so two crashes within one second overwrite the same
            // file through writeText.
            val currentTime = SimpleDateFormat("yyyy-MM-dd HHmmss", Locale.getDefault()).format(
                Calendar.getInstance().time
            )
            File(it, "FatalException ${currentTime}.txt")
        }
    }
}
