/*
 * Gathers coarse location for the request. It first takes the country from the network. If an
 * enabled provider exists and location permission is held, it then reads the last known fix with
 * its accuracy, age and source type, and finally resolves country and locality from that fix
 * through Geocoder. Each step is best effort: failures are logged and keep the fields already set.
 * Device keeps the object only when hasLocation finds something.
 */
package com.samsung.android.mas.internal.adrequest.request.model;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.mas.utils.CollectionUtils;
import com.samsung.android.mas.utils.LocaleUtils;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.ConnectivityInfo;

import java.io.IOException;
import java.util.List;

class Geo {
    private static final String TAG = "Geo";
    /**
     * Boxed types let unset values stay null, which hasLocation tests.
     */
    private Double lat;

    @SerializedName("long")
    private Double lon;

    private Integer accuracy;
    private Integer type;
    private Long lastfix;
    private String country;
    private String region;

    /**
     * Permissions are checked at runtime inside the method, and the lint warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    public void fetchLocation(Context context) {
        // Set first, so the network country survives when there is no location service, provider,
        // permission or fix.
        country = new ConnectivityInfo(context).getCountryIso3();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager == null) {
            return;
        }

        // With true, getBestProvider considers only enabled providers and returns null when none
        // fits these low-power, coarse criteria.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        try {
            String provider = locationManager.getBestProvider(criteria, true);
            if (provider != null) {
                // Either fine or coarse permission is enough.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        Logger.debug(TAG, "Getting last location with " + provider + " provider");
                        lat = location.getLatitude();
                        lon = location.getLongitude();

                        // Type 1 marks a GPS fix and type 2 any other provider.
                        if (provider.equals(LocationManager.GPS_PROVIDER)) {
                            type = 1;
                        } else {
                            type = 2;
                        }

                        // Accuracy in meters is truncated, so 12.8 becomes 12.
                        accuracy = (int) location.getAccuracy();
                        lastfix = computeFixAge(location);

                        resolveAddress(context, location);
                    }
                }
            }

        } catch (NullPointerException e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * Asks for at most one address. A country code found there replaces the network country with
     * its ISO3 form from LocaleUtils, and region takes the locality, which may be null.
     */
    private void resolveAddress(Context context, Location location) {
        Geocoder geocoder = new Geocoder(context);

        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (!CollectionUtils.isNullOrEmpty(addresses)) {
                Address address = addresses.get(0);

                if (address != null) {
                    String countryCode = address.getCountryCode();
                    if (countryCode != null) {
                        country = LocaleUtils.getIso3Country(countryCode);
                    }

                    region = address.getLocality();
                }
            }
        } catch (IllegalArgumentException | IOException | ArrayIndexOutOfBoundsException e) {
            // Geocoder failures, such as an invalid coordinate or an I/O error, are logged and
            // keep the earlier country.
            Logger.error(TAG, e);
        }
    }

    /**
     * A country alone is enough, so the network country keeps a Geo even when there is no fix.
     */
    public boolean hasLocation() {
        return lat != null
                || lon != null
                || accuracy != null
                || country != null;
    }

    // Age of the location fix in seconds
    private long computeFixAge(Location location) {
        // Integer division of the nanosecond gap: 2,500,000,000 ns gives 2.
        return (SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / (1000 * 1000 * 1000);
    }
}
