package com.samsung.android.game.gamehome.common.network.model.reigsterkeymap.response;

import com.samsung.android.game.common.network.CommonResultHeader;

public class RegisterKeymapResult extends CommonResultHeader {}
