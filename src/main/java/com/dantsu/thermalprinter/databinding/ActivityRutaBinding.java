/*
 * Binds the two Buttons and the root ConstraintLayout of the activity_ruta layout to final fields.
 * inflate builds the layout and forwards its root to bind. bind looks up both ids under that root
 * and throws with the name of the first missing id instead of leaving a field null.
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
 * Implements ViewBinding, so code written against that interface can get the root through getRoot
 * without knowing the concrete layout.
 */
public final class ActivityRutaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btClientesMapa;

  @NonNull
  public final Button btListaClientes;

  @NonNull
  public final ConstraintLayout main;

  private ActivityRutaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btClientesMapa, @NonNull Button btListaClientes,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.btClientesMapa = btClientesMapa;
    this.btListaClientes = btListaClientes;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRutaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRutaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout params fit that parent type, while the false flag
    // keeps the inflater from attaching it. addView below attaches it on request.
    View root = inflater.inflate(R.layout.activity_ruta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRutaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.bt_clientes_mapa;
      Button btClientesMapa = ViewBindings.findChildViewById(rootView, id);
      if (btClientesMapa == null) {
        break missingId;
      }

      // Reached only if bt_clientes_mapa was found, so a layout missing both ids reports
      // bt_clientes_mapa.
      id = R.id.bt_lista_clientes;
      Button btListaClientes = ViewBindings.findChildViewById(rootView, id);
      if (btListaClientes == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityRutaBinding((ConstraintLayout) rootView, btClientesMapa, btListaClientes,
          main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
