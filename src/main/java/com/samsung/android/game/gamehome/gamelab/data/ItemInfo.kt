/*
 * Pairs a pet item with lock and next flags, locked by default. It also parses a stored selection
 * from either a JSON object keyed by ItemPosition names or a colon-separated list of PetItems
 * names.
 */
package com.samsung.android.game.gamehome.gamelab.data

import org.json.JSONObject

data class ItemInfo(val petItem: PetItems, var isLock: Boolean = true, var isNext: Boolean = false) {

    companion object {
        /**
         * JSON is tried first. In the colon form, empty segments are skipped, so names separated
         * by two colons still give two items and an empty string gives none.
         */
        fun loadSelected(ids: String): List<PetItems> {
            // Try to parse JSON
            checkJson(ids)?.let {
                return it
            }

            // Not JSON, parse as colon-separated names
            val split = ids.split(":")

            val out: MutableList<PetItems> = ArrayList()
            split.forEach {
                if (it.isNotEmpty())
                    out.add(PetItems.valueOf(it))
            }
            return out

        }

        /**
         * Any exception, from text that isn't JSON or from an unmatched item name, returns null
         * and sends parsing to the colon form; the result follows ItemPosition order and skips
         * absent positions.
         */
        private fun checkJson(input: String): List<PetItems>? {
            try {
                val json = JSONObject(input)
                val out: MutableList<PetItems> = ArrayList()

                ItemPosition.values().forEach {
                    val str = json.optString(it.name)
                    if (str.isNotEmpty()) {
                        val petItem = getPetItem(str)
                        out.add(petItem)
                    }
                }

                return out
            } catch (e : Exception) {
                return null
            }
        }

        private fun getPetItem(petStr : String): PetItems {
            return PetItems.values().first { it.name == petStr }
        }
    }
}
