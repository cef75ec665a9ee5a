package duration

import com.bumptech.glide.c_2
import kotlin.time.DurationUnit

public abstract class ElapsedTime : Comparable<ElapsedTime> {

    public companion object {

        public fun elapsedSince(mark: Long): Long {
            // now is read even when the mark is saturated and the value goes unused.
            val now = TimeUtils.read()
            val unit = DurationUnit.NANOSECONDS
            // A saturated mark (Long.MAX_VALUE or Long.MIN_VALUE) stands for an infinite one.
            return if (((mark - 1L) or 1L) == Long.MAX_VALUE) {
                Duration.negate(c_2.B(mark))
            } else {
                c_2.J(now, mark, unit)
            }
        }
    }
}
