/*
 * Declares an empty class with no fields or methods.
 */
package com.sec.game.gamecast.common.stub;

public class StubUtil {
}
