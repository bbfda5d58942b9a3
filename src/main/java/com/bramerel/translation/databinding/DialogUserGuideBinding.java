/*
 * Holds the dialog_user_guide layout: a ConstraintLayout root with a bottom_line view, a got_it
 * text, six numbered image views, six numbered title texts and a user_guide_tv text. bind resolves
 * all fifteen children by id in a fixed order: images before titles, and user_guide_tv last. It
 * builds the binding only when every child is found, and both inflate overloads funnel into it.
 * The numbered fields map one to one onto ids image_01 to image_06 and title_01 to title_06.
 */
package com.bramerel.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.translation.R;

public final class DialogUserGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView gotIt;

  @NonNull
  public final ImageView image01;

  @NonNull
  public final ImageView image02;

  @NonNull
  public final ImageView image03;

  @NonNull
  public final ImageView image04;

  @NonNull
  public final ImageView image05;

  @NonNull
  public final ImageView image06;

  @NonNull
  public final TextView title01;

  @NonNull
  public final TextView title02;

  @NonNull
  public final TextView title03;

  @NonNull
  public final TextView title04;

  @NonNull
  public final TextView title05;

  @NonNull
  public final TextView title06;

  @NonNull
  public final TextView userGuideTv;

  /**
   * Private, so only bind creates an instance, and only after all fifteen lookups succeed; every
   * field is therefore non-null.
   */
  private DialogUserGuideBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull TextView gotIt, @NonNull ImageView image01, @NonNull ImageView image02,
      @NonNull ImageView image03, @NonNull ImageView image04, @NonNull ImageView image05,
      @NonNull ImageView image06, @NonNull TextView title01, @NonNull TextView title02,
      @NonNull TextView title03, @NonNull TextView title04, @NonNull TextView title05,
      @NonNull TextView title06, @NonNull TextView userGuideTv) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.gotIt = gotIt;
    this.image01 = image01;
    this.image02 = image02;
    this.image03 = image03;
    this.image04 = image04;
    this.image05 = image05;
    this.image06 = image06;
    this.title01 = title01;
    this.title02 = title02;
    this.title03 = title03;
    this.title04 = title04;
    this.title05 = title05;
    this.title06 = title06;
    this.userGuideTv = userGuideTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the XML root's layout params are dropped and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // parent's type, while still returning the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_user_guide, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first failure, so when several views are
      // missing, only the earliest in this sequence is reported.
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.got_it;
      TextView gotIt = ViewBindings.findChildViewById(rootView, id);
      if (gotIt == null) {
        break missingId;
      }

      // For example, if image_01 through image_03 exist but image_04 does not, the break happens
      // with id equal to image_04, and the lookups from image_05 onward never run.
      id = R.id.image_01;
      ImageView image01 = ViewBindings.findChildViewById(rootView, id);
      if (image01 == null) {
        break missingId;
      }

      id = R.id.image_02;
      ImageView image02 = ViewBindings.findChildViewById(rootView, id);
      if (image02 == null) {
        break missingId;
      }

      id = R.id.image_03;
      ImageView image03 = ViewBindings.findChildViewById(rootView, id);
      if (image03 == null) {
        break missingId;
      }

      id = R.id.image_04;
      ImageView image04 = ViewBindings.findChildViewById(rootView, id);
      if (image04 == null) {
        break missingId;
      }

      id = R.id.image_05;
      ImageView image05 = ViewBindings.findChildViewById(rootView, id);
      if (image05 == null) {
        break missingId;
      }

      id = R.id.image_06;
      ImageView image06 = ViewBindings.findChildViewById(rootView, id);
      if (image06 == null) {
        break missingId;
      }

      id = R.id.title_01;
      TextView title01 = ViewBindings.findChildViewById(rootView, id);
      if (title01 == null) {
        break missingId;
      }

      id = R.id.title_02;
      TextView title02 = ViewBindings.findChildViewById(rootView, id);
      if (title02 == null) {
        break missingId;
      }

      id = R.id.title_03;
      TextView title03 = ViewBindings.findChildViewById(rootView, id);
      if (title03 == null) {
        break missingId;
      }

      id = R.id.title_04;
      TextView title04 = ViewBindings.findChildViewById(rootView, id);
      if (title04 == null) {
        break missingId;
      }

      id = R.id.title_05;
      TextView title05 = ViewBindings.findChildViewById(rootView, id);
      if (title05 == null) {
        break missingId;
      }

      id = R.id.title_06;
      TextView title06 = ViewBindings.findChildViewById(rootView, id);
      if (title06 == null) {
        break missingId;
      }

      // Checked last, so a missing user_guide_tv is reported only when all fourteen earlier views
      // were found.
      id = R.id.user_guide_tv;
      TextView userGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (userGuideTv == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes. A root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-view exception.
      return new DialogUserGuideBinding((ConstraintLayout) rootView, bottomLine, gotIt, image01,
          image02, image03, image04, image05, image06, title01, title02, title03, title04, title05,
          title06, userGuideTv);
    }
    // getResourceName converts the numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
