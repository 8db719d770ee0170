/*
 * Binds the adapter_gasto layout, which has four TextViews under a ConstraintLayout root. Unlike
 * the activity bindings, it keeps no main field, so the root is reached only through getRoot.
 * inflate can attach the result to a given parent or leave it detached, then passes the root to
 * bind. bind checks the four ids in order and throws on the first one absent.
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

public final class AdapterGastoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtFechaGasto;

  @NonNull
  public final TextView txtFolioGasto;

  @NonNull
  public final TextView txtImporteGasto;

  @NonNull
  public final TextView txtNombreGasto;

  private AdapterGastoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtFechaGasto,
      @NonNull TextView txtFolioGasto, @NonNull TextView txtImporteGasto,
      @NonNull TextView txtNombreGasto) {
    this.rootView = rootView;
    this.txtFechaGasto = txtFechaGasto;
    this.txtFolioGasto = txtFolioGasto;
    this.txtImporteGasto = txtImporteGasto;
    this.txtNombreGasto = txtNombreGasto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater creates no layout params for the root, so its layout_
   * attributes are not applied. The three-argument form with a parent keeps them.
   */
  @NonNull
  public static AdapterGastoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGastoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater, but attachment is deferred. With attachToParent true, the
    // root is added through addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_gasto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGastoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.txtFechaGasto;
      TextView txtFechaGasto = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaGasto == null) {
        break missingId;
      }

      id = R.id.txtFolioGasto;
      TextView txtFolioGasto = ViewBindings.findChildViewById(rootView, id);
      if (txtFolioGasto == null) {
        break missingId;
      }

      id = R.id.txtImporteGasto;
      TextView txtImporteGasto = ViewBindings.findChildViewById(rootView, id);
      if (txtImporteGasto == null) {
        break missingId;
      }

      id = R.id.txtNombreGasto;
      TextView txtNombreGasto = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreGasto == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all four lookups succeed; a
      // different root type throws ClassCastException.
      return new AdapterGastoBinding((ConstraintLayout) rootView, txtFechaGasto, txtFolioGasto,
          txtImporteGasto, txtNombreGasto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
