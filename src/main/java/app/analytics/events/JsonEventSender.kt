/*
 * Turns key/value pairs into a JSON array string holding one object and hands it to a LogManager.
 * Calls are serialized on the instance.
 */
package app.analytics.events

import android.content.Context
import app.logging3.LogManager
import org.json.JSONArray
import org.json.JSONObject

class JsonEventSender(private val context: Context) {
    private val sender = LogManager()

    var config: InitializeConfig? = null

    @Synchronized
    fun send(vararg params: Pair<String, String>) {
        // Nothing is sent when there are zero pairs.
        if (params.isEmpty()) return
        sender.sendEventLog2(params.toJsonArray())
    }

    private fun Array<out Pair<String, String>>.toJsonArray(): String {
        val jsonObject = JSONObject()
        // A repeated key keeps its last value, since JSONObject.put overwrites.
        forEach { jsonObject.put(it.first, it.second) }
        return JSONArray().put(jsonObject).toString()
    }
}
