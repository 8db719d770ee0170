/*
 * Maps the activity_pedidos layout to typed fields: a Button, an EditText, a ListView and the root
 * ConstraintLayout. inflate creates the views and delegates to bind. bind finds each id beneath
 * the root in a fixed order and builds the binding only when all three are present. Otherwise it
 * throws with the name of the first absent id.
 */
package com.dantsu.thermalprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dantsu.thermalprinter.R;

public final class ActivityPedidosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCrearPed;

  @NonNull
  public final EditText etPlannedDate;

  @NonNull
  public final ListView listPedidos;

  @NonNull
  public final ConstraintLayout main;

  private ActivityPedidosBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCrearPed,
      @NonNull EditText etPlannedDate, @NonNull ListView listPedidos,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.btCrearPed = btCrearPed;
    this.etPlannedDate = etPlannedDate;
    this.listPedidos = listPedidos;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPedidosBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is left unattached and has no parent
    // to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPedidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pedidos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPedidosBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.bt_crear_ped;
      Button btCrearPed = ViewBindings.findChildViewById(rootView, id);
      if (btCrearPed == null) {
        break missingId;
      }

      id = R.id.etPlannedDate;
      // Assigning the generic result to EditText inserts a cast, so a view with this id of another
      // type fails here with ClassCastException.
      EditText etPlannedDate = ViewBindings.findChildViewById(rootView, id);
      if (etPlannedDate == null) {
        break missingId;
      }

      id = R.id.list_pedidos;
      ListView listPedidos = ViewBindings.findChildViewById(rootView, id);
      if (listPedidos == null) {
        break missingId;
      }

      // main and rootView end up as one and the same ConstraintLayout reference.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityPedidosBinding((ConstraintLayout) rootView, btCrearPed, etPlannedDate,
          listPedidos, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The layout missing an id is reported as a NullPointerException. Its message carries the
    // resource name, such as one ending in id/etPlannedDate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
