/*
 * Binds the adapter_productos layout, a ConstraintLayout root holding six required TextViews.
 * inflate creates the tree and calls bind. bind casts the root first, then looks up the six
 * children in a fixed order. It returns an instance holding all of them, or throws
 * NullPointerException naming the first id that is absent. The main field is not looked up: it is
 * the same object as the root, also reachable through getRoot.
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

public final class AdapterProductosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView, since bind passes the one cast root to both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView txtCantidadLegend;

  @NonNull
  public final TextView txtCantidadList;

  @NonNull
  public final TextView txtImporteLegend;

  @NonNull
  public final TextView txtImporteProducto;

  @NonNull
  public final TextView txtNombreProducto;

  @NonNull
  public final TextView txtPrecioProducto;

  private AdapterProductosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull TextView txtCantidadLegend,
      @NonNull TextView txtCantidadList, @NonNull TextView txtImporteLegend,
      @NonNull TextView txtImporteProducto, @NonNull TextView txtNombreProducto,
      @NonNull TextView txtPrecioProducto) {
    this.rootView = rootView;
    this.main = main;
    this.txtCantidadLegend = txtCantidadLegend;
    this.txtCantidadList = txtCantidadList;
    this.txtImporteLegend = txtImporteLegend;
    this.txtImporteProducto = txtImporteProducto;
    this.txtNombreProducto = txtNombreProducto;
    this.txtPrecioProducto = txtPrecioProducto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root itself instead of parent, and parent still
    // provides layout params; attaching is handled by the branch below.
    View root = inflater.inflate(R.layout.adapter_productos, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException at
      // once, before any missing-id check.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.txtCantidadLegend;
      TextView txtCantidadLegend = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidadLegend == null) {
        break missingId;
      }

      id = R.id.txtCantidadList;
      TextView txtCantidadList = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidadList == null) {
        break missingId;
      }

      id = R.id.txtImporteLegend;
      TextView txtImporteLegend = ViewBindings.findChildViewById(rootView, id);
      if (txtImporteLegend == null) {
        break missingId;
      }

      id = R.id.txtImporteProducto;
      TextView txtImporteProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtImporteProducto == null) {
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

      // The root is cast a second time here, and the same object also fills main.
      return new AdapterProductosBinding((ConstraintLayout) rootView, main, txtCantidadLegend,
          txtCantidadList, txtImporteLegend, txtImporteProducto, txtNombreProducto,
          txtPrecioProducto);
    }
    // id is whatever was assigned last before the break. For example, if the first four views
    // exist and txtNombreProducto does not, the message names txtNombreProducto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
