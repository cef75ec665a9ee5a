/*
 * Token request response with no fields beyond the shared result header.
 */
package com.samsung.android.game.gamehome.common.network.model.requesttoken.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

public class RequestTokenResult extends CommonResultHeader {}
