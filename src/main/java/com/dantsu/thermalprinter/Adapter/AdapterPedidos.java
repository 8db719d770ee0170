/*
 * Renders each Pedidos order into a row showing the client, order number, total and a coloured
 * status label. The status code picks both the label text and its colour, and the total comes from
 * the order's total() method, formatted with English grouping.
 */
package com.dantsu.thermalprinter.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dantsu.thermalprinter.Clases.Pedidos;
import com.dantsu.thermalprinter.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class AdapterPedidos extends ArrayAdapter<Pedidos> {

    private final Activity context;

    public AdapterPedidos(Activity context, ArrayList<Pedidos> data) {
        super(context, 0, data);
        this.context = context;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Pedidos pedido = getItem(position);

        // A recycled row is reused when offered, which is why the status colour is set in each
        // case below.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_pedidos, parent, false);
        }

        TextView txtNombreCliente = (TextView) convertView.findViewById(R.id.txtNombreCliente);
        TextView txtFolioPedido = (TextView) convertView.findViewById(R.id.txtFolioPedido);
        TextView txtImportePedido = (TextView) convertView.findViewById(R.id.txtImportePedido);
        TextView txtStatusPedido = (TextView) convertView.findViewById(R.id.txtStatusPedido);
        TextView txtTimePedido = (TextView) convertView.findViewById(R.id.txtTimePedido);
        String Status="";

        // Status 0 shows "Pendiente" in red, 1 and 2 show "Impreso" and "Completado" in green, and
        // 3 shows the order's metodo text in red. Any other code leaves the label empty and keeps
        // whatever colour the reused row had last.
        switch (pedido.status) {
            case 0 :
                Status = "Pendiente";
                txtStatusPedido.setTextColor(Color.parseColor("#ff0000"));
                break;
            case 1 :
                Status = "Impreso";
                txtStatusPedido.setTextColor(Color.parseColor("#00ff00"));
                break;
            case 2 :
                Status="Completado";
                txtStatusPedido.setTextColor(Color.parseColor("#00ff00"));
                break;
            case 3 :
                Status = pedido.metodo;
                txtStatusPedido.setTextColor(Color.parseColor("#ff0000"));
                break;
        }

        txtNombreCliente.setText(pedido.cliente);
        // total() is called on each bind; a total of 2500.75 shows as "IMPORTE:2,500.75".
        txtImportePedido.setText("IMPORTE:"+formatDecimal(pedido.total()));
        txtStatusPedido.setText(Status);
        txtFolioPedido.setText("PEDIDO: "+ pedido.pedido);
        return convertView;
    }
    /**
     * Same formatting as the other adapters: English grouping, at most three fraction digits, so
     * 10.0 shows as "10".
     */
    public String formatDecimal(Double importe) {
        Locale l = Locale.ENGLISH;

        NumberFormat numberFormat = NumberFormat.getNumberInstance(l);

        String formateado = numberFormat.format(importe);
        return formateado;


    }
}
