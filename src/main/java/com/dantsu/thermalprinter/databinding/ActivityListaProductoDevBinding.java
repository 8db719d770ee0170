/*
 * Binds a ConstraintLayout root holding one required ListView. inflate builds the tree and bind
 * resolves list_productos_dev. bind returns a binding whose main field and getRoot both give the
 * root, or throws a NullPointerException naming the list's id if it is missing.
 */
package com.dantsu.thermalprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dantsu.thermalprinter.R;

/**
 * A view binding for the layout resource R.layout.activity_lista_producto_dev.
 */
public final class ActivityListaProductoDevBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listProductosDev;

  @NonNull
  public final ConstraintLayout main;

  private ActivityListaProductoDevBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listProductosDev, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.listProductosDev = listProductosDev;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaProductoDevBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaProductoDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_lista_producto_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaProductoDevBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only one lookup, so a break here always names list_productos_dev.
    missingId: {
      id = R.id.list_productos_dev;
      ListView listProductosDev = ViewBindings.findChildViewById(rootView, id);
      if (listProductosDev == null) {
        break missingId;
      }

      // Same view as the root; throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityListaProductoDevBinding((ConstraintLayout) rootView, listProductosDev,
          main);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
