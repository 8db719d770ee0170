/*
 * Gives typed access to the activity_menu_pedidos layout: five Buttons, an ImageView and the root
 * ConstraintLayout. Callers either use inflate, which creates the tree and forwards its root to
 * bind, or call bind directly on a tree they already hold. bind looks every id up once and stores
 * the results in final fields. It throws when any id is absent, so a returned binding never holds
 * a null view.
 */
package com.dantsu.thermalprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dantsu.thermalprinter.R;

/**
 * Instances are created only through bind. The constructor is private and every field is final, so
 * the references stay fixed for the life of the binding.
 */
public final class ActivityMenuPedidosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btConfig;

  @NonNull
  public final Button btGastos;

  @NonNull
  public final Button btInventario;

  @NonNull
  public final Button btPedidos;

  @NonNull
  public final Button btRuta;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout main;

  private ActivityMenuPedidosBinding(@NonNull ConstraintLayout rootView, @NonNull Button btConfig,
      @NonNull Button btGastos, @NonNull Button btInventario, @NonNull Button btPedidos,
      @NonNull Button btRuta, @NonNull ImageView imageView, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.btConfig = btConfig;
    this.btGastos = btGastos;
    this.btInventario = btInventario;
    this.btPedidos = btPedidos;
    this.btRuta = btRuta;
    this.imageView = imageView;
    this.main = main;
  }

  /**
   * Returns the top view of the inflated layout, the same object held in main.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuPedidosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuPedidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the two steps separate.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_menu_pedidos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuPedidosBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.bt_config;
      Button btConfig = ViewBindings.findChildViewById(rootView, id);
      if (btConfig == null) {
        break missingId;
      }

      id = R.id.bt_gastos;
      Button btGastos = ViewBindings.findChildViewById(rootView, id);
      if (btGastos == null) {
        break missingId;
      }

      id = R.id.bt_inventario;
      Button btInventario = ViewBindings.findChildViewById(rootView, id);
      if (btInventario == null) {
        break missingId;
      }

      id = R.id.bt_pedidos;
      Button btPedidos = ViewBindings.findChildViewById(rootView, id);
      if (btPedidos == null) {
        break missingId;
      }

      id = R.id.bt_ruta;
      Button btRuta = ViewBindings.findChildViewById(rootView, id);
      if (btRuta == null) {
        break missingId;
      }

      // ActivityPrincipal2Binding uses the same id, but each class resolves R.id.imageView under
      // the root passed to its own bind.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityMenuPedidosBinding((ConstraintLayout) rootView, btConfig, btGastos,
          btInventario, btPedidos, btRuta, imageView, main);
    }
    // getResourceName yields the full resource name in the form package:id/name, so the message
    // identifies the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
