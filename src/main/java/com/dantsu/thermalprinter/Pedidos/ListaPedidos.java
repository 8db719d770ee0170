/*
 * Shows the day's orders (pedidos) from the local SQLite database in a list and lets the user
 * open, filter, sync and print them. onCreate opens the database, loads today's rows from PEDIDOS
 * into the shared lista and binds it to an AdapterPedidos; the date picker and the "all" menu item
 * later refill that same list and bind a fresh adapter. Menu items start background sync jobs or
 * print a Bluetooth end-of-day ticket. Printing first runs checkBluetoothPermissions, which asks
 * for one missing permission at a time and is re-entered from onRequestPermissionsResult until the
 * stored callback can run.
 */
package com.dantsu.thermalprinter.Pedidos;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections;
import com.dantsu.thermalprinter.Adapter.AdapterPedidos;
import com.dantsu.thermalprinter.BaseDatos.BaseDatos;
import com.dantsu.thermalprinter.Clases.Config;
import com.dantsu.thermalprinter.Clases.DatePickerFragment;
import com.dantsu.thermalprinter.Clases.DatosPhone;
import com.dantsu.thermalprinter.Clases.Pedidos;
import com.dantsu.thermalprinter.MainActivity;
import com.dantsu.thermalprinter.R;
import com.dantsu.thermalprinter.Selecters.Selecter_cliente;
import com.dantsu.thermalprinter.Syncro.SyncPedidos;
import com.dantsu.thermalprinter.Syncro.SyncVenta;
import com.dantsu.thermalprinter.async.AsyncBluetoothEscPosPrint;
import com.dantsu.thermalprinter.async.AsyncEscPosPrint;
import com.dantsu.thermalprinter.async.AsyncEscPosPrinter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ListaPedidos extends AppCompatActivity {
    SQLiteDatabase db;
    DatosPhone datosPhone;
    ListView listView1;
    /**
     * Backing list for every AdapterPedidos this screen creates; click handlers index into it by
     * list position, so it must always be the list bound to the current adapter.
     */
    ArrayList<Pedidos> lista = new ArrayList<>();
    ProgressDialog progressDialog;
    EditText etPlannedDate;
    /**
     * Kept so onRequestPermissionsResult can resume the pending Bluetooth action after each
     * granted permission.
     */
    public MainActivity.OnBluetoothPermissionsGranted onBluetoothPermissionsGranted;
    /**
     * Chosen in browseBluetoothDevice; null means the "Default printer" entry and is what
     * printBluetooth passes when nothing was picked.
     */
    private BluetoothConnection selectedDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedidos);
        BaseDatos databd = new BaseDatos(this, "BASEDATOS", null, BaseDatos.DATA_VERSION);
        // Single writable handle used by all queries here, by every Pedidos constructor and by the
        // SyncVenta job.
        db = databd.getWritableDatabase();
        datosPhone = new DatosPhone();

        Button btn_crear_pedido = (Button) findViewById(R.id.bt_crear_ped);
        // The button starts disabled, so this listener only fires once something enables it.
        btn_crear_pedido.setEnabled(false);
        btn_crear_pedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sql = "SELECT * FROM PEDIDOS WHERE fecha = ? ";
                // Counts today's orders whose column at index 3 is 0; any such row blocks creating
                // a new sale.
                Cursor pedPend = db.rawQuery(sql, new String[]{DatosPhone.date()});
                System.out.println(sql);
                Integer suma = 0;
                if (pedPend.moveToFirst()) {
                    do {
                        if (pedPend.getInt(3) == 0) {
                            suma = suma + 1;
                        }
                        System.out.println("-------------------" + pedPend.getInt(3));
                    } while (pedPend.moveToNext());
                }
                pedPend.close();
                System.out.println("----------------SUMA---" + suma);
                // Example: two rows today with values 0 and 2 give suma 1, so the alert shows; if
                // every row is non-zero, the user is sent to client selection and this screen
                // closes.
                if (suma > 0) {
                    AlertMsg().create().show();
                } else {
                    Toast.makeText(getBaseContext(), "SELECCIONAR CLIENTE", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(getBaseContext(), Selecter_cliente.class);
                    startActivity(i);
                    finish();
                }
            }
        });

        etPlannedDate = (EditText) findViewById(R.id.etPlannedDate);

        etPlannedDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        listView1 = (ListView) findViewById(R.id.list_pedidos);

        // The field shows the same DatosPhone.date() string the query below filters on.
        etPlannedDate.setText(DatosPhone.date());
        //filtramos todos los pedidos por fecha de hoy

        String sql = "SELECT * FROM PEDIDOS WHERE fecha = '" + DatosPhone.date() + "' ORDER BY pedido ASC";
        Cursor row = db.rawQuery(sql, null);
        System.out.println(sql);
        if (row.moveToFirst()) {
            do {
                // Each row contributes only its column at index 1; Pedidos loads the rest itself
                // from db.
                Pedidos pedidos = new Pedidos(db, row.getInt(1));
                lista.add(pedidos);

            } while (row.moveToNext());
        }

        row.close();

        // The adapter reads lista, so the list must be filled before it is bound.
        AdapterPedidos adapter = new AdapterPedidos(this, lista);
        listView1.setAdapter(adapter);

        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps straight to lista because the adapter was built from that list
                // in the same order.
                Pedidos pedido = lista.get(i);
                int status = pedido.status;
                // Only orders with status 3 are locked; any other status opens EditarPedido with
                // the order number and closes this screen.
                if (status != 3) {
                    Intent intent = new Intent(ListaPedidos.this, EditarPedido.class);
                    intent.putExtra("pedido", pedido.pedido);
                    startActivity(intent);
                    finish();

                } else {
                    Toast.makeText(ListaPedidos.this, "ESTOS PEDIDOS NO SE PUEDEN MODIFICAR", Toast.LENGTH_LONG).show();
                }
            }
        });


        listView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
                                           long arg3) {

                final Pedidos pedidos = lista.get(arg2);


                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_atajo, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_corte) {
            // Permissions are checked first; the ticket is built and sent only once they are all
            // granted.
            printBluetooth();
            return true;
        }

        // Consumed with no action.
        if (id == R.id.crearPedido) {
            return true;
        }


        if (id == R.id.filtraFecha) {

            showDatePickerDialog();
        }

        if (id == R.id.filtraTodo) {

            // An empty filter makes fillLista select every order, with no date limit and no ORDER
            // BY.
            fillLista("");
        }

        if (id == R.id.cargar_venta) {

            // Not cancelable, so it stays up until the background thread below dismisses it.
            progressDialog = ProgressDialog.show(this, "Cagando Venta....", "Espere por favor", true, false);

            // Runs on a new thread so waiting for the sync does not block the UI thread; a Looper
            // is prepared on it before the job starts.
            Thread hiloPrincipal = new Thread(() -> {
                Looper.prepare();
                ExecutorService executor = Executors.newFixedThreadPool(1);
                Runnable work = new SyncVenta(db, this);
                executor.execute(work);
                executor.shutdown();
                // Spins until the single-thread executor has finished SyncVenta, so the dialog is
                // dismissed only after the sync ends.
                while (!executor.isTerminated()) {
                }

                progressDialog.dismiss();

                // The looper is told to quit first, so Looper.loop() returns and this thread ends.
                Looper.myLooper().quitSafely();
                Looper.loop();
            });
            hiloPrincipal.start();

        }


        if (id == R.id.bt_recupera_venta) {
            progressDialog = ProgressDialog.show(this, "Recuperando Pedidos....", "Espere por favor", true, false);

            // Same pattern as the sale load above, running SyncPedidos instead.
            Thread hiloPrincipal = new Thread(() -> {
                Looper.prepare();
                ExecutorService executor = Executors.newFixedThreadPool(1);
                Runnable work = new SyncPedidos(this);
                executor.execute(work);
                executor.shutdown();
                while (!executor.isTerminated()) {
                }

                progressDialog.dismiss();

                Looper.myLooper().quitSafely();
                Looper.loop();
            });
            hiloPrincipal.start();
        }

        // Items other than action_corte and crearPedido fall through to here after their work.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Replaces the contents of lista with one Pedidos per matching PEDIDOS row and binds a new
     * adapter.
     */
    private void fillLista(String filtro) {
        // filtro is appended right after the table name, so it must be empty or start with a
        // clause such as WHERE.
        String sql = "SELECT * FROM PEDIDOS " + filtro;

        System.out.println(sql);

        Cursor row = db.rawQuery(sql, null);

        //borramos los datos del arreglo
        lista.clear();

        if (row.moveToFirst()) {
            do {
                Pedidos pedidos = new Pedidos(db, row.getInt(1));
                lista.add(pedidos);

            } while (row.moveToNext());
        }
        row.close();

        AdapterPedidos adapter = new AdapterPedidos(this, lista);
        listView1.setAdapter(adapter);

    }

    /**
     * Opens a date picker; the chosen date replaces the list with that day's orders.
     */
    private void showDatePickerDialog() {
        DatePickerFragment newFragment = DatePickerFragment.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // month is zero-based
                //formateamos la cadena
                String dia;
                String mes = "";
                // Maps the zero-based month to a two-digit string, e.g. 2 becomes "03"; any other
                // value leaves mes empty.
                switch (month) {
                    case 0 -> mes = "01";
                    case 1 -> mes = "02";
                    case 2 -> mes = "03";
                    case 3 -> mes = "04";
                    case 4 -> mes = "05";
                    case 5 -> mes = "06";
                    case 6 -> mes = "07";
                    case 7 -> mes = "08";
                    case 8 -> mes = "09";
                    case 9 -> mes = "10";
                    case 10 -> mes = "11";
                    case 11 -> mes = "12";
                    default -> {
                    }
                }
                // Pads days 1 to 9 with a leading zero; 10 and above are used as is.
                switch (day) {
                    case 1 -> dia = "01";
                    case 2 -> dia = "02";
                    case 3 -> dia = "03";
                    case 4 -> dia = "04";
                    case 5 -> dia = "05";
                    case 6 -> dia = "06";
                    case 7 -> dia = "07";
                    case 8 -> dia = "08";
                    case 9 -> dia = "09";
                    default -> dia = String.valueOf(day);
                }
                // Example: month 2 and day 7 give year-03-07, the yyyy-MM-dd shape matched against
                // the fecha column.
                final String selectedDate = year + "-" + mes + "-" + dia;


                // Unlike the startup query, this one has no ORDER BY, so rows come in whatever
                // order SQLite returns.
                String sql = "SELECT * FROM PEDIDOS WHERE fecha = '" + selectedDate + "'";

                System.out.println(sql);

                Cursor row = db.rawQuery(sql, null);

                //borramos los datos del arreglo
                lista.clear();

                if (row.moveToFirst()) {
                    do {
                        Pedidos pedidos = new Pedidos(db, row.getInt(1));
                        lista.add(pedidos);

                    } while (row.moveToNext());
                }
                row.close();

                // Uses the outer instance because this is an anonymous listener, not the activity.
                AdapterPedidos adapter = new AdapterPedidos(ListaPedidos.this, lista);
                listView1.setAdapter(adapter);

            }
        });

        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Builds, but does not show, the warning that the last order must be closed before starting a
     * new sale; both buttons only close the dialog.
     */
    private AlertDialog.Builder AlertMsg() {

        final AlertDialog.Builder alertDialogProducto = new AlertDialog.Builder(ListaPedidos.this);
        alertDialogProducto.setIcon(R.mipmap.warning);
        alertDialogProducto.setTitle("ALERTA");
        alertDialogProducto.setMessage("PARA CREAR UNA NUEVA VENTA, CIERRA TU ULTIMO PEDIDO");
        alertDialogProducto.setCancelable(false);
        // This later call is the one in effect, so the dialog can be dismissed with Back.
        alertDialogProducto.setCancelable(true).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        }).setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        return alertDialogProducto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant restarts the chain; a denial ends it and the stored callback never runs.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Codes 1 to 4 match the four requests in checkBluetoothPermissions; re-running it
            // asks for the next missing permission or runs the callback.
            switch (requestCode) {
                case 1:
                case 2:
                case 3:
                case 4: {
                    this.checkBluetoothPermissions(this.onBluetoothPermissionsGranted);
                    break;
                }
            }
        }
    }
    /**
     * Stores the callback, then asks for at most one permission per call; the callback runs only
     * when nothing is missing.
     */
    public void checkBluetoothPermissions(MainActivity.OnBluetoothPermissionsGranted onBluetoothPermissionsGranted) {
        this.onBluetoothPermissionsGranted = onBluetoothPermissionsGranted;
        // Below API 31 BLUETOOTH and BLUETOOTH_ADMIN are checked; from 31 on BLUETOOTH_CONNECT and
        // BLUETOOTH_SCAN are, each in order.
        if (Build.VERSION.SDK_INT < 31 && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH}, 1);
        } else if (Build.VERSION.SDK_INT < 31 && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_ADMIN}, 2);
        } else if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 3);
        } else if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN}, 4);
        } else {
            this.onBluetoothPermissionsGranted.onPermissionsGranted();
        }
    }

    /**
     * Lists paired Bluetooth printers behind a permission check and stores the chosen one in
     * selectedDevice.
     */
    public void browseBluetoothDevice() {
        this.checkBluetoothPermissions(() -> {
            BluetoothConnection[] bluetoothDevicesList = new BluetoothPrintersConnections().getList();
            // If the library returns null, no dialog is shown and selectedDevice keeps its value.
            if (bluetoothDevicesList != null) {
                // One extra slot puts "Default printer" first and shifts every device name up by
                // one.
                String[] items = new String[bluetoothDevicesList.length + 1];
                items[0] = "Default printer";
                int i = 0;
                for(BluetoothConnection device : bluetoothDevicesList) {
                    items[++i] = device.getDevice().getName();
                }

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Seleccione Impresora");
                alertDialog.setItems(items, (dialogInterface, i1) -> {
                    // Undoes the shift: with two devices, tapping item 0 gives -1 (default, null),
                    // and item 2 gives bluetoothDevicesList[1].
                    int index = i1 - 1;
                    if (index == -1) {
                        selectedDevice = null;
                    } else {
                        selectedDevice = bluetoothDevicesList[index];
                    }

                    Button button = (Button) findViewById(R.id.button_bluetooth_browse);
                    button.setText(items[i1]);
                });

                AlertDialog alert = alertDialog.create();
                // Tapping outside does not close the chooser, so the user must pick an entry or
                // press Back.
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        });
    }
    /**
     * Builds the ticket and hands it to the async Bluetooth print task; outcomes are only logged.
     */
    public void printBluetooth() {
        this.checkBluetoothPermissions(() -> {
            new AsyncBluetoothEscPosPrint(this, new AsyncEscPosPrint.OnPrintFinished() {
                public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                    Log.e("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : An error occurred !");
                }

                public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                    Log.i("Async.OnPrintFinished", "AsyncEscPosPrint.OnPrintFinished : Print is finished !");
                }
            }).execute(this.getAsyncEscPosPrinter(this.selectedDevice));
        });
    }
    /**
     * Builds the day's sales ticket: a header, one block per product from today's status-2 orders,
     * the D001/D002 total, each expense line, then a grand total.
     */
    public AsyncEscPosPrinter getAsyncEscPosPrinter(DeviceConnection printerConnection) {
        SimpleDateFormat format = new SimpleDateFormat("'FECHA:' yyyy-MM-dd 'HORA:' HH:mm:ss");
        AsyncEscPosPrinter printer = new AsyncEscPosPrinter(printerConnection, 203, 48.0F, 32);
        Config config = new Config(this);
        NumberFormat form = NumberFormat.getCurrencyInstance();

        // [L], [C] and [R] set line alignment and the tags set font size, bold and underline in
        // the print library's formatted text.
        String Ticket = "[C] \n[L]\n[C]<font size='tall'> VENTA DEL DIA </font>\n[C]<font size='tall'>RUTA  " +
                config.AGENTE +
                " </font>\n[L]\n[C]<u type='double'>" + format.format(new Date()) + "</u>\n[C]\n[C]================================\n[L]\n";

        String Ticket2 = "";
        Double Suma = 0.0;
        Double dev= 0.0;
        Double gasto=0.0;
        DecimalFormat df = new DecimalFormat("#.00");

        // Groups today's status-2 order lines by product, leaving out the D001 and D002 codes
        // counted separately below.
        String sql1 = "SELECT t2.codigo,t2.producto,SUM(t2.cantidad) as cant,SUM(t2.total) as tot FROM PEDIDOS as t1 " +
                "inner join DETALLE_PEDIDO as t2 ON t1.pedido = t2.pedido " +
                "AND t1.fecha = '" + DatosPhone.date() +
                "' AND t1.status = 2 " +
                "AND t2.codigo NOT IN (" + "'D001','D002'" + ") " +
                "GROUP BY t2.codigo,t2.producto ";

        Cursor row = db.rawQuery(sql1, null);

        if (row.moveToFirst()) {
            do {

                // Suma adds every product's total, e.g. 100.0 and 50.0 give 150.0.
                Suma = Suma + row.getDouble(3);
                Ticket2 += "[L]<b> " + row.getString(1) + " </b>[R]\n";
                Ticket2 += "[L]<b> CANTIDAD :" + df.format(row.getDouble(2)) + " </b>[R]\n";
                Ticket2 += "[L] IMPORTE : [R] " + form.format(row.getDouble(3)) + "\n";
                Ticket2 += "[L]--------------------------------\n";

            } while (row.moveToNext());
        }
        row.close();


        // The SUM always returns exactly one row, so moveToFirst succeeds even on a day with no
        // such lines.
        String sql2 = "SELECT SUM(t2.total) as tot FROM PEDIDOS as t1 " +
                "inner join DETALLE_PEDIDO as t2 ON t1.pedido = t2.pedido " +
                "AND t1.fecha = '" + DatosPhone.date() + "' " +
                "AND t1.status = 2 " +
                "AND t2.codigo IN (" + "'D001','D002'" + ") ";

        Cursor row2 = db.rawQuery(sql2, null);
        if (row2.moveToFirst()) {

            dev = row2.getDouble(0);
        }
        row2.close();


        Ticket2 += "[L] DEVOLUCION: </b>[R]" + form.format(dev) + " \n";
        Ticket2 += "[L] GASTOS: </b>[R] \n";

        // One row per expense product for today, each with its summed importe.
        String sqlGasto = "SELECT SUM(importe) as total,producto FROM GASTOS WHERE fecha = '" +
                DatosPhone.date() + "' " +
                "GROUP BY producto  ";
        Cursor gastosDia = db.rawQuery(sqlGasto, null);
        gastosDia.moveToFirst();

        // Steps the cursor once per row from the first; with no rows getCount is 0 and the loop is
        // skipped.
        for (Integer x = 1; x <= gastosDia.getCount(); x++) {

            gasto = gasto + gastosDia.getDouble(0);

            Ticket2 += "[L]    --" + gastosDia.getString(1) + ": </b>[R]" + form.format(gastosDia.getDouble(0)) + " \n";
            gastosDia.moveToNext();
        }
        gastosDia.close();

        // Grand total is Suma + dev - gasto, e.g. 150.0 + 20.0 - 30.0 prints as 140.0 in the
        // currency format.
        String Ticketfin = "[C]--------------------------------\n" +
                "[R]<font size='tall'><b>TOTAL :</b>[R]" + form.format(Suma + dev- gasto) + "</font> \n" +
                "[L]\n" +
                "[C]================================\n" +
                "[L]\n" +
                "[C]FIN VENTAS\n" +
                "[L]\n\n";


        // The three parts are joined in order and added as one text block to the printer.
        return printer.addTextToPrint(
                Ticket + Ticket2 + Ticketfin
        );
    }
    @Override
    public void onBackPressed() {
        // Back always opens MenuPedidos and closes this screen.
        Intent i = new Intent(getBaseContext(), MenuPedidos.class);
        startActivity(i);
        finish();
    }
}
