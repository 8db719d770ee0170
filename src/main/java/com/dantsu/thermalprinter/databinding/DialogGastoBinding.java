/*
 * Binds the dialog_gasto layout, a LinearLayout holding one required EditText, editInputGasto.
 * Both inflate overloads reach bind. bind either wraps the root and that field or throws
 * NullPointerException with the missing id's name.
 */
package com.dantsu.thermalprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dantsu.thermalprinter.R;

public final class DialogGastoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editInputGasto;

  private DialogGastoBinding(@NonNull LinearLayout rootView, @NonNull EditText editInputGasto) {
    this.rootView = rootView;
    this.editInputGasto = editInputGasto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGastoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGastoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root, not parent; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_gasto, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGastoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editInputGasto;
      EditText editInputGasto = ViewBindings.findChildViewById(rootView, id);
      if (editInputGasto == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogGastoBinding((LinearLayout) rootView, editInputGasto);
    }
    // Only editInputGasto is looked up, so this path always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
