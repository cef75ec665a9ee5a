/*
 * Mutable pair of a test id and a segment id.
 */
package app.abtest

data class TestConfig(
    var testId: String,
    var segmentId: String,
)
