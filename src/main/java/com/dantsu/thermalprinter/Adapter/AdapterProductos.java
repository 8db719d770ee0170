/*
 * Renders each DetalleProducto line of an order as a row with its quantity, a numbered title, unit
 * price and line total. Price and total use the device locale's currency format, unlike the
 * English number format used in the other adapters.
 */
package com.dantsu.thermalprinter.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dantsu.thermalprinter.Pedidos.DetalleProducto;
import com.dantsu.thermalprinter.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public class AdapterProductos  extends ArrayAdapter<DetalleProducto> {

    private final Activity context;

    public AdapterProductos(Activity context, ArrayList<DetalleProducto> data) {
        super(context, 0, data);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetalleProducto producto = getItem(position);

        if (convertView == null) {
            // A new row is inflated only when the list offers no recycled view.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_productos, parent, false);
        }

        TextView txtCantidadList = (TextView) convertView.findViewById(R.id.txtCantidadList);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.txtNombreProducto);
        TextView txtPrecio = (TextView) convertView.findViewById(R.id.txtPrecioProducto);
        TextView txtImporte = (TextView) convertView.findViewById(R.id.txtImporteProducto);
        // The currency symbol, separators and decimals follow the default locale; in US English,
        // 12.5 shows as "$12.50".
        NumberFormat form = NumberFormat.getCurrencyInstance();
        txtCantidadList.setText(String.valueOf(producto.catidad));
        // The title starts with the zero-based list position, so the first row reads "0 - "
        // followed by the product name.
        txtTitle.setText(String.valueOf(position)+" - "+producto.producto);
        txtPrecio.setText("PRECIO: "+form.format(producto.precio));
        txtImporte.setText("IMPORTE: "+form.format(producto.total));

        NumberFormat.getNumberInstance();

        return convertView;
    }
}
