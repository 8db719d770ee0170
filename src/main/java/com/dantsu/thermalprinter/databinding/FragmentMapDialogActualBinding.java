/*
 * Binds the fragment_map_dialog_actual layout, a FrameLayout root with one required Button,
 * btn_guardar. inflate creates the tree and passes it to bind. bind returns an instance holding
 * the button, or throws NullPointerException naming btn_guardar when it is absent.
 */
package com.dantsu.thermalprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dantsu.thermalprinter.R;

public final class FragmentMapDialogActualBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGuardar;

  private FragmentMapDialogActualBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnGuardar) {
    this.rootView = rootView;
    this.btnGuardar = btnGuardar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapDialogActualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapDialogActualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root itself; parent, if given, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_map_dialog_actual, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapDialogActualBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_guardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      // ClassCastException follows if the root is not a FrameLayout.
      return new FragmentMapDialogActualBinding((FrameLayout) rootView, btnGuardar);
    }
    // The single lookup means the message here always names btn_guardar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
