/*
 * Wraps the adapter_producto layout, a ConstraintLayout root with one required TextView,
 * txtNombreProducto. inflate creates the tree and bind checks for that child, returning an
 * instance or throwing NullPointerException with the missing id's name.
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

public final class AdapterProductoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtNombreProducto;

  private AdapterProductoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtNombreProducto) {
    this.rootView = rootView;
    this.txtNombreProducto = txtNombreProducto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so this call returns the root itself rather than parent;
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.adapter_producto, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtNombreProducto;
      TextView txtNombreProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreProducto == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root is some other view type.
      return new AdapterProductoBinding((ConstraintLayout) rootView, txtNombreProducto);
    }
    // Only one lookup exists, so reaching here always means txtNombreProducto was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
