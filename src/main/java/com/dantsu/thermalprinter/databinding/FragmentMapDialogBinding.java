/*
 * Binds the fragment_map_dialog layout, a FrameLayout root with two required buttons. inflate
 * creates the tree and calls bind. bind looks up btn_accept, then btn_waze, and builds the
 * instance only if both exist. Otherwise it throws NullPointerException naming the first one that
 * is absent.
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

public final class FragmentMapDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnWaze;

  private FragmentMapDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnAccept,
      @NonNull Button btnWaze) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnWaze = btnWaze;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of parent, and parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_map_dialog, parent, false);
    // This branch needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      // This lookup is reached only after btn_accept was found.
      id = R.id.btn_waze;
      Button btnWaze = ViewBindings.findChildViewById(rootView, id);
      if (btnWaze == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentMapDialogBinding((FrameLayout) rootView, btnAccept, btnWaze);
    }
    // If btn_accept exists but btn_waze does not, id equals R.id.btn_waze here; if btn_accept is
    // absent, the message names btn_accept and btn_waze is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
