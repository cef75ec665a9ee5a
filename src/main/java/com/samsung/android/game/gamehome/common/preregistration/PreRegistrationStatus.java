/*
 * Display states of a pre-registration event, chosen from its publish, registration, limit and
 * date checks.
 */
package com.samsung.android.game.gamehome.common.preregistration;

public enum PreRegistrationStatus {
	REGISTRATION_NOT_STARTED,
	REGISTRATION_AVAILABLE,
	REGISTERED,
	END_OF_QUANTITY,
	END_OF_PERIOD,
	DOWNLOAD_AVAILABLE_WITH_REGISTERED,
	DOWNLOAD_AVAILABLE_WITHOUT_REGISTERED
}
