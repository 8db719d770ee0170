package com.dantsu.thermalprinter.Ruta;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dantsu.thermalprinter.BaseDatos.BaseDatos;
import com.dantsu.thermalprinter.Clases.Clientes;
import com.dantsu.thermalprinter.Pedidos.MenuPedidos;
import com.dantsu.thermalprinter.R;
import com.dantsu.thermalprinter.databinding.ActivityMapsBinding;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    private ActivityMapsBinding binding;
    SQLiteDatabase db;
    Clientes cliente;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMapsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Name and version 3 must match the rest of the app so every screen opens the same schema.
        BaseDatos databd = new BaseDatos(MapsActivity.this, "BASEDATOS", null, BaseDatos.DATA_VERSION);
        db = databd.getWritableDatabase();


        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * Adds a marker for every client that has coordinates and moves the camera
     * to a fixed starting position.
     * If Google Play services is not installed on the device, the user will be prompted to install
     * it inside the SupportMapFragment. This method will only be triggered once the user has
     * installed Google Play services and returned to the app.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;


        String sqlClientes =
                "SELECT * " +
                "FROM CLIENTES ";


        Cursor clientes=db.rawQuery(sqlClientes,null);

        // On an empty table moveToFirst returns false and no markers are added; the camera still
        // moves below.
        if (clientes.moveToFirst()) {
            do {
                // Column 1 of the CLIENTES row is passed as the key Clientes uses to load its own
                // data through the same database handle.
                cliente = new Clientes(clientes.getString(1), db);

                // A coordinate of exactly 0 is treated as "no location", so a client on the
                // equator or prime meridian is skipped too; both must be non-zero to get a marker.
                if (cliente.latitud != 0 && cliente.longitud !=0){
                    LatLng sydney = new LatLng(cliente.latitud, cliente.longitud);
                    mMap.addMarker(new MarkerOptions().position(sydney).title(cliente.NOMBRE));
                }
            } while (clientes.moveToNext());
        }
        clientes.close();

        // The camera start is fixed and does not depend on the markers, so clients far away may be
        // off screen at zoom 9.
        LatLng sydney = new LatLng(20.599553874859097, -100.39349920859763);
        float zoomLevel = 9;
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, zoomLevel));
    }

    @Override
    public void onBackPressed() {
        // Back always opens MenuPedidos as a new activity and finishes this one instead of
        // returning to the previous screen.
        Intent i = new Intent(getBaseContext(), MenuPedidos.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
