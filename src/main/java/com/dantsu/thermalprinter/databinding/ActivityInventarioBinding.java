/*
 * Binds a ConstraintLayout root with two required Buttons and an ImageView. Both inflate overloads
 * end in bind. bind finds the three children by id in order and builds the binding, or throws a
 * NullPointerException with the resource name of the first one missing. main and the private
 * rootView hold the same root view.
 */
package com.dantsu.thermalprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dantsu.thermalprinter.R;

/**
 * A view binding for the layout resource R.layout.activity_inventario.
 */
public final class ActivityInventarioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btImprimeInv;

  @NonNull
  public final Button btRecuperaCarga;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout main;

  private ActivityInventarioBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btImprimeInv, @NonNull Button btRecuperaCarga, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.btImprimeInv = btImprimeInv;
    this.btRecuperaCarga = btRecuperaCarga;
    this.imageView2 = imageView2;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventarioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the optional addView that follows throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.activity_inventario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventarioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is bt_imprime_inv, bt_recupera_carga, imageView2. If only imageView2 is missing, both
    // buttons are found first and id is imageView2 when the block breaks.
    missingId: {
      id = R.id.bt_imprime_inv;
      Button btImprimeInv = ViewBindings.findChildViewById(rootView, id);
      if (btImprimeInv == null) {
        break missingId;
      }

      id = R.id.bt_recupera_carga;
      Button btRecuperaCarga = ViewBindings.findChildViewById(rootView, id);
      if (btRecuperaCarga == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Cast after all lookups; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityInventarioBinding((ConstraintLayout) rootView, btImprimeInv,
          btRecuperaCarga, imageView2, main);
    }
    // Resource name of the id that failed, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
