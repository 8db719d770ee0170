/*
 * Holds the four required Button children and the ConstraintLayout root, which is exposed both
 * through getRoot and through the main field. bind is the one place where views are resolved. Both
 * inflate overloads feed it, and it either returns a fully populated instance or throws, naming
 * the first missing button.
 */
package com.dantsu.thermalprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dantsu.thermalprinter.R;

/**
 * A view binding for the layout resource R.layout.activity_detalle_cliente.
 */
public final class ActivityDetalleClienteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btFoto;

  @NonNull
  public final Button btUbicacion;

  @NonNull
  public final Button btVenta;

  @NonNull
  public final Button btVisita;

  /**
   * Refers to the same view as rootView; it has no id lookup of its own.
   */
  @NonNull
  public final ConstraintLayout main;

  private ActivityDetalleClienteBinding(@NonNull ConstraintLayout rootView, @NonNull Button btFoto,
      @NonNull Button btUbicacion, @NonNull Button btVenta, @NonNull Button btVisita,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.btFoto = btFoto;
    this.btUbicacion = btUbicacion;
    this.btVenta = btVenta;
    this.btVisita = btVisita;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetalleClienteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetalleClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached whatever attachToParent says. The manual addView that follows needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detalle_cliente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetalleClienteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run bt_foto, bt_ubicacion, bt_venta, bt_visita. With bt_foto and bt_ubicacion present
    // and bt_venta missing, id is bt_venta when the block breaks, and bt_visita is never looked
    // up.
    missingId: {
      id = R.id.bt_foto;
      Button btFoto = ViewBindings.findChildViewById(rootView, id);
      if (btFoto == null) {
        break missingId;
      }

      id = R.id.bt_ubicacion;
      Button btUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (btUbicacion == null) {
        break missingId;
      }

      id = R.id.bt_venta;
      Button btVenta = ViewBindings.findChildViewById(rootView, id);
      if (btVenta == null) {
        break missingId;
      }

      id = R.id.bt_visita;
      Button btVisita = ViewBindings.findChildViewById(rootView, id);
      if (btVisita == null) {
        break missingId;
      }

      // The cast runs only after all four buttons are found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityDetalleClienteBinding((ConstraintLayout) rootView, btFoto, btUbicacion,
          btVenta, btVisita, main);
    }
    // Maps the failed numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
