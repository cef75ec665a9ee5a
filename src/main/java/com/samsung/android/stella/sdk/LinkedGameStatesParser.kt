/*
 * Turns a JSON array of linked game state objects into StellaLinkedGameState values. It fails with
 * IllegalArgumentException on the first malformed entry and never skips one, so a caller gets
 * either every state or none.
 */
package com.samsung.android.stella.sdk

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.samsung.android.stella.sdk.model.StellaLinkedGameState

internal object LinkedGameStatesParser {
    fun parse(json: String): List<StellaLinkedGameState> {
        val root = JsonParser.parseString(json)
        require(root is JsonArray) { "Expected linked game states array" }

        // Shared across the whole array, so one repeated gameId anywhere rejects the entire input.
        val seenGameIds = mutableSetOf<Long>()
        return root.map { element ->
            require(element is JsonObject) { "Expected linked game state object" }

            val gameIdElement = element["gameId"]
            require(
                gameIdElement is JsonPrimitive &&
                    gameIdElement.isNumber
            ) { "Invalid gameId" }

            // longValueExact throws ArithmeticException when the number lies outside the Long
            // range.
            val gameId = gameIdElement.asBigInteger.longValueExact()
            // The add only runs when gameId is positive, and it returns false for a repeat, so
            // input with ids 7 and 7 fails on the second entry.
            require(gameId > 0L && seenGameIds.add(gameId)) { "Invalid or duplicate gameId" }

            val activationElement = element["isActivationEnabled"]
            require(
                activationElement is JsonPrimitive &&
                    activationElement.isBoolean
            ) { "Invalid isActivationEnabled" }

            StellaLinkedGameState(
                gameId = gameId,
                isActivationEnabled = activationElement.asBoolean
            )
        }
    }
}
