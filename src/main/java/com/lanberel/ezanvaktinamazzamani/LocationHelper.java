/*
 * Requests periodic high-accuracy fixes from the fused location provider and copies each into
 * static coordinate fields in StatiklerSinifi. When YardimciSinifGenel.koordinatOkunsunmu returns
 * true and a connection is available, it stamps the read time, passes the coordinates to
 * YardimciSinifNet.GetKoordinattanYerBul and stops updates. Callbacks run on the main looper.
 * buildFusedLocationClient must run before stopLocationUpdates has anything to remove.
 */
package com.lanberel.ezanvaktinamazzamani;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

public class LocationHelper {
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;

    /**
     * Each call replaces the client and callback, so stopLocationUpdates removes only the callback
     * from the latest call.
     */
    public synchronized void buildFusedLocationClient(final Context context) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        final YardimciSinifGenel yrdms=new YardimciSinifGenel();
        // Asks for an update about every 10 s but accepts them as often as every 5 s.
        LocationRequest locationRequest = new LocationRequest.Builder(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                10000)
                .setMinUpdateIntervalMillis(5000)
                .build();



        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A batch may hold several fixes; each non-null one overwrites the static
                // coordinates in turn, including fixes that are then skipped.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        StatiklerSinifi.enlemApi = location.getLatitude();
                        StatiklerSinifi.boylamApi = location.getLongitude();

                        // A fix with latitude or longitude exactly 0 is stored but not used for
                        // the lookup.
                        if ((StatiklerSinifi.enlemApi != 0) && (StatiklerSinifi.boylamApi != 0)) {
                            boolean k_okunsun_mu=yrdms.koordinatOkunsunmu();
                            // When the check is false, return leaves the whole callback, so later
                            // fixes in the same batch are not processed.
                            if (k_okunsun_mu == true) {
                                StatiklerSinifi.SON_KOORDINAT_OKUMA_ZAMANI = System.currentTimeMillis();
                                boolean internetvar = yrdms.internetvarmi(context);
                                // Without a connection the updates keep running, so a later fix
                                // tries again; the read time has already been stamped.
                                if (internetvar == true) {
                                    YardimciSinifNet yrdmsnet = new YardimciSinifNet();
                                    yrdmsnet.GetKoordinattanYerBul(context, String.valueOf(StatiklerSinifi.enlemApi), String.valueOf(StatiklerSinifi.boylamApi));

                                    stopLocationUpdates();
                                }
                            } else {
                                return;
                            }
                        }
                    }
                }
            }
        };

        // With neither fine nor coarse permission no request is made and nothing reports it.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
    }
    public void stopLocationUpdates() {
        // Does nothing if buildFusedLocationClient has not run.
        if (fusedLocationClient != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);
    }
}
