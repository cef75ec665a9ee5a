/*
 * Builds the location part of an ad request from the device's last known location.
 * loadLastLocation first records the network country code. It then picks an enabled, low-power,
 * coarse provider. If location permission is granted and a fix exists, it fills the coordinates,
 * type, accuracy and fix age from a randomly shifted copy of that fix. A Geocoder lookup then sets
 * the region and replaces the country with a three-letter code.
 */
package com.samsung.android.mas.internal.request;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.ActivityCompat;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.mas.internal.util.Logger;
import com.samsung.android.mas.internal.util.NetworkInfoProvider;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

class Geo {
    private static final String TAG = "Geo";

    //1 degree ~ 111km , 1 meter ~ 1/0,111 degrees ~ 1/111000 degrees
    private static final double DEGREES_IN_METER = 111000d;
    private static final float OBFUSCATION_RADIUS = 500f; //in meters

    private Double lat;
    //Name "long" is keyword in java, using different name  and set it with Serialized annotation
    @SerializedName("long")
    private Double lon;
    /**
     * 1 when the fix came from the GPS provider, 2 for any other provider.
     */
    private Integer type;
    private Integer accuracy;
    // age of the location fix in seconds
    private Long lastfix;
    private String country;
    private String region;

    /**
     * Returns the fix age in whole seconds; on API 17 and up it compares elapsed-realtime
     * nanoseconds, which don't jump when the wall clock changes.
     */
    private long getFixAge(Location location) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return (SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / 1000000000;
        } else {
            return (SystemClock.elapsedRealtime() - location.getTime()) / 1000;
        }
    }

    private Location obfuscateLocation(Location location) {
        double longitude;
        double latitude;

        float accuracy = location.getAccuracy();
        // Only fixes more precise than 500 m are moved; the shift grows as accuracy improves, so
        // the result's uncertainty lands near 500 m either way.
        if (accuracy >= OBFUSCATION_RADIUS) {
            return location;
        }
        latitude =location.getLatitude();
        longitude =location.getLongitude();

        SecureRandom random = new SecureRandom();
        // Example: an accuracy of 50 m gives a 450 m shift, about 450 / 111000 ≈ 0.00405 degrees.
        float obfuscationRadius = OBFUSCATION_RADIUS - accuracy;
        double normalizedObfuscationRadius = obfuscationRadius / DEGREES_IN_METER; //close to 0.0045

        // A uniform random angle places the new point on a circle of that radius around the fix.
        double t = 2d * Math.PI * random.nextDouble();
        double w = normalizedObfuscationRadius * Math.sin(t);
        double u = normalizedObfuscationRadius * Math.cos(t);
        // A degree of longitude shrinks with cos(latitude), so the east-west offset is widened to
        // keep the distance in meters; it uses the latitude before that is shifted.
        longitude = longitude + u / Math.cos(Math.toRadians(latitude));
        latitude = latitude + w;

        Location obfuscated = new Location("Obfuscated");
        obfuscated.setLatitude(latitude);
        obfuscated.setLongitude(longitude);
        // The reported accuracy becomes the old accuracy plus the distance actually moved, e.g. 50
        // + ~450 ≈ 500 m.
        obfuscated.setAccuracy(accuracy + obfuscated.distanceTo(location));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            obfuscated.setElapsedRealtimeNanos(location.getElapsedRealtimeNanos());
        } else {
            obfuscated.setTime(getFixAge(location));
        }

        return obfuscated;
    }

    /**
     * Each early return leaves the remaining fields null; only country may already be set from the
     * network.
     */
    void loadLastLocation(Context context) {
        country = new NetworkInfoProvider(context).getNetworkCountryCode();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if(lm==null) {
            return ;
        }

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        try{
            String provider = lm.getBestProvider(criteria, true);
            if (provider == null) {
                // in case of no provider return immediately
                return;
            }

            // Either fine or coarse permission is enough to read the last known location.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Location loc = lm.getLastKnownLocation(provider);

            if (loc == null) {
                //in case of non existing location at the provider return immediately
                //without setting unrelated values
                return;
            }

            Logger.debug(TAG, "Getting last location with " + provider + " provider");
            Location obfuscatedLoc = obfuscateLocation(loc);

            lat = obfuscatedLoc.getLatitude();
            lon = obfuscatedLoc.getLongitude();
            type = provider.equals(LocationManager.GPS_PROVIDER) ? 1 : 2;
            accuracy = (int) obfuscatedLoc.getAccuracy();
            lastfix = getFixAge(obfuscatedLoc);

            Geocoder gcd = new Geocoder(context);
            try {
                List<Address> addresses = gcd.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    if (address != null) {
                        String loca = address.getCountryCode();
                        if (loca != null) {
                            // Converts the two-letter code to three letters; a code without a
                            // three-letter form throws MissingResourceException, which is caught
                            // below and leaves the network country in place.
                            country = new Locale("en", loca).getISO3Country();
                        }
                        region = address.getLocality();
                    }
                }
            } catch (IllegalArgumentException | IOException | ArrayIndexOutOfBoundsException | MissingResourceException e) {
                Logger.logException(TAG, e);
            }
        } catch (NullPointerException e) {
                Logger.logException(TAG, e);
        }


    }

    /**
     * Country alone is enough for true, and it is assigned before any provider or permission
     * check, so true doesn't imply coordinates.
     */
    boolean hasLocation() {
        return (lat != null) || (lon != null) || (accuracy != null) || (country != null);
    }
}
