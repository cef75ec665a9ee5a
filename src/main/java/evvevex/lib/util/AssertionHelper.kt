package evvevex.lib.util

/**
 * Every check throws AssertionError on failure, whether or not JVM assertions are enabled.
 */
object AssertionHelper {

    @JvmStatic
    fun fail(e: Exception) {
        // Only the exception's toString becomes the message. The exception is not attached as the
        // cause.
        assertFail(e.toString())
    }

    /**
     * ['args': 없으면 안되는 키가 들어가 있는가?]
     */
    @JvmStatic
    fun notContains(name: String, keys: Array<Any?>, key: Any?) {
        keys.forEach {
            // Compares by equals, the same as the List overload.
            assertFalse("'$name' was found from array", it == key)
        }
    }

    /**
     * ['args': 없으면 안되는 키가 들어가 있는가?]
     */
    @JvmStatic
    fun notContains(name: String, keys: List<Any?>, key: Any?) {
        assertFalse("'$name' was found from list", keys.contains(key))
    }

    /**
     * ['args': 값이 존재 하는가?]
     */
    @JvmStatic
    fun exist(name: String, result: Boolean) {
        assertTrue("'$name' not exist", result)
    }

    /**
     * ['args': 값이 존재 하지 않는가?]
     */
    @JvmStatic
    fun notExist(name: String, result: Boolean) {
        assertFalse("'$name' exist", result)
    }

    /**
     * ['args': 값이 null 이면 안되는가?]
     */
    @JvmStatic
    fun nonNull(name: String, value: Any?) {
        assertFalse("'$name' must not be null", value == null)
    }

    @JvmStatic
    fun equalTo(name: String, value: Int, baseValue: Int) {
        assertTrue("'$name' must be == $baseValue (was $value)", value == baseValue)
    }

    @JvmStatic
    fun notSame(name: String, value: Int, baseValue: Int) {
        assertFalse("'$name' must not be same $baseValue (was $value)", value == baseValue)
    }

    @JvmStatic
    fun greaterThanOrEqualTo(name: String, value: Int, baseValue: Int) {
        assertTrue("'$name' must be >= $baseValue (was $value)", value >= baseValue)
    }

    /**
     * ['args': 범위 밖 값이 넘어 오는가?]
     *  -> 검증 실패는 오류 발생
     */
    @JvmStatic
    fun interior(name: String, value: Int, low: Int, high: Int) {
        assertTrue("'low' must be <= 'high' (was $low, $high)", low <= high)
        // Both bounds are inclusive: 5 passes for 0..5. A reversed range is reported before the
        // value is checked.
        assertTrue("'$name' must be $low <= value <= $high (was $value)", low <= value && high >= value)
    }

    /**
     * ['args': 범위 밖 값이 넘어 오는가?]
     *  -> 검증 실패는 오류 발생
     */
    @JvmStatic
    fun interior(name: String, lowValue: Int, highValue: Int, low: Int, high: Int) {
        assertTrue("'low' must be <= 'high' (was $low, $high)", low <= high)
        assertTrue("'lowValue' must be <= 'highValue' (was $lowValue, $highValue)", lowValue <= highValue)
        // The pair must sit inside the range, e.g. 2..4 within 0..5 passes and 2..6 fails.
        assertTrue("'$name' must be $low <= lowValue <= highValue <= $high (was $lowValue, $highValue)",
            lowValue >= low && highValue <= high)
    }

    private fun assertFail(msg: String) {
        throw AssertionError(msg)
    }

    private fun assertTrue(msg: String, result: Boolean) {
        if (!result) {
            throw AssertionError(msg)
        }
    }

    private fun assertFalse(msg: String, result: Boolean) {
        if (result) {
            throw AssertionError(msg)
        }
    }
}
