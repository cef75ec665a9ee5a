/*
 * Holds an item id and a request id as one value with structural equality.
 */
package app.web.bridge

data class PendingDownload(val itemId: String, val requestId: String)
