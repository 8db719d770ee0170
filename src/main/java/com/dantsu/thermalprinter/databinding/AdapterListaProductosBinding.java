/*
 * Builds a typed handle on the adapter_lista_productos layout: inflate creates the view tree and
 * passes it to bind, which finds five required child views by id and keeps them in public final
 * fields beside the root. Callers can inflate a new tree or bind one already inflated elsewhere.
 * Either way the private constructor sets every field once. A missing child ends bind with a
 * NullPointerException that names its id, so no instance holds a null view.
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

public final class AdapterListaProductosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImageProducto;

  @NonNull
  public final TextView txtCodigoProducto;

  @NonNull
  public final TextView txtExistencia;

  @NonNull
  public final TextView txtNombreProducto;

  @NonNull
  public final TextView txtPrecioProducto;

  private AdapterListaProductosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImageProducto, @NonNull TextView txtCodigoProducto,
      @NonNull TextView txtExistencia, @NonNull TextView txtNombreProducto,
      @NonNull TextView txtPrecioProducto) {
    this.rootView = rootView;
    this.iconImageProducto = iconImageProducto;
    this.txtCodigoProducto = txtCodigoProducto;
    this.txtExistencia = txtExistencia;
    this.txtNombreProducto = txtNombreProducto;
    this.txtPrecioProducto = txtPrecioProducto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterListaProductosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListaProductosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent but still return
    // the inflated root itself, not parent; the attach is done by hand below.
    View root = inflater.inflate(R.layout.adapter_lista_productos, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListaProductosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon_image_producto;
      ImageView iconImageProducto = ViewBindings.findChildViewById(rootView, id);
      if (iconImageProducto == null) {
        break missingId;
      }

      id = R.id.txtCodigoProducto;
      TextView txtCodigoProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigoProducto == null) {
        break missingId;
      }

      id = R.id.txtExistencia;
      TextView txtExistencia = ViewBindings.findChildViewById(rootView, id);
      if (txtExistencia == null) {
        break missingId;
      }

      id = R.id.txtNombreProducto;
      TextView txtNombreProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreProducto == null) {
        break missingId;
      }

      id = R.id.txtPrecioProducto;
      TextView txtPrecioProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioProducto == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and this is
      // reached only after all five lookups have passed.
      return new AdapterListaProductosBinding((ConstraintLayout) rootView, iconImageProducto,
          txtCodigoProducto, txtExistencia, txtNombreProducto, txtPrecioProducto);
    }
    // id still holds the value set just before the failed lookup. For example, if txtExistencia is
    // absent, the first two lookups pass and the message names txtExistencia.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
