/*
 * Binds the contrast_edit_layout resource to its ConstraintLayout root and fifteen required views:
 * an AppCompatEditText inside a MaxHeightScrollView, a TextView inside a ScrollView, three
 * AppCompatImageButtons, a ContentLoadingProgressBar, a MaterialToolbar, two ConstraintLayouts,
 * four more TextViews and a plain View. Both inflate overloads inflate the layout and then call
 * bind. bind resolves every id before it calls the private constructor, so a returned binding has
 * no null field. The first absent id ends binding with a NullPointerException that carries that
 * id's resource name.
 */
package com.bramerel.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.bramerel.translation.R;
import com.cylerex.translate.base.view.MaxHeightScrollView;

/**
 * Instances only hold references. Nothing here sets text, listeners or visibility, so every such
 * state comes from the layout resource or from the caller.
 */
public final class ContrastEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final AppCompatImageButton contrastEdit;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Only the reference is held here; whether the bar starts shown or hidden comes from the layout
   * resource, since bind changes no state.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final AppCompatImageButton sourceCopy;

  @NonNull
  public final AppCompatEditText sourceEdit;

  /**
   * Typed as MaxHeightScrollView, so the layout must declare that exact class at
   * source_edit_scroll; otherwise the assignment from findChildViewById fails with a
   * ClassCastException.
   */
  @NonNull
  public final MaxHeightScrollView sourceEditScroll;

  @NonNull
  public final AppCompatImageButton targetCopy;

  @NonNull
  public final ScrollView targetScroll;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed as a plain View, so any widget with the id view satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Private so that only bind, after all of its null checks, can build an instance.
   */
  private ContrastEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatImageButton contrastEdit,
      @NonNull ConstraintLayout header, @NonNull ContentLoadingProgressBar loadingProgressBar,
      @NonNull AppCompatImageButton sourceCopy, @NonNull AppCompatEditText sourceEdit,
      @NonNull MaxHeightScrollView sourceEditScroll, @NonNull AppCompatImageButton targetCopy,
      @NonNull ScrollView targetScroll, @NonNull TextView targetText, @NonNull TextView textView5,
      @NonNull TextView textView7, @NonNull TextView title, @NonNull MaterialToolbar toolbar,
      @NonNull View view) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.contrastEdit = contrastEdit;
    this.header = header;
    this.loadingProgressBar = loadingProgressBar;
    this.sourceCopy = sourceCopy;
    this.sourceEdit = sourceEdit;
    this.sourceEditScroll = sourceEditScroll;
    this.targetCopy = targetCopy;
    this.targetScroll = targetScroll;
    this.targetText = targetText;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.title = title;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContrastEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root has no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContrastEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root that bind expects; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.contrast_edit_layout, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds these ids. Lookups run in constructor order, and the
   * first view that is absent stops the search.
   */
  @NonNull
  public static ContrastEditLayoutBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    // A break leaves this block with id set to the id that failed. For example, if toolbar is
    // absent, id is R.id.toolbar while every earlier lookup has succeeded.
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.contrast_edit;
      AppCompatImageButton contrastEdit = ViewBindings.findChildViewById(rootView, id);
      if (contrastEdit == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ContentLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.source_copy;
      AppCompatImageButton sourceCopy = ViewBindings.findChildViewById(rootView, id);
      if (sourceCopy == null) {
        break missingId;
      }

      id = R.id.source_edit;
      AppCompatEditText sourceEdit = ViewBindings.findChildViewById(rootView, id);
      if (sourceEdit == null) {
        break missingId;
      }

      id = R.id.source_edit_scroll;
      MaxHeightScrollView sourceEditScroll = ViewBindings.findChildViewById(rootView, id);
      if (sourceEditScroll == null) {
        break missingId;
      }

      id = R.id.target_copy;
      AppCompatImageButton targetCopy = ViewBindings.findChildViewById(rootView, id);
      if (targetCopy == null) {
        break missingId;
      }

      id = R.id.target_scroll;
      ScrollView targetScroll = ViewBindings.findChildViewById(rootView, id);
      if (targetScroll == null) {
        break missingId;
      }

      id = R.id.target_text;
      TextView targetText = ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have found a view. The ConstraintLayout cast throws
      // ClassCastException if the root is some other type.
      return new ContrastEditLayoutBinding((ConstraintLayout) rootView, constraintLayout2,
          contrastEdit, header, loadingProgressBar, sourceCopy, sourceEdit, sourceEditScroll,
          targetCopy, targetScroll, targetText, textView5, textView7, title, toolbar, view);
    }
    // Converts the failing int id into its "package:type/name" resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
