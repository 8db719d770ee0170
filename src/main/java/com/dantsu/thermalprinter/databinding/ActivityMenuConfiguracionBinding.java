/*
 * Holds direct references to the Buttons, TextViews and root ConstraintLayout of the
 * activity_menu_configuracion layout, so callers reach them as fields instead of looking each id
 * up. inflate builds the view tree and hands its root to bind. bind can also be called alone on a
 * tree that already exists. bind resolves every required id once under that root and packs the
 * results into one immutable instance. A root that is not a ConstraintLayout, or a tree lacking
 * any listed id, makes bind throw rather than return a partial binding.
 */
package com.dantsu.thermalprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dantsu.thermalprinter.R;

public final class ActivityMenuConfiguracionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow the view ids: btCuenta holds the view with id bt_cuenta, and the other
   * fields match their ids as written.
   */
  @NonNull
  public final Button ActualizaApp;

  @NonNull
  public final Button DeletePedido;

  @NonNull
  public final Button SyncClientes;

  @NonNull
  public final Button SyncProductos;

  @NonNull
  public final Button btCuenta;

  @NonNull
  public final TextView idConfigUsuario;

  @NonNull
  public final TextView idConfigtxtusuario;

  /**
   * This is the same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout main;

  private ActivityMenuConfiguracionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ActualizaApp, @NonNull Button DeletePedido, @NonNull Button SyncClientes,
      @NonNull Button SyncProductos, @NonNull Button btCuenta, @NonNull TextView idConfigUsuario,
      @NonNull TextView idConfigtxtusuario, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.ActualizaApp = ActualizaApp;
    this.DeletePedido = DeletePedido;
    this.SyncClientes = SyncClientes;
    this.SyncProductos = SyncProductos;
    this.btCuenta = btCuenta;
    this.idConfigUsuario = idConfigUsuario;
    this.idConfigtxtusuario = idConfigtxtusuario;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuConfiguracionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, and the root is added by hand
   * afterwards. Passing parent still lets the inflater build layout params for that parent. parent
   * must be non-null whenever attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ActivityMenuConfiguracionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_menu_configuracion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuConfiguracionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing view's id.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first is reported.
      // If both DeletePedido and SyncClientes were missing, the message would name DeletePedido.
      id = R.id.ActualizaApp;
      Button ActualizaApp = ViewBindings.findChildViewById(rootView, id);
      if (ActualizaApp == null) {
        break missingId;
      }

      id = R.id.DeletePedido;
      Button DeletePedido = ViewBindings.findChildViewById(rootView, id);
      if (DeletePedido == null) {
        break missingId;
      }

      id = R.id.SyncClientes;
      Button SyncClientes = ViewBindings.findChildViewById(rootView, id);
      if (SyncClientes == null) {
        break missingId;
      }

      id = R.id.SyncProductos;
      Button SyncProductos = ViewBindings.findChildViewById(rootView, id);
      if (SyncProductos == null) {
        break missingId;
      }

      id = R.id.bt_cuenta;
      Button btCuenta = ViewBindings.findChildViewById(rootView, id);
      if (btCuenta == null) {
        break missingId;
      }

      id = R.id.idConfigUsuario;
      TextView idConfigUsuario = ViewBindings.findChildViewById(rootView, id);
      if (idConfigUsuario == null) {
        break missingId;
      }

      id = R.id.idConfigtxtusuario;
      TextView idConfigtxtusuario = ViewBindings.findChildViewById(rootView, id);
      if (idConfigtxtusuario == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityMenuConfiguracionBinding((ConstraintLayout) rootView, ActualizaApp,
          DeletePedido, SyncClientes, SyncProductos, btCuenta, idConfigUsuario, idConfigtxtusuario,
          main);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
