/*
 * Binds the activity_menu_gastos layout to typed fields: a Button and a ListView found by id, plus
 * the root ConstraintLayout, exposed both as main and through getRoot. inflate creates the view
 * tree and passes its root to bind. bind resolves both ids and either returns a complete binding
 * or throws, naming the first id it could not find.
 */
package com.dantsu.thermalprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dantsu.thermalprinter.R;

public final class ActivityMenuGastosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAddGasto;

  @NonNull
  public final ListView listGastos;

  @NonNull
  public final ConstraintLayout main;

  private ActivityMenuGastosBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAddGasto,
      @NonNull ListView listGastos, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.btAddGasto = btAddGasto;
    this.listGastos = listGastos;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuGastosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuGastosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_menu_gastos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuGastosBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.bt_add_gasto;
      Button btAddGasto = ViewBindings.findChildViewById(rootView, id);
      if (btAddGasto == null) {
        break missingId;
      }

      id = R.id.list_gastos;
      // The generic lookup casts at this assignment, so a view with this id that is not a ListView
      // raises ClassCastException here rather than returning null.
      ListView listGastos = ViewBindings.findChildViewById(rootView, id);
      if (listGastos == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityMenuGastosBinding((ConstraintLayout) rootView, btAddGasto, listGastos,
          main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
