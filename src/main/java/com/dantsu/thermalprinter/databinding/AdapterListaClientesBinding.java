/*
 * Binds the adapter_lista_clientes layout: an ImageView, three TextViews and the ConstraintLayout
 * root, with no separate main field. inflate builds the view tree and forwards its root to bind.
 * bind resolves each id once and returns an immutable binding, or throws naming the first id it
 * could not find. Because the views are held as fields, repeated access needs no further id
 * lookups.
 */
package com.dantsu.thermalprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dantsu.thermalprinter.R;

public final class AdapterListaClientesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * iconCliente holds the view with id icon_cliente, while the TextView fields keep their ids'
   * names unchanged.
   */
  @NonNull
  public final ImageView iconCliente;

  @NonNull
  public final TextView txtCodigoCliente;

  @NonNull
  public final TextView txtNombreCliente;

  @NonNull
  public final TextView txtRfcCliente;

  private AdapterListaClientesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconCliente, @NonNull TextView txtCodigoCliente,
      @NonNull TextView txtNombreCliente, @NonNull TextView txtRfcCliente) {
    this.rootView = rootView;
    this.iconCliente = iconCliente;
    this.txtCodigoCliente = txtCodigoCliente;
    this.txtNombreCliente = txtNombreCliente;
    this.txtRfcCliente = txtRfcCliente;
  }

  /**
   * Returns the ConstraintLayout cast in bind, which is the same view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterListaClientesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListaClientesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_lista_clientes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListaClientesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.icon_cliente;
      // Lookups run in the order icon_cliente, txtCodigoCliente, txtNombreCliente, txtRfcCliente.
      // If the last two were both absent, the message would name txtNombreCliente.
      ImageView iconCliente = ViewBindings.findChildViewById(rootView, id);
      if (iconCliente == null) {
        break missingId;
      }

      id = R.id.txtCodigoCliente;
      TextView txtCodigoCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigoCliente == null) {
        break missingId;
      }

      id = R.id.txtNombreCliente;
      TextView txtNombreCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreCliente == null) {
        break missingId;
      }

      id = R.id.txtRfcCliente;
      TextView txtRfcCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtRfcCliente == null) {
        break missingId;
      }

      return new AdapterListaClientesBinding((ConstraintLayout) rootView, iconCliente,
          txtCodigoCliente, txtNombreCliente, txtRfcCliente);
    }
    // The exception type is NullPointerException even though the cause is a layout without the id.
    // Callers catching it therefore cannot tell it apart from other null errors by type alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
