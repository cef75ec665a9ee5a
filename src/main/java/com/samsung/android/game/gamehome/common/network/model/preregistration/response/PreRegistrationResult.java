/*
 * Response type for pre-registration that adds no fields to the shared result header.
 */
package com.samsung.android.game.gamehome.common.network.model.preregistration.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

public class PreRegistrationResult extends CommonResultHeader {}
