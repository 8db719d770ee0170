package com.dantsu.thermalprinter.Clases;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

/**
 * Asks for the last known location once, in the constructor; it is printed when it arrives.
 */
public class Ubicacion {

    private FusedLocationProviderClient fusedLocationClient;

    public Ubicacion(Context context){

        // The location is read only when fine location permission is granted. Otherwise nothing
        // happens.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            fusedLocationClient.getLastLocation().addOnSuccessListener((Location location) -> {
                // The task gives null when the device has no last location yet.
                if (location != null) {
                    double latitud = location.getLatitude();
                    double longitud = location.getLongitude();
                    System.out.println("Latitud: " + latitud + ", Longitud: " + longitud);
                }
            });
        }
    }

    private void getLastLocation() {

    }

}
