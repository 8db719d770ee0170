/*
 * Binds the dialog_edit_cliente layout, a LinearLayout root with one required EditText,
 * textEditCliente. inflate creates the tree and passes it to bind. bind returns an instance
 * holding the field, or throws NullPointerException naming textEditCliente if the child is absent.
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

public final class DialogEditClienteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText textEditCliente;

  private DialogEditClienteBinding(@NonNull LinearLayout rootView,
      @NonNull EditText textEditCliente) {
    this.rootView = rootView;
    this.textEditCliente = textEditCliente;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditClienteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root rather than parent, and parent only shapes
    // layout params.
    View root = inflater.inflate(R.layout.dialog_edit_cliente, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditClienteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.textEditCliente;
      EditText textEditCliente = ViewBindings.findChildViewById(rootView, id);
      if (textEditCliente == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogEditClienteBinding((LinearLayout) rootView, textEditCliente);
    }
    // With one lookup, reaching this line means textEditCliente was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
