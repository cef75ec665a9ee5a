/*
 * Keymap registration response that adds nothing to the shared result header.
 */
package com.samsung.android.game.gamehome.common.network.model.reigsterkeymap.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

public class RegisterKeymapResult extends CommonResultHeader {}
