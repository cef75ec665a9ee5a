/*
 * Mutable pair of a test ID and a segment ID, compared and hashed by both values.
 */
package com.samsung.android.game.gamehome.app_domain.logger.entity

class TestConfig(private var testId: String, private var segmentId: String) {
    fun getSegmentId(): String = segmentId
    fun getTestId(): String = testId

    fun setSegmentId(str: String) {
        segmentId = str
    }

    fun setTestId(str: String) {
        testId = str
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TestConfig) return false

        if (testId != other.testId) return false
        if (segmentId != other.segmentId) return false

        return true
    }

    /**
     * The hash is computed from the current values, so it changes whenever either setter runs.
     */
    override fun hashCode(): Int {
        var result = testId.hashCode()
        result = 31 * result + segmentId.hashCode()
        return result
    }

    override fun toString(): String {
        return "TestConfig(testId=$testId, segmentId=$segmentId)"
    }
}
