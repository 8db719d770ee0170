/*
 * Wraps the activity_principal2 layout with typed fields for a plain View, two Buttons, an
 * ImageView and the root ConstraintLayout. inflate produces the view tree and hands it to bind.
 * bind checks the four ids in order and either returns a binding holding all of them or throws,
 * naming the first one it did not find.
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

public final class ActivityPrincipal2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so a widget of any type with this id is accepted without a cast failure.
   */
  @NonNull
  public final View divider4;

  /**
   * Declared as Button, so bind throws ClassCastException if the view with id imageButton4 is of
   * another type. An ImageButton, for example, is not a Button subclass and would fail.
   */
  @NonNull
  public final Button imageButton4;

  @NonNull
  public final Button imageButton5;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout main;

  private ActivityPrincipal2Binding(@NonNull ConstraintLayout rootView, @NonNull View divider4,
      @NonNull Button imageButton4, @NonNull Button imageButton5, @NonNull ImageView imageView,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.divider4 = divider4;
    this.imageButton4 = imageButton4;
    this.imageButton5 = imageButton5;
    this.imageView = imageView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrincipal2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrincipal2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation completes, and only when attachToParent is
    // true. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_principal2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrincipal2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.imageButton4;
      Button imageButton4 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton4 == null) {
        break missingId;
      }

      id = R.id.imageButton5;
      Button imageButton5 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton5 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityPrincipal2Binding((ConstraintLayout) rootView, divider4, imageButton4,
          imageButton5, imageView, main);
    }
    // The successful path returns from inside the labelled block, so control gets here only after
    // a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
