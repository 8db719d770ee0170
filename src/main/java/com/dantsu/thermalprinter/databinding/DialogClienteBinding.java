/*
 * Binds the dialog_cliente layout, whose root is a LinearLayout, to a button, an EditText and a
 * TextView. inflate creates the tree and hands it to bind. bind finds the three children in order
 * and either builds the instance or throws NullPointerException naming the first id it could not
 * find.
 */
package com.dantsu.thermalprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dantsu.thermalprinter.R;

public final class DialogClienteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btVender;

  @NonNull
  public final EditText textCliente;

  @NonNull
  public final TextView textView;

  private DialogClienteBinding(@NonNull LinearLayout rootView, @NonNull Button btVender,
      @NonNull EditText textCliente, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btVender = btVender;
    this.textCliente = textCliente;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClienteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself while parent still supplies its
    // layout params; the view is added to parent below only on request.
    View root = inflater.inflate(R.layout.dialog_cliente, parent, false);
    // This branch needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClienteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_vender;
      Button btVender = ViewBindings.findChildViewById(rootView, id);
      if (btVender == null) {
        break missingId;
      }

      id = R.id.textCliente;
      EditText textCliente = ViewBindings.findChildViewById(rootView, id);
      if (textCliente == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // ClassCastException results here if the root is not a LinearLayout.
      return new DialogClienteBinding((LinearLayout) rootView, btVender, textCliente, textView);
    }
    // For example, if bt_vender and textCliente are present but textView is absent, id holds
    // R.id.textView and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
