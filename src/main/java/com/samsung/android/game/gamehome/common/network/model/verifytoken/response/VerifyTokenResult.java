/*
 * Holds a token check's response using only the fields of CommonResultHeader, adding no members of
 * its own.
 */
package com.samsung.android.game.gamehome.common.network.model.verifytoken.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

public class VerifyTokenResult extends CommonResultHeader {
}
