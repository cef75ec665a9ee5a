package com.samsung.android.mas.internal.configuration;

import android.content.Context;

import com.samsung.android.mas.internal.configuration.model.AdConfiguration;
import com.samsung.android.mas.internal.configuration.model.CountryConfigModel;
import com.samsung.android.mas.utils.AdConfigPrefs;
import com.samsung.android.mas.utils.DeviceInfo;
import com.samsung.android.mas.utils.JsonConverter;
import com.samsung.android.mas.utils.RegionState;

/**
 * Helper class to update the local config model when a new server response
 * is received.
 *
 */
class ConfigUpdater {
    private final Context context;
    private CountryConfigModel config;

    /**
     * Checks if a response code is present
     *
     * @param code network response code
     * @return true if the response code is not zero
     */
    private boolean isSuccessCode(int code) {
        // Any non-zero code counts, error codes included. Only 0 is rejected.
        return code != 0;
    }

    /**
     * Checks if the response code marks the configuration as not supported
     *
     * @param code network response code
     * @return true if network response code is one of the "not supported" codes
     */
    private boolean isRetryableError(int code) {
        // These two codes mark the saved empty config as a not-supported country.
        return code == 403003 || code == 403004;
    }

    /**
     * Stamps the update time and the current device and region country codes before saving. These
     * stored codes are what the staleness check in AdConfigLoader compares against later. Does
     * nothing when no config was built.
     */
    private void persistConfig() {
        if (config != null) {
            config.setLastUpdateTime(System.currentTimeMillis());
            config.setCountryCode(DeviceInfo.getCarrierCountry(context));
            config.setGcfV4CountryCode(RegionState.getCountryCode());

            String res = new JsonConverter().toJson(config);
            AdConfigPrefs.setAdConfig(context, res);
        }
    }

    /**
     * Provides the config model after it was updated with a previous response
     *
     * @return current country config model, or <b>null</b> if {@link #applyResponse(int, AdConfiguration)}
     * was not called or returned <b>false</b>
     */
    public CountryConfigModel getConfig() {
        return config;
    }

    /**
     * Applies the parsed response data received from the server to the current
     * client config and saves it.
     *
     * @param responseCode response code that corresponds to this operation
     * @param response parsed data
     * @return true if a config was created and saved
     */
    public boolean applyResponse(int responseCode, AdConfiguration response) {
        // An incomplete response with code 0 saves nothing and returns false. With any other code,
        // an empty model is still saved and true is returned, so the caller goes on to dispatch
        // that empty model.
        if (!hasValidResponse(response)) {
            if (!isSuccessCode(responseCode)) {
                return false;
            }

            config = new CountryConfigModel();
            config.setNotSupportedCountry(isRetryableError(responseCode));
        } else {
            config = new CountryConfigModel(response);
        }

        persistConfig();
        return true;
    }

    /**
     * The response is used only when both placementIds and policyUrl are present.
     */
    private boolean hasValidResponse(AdConfiguration response) {
        return response != null
                && response.getPlacementIds() != null
                && response.getPolicyUrl() != null;
    }

    public ConfigUpdater(Context context) {
        this.context = context;
    }
}
