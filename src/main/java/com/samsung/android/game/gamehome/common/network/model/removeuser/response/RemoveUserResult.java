/*
 * Response for user removal; only the shared header fields apply.
 */
package com.samsung.android.game.gamehome.common.network.model.removeuser.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

public class RemoveUserResult extends CommonResultHeader {}
