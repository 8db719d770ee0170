/*
 * Gives typed access to the adapter_pedidos layout. Both inflate overloads end in bind. bind
 * fetches five TextViews by id in a fixed order and returns an instance only when all five are
 * found. The root and the five views are final once the private constructor has run, so a holder
 * can keep one binding for the life of the view tree.
 */
package com.dantsu.thermalprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dantsu.thermalprinter.R;

public final class AdapterPedidosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtFolioPedido;

  @NonNull
  public final TextView txtImportePedido;

  @NonNull
  public final TextView txtNombreCliente;

  @NonNull
  public final TextView txtStatusPedido;

  @NonNull
  public final TextView txtTimePedido;

  private AdapterPedidosBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtFolioPedido, @NonNull TextView txtImportePedido,
      @NonNull TextView txtNombreCliente, @NonNull TextView txtStatusPedido,
      @NonNull TextView txtTimePedido) {
    this.rootView = rootView;
    this.txtFolioPedido = txtFolioPedido;
    this.txtImportePedido = txtImportePedido;
    this.txtNombreCliente = txtNombreCliente;
    this.txtStatusPedido = txtStatusPedido;
    this.txtTimePedido = txtTimePedido;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPedidosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPedidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; inflate returns the new root, and adding it to
    // parent happens only in the branch below.
    View root = inflater.inflate(R.layout.adapter_pedidos, parent, false);
    // A null parent with attachToParent set to true fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPedidosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, and the first one that is absent stops the block, so later
      // views are never searched for.
      id = R.id.txtFolioPedido;
      TextView txtFolioPedido = ViewBindings.findChildViewById(rootView, id);
      if (txtFolioPedido == null) {
        break missingId;
      }

      id = R.id.txtImportePedido;
      TextView txtImportePedido = ViewBindings.findChildViewById(rootView, id);
      if (txtImportePedido == null) {
        break missingId;
      }

      id = R.id.txtNombreCliente;
      TextView txtNombreCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreCliente == null) {
        break missingId;
      }

      id = R.id.txtStatusPedido;
      TextView txtStatusPedido = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusPedido == null) {
        break missingId;
      }

      id = R.id.txtTimePedido;
      TextView txtTimePedido = ViewBindings.findChildViewById(rootView, id);
      if (txtTimePedido == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException, even though
      // every child was found.
      return new AdapterPedidosBinding((ConstraintLayout) rootView, txtFolioPedido,
          txtImportePedido, txtNombreCliente, txtStatusPedido, txtTimePedido);
    }
    // If txtFolioPedido and txtImportePedido are found but txtNombreCliente is not, id equals
    // R.id.txtNombreCliente here, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
