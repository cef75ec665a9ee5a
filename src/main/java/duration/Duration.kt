/*
 * Packs a duration into one Long whose upper bits hold a signed count and whose low bit picks the
 * unit, and compares, adds, converts and formats such raw values. The inline class only wraps the
 * raw Long, and every operation is a companion function taking and returning raw Longs, so holders
 * such as TimedValue can keep a plain Long. format strips the sign with negate, then builds its
 * text through toLong, nanosecondsComponent and appendFractional; add hands operands in different
 * units to addMixedRanges.
 */
package duration

import app.common2.CommonUtils
import common.DurationUnits
import ranges.LongRanges
import app.gamehome.support.TextUtils2
import kotlin.time.DurationUnit

/**
 * Raw duration value; the lowest bit tells whether the rest holds nanoseconds (0) or milliseconds (1).
 */
inline class Duration public constructor(public val rawValue: Long) : Comparable<Duration> {

    /**
     * Delegates to compareRaw, since a plain Long comparison would misorder values stored in
     * different units.
     */
    override fun compareTo(other: Duration): Int = compareRaw(rawValue, other.rawValue)

    override fun toString(): String = format(rawValue)

    public companion object {
        /** Raw value of the positive infinite duration. */
        public val INFINITE: Long = CommonUtils.encodeMillisRange(4611686018427387903L)

        /** Raw value of the negative infinite duration. */
        public val NEG_INFINITE: Long = CommonUtils.encodeMillisRange(-4611686018427387903L)

        /** Sums a millisecond and a nanosecond value, falling back to milliseconds when out of the nanosecond range. */
        public fun addMixedRanges(millis: Long, nanos: Long): Long {
            // Whole milliseconds are moved out of nanos; division truncates toward zero, so the
            // leftover nanos keep the sign of nanos. Example: millis 5 and nanos 2_500_000 give
            // millisDelta 2, resultMillis 7, and an encoded nanosecond count of 7_000_000 +
            // 500_000.
            val nanosInMilli = 1000000L
            val millisDelta = nanos / nanosInMilli
            val resultMillis = millis + millisDelta
            if (-4611686018426L <= resultMillis && resultMillis < 4611686018427L) {
                return CommonUtils.encodeNanos(resultMillis * nanosInMilli + (nanos - millisDelta * nanosInMilli))
            }
            // Outside the nanosecond range the sub-millisecond leftover is dropped and the
            // millisecond total is clamped before encoding.
            return CommonUtils.encodeMillisRange(
                LongRanges.clamp(resultMillis, -4611686018427387903L, 4611686018427387903L)
            )
        }

        // Appends whole, then a point and the fractional digits with trailing zeros trimmed, then
        // unit; a zero fractional prints no point. Example: whole 1, fractional 500000, size 6,
        // unit ms and no grouping give last non-zero index 0, so 1.5ms.
        public fun appendFractional(
            builder: StringBuilder,
            whole: Int,
            fractional: Int,
            fractionalSize: Int,
            unit: String,
            groupDigits: Boolean
        ) {
            builder.append(whole)
            if (fractional != 0) {
                builder.append('.')
                val digits = TextUtils2.padStart(fractional.toString(), fractionalSize, '0')
                // Scans from the right for the last non-zero digit; lastNonZero stays -1 only if
                // every digit is zero.
                var lastNonZero = -1
                var index = digits.length - 1
                if (index >= 0) {
                    while (true) {
                        val next = index - 1
                        if (digits[index] != '0') {
                            lastNonZero = index
                            break
                        }
                        if (next < 0) {
                            break
                        }
                        index = next
                    }
                }
                val end = lastNonZero + 1
                // Fewer than three significant digits print as they are unless groupDigits is set;
                // otherwise the count rounds up to a group boundary, e.g. 123400 with size 6 has
                // end 4 and prints all 6 digits.
                if (!groupDigits && end < 3) {
                    builder.append(digits, 0, end)
                } else {
                    // Round the digit count up to whole groups of three.
                    builder.append(digits, 0, (lastNonZero + 3) / 3 * 3)
                }
            }
            builder.append(unit)
        }

        // Equal units or opposite signs compare as plain Longs: the shifted count keeps its order
        // within one unit, and the sign bit decides across signs.
        public fun compareRaw(value: Long, other: Long): Int {
            val bits = value xor other
            // Same sign but different units.
            if (bits >= 0L && (bits.toInt() and 1) != 0) {
                // For same-sign values in different units only the unit bit decides: a positive
                // millisecond value ranks above a positive nanosecond value, and the order flips
                // for negatives. Example: positive value in nanoseconds against positive other in
                // milliseconds gives diff -1.
                val diff = (value.toInt() and 1) - (other.toInt() and 1)
                if (value < 0L) {
                    return -diff
                }
                return diff
            }
            return value.compareTo(other)
        }

        public fun nanosecondsComponent(value: Long): Int {
            if (isInfinite(value)) {
                return 0
            }
            // Millisecond values give their sub-second milliseconds scaled to nanoseconds, e.g. a
            // count of 1500 gives 500_000_000; nanosecond values keep their sub-second remainder,
            // which is negative for negative counts.
            return (if ((value.toInt() and 1) == 1) (value shr 1) % 1000 * 1000000 else (value shr 1) % 1000000000).toInt()
        }

        public fun isInfinite(value: Long): Boolean = value == INFINITE || value == NEG_INFINITE

        public fun add(value: Long, other: Long): Long {
            if (isInfinite(value)) {
                // A negative xor means the two infinities have opposite signs.
                if (isInfinite(other) && (other xor value) < 0L) {
                    throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                }
                return value
            }
            if (isInfinite(other)) {
                return other
            }
            val unitBit = value.toInt() and 1
            if (unitBit == (other.toInt() and 1)) {
                val sum = (value shr 1) + (other shr 1)
                if (unitBit == 0) {
                    // A nanosecond sum outside the nanosecond range becomes milliseconds by
                    // truncating division before encoding.
                    if (-4611686018426999999L <= sum && sum < 4611686018427000000L) {
                        return CommonUtils.encodeNanos(sum)
                    }
                    return CommonUtils.encodeMillisRange(sum / 1000000)
                }
                return CommonUtils.encodeMillisNormalized(sum)
            }
            // Mixed units go to addMixedRanges with the millisecond operand first, whichever side
            // it came from.
            if (unitBit == 1) {
                return addMixedRanges(value shr 1, other shr 1)
            }
            return addMixedRanges(other shr 1, value shr 1)
        }

        public fun toLong(value: Long, unit: DurationUnit): Long {
            // Infinities saturate to the Long extremes; finite values convert from the unit named
            // by the low bit.
            if (value == INFINITE) {
                return Long.MAX_VALUE
            }
            if (value == NEG_INFINITE) {
                return Long.MIN_VALUE
            }
            return DurationUnits.convert(
                value shr 1,
                if ((value.toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS,
                unit
            )
        }

        public fun format(value: Long): String {
            if (value == 0L) {
                return "0s"
            }
            if (value == INFINITE) {
                return "Infinity"
            }
            if (value == NEG_INFINITE) {
                return "-Infinity"
            }
            var raw = value
            var components = 0
            val isNegative = raw < 0L
            val builder = StringBuilder()
            if (isNegative) {
                builder.append('-')
            }
            // From here on only the magnitude is used; negate keeps the unit bit, so the later
            // conversions still read the right unit.
            if (raw < 0L) {
                raw = negate(raw)
            }
            val days = toLong(raw, DurationUnit.DAYS)
            val hours = if (isInfinite(raw)) 0 else (toLong(raw, DurationUnit.HOURS) % 24).toInt()
            val minutes = if (isInfinite(raw)) 0 else (toLong(raw, DurationUnit.MINUTES) % 60).toInt()
            val seconds = if (isInfinite(raw)) 0 else (toLong(raw, DurationUnit.SECONDS) % 60).toInt()
            val nanoseconds = nanosecondsComponent(raw)
            val hasDays = days != 0L
            val hasHours = hours != 0
            val hasMinutes = minutes != 0
            val hasSeconds = seconds != 0 || nanoseconds != 0
            if (hasDays) {
                builder.append(days)
                builder.append('d')
                components = 1
            }
            // Once a larger unit is printed, skipped middle units appear as zeros, e.g. one day
            // and 30 seconds prints 1d 0h 0m 30s.
            if (hasHours || hasDays && (hasMinutes || hasSeconds)) {
                val next = components + 1
                if (components > 0) {
                    builder.append(' ')
                }
                builder.append(hours)
                builder.append('h')
                components = next
            }
            if (hasMinutes || hasSeconds && (hasHours || hasDays)) {
                val next = components + 1
                if (components > 0) {
                    builder.append(' ')
                }
                builder.append(minutes)
                builder.append('m')
                components = next
            }
            if (hasSeconds) {
                val next = components + 1
                if (components > 0) {
                    builder.append(' ')
                }
                // A bare sub-second value uses the largest fitting unit, e.g. 1_500_000 ns prints
                // 1.5ms and 2_000 ns prints 2us.
                if (seconds == 0 && !hasDays && !hasHours && !hasMinutes) {
                    if (nanoseconds >= 1000000) {
                        appendFractional(builder, nanoseconds / 1000000, nanoseconds % 1000000, 6, "ms", false)
                    } else if (nanoseconds >= 1000) {
                        appendFractional(builder, nanoseconds / 1000, nanoseconds % 1000, 3, "us", false)
                    } else {
                        builder.append(nanoseconds)
                        builder.append("ns")
                    }
                } else {
                    // Seconds carry the nine-digit nanosecond fraction, e.g. 2 s and 250_000_000
                    // ns give 2.25s.
                    appendFractional(builder, seconds, nanoseconds, 9, "s", false)
                }
                components = next
            }
            // A negative value with several parts is wrapped after the minus sign, e.g. -(1h 30m).
            if (isNegative && components > 1) {
                builder.insert(1, '(').append(')')
            }
            return builder.toString()
        }

        /** Negates the value while keeping its unit bit. */
        public fun negate(value: Long): Long = (-(value shr 1) shl 1) + (value.toInt() and 1)
    }
}
