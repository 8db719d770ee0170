/*
 * Binds a ConstraintLayout root with two required children, an EditText and a ListView. Both
 * inflate overloads route through bind. bind resolves the two ids in order and builds the binding
 * only when both exist; otherwise it throws a NullPointerException naming the first missing one.
 * main and getRoot return the same root view.
 */
package com.dantsu.thermalprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dantsu.thermalprinter.R;

/**
 * A view binding for the layout resource R.layout.activity_lista_producto_pedido.
 */
public final class ActivityListaProductoPedidoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edBuscarProducto;

  @NonNull
  public final ListView listProductosPedido;

  @NonNull
  public final ConstraintLayout main;

  private ActivityListaProductoPedidoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edBuscarProducto, @NonNull ListView listProductosPedido,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.edBuscarProducto = edBuscarProducto;
    this.listProductosPedido = listProductosPedido;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaProductoPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaProductoPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attaching afterwards needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_lista_producto_pedido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaProductoPedidoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If ed_buscar_producto is missing, the list is never looked up and the message names
    // ed_buscar_producto. Only when the text field is found does id move on to
    // list_productos_pedido.
    missingId: {
      id = R.id.ed_buscar_producto;
      EditText edBuscarProducto = ViewBindings.findChildViewById(rootView, id);
      if (edBuscarProducto == null) {
        break missingId;
      }

      id = R.id.list_productos_pedido;
      ListView listProductosPedido = ViewBindings.findChildViewById(rootView, id);
      if (listProductosPedido == null) {
        break missingId;
      }

      // The cast happens after both lookups succeed, so a wrong root type gives ClassCastException
      // instead of a missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityListaProductoPedidoBinding((ConstraintLayout) rootView, edBuscarProducto,
          listProductosPedido, main);
    }
    // Resource name of the id the block broke on, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
