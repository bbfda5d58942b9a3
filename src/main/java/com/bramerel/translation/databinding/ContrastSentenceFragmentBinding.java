/*
 * Binds the contrast_sentence_fragment resource to its ConstraintLayout root, a RecyclerView named
 * contrast, two TextViews and a MaterialToolbar. The inflate overloads inflate the layout and pass
 * the root to bind. bind checks all four ids before calling the private constructor, so each field
 * of a returned binding is set. A missing id ends binding with a NullPointerException that names
 * its resource.
 */
package com.bramerel.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.bramerel.translation.R;

public final class ContrastSentenceFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held. The binding sets no adapter or layout manager on this
   * RecyclerView, so the caller must supply both.
   */
  @NonNull
  public final RecyclerView contrast;

  @NonNull
  public final TextView menu;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  private ContrastSentenceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contrast, @NonNull TextView menu, @NonNull TextView title,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contrast = contrast;
    this.menu = menu;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContrastSentenceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContrastSentenceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the result is the layout root; the parent, if given, supplies
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.contrast_sentence_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContrastSentenceFragmentBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    // Lookups run in the order contrast, menu, title, toolbar, and id keeps the last one tried,
    // which is the one that failed when the block exits by break.
    missingId: {
      id = R.id.contrast;
      RecyclerView contrast = ViewBindings.findChildViewById(rootView, id);
      if (contrast == null) {
        break missingId;
      }

      id = R.id.menu;
      TextView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only once all four views were found; the ConstraintLayout cast still throws
      // ClassCastException for a root of a different type.
      return new ContrastSentenceFragmentBinding((ConstraintLayout) rootView, contrast, menu, title,
          toolbar);
    }
    // Turns the failing int id into its "package:type/name" resource name, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
