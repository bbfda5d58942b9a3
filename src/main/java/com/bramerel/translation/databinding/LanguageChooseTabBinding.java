/*
 * Binds a two-sided layout under a ConstraintLayout root: a left and a right ConstraintLayout,
 * each paired with two TextViews. bind resolves the six children in a fixed order and fails on the
 * first one that is absent. inflate always routes through bind, so any binding it returns has
 * every field filled.
 */
package com.bramerel.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.translation.R;

public final class LanguageChooseTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * leftSide and rightSide are looked up separately from their TextViews, so the lookup only
   * requires each view to be somewhere under the root, not inside its side container.
   */
  @NonNull
  public final ConstraintLayout leftSide;

  @NonNull
  public final TextView leftSource;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final ConstraintLayout rightSide;

  @NonNull
  public final TextView rightSource;

  @NonNull
  public final TextView rightTitle;

  private LanguageChooseTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout leftSide, @NonNull TextView leftSource, @NonNull TextView leftTitle,
      @NonNull ConstraintLayout rightSide, @NonNull TextView rightSource,
      @NonNull TextView rightTitle) {
    this.rootView = rootView;
    this.leftSide = leftSide;
    this.leftSource = leftSource;
    this.leftTitle = leftTitle;
    this.rightSide = rightSide;
    this.rightSource = rightSource;
    this.rightTitle = rightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageChooseTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageChooseTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent controls the addView below and requires a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.language_choose_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageChooseTabBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // The order sets which id the error names: if left_title and right_side are both absent, the
      // message reports left_title.
      id = R.id.left_side;
      ConstraintLayout leftSide = ViewBindings.findChildViewById(rootView, id);
      if (leftSide == null) {
        break missingId;
      }

      id = R.id.left_source;
      TextView leftSource = ViewBindings.findChildViewById(rootView, id);
      if (leftSource == null) {
        break missingId;
      }

      id = R.id.left_title;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.right_side;
      ConstraintLayout rightSide = ViewBindings.findChildViewById(rootView, id);
      if (rightSide == null) {
        break missingId;
      }

      id = R.id.right_source;
      TextView rightSource = ViewBindings.findChildViewById(rootView, id);
      if (rightSource == null) {
        break missingId;
      }

      id = R.id.right_title;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new LanguageChooseTabBinding((ConstraintLayout) rootView, leftSide, leftSource,
          leftTitle, rightSide, rightSource, rightTitle);
    }
    // Uses the id of the failed lookup, which the break leaves in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
