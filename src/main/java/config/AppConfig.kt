package config

import javax.inject.Inject

/**
 * The profile viewer's settings, handed to its view model.
 */
class AppConfig @Inject constructor() {

    /** Whether a Stella data request that ran past its deadline counts as timed out: always. */
    fun hasHandleTimeoutExpired(): Boolean = true
}
