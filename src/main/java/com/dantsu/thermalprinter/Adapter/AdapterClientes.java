/*
 * Renders each Clientes item into a client row, reusing recycled row views and always showing the
 * same globe icon. The field txtRfcCliente is filled with "ORDEN: " followed by the client's dias
 * value.
 */
package com.dantsu.thermalprinter.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dantsu.thermalprinter.Clases.Clientes;
import com.dantsu.thermalprinter.R;

import java.util.ArrayList;

public class AdapterClientes extends ArrayAdapter<Clientes> {

    private final Activity context;

    public AdapterClientes(Activity context, ArrayList<Clientes> data) {
        super(context, 0, data);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Clientes cliente = getItem(position);

        // A recycled row is reused when offered; a new one is inflated only when convertView is
        // null.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_lista_clientes, parent, false);
        }

        ImageView imageCliente= (ImageView) convertView.findViewById(R.id.icon_cliente);
        TextView txtNombreCliente = (TextView) convertView.findViewById(R.id.txtNombreCliente);
        TextView txtCodigoCliente = (TextView) convertView.findViewById(R.id.txtCodigoCliente);
        TextView txtRfcCliente = (TextView) convertView.findViewById(R.id.txtRfcCliente);
        // The icon does not depend on the client, but it is set again on every bind.
        imageCliente.setImageResource(R.mipmap.globo);

        txtNombreCliente.setText(cliente.NOMBRE);
        txtCodigoCliente.setText("CODIGO: "+ cliente.CODIGO);
        txtRfcCliente.setText("ORDEN: "+ cliente.dias);

        return convertView;
    }
}
