/*
 * Reads one device location and turns it into address fields. Construction calls getLocation,
 * which picks a single provider based on the act flag, registers this object for updates and
 * copies the last known fix into location and the latitude/longitude fields. The getters and the
 * geocoder helpers then read that stored fix. The update callbacks are empty, so the stored fix
 * changes only when getLocation runs again. stopUsingGPS ends the registration, and
 * showSettingsAlert sends the user to the system location settings screen.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class GPSTracker extends Service implements LocationListener {

    // Gerçek alt limitler 10m ve 30sn.
    private static String TAG = "com.lanberel.ezanvaktinamazzamani.GPSTracker";
    /**
     * Name of the chosen provider, set only in the two provider branches of getLocation; the
     * update request and the last-known lookup both use it.
     */
    private String provider_info;

    private final Context mContext;

    boolean isGPSEnabled = false;

    boolean isNetworkEnabled = false;

    /**
     * Set true when getLocation chooses a provider and never reset there, so a later call that
     * finds no provider keeps the old value.
     */
    boolean isGPSTrackingEnabled = false;

    /**
     * Last known fix copied in getLocation. When it is null, the getters return the stored fields,
     * which stay at 0.0 until a fix arrives.
     */
    Location location = null;
    double latitude;
    double longitude;

    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    /**
     * 1000 * 30 = 30000 ms between updates.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 30;

    protected LocationManager locationManager;

    /**
     * The helpers below read only the first address, so one result is enough.
     */
    int geocoderMaxResults = 1;

    public GPSTracker(Context context, boolean act) {
        this.mContext = context;
        getLocation(act);
    }

    /**
     * When act is true, GPS is used, and only if it is enabled; when act is false, the network
     * provider is used, and only if it is enabled. Neither case falls back to the other provider.
     * Any exception in the block is swallowed, leaving location and the coordinates as they were.
     */
    public void getLocation(boolean act) {
        try {
            locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (isGPSEnabled && act) {
                isGPSTrackingEnabled = true;
                Log.d(TAG, "Application use GPS Service");
                provider_info = LocationManager.GPS_PROVIDER;

            } else if (isNetworkEnabled && !act) { // check if enabled and if user wants to check lat and lon by
                // network
                isGPSTrackingEnabled = true;
                Log.d(TAG, "Application use Network State to get GPS coordinates");
                provider_info = LocationManager.NETWORK_PROVIDER;
            }

            /* Application can use GPS or Network Provider */
            if (!provider_info.isEmpty()) {
                locationManager.requestLocationUpdates(provider_info, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);

                if (locationManager != null) {
                    location = locationManager.getLastKnownLocation(provider_info);
                    updateGPSCoordinates();
                }
            }
        } catch (Exception e) {

        }
    }

    public void updateGPSCoordinates() {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    /**
     * Refreshes the cached latitude from location when there is one; otherwise it returns the last
     * cached value.
     */
    public double getLatitude() {
        if (location != null) {
            latitude = location.getLatitude();
        }

        return latitude;
    }

    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }
        return longitude;
    }
    @SuppressWarnings("unused")
    public boolean getIsGPSTrackingEnabled() {

        return this.isGPSTrackingEnabled;
    }

    /**
     * Unregisters the listener added in getLocation; updates keep being requested until this runs.
     */
    public void stopUsingGPS() {
        if (locationManager != null) {
            locationManager.removeUpdates(GPSTracker.this);
        }
    }

    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        // Setting Dialog Title
        alertDialog.setTitle("GPS/HÜCRESEL AĞ KULLANILAMIYOR");

        // Setting Dialog Message
        alertDialog
                .setMessage(
                        "Otomatik konum bulmak için GPS açılmalıdır. (Şebeke Konumu için Hücresel Ağ konumunu da aktifleştirmelisiniz.) Bu Mod ayarlarını aktifleştirmek için AYARLAR ekranını kullanabilirsiniz.");

        alertDialog.setPositiveButton("AYARLAR", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            mContext.startActivity(intent);
        });

        alertDialog.setNegativeButton("İPTAL", (dialog, which) -> dialog.cancel());
        try {
            alertDialog.show();
        } catch (Exception e) {
            // This fallback runs when showing the dialog throws, and it casts mContext to
            // Activity, so it requires an Activity context.
            Activity k = (Activity) mContext;
            k.runOnUiThread(() -> Toast.makeText(mContext, "Bir hata oluştu. Lütfen tekrar deneyin.", Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Returns null when there is no fix or the geocoder cannot connect. The query uses the
     * latitude and longitude fields, which updateGPSCoordinates filled from the same fix. The list
     * may also come back empty, which each caller checks.
     */
    public List<Address> getGeocoderAddress(Context context) {
        if (location != null) {

            Geocoder geocoder = new Geocoder(context, Locale.getDefault());

            try {
                return geocoder.getFromLocation(latitude, longitude, this.geocoderMaxResults);

            } catch (IOException e) {
                Log.e(TAG, "Impossible to connect to Geocoder", e);
            }
        }

        return null;
    }

    /**
     * Like the three helpers after it, this makes its own geocoder request and returns one field
     * of the first address, or null when there is none.
     */
    public String getAddressLine(Context context) {
        List<Address> addresses = getGeocoderAddress(context);
        if (addresses != null && addresses.size() > 0) {
            return addresses.get(0).getAddressLine(0);
        } else {
            return null;
        }
    }

    public String getLocality(Context context) {
        List<Address> addresses = getGeocoderAddress(context);
        if (addresses != null && addresses.size() > 0) {
            return addresses.get(0).getLocality();
        } else {
            return null;
        }
    }

    public String getPostalCode(Context context) {
        List<Address> addresses = getGeocoderAddress(context);
        if (addresses != null && addresses.size() > 0) {
            return addresses.get(0).getPostalCode();
        } else {
            return null;
        }
    }
    @SuppressWarnings("unused")
    public String getCountryName(Context context) {
        List<Address> addresses = getGeocoderAddress(context);
        if (addresses != null && addresses.size() > 0) {
            return addresses.get(0).getCountryName();
        } else {
            return null;
        }
    }

    /**
     * Left empty, so fixes delivered after registration are never stored.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Returns null, so the service cannot be bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
