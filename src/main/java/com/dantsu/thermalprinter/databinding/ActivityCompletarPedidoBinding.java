/*
 * Holds direct references to the five required child views of a ConstraintLayout root, plus the
 * root itself. Both inflate overloads end in bind. bind looks up each child by id in a fixed order
 * and builds the instance only when all of them are found, so every public field is non-null once
 * constructed. The instance keeps no other state.
 */
package com.dantsu.thermalprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dantsu.thermalprinter.R;

/**
 * A view binding for the layout resource R.layout.activity_completar_pedido.
 */
public final class ActivityCompletarPedidoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addProductosPedido;

  @NonNull
  public final TextView importePedido;

  @NonNull
  public final ListView listadoProductosPedido;

  /**
   * Same object as rootView: bind takes it from casting the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView txtFolioPedido;

  private ActivityCompletarPedidoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addProductosPedido, @NonNull TextView importePedido,
      @NonNull ListView listadoProductosPedido, @NonNull ConstraintLayout main,
      @NonNull TextView txtFolioPedido) {
    this.rootView = rootView;
    this.addProductosPedido = addProductosPedido;
    this.importePedido = importePedido;
    this.listadoProductosPedido = listadoProductosPedido;
    this.main = main;
    this.txtFolioPedido = txtFolioPedido;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompletarPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompletarPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. Passing parent only lets the inflater fit the root's layout params
    // to that container, and attaching is done by hand below. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_completar_pedido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompletarPedidoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so at a break it holds the id that failed. For
    // example, if add_productos_pedido is found but importePedido is not, the exception names
    // importePedido and the later ids are never looked up.
    missingId: {
      id = R.id.add_productos_pedido;
      LinearLayout addProductosPedido = ViewBindings.findChildViewById(rootView, id);
      if (addProductosPedido == null) {
        break missingId;
      }

      id = R.id.importePedido;
      TextView importePedido = ViewBindings.findChildViewById(rootView, id);
      if (importePedido == null) {
        break missingId;
      }

      id = R.id.listadoProductosPedido;
      ListView listadoProductosPedido = ViewBindings.findChildViewById(rootView, id);
      if (listadoProductosPedido == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, before txtFolioPedido is
      // checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.txtFolioPedido;
      TextView txtFolioPedido = ViewBindings.findChildViewById(rootView, id);
      if (txtFolioPedido == null) {
        break missingId;
      }

      return new ActivityCompletarPedidoBinding((ConstraintLayout) rootView, addProductosPedido,
          importePedido, listadoProductosPedido, main, txtFolioPedido);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
