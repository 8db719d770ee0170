/*
 * Binds each DetalleProductosPedido in the list to a row inflated from adapter_productos, showing
 * the product name, quantity, unit price and line total. The two money values are formatted as
 * currency for the device's default locale.
 */
package com.dantsu.thermalprinter.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dantsu.thermalprinter.Pedidos.DetalleProductosPedido;
import com.dantsu.thermalprinter.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public class AdapterProductosPedido extends ArrayAdapter<DetalleProductosPedido> {
    private final Activity context;

    public AdapterProductosPedido(Activity context, ArrayList<DetalleProductosPedido> data) {
        super(context, 0, data);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the data item for this position
        DetalleProductosPedido producto = getItem(position);

        // The list hands back recycled rows, so a view is inflated only when none is offered.
        // Every text view is rewritten below, which replaces the values left from an earlier row.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_productos, parent, false);
        }
        // Lookup view for data population
        TextView txtCantidad = (TextView) convertView.findViewById(R.id.txtCantidadList);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.txtNombreProducto);
        TextView txtPrecio = (TextView) convertView.findViewById(R.id.txtPrecioProducto);
        TextView txtImporte = (TextView) convertView.findViewById(R.id.txtImporteProducto);

        txtTitle.setText(producto.producto);
        txtCantidad.setText(String.valueOf(producto.catidad));

        int id_lista = producto.lista;

        // getCurrencyInstance follows the default locale, so the symbol and decimal separator
        // match the device settings; for example, 12.5 could show as $12.50.
        NumberFormat form=NumberFormat.getCurrencyInstance();

        txtPrecio.setText("PRECIO: "+form.format(producto.precio));
        txtImporte.setText(String.valueOf(form.format(producto.total)));

        NumberFormat nFormat= NumberFormat.getNumberInstance();

        // Return the completed view to render on screen
        return convertView;
    }
}
