/*
 * Keeps a single TestConfig that starts as "no_test" for both IDs and is updated in place, so
 * references from getTestConfig see later updates.
 */
package com.samsung.android.game.gamehome.app_domain.logger.entity

class TestConfigHolder {
    private val testConfig: TestConfig = TestConfig("no_test", "no_test")

    fun getTestConfig(): TestConfig = testConfig

    fun updateTestConfig(testId: String, segmentId: String) {
        testConfig.setTestId(testId)
        testConfig.setSegmentId(segmentId)
    }

}
