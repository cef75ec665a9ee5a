package duration

/**
 * A value paired with a raw [Duration] value.
 */
public data class TimedValue<out T>(val value: T, val duration: Long) {

    /**
     * duration is a raw encoded value, so it prints through Duration.format, e.g. "1.5ms".
     */
    override fun toString(): String = "TimedValue(value=$value, duration=${Duration.format(duration)})"
}
