package com.samsung.android.game.gamehome.common.network.model.requesttoken.response;

import com.samsung.android.game.common.network.CommonResultHeader;

public class RequestTokenResult extends CommonResultHeader {}
