/*
 * Fills the product list rows. For each Productos item it reuses or inflates a row view, picks a
 * picture from the product code, and shows the name, code, price and stock. The price goes through
 * formatDecimal with English grouping, while the stock uses a fixed two-decimal pattern, so the
 * two numbers are formatted differently.
 */
package com.dantsu.thermalprinter.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dantsu.thermalprinter.Clases.Productos;
import com.dantsu.thermalprinter.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class AdapaterListaProductos extends ArrayAdapter<Productos>
{
   private final Activity context;

    public AdapaterListaProductos(Activity context, ArrayList<Productos> data) {
        // A layout id of 0 is passed to the superclass because getView inflates its own row
        // layout; the given list becomes the adapter's items, which getItem reads.
        super(context, 0, data);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Productos producto = getItem(position);

        // Rows scrolled out of view come back as convertView and are reused. A new row is inflated
        // only when none is offered, and attachToRoot false leaves attaching the row to the list.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_lista_productos, parent, false);
        }

        ImageView imageView= (ImageView) convertView.findViewById(R.id.icon_image_producto);
        TextView txtNombreProducto = (TextView) convertView.findViewById(R.id.txtNombreProducto);
        TextView txtCodigoProducto = (TextView) convertView.findViewById(R.id.txtCodigoProducto);
        TextView txtPrecioProducto = (TextView) convertView.findViewById(R.id.txtPrecioProducto);
        TextView txtExistencia = (TextView) convertView.findViewById(R.id.txtExistencia);

        // Codes P001 to P026 map to product pictures, and several codes share one picture
        // (P001–P004 and P023–P025 all show chorizo). Any other code shows the launcher icon.
        // Every branch sets an image, so a reused row never keeps the previous product's picture.
        switch (producto.CODIGO) {
            case "P001":
                imageView.setImageResource(R.mipmap.chorizo);
                break;
            case "P002":
                imageView.setImageResource(R.mipmap.chorizo);
                break;
            case "P003":
                imageView.setImageResource(R.mipmap.chorizo);
                break;
            case "P004":
                imageView.setImageResource(R.mipmap.chorizo);
                break;
            case "P005":
                imageView.setImageResource(R.mipmap.pasta);
                break;
            case "P006":
                imageView.setImageResource(R.mipmap.lomo);
                break;
            case "P007":
                imageView.setImageResource(R.mipmap.chuleta);
                break;
            case "P008":
                imageView.setImageResource(R.mipmap.panela);
                break;
            case "P009":
                imageView.setImageResource(R.mipmap.aros);
                break;
            case "P010":
                imageView.setImageResource(R.mipmap.oaxaca);
                break;
            case "P011":
                imageView.setImageResource(R.mipmap.qamarillo);
                break;
            case "P012":
                imageView.setImageResource(R.mipmap.ranchero);
                break;
            case "P013":
                imageView.setImageResource(R.mipmap.rayado);
                break;
            case "P014":
                imageView.setImageResource(R.mipmap.yossi);
                break;
            case "P015":
                imageView.setImageResource(R.mipmap.jpavo);
                break;
            case "P016":
                imageView.setImageResource(R.mipmap.chicharron);
                break;
            case "P017":
                imageView.setImageResource(R.mipmap.sancocho);
                break;
            case "P018":
                imageView.setImageResource(R.mipmap.longaniza);
                break;
            case "P019":
                imageView.setImageResource(R.mipmap.longaniza);
                break;
            case "P020":
                imageView.setImageResource(R.mipmap.longaniza);
                break;
            case "P021":
                imageView.setImageResource(R.mipmap.longaniza);
                break;
            case "P022":
                imageView.setImageResource(R.mipmap.chicharron);
                break;
            case "P023":
                imageView.setImageResource(R.mipmap.chorizo);
                break;
            case "P024":
                imageView.setImageResource(R.mipmap.chorizo);
                break;
            case "P025":
                imageView.setImageResource(R.mipmap.chorizo);
                break;
            case "P026":
                imageView.setImageResource(R.mipmap.chicharron);
                break;
            default:
                imageView.setImageResource(R.mipmap.ic_launcher);
                break;
        }

        // The pattern "#.00" always prints two decimals and no leading zero: 12 gives "12.00" and
        // 0.5 gives ".50". The decimal mark follows the default locale.
        DecimalFormat df = new DecimalFormat("#.00");
        txtNombreProducto.setText( producto.PRODUCTO);
        txtCodigoProducto.setText("CODIGO: "+producto.CODIGO);
        // The price uses English grouping, so 1250.5 shows as "PRECIO: $ 1,250.5", not with two
        // fixed decimals like the stock.
        txtPrecioProducto.setText("PRECIO: $ "+formatDecimal(producto.PRECIO));
        txtExistencia.setText("Existencia: "+df.format(producto.EXISTENCIA));

        return convertView;
    }
    /**
     * Formats with English thousands grouping and at most three fraction digits: 1234.5 gives
     * "1,234.5" and 10.0 gives "10".
     */
    public String formatDecimal(Double importe) {
        Locale l = Locale.ENGLISH;
        NumberFormat numberFormat = NumberFormat.getNumberInstance(l);
        String formateado = numberFormat.format(importe);
        return formateado;


    }
}
