/*
 * Binds a ConstraintLayout root with three required children: a RelativeLayout, a TextView and a
 * ListView. inflate builds the view tree and delegates to bind. bind resolves the children by id
 * and stops with a NullPointerException naming the first absent one, so no constructed instance
 * has a null field. Only getRoot exposes the root.
 */
package com.dantsu.thermalprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dantsu.thermalprinter.R;

/**
 * A view binding for the layout resource R.layout.activity_cotizador.
 */
public final class ActivityCotizadorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout addProductos;

  @NonNull
  public final TextView ctImportePed;

  @NonNull
  public final ListView ctListado;

  private ActivityCotizadorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout addProductos, @NonNull TextView ctImportePed,
      @NonNull ListView ctListado) {
    this.rootView = rootView;
    this.addProductos = addProductos;
    this.ctImportePed = ctImportePed;
    this.ctListado = ctListado;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCotizadorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCotizadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. Attaching, when requested, is a separate addView call,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cotizador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCotizadorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run add_productos, ct_importe_ped, ct_listado in that order. The first null skips
    // the rest, and id still holds that value for the message.
    missingId: {
      id = R.id.add_productos;
      RelativeLayout addProductos = ViewBindings.findChildViewById(rootView, id);
      if (addProductos == null) {
        break missingId;
      }

      id = R.id.ct_importe_ped;
      TextView ctImportePed = ViewBindings.findChildViewById(rootView, id);
      if (ctImportePed == null) {
        break missingId;
      }

      id = R.id.ct_listado;
      ListView ctListado = ViewBindings.findChildViewById(rootView, id);
      if (ctListado == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than a missing-view error.
      return new ActivityCotizadorBinding((ConstraintLayout) rootView, addProductos, ctImportePed,
          ctListado);
    }
    // Resource name of the failed id, e.g. the ct_listado entry when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
