/*
 * Renders each Gasto expense into a row with its description, folio id, formatted amount and date,
 * reusing recycled row views where available.
 */
package com.dantsu.thermalprinter.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dantsu.thermalprinter.Clases.Gasto;
import com.dantsu.thermalprinter.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class AdapterGasto extends ArrayAdapter<Gasto> {

    private final Activity context;

    public AdapterGasto(Activity context, ArrayList<Gasto> data) {
        super(context, 0, data);
        this.context = context;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Gasto gasto = getItem(position);

        // A new row is inflated only when the list offers no recycled view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_gasto, parent, false);
        }

        TextView txtNombreGatso = (TextView) convertView.findViewById(R.id.txtNombreGasto);
        TextView txtFolioGasto = (TextView) convertView.findViewById(R.id.txtFolioGasto);
        TextView txtImporteGasto = (TextView) convertView.findViewById(R.id.txtImporteGasto);
        TextView txtFechaGasto =(TextView) convertView.findViewById(R.id.txtFechaGasto);
        txtNombreGatso.setText(gasto.producto);
        // No space follows the label, so an importe of 1500.0 shows as "IMPORTE:1,500".
        txtImporteGasto.setText("IMPORTE:"+formatDecimal(gasto.importe));
        txtFolioGasto.setText("Folio: "+gasto.id);
        // The date appears exactly as stored on the object, with no formatting.
        txtFechaGasto.setText("FECHA: "+gasto.fecha);
        return convertView;
    }
    /**
     * English grouping with at most three fraction digits: 1234.5 gives "1,234.5".
     */
    public String formatDecimal(Double importe) {
        Locale l = Locale.ENGLISH;

        NumberFormat numberFormat = NumberFormat.getNumberInstance(l);

        String formateado = numberFormat.format(importe);
        return formateado;


    }
}
