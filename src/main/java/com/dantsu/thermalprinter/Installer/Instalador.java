/*
 * Opens the app package download from the configured host as soon as the screen is created, and
 * returns to the configuration menu on back.
 */
package com.dantsu.thermalprinter.Installer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dantsu.thermalprinter.Clases.Get_host;
import com.dantsu.thermalprinter.Configuracion.MenuConfiguracion;
import com.dantsu.thermalprinter.R;

public class Instalador extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instalador);
        // ACTION_VIEW hands the URL, built from the Get_host base plus the apk path, to whichever
        // installed app handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new Get_host(this).url() + "app/app-release.apk")));
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getBaseContext(), MenuConfiguracion.class);
        startActivity(i);
        finish();
    }
}
