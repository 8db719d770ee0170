/*
 * Binds a ConstraintLayout root that must contain one Button. inflate creates the tree and hands
 * it to bind. bind checks that single id and returns a binding in which main and getRoot are the
 * same view, or throws naming button_bluetooth2 when it is missing.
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
 * A view binding for the layout resource R.layout.activity_inicio.
 */
public final class ActivityInicioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBluetooth2;

  /**
   * Same object as rootView, obtained by casting the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  private ActivityInicioBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBluetooth2, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.buttonBluetooth2 = buttonBluetooth2;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInicioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInicioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attaching with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_inicio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInicioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, any break here means button_bluetooth2 was absent.
    missingId: {
      id = R.id.button_bluetooth2;
      Button buttonBluetooth2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBluetooth2 == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after the button was found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityInicioBinding((ConstraintLayout) rootView, buttonBluetooth2, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
