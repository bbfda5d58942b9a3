/*
 * Binds the contrast_item resource to a ConstraintLayout root, an AppCompatImageButton named
 * icCopy and two TextViews, source and target. The three-argument inflate uses the parent only for
 * layout params unless attachToParent is true. bind checks all three ids before it builds the
 * binding, and it throws a NullPointerException naming the first id that is missing.
 */
package com.bramerel.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.translation.R;

public final class ContrastItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton icCopy;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView target;

  /**
   * Private so that only bind creates instances, after all three references have been checked.
   */
  private ContrastItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton icCopy, @NonNull TextView source, @NonNull TextView target) {
    this.rootView = rootView;
    this.icCopy = icCopy;
    this.source = source;
    this.target = target;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContrastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContrastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by hand below, so bind works on the item's
    // own root.
    View root = inflater.inflate(R.layout.contrast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContrastItemBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the
    // missing id.
    missingId: {
      id = R.id.ic_copy;
      AppCompatImageButton icCopy = ViewBindings.findChildViewById(rootView, id);
      if (icCopy == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all three views were found.
      return new ContrastItemBinding((ConstraintLayout) rootView, icCopy, source, target);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
