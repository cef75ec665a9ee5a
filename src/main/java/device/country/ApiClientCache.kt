/*
 * Pairs a NetworkClient with an insertion-ordered LinkedHashMap of untyped keys and values.
 */
package device.country

import network.NetworkClient

class ApiClientCache(val client: NetworkClient){
    val cache = LinkedHashMap<Any?, Any?>()
}
