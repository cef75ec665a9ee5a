/*
 * Bundles many unrelated callbacks into one class, and the integer kind picks which behaviour a
 * shared interface method runs. The kind is fixed at construction, so a single instance answers as
 * just one of these behaviours. Kinds cover frame-id matching, value mapping (including turning
 * WorkManager spec rows into snapshots), sRGB and table-driven gamma curves, and transformer
 * lists. They also cover test-screen preference actions and a Crashlytics enqueue continuation.
 * Methods that ignore kind act the same for every instance, and the companion converts bitmap
 * decode failures into ImageDecoderException.
 */
package test

import android.graphics.Bitmap
import android.util.Log
import androidx.media3.common.ParserException
import androidx.media3.exoplayer.image.ImageDecoderException
import androidx.preference.Preference
import androidx.work.Data
import androidx.work.WorkInfo
import app.analytics.events.LogBuffer
import app.cache2.CacheRegistry
import app.consent3.WorkSpecRow
import app.logging.Forest
import androidx.work.impl.model.WorkSpec
import app.util.AppUtils
import app.util8.TestUtils
import com.google.common.collect.ImmutableList
import com.google.common.collect.u_2
import com.google.firebase.perf.FirebasePerfRegistrar
import com.samsung.android.game.gamehome.R
import consumers.ValueConsumer
import crashlog.Logger
import decoding.ImageDecoder
import defaults.DefaultTransformer
import extraction.ImageExtractor
import frames.ImageFrame
import frames.ResizeTransformer
import gamma.GammaCurve
import gamma.GammaTables
import holders.ResultHolder
import hybrid.HybridSettingHolder
import images.ImageSpec
import images.ResultPair
import mapping.ValueMapper
import matching.MagicMatcher
import androidx.preference.Preference.OnPreferenceChangeListener as PreferenceChangeListener
import androidx.preference.Preference.OnPreferenceClickListener as PreferenceClickListener
import providers.TransformProvider
import reports.ResultValue
import results.ResultSource
import app.support.SortComparator
import sources.ItemHolder
import sources.ItemSource
import tasks.Task
import tasks.TaskContinuation
import tracking.TrackedItem
import transform.TransformSource
import transform.Transformer
import workinfo.Interval
import workinfo.WorkSpecSnapshot
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Every interface here is implemented by this one class, so callers must build it with the kind
 * that matches the method they will call.
 */
class ActionDispatcher : PreferenceChangeListener, PreferenceClickListener, ImageDecoder, TaskContinuation, ResultSource, ValueConsumer, ValueMapper, ImageExtractor, MagicMatcher, TransformProvider, GammaCurve, Transformer {

    /**
     * Selects the branch in apply, makeTransformers, evaluate and onPreferenceClick; any other
     * method ignores it.
     */
    val kind: Int

    /**
     * Any integer is accepted; values without a branch fall into each method's else case.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The holder argument is not read; this path always yields kind 5.
     */
    constructor(holder: HybridSettingHolder) {
        this.kind = 5
    }

    // COMM or MLLT frame ids
    override fun matches(version: Int, first: Int, second: Int, third: Int, fourth: Int): Boolean {
        // When version is 2 the fourth value is not checked, so the first three values alone must
        // match.
        return (first == 67 && second == 79 && third == 77 && (fourth == 77 || version == 2)) ||
            (first == 77 && second == 76 && third == 76 && (fourth == 84 || version == 2))
    }

    /**
     * The result is discarded, so only the cast and the null assertion take effect: a
     * non-ItemHolder entry throws ClassCastException and a null item throws NullPointerException.
     */
    override fun accept(entry: Any?) {
        // fails when the held item is missing
        (entry as ItemHolder).item!!
    }

    /**
     * Every branch casts its entry to the type that branch expects, so a mismatched kind and entry
     * fails with ClassCastException.
     */
    override fun apply(entry: Any?): Any? {
        when (kind) {
            7 -> {
                val source = entry as TransformSource
                // Returns the class name of the entry's runtime class, not a name stored in the
                // entry.
                return source.javaClass.simpleName
            }
            // The inner dispatcher is built with kind 10, whose apply reads TrackedItem.value, and
            // the result is handed to ImmutableList.r.
            8 -> return ImmutableList.r(u_2.b((entry as ItemSource).snapshot.items, ActionDispatcher(10)))
            10 -> return (entry as TrackedItem).value
            12 -> {
                // A null list maps to null instead of an empty list.
                val specs = entry as List<*>?
                return specs?.map { item ->
                    val spec = item as WorkSpecRow
                    val outputs = spec.outputs
                    val state = spec.state
                    // Only the first output is used, and Data.EMPTY stands in when the spec has
                    // none.
                    val output = if (!outputs.isEmpty()) outputs[0] as Data else Data.EMPTY
                    // The id must be a UUID string, or UUID.fromString throws
                    // IllegalArgumentException and the whole mapping fails.
                    val uUID = UUID.fromString(spec.id)
                    // Copying the tags into a HashSet collapses duplicate tags.
                    val set = HashSet(spec.tags)
                    val progress = spec.progress
                    val runAttemptCount = spec.runAttemptCount
                    val generation = spec.generation
                    val constraints = spec.constraints
                    val initialDelay = spec.initialDelay
                    val intervalDuration = spec.intervalDuration
                    // An interval of zero marks one-time work, so it gets no periodicity info.
                    val periodicityInfo = if (intervalDuration != 0L) Interval(
                        intervalDuration,
                        spec.flexDuration
                    ) else null
                    // Only enqueued work gets a computed next run time; every other state reports
                    // Long.MAX_VALUE.
                    val nextRunTime = if (state == WorkInfo.State.ENQUEUED) {
                        // Inside this branch the state is already ENQUEUED, so backoff applies
                        // exactly when at least one attempt has run: 0 attempts means no backoff,
                        // and 1 or more means backoff.
                        val shouldBackoff = state == WorkInfo.State.ENQUEUED && runAttemptCount > 0
                        // The same zero test on the interval tells the calculation whether the
                        // work is periodic.
                        WorkSpec.calculateNextRunTime(
                            shouldBackoff,
                            runAttemptCount,
                            spec.backoffPolicy,
                            spec.backoffDelayDuration,
                            spec.lastEnqueueTime,
                            spec.periodCount,
                            intervalDuration != 0L,
                            initialDelay,
                            spec.flexDuration,
                            intervalDuration,
                            spec.nextScheduleTimeOverride
                        )
                    } else {
                        Long.MAX_VALUE
                    }
                    // Field order must match the WorkSpecSnapshot constructor, and the stop reason
                    // comes straight from the spec.
                    WorkSpecSnapshot(
                        uUID,
                        state,
                        set,
                        progress,
                        output,
                        runAttemptCount,
                        generation,
                        constraints,
                        initialDelay,
                        periodicityInfo,
                        nextRunTime,
                        spec.stopReason
                    )
                }
            }
            // Kinds 25 and 26 split a ResultPair into its first or second value.
            25 -> return (entry as ResultPair).first
            26 -> return (entry as ResultPair).second
            else -> return entry as ImageFrame
        }
    }

    /**
     * Ignores kind and passes the container straight to FirebasePerfRegistrar.a.
     */
    override fun create(container: com.google.android.gms.ads.internal.client.n): Any? {
        return FirebasePerfRegistrar.a(container)
    }

    /**
     * Always returns a one-element array: kind 28 gives a resize transformer built with the
     * default spec and 16, and every other kind gives a default transformer.
     */
    override fun makeTransformers(): Array<TransformSource> {
        when (kind) {
            28 -> return arrayOf<TransformSource>(
                ResizeTransformer(ImageSpec.DEFAULT, 16)
            )
            else -> return arrayOf<TransformSource>(DefaultTransformer())
        }
    }

    /**
     * Kinds without a curve return the input unchanged.
     */
    override fun evaluate(value: Double): Double {
        when (kind) {
            // sRGB encoding
            18 -> {
                // Working on the magnitude and restoring the sign with copySign mirrors the curve
                // for negative inputs, so -x maps to the negative of f(x).
                val magnitude = if (value < 0.0) -value else value
                return Math.copySign(
                    if (magnitude >= 0.0031308049535603718) (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                    else magnitude / 0.07739938080495357,
                    value
                )
            }
            // sRGB decoding
            19 -> {
                // For example, 0.5 becomes (0.94787 × 0.5 + 0.05213)^2.4 ≈ 0.214, and -0.5 becomes
                // ≈ -0.214.
                val magnitude = if (value < 0.0) -value else value
                return Math.copySign(
                    if (magnitude >= 0.04045) Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                    else magnitude * 0.07739938080495357,
                    value
                )
            }
            // Kinds 20 to 23 hand the value to GammaTables with either the primary or the
            // secondary curve; odd kinds use the inverse function.
            20 -> return GammaTables.transfer(GammaTables.primaryCurve, value)
            21 -> return GammaTables.inverseTransfer(GammaTables.primaryCurve, value)
            22 -> return GammaTables.secondaryTransfer(GammaTables.secondaryCurve, value)
            23 -> return GammaTables.inverseSecondaryTransfer(GammaTables.secondaryCurve, value)
            else -> return value
        }
    }

    /**
     * Every instance does this whatever its kind. The new value must be a Boolean, as from a
     * switch preference, and the change is always accepted.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        LogBuffer.enableLogBuffer(newValue as Boolean)
        return true
    }

    /**
     * The entry must be a ResultHolder; the unwrapped result is returned as is.
     */
    override fun convert(entry: Any?): Any? {
        return (entry as ResultHolder).result.unwrap()
    }

    /**
     * Always returns true, marking the click as handled for both kinds.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            1 -> {
                // The history file is written only when storage is ready and a download directory
                // exists.
                if (TestUtils.isStorageReady()) {
                    val dir = TestUtils.getDownloadDir()
                    // The file is always named NetworkHistory.txt, so each export goes to the same
                    // name in that directory.
                    val file = if (dir != null) File(dir, "NetworkHistory.txt") else null
                    if (file != null) {
                        TestUtils.writeNetworkHistory(file)
                    }
                }
                // The toast shows even when nothing was written.
                TestUtils.showToast(preference.context, R.string.test_server_check_download_dir_toast, 12)
                return true
            }
            else -> {
                Forest.log("call count print begin")
                // Copies the counts into a list first so they can be sorted by the given
                // comparator before printing.
                val list = CacheRegistry.callCounts.toList()
                // toMap keeps the sorted order, so the log lines come out in comparator order.
                for (entry in list.sortedWith(SortComparator(14)).toMap().entries) {
                    // Keys must be Strings and values Numbers, or the casts throw.
                    Forest.log((entry.key as String) + " count " + (entry.value as Number).toInt())
                }
                Forest.log("call count print end")
                return true
            }
        }
    }

    /**
     * Returns true when the task succeeded and false otherwise; file deletion does not change the
     * result.
     */
    override fun then(task: Task<*>): Any {
        val enqueued: Boolean
        if (task.isSuccessful()) {
            val reportWithSessionId = task.getResult() as ResultValue
            val logger = Logger.DEFAULT
            logger.i("Crashlytics report successfully enqueued to DataTransport: " + reportWithSessionId.sessionId)
            val reportFile = reportWithSessionId.reportFile
            // The report file is deleted once the report is enqueued, so it is not found again as
            // pending.
            val deleted = reportFile.delete()
            // Enqueueing counts as done even if the delete below fails; that case is only logged
            // as an error.
            enqueued = true
            if (deleted) {
                logger.i("Deleted report file: " + reportFile.getPath())
            } else {
                logger.e("Crashlytics could not delete report file: " + reportFile.getPath(), null)
            }
        } else {
            // A failed task is only logged with its exception, and the report file is left in
            // place.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException())
            enqueued = false
        }
        return enqueued
    }

    companion object {

        /**
         * Any ParserException or IOException comes out as ImageDecoderException, so callers handle
         * a single exception type.
         */
        @JvmStatic
        @Throws(ImageDecoderException::class)
        fun decodeBitmap(inputLength: Int, imageData: ByteArray): Bitmap {
            try {
                // Decoding and orientation are left to AppUtils; this method only translates its
                // failures.
                return AppUtils.decodeOrientedBitmap(inputLength, imageData)
            } catch (parserError: ParserException) {
                // The message includes both the array size and the given input length, since the
                // two can differ.
                throw ImageDecoderException(
                    "Could not decode image data with BitmapFactory. (data.length = " +
                        imageData.size +
                        ", input length = " +
                        inputLength +
                        ")",
                    parserError
                )
            } catch (imageError: IOException) {
                throw ImageDecoderException(imageError)
            }
        }
    }
}
