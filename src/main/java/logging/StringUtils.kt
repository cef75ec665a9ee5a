/*
 * Every helper appends to or builds a StringBuilder, so a null part shows as the text null; the
 * logging helpers append the throwable's message to the caller's own prefix builder, which keeps
 * that text afterwards.
 */
package logging

import android.util.Log

/**
 * Helpers the generated toString, hashCode and error-log code of the app's classes call: string
 * parts appended to a builder, hash steps of data classes (each step is (hash + previous) *
 * multiplier), and errors logged as prefix + message under a tag.
 */
object StringUtils {

    @JvmStatic
    fun appendParts(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
        builder.append(first).append(second).append(third).append(fourth)
    }

    /**
     * appendValue and finishString do the same thing, and both return the whole builder's text,
     * not just the parts appended here.
     */
    @JvmStatic
    fun appendValue(builder: StringBuilder, value: String?, end: String?): String =
        builder.append(value).append(end).toString()

    @JvmStatic
    fun finishString(builder: StringBuilder, value: String?, end: String?): String =
        builder.append(value).append(end).toString()

    /**
     * Float.hashCode is the float's IEEE bit pattern, so 0.0f and -0.0f hash differently; the sum
     * and the product wrap silently on Int overflow.
     */
    @JvmStatic
    fun hashFloat(value: Float, previous: Int, multiplier: Int): Int = (value.hashCode() + previous) * multiplier

    @JvmStatic
    fun hashCombine(value: Float, previous: Int, multiplier: Int): Int = (value.hashCode() + previous) * multiplier

    /**
     * Long.hashCode folds the high half into the low (value xor value ushr 32); for value 5,
     * previous 2 and multiplier 31 the result is (5 + 2) * 31 = 217.
     */
    @JvmStatic
    fun hashLong(value: Long, previous: Int, multiplier: Int): Int = (value.hashCode() + previous) * multiplier

    /** A builder that already holds the five parts, for a toString that appends more. */
    @JvmStatic
    fun startBuilder(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder =
        StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)

    /**
     * For parts "a", null, "b", "", "c" the result is "anullbc".
     */
    @JvmStatic
    fun concat(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): String =
        startBuilder(first, second, third, fourth, fifth).toString()

    @JvmStatic
    fun appendPartsAndFinish(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String =
        builder.append(first).append(second).append(third).append(fourth).toString()

    @JvmStatic
    fun logError(throwable: Throwable, prefix: StringBuilder, tag: String) {
        // A null message adds null to the prefix, and only the text is logged, without the stack
        // trace.
        Log.e(tag, prefix.append(throwable.message).toString())
    }

    @JvmStatic
    fun logException(throwable: Throwable, prefix: StringBuilder, tag: String) {
        Log.e(tag, prefix.append(throwable.message).toString())
    }

    @JvmStatic
    fun logFailure(throwable: Throwable, prefix: StringBuilder, tag: String) {
        Log.e(tag, prefix.append(throwable.message).toString())
    }

    @JvmStatic
    fun logJsonError(throwable: Throwable, prefix: StringBuilder, tag: String) {
        Log.e(tag, prefix.append(throwable.message).toString())
    }

    @JvmStatic
    fun logJsonException(throwable: Throwable, prefix: StringBuilder, tag: String) {
        Log.e(tag, prefix.append(throwable.message).toString())
    }

    @JvmStatic
    fun logWarning(throwable: Throwable, prefix: StringBuilder, tag: String) {
        // The one helper here that logs at warning level instead of error.
        Log.w(tag, prefix.append(throwable.message).toString())
    }
}
