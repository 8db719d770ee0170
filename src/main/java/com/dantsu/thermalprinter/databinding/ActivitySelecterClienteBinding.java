/*
 * Exposes the EditText, ListView and root ConstraintLayout of the activity_selecter_cliente layout
 * as typed final fields. A binding comes either from inflate, which creates the views and then
 * calls bind, or from bind on an existing tree. bind fails fast with the resource name of the
 * first absent id, so no field is ever null.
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

public final class ActivitySelecterClienteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextCrear;

  @NonNull
  public final ListView listClientes;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Private, so only bind constructs instances, and only after it has checked that every view
   * exists.
   */
  private ActivitySelecterClienteBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextCrear, @NonNull ListView listClientes,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.editTextCrear = editTextCrear;
    this.listClientes = listClientes;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelecterClienteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelecterClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_selecter_cliente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelecterClienteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.editTextCrear;
      // A view under this id that is not an EditText triggers ClassCastException at this
      // assignment, before the null check runs.
      EditText editTextCrear = ViewBindings.findChildViewById(rootView, id);
      if (editTextCrear == null) {
        break missingId;
      }

      id = R.id.list_clientes;
      ListView listClientes = ViewBindings.findChildViewById(rootView, id);
      if (listClientes == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivitySelecterClienteBinding((ConstraintLayout) rootView, editTextCrear,
          listClientes, main);
    }
    // Resolves the stored id to its resource name for the exception text. getResourceName itself
    // throws if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
