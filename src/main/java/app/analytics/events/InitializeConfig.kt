/*
 * Pairs a userId with an imei value for initialization settings.
 */
package app.analytics.events

data class InitializeConfig(val userId: String, val imei: String)
