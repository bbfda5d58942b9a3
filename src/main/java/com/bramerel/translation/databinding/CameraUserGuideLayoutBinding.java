/*
 * Binds the camera_user_guide_layout resource to typed references for its ConstraintLayout root
 * and nineteen required child views. Callers either use one of the two inflate overloads, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up every child
 * by resource id under the root, and the private constructor runs only after every lookup has
 * succeeded, so each public field of a returned instance is non-null. A missing child ends binding
 * with a NullPointerException that names the id's resource name, and no partial binding is ever
 * returned.
 */
package com.bramerel.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.translation.R;
import com.cylerex.lib.views.AutoElegantTextView;

/**
 * Every reference is final and set once by the private constructor, so a binding stays tied to the
 * root it was built from for its whole life.
 */
public final class CameraUserGuideLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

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
  public final ImageView imageView8;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AutoElegantTextView textView;

  @NonNull
  public final AutoElegantTextView textView8;

  @NonNull
  public final AutoElegantTextView title01;

  @NonNull
  public final AutoElegantTextView title02;

  @NonNull
  public final AutoElegantTextView title03;

  @NonNull
  public final AutoElegantTextView title04;

  @NonNull
  public final AutoElegantTextView title05;

  @NonNull
  public final AutoElegantTextView title06;

  @NonNull
  public final AutoElegantTextView userGuideTv;

  /**
   * Private so that bind is the only way in, which ensures each argument has already been checked
   * for null before it is stored.
   */
  private CameraUserGuideLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView image01, @NonNull ImageView image02, @NonNull ImageView image03,
      @NonNull ImageView image04, @NonNull ImageView image05, @NonNull ImageView image06,
      @NonNull ImageView imageView8, @NonNull View line, @NonNull NestedScrollView scrollView,
      @NonNull AutoElegantTextView textView, @NonNull AutoElegantTextView textView8,
      @NonNull AutoElegantTextView title01, @NonNull AutoElegantTextView title02,
      @NonNull AutoElegantTextView title03, @NonNull AutoElegantTextView title04,
      @NonNull AutoElegantTextView title05, @NonNull AutoElegantTextView title06,
      @NonNull AutoElegantTextView userGuideTv) {
    this.rootView = rootView;
    this.back = back;
    this.image01 = image01;
    this.image02 = image02;
    this.image03 = image03;
    this.image04 = image04;
    this.image05 = image05;
    this.image06 = image06;
    this.imageView8 = imageView8;
    this.line = line;
    this.scrollView = scrollView;
    this.textView = textView;
    this.textView8 = textView8;
    this.title01 = title01;
    this.title02 = title02;
    this.title03 = title03;
    this.title04 = title04;
    this.title05 = title05;
    this.title06 = title06;
    this.userGuideTv = userGuideTv;
  }

  /**
   * Returns the root the binding was built from. After inflate(inflater) that root has no parent
   * until the caller adds it to a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraUserGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraUserGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attaching, so inflate returns the layout's own
    // root and not the parent; that root is what bind needs. The parent is still passed so the
    // root gets matching layout params.
    View root = inflater.inflate(R.layout.camera_user_guide_layout, parent, false);
    // Attaching is done here by hand. Calling with attachToParent true and a null parent fails
    // with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree matches this layout, not only one produced by inflate. The cast
   * to ConstraintLayout happens only after all lookups pass, so a root of the wrong type fails
   * with a ClassCastException and not with the missing-id message.
   */
  @NonNull
  public static CameraUserGuideLayoutBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out with its id.
    int id;
    // Each failed lookup jumps to the error path below with id still holding the failing id. For
    // example, if back is found but image_01 is absent, id equals R.id.image_01 when the block
    // exits.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView;
      AutoElegantTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView8;
      AutoElegantTextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.title_01;
      AutoElegantTextView title01 = ViewBindings.findChildViewById(rootView, id);
      if (title01 == null) {
        break missingId;
      }

      id = R.id.title_02;
      AutoElegantTextView title02 = ViewBindings.findChildViewById(rootView, id);
      if (title02 == null) {
        break missingId;
      }

      id = R.id.title_03;
      AutoElegantTextView title03 = ViewBindings.findChildViewById(rootView, id);
      if (title03 == null) {
        break missingId;
      }

      id = R.id.title_04;
      AutoElegantTextView title04 = ViewBindings.findChildViewById(rootView, id);
      if (title04 == null) {
        break missingId;
      }

      id = R.id.title_05;
      AutoElegantTextView title05 = ViewBindings.findChildViewById(rootView, id);
      if (title05 == null) {
        break missingId;
      }

      id = R.id.title_06;
      AutoElegantTextView title06 = ViewBindings.findChildViewById(rootView, id);
      if (title06 == null) {
        break missingId;
      }

      id = R.id.user_guide_tv;
      AutoElegantTextView userGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (userGuideTv == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view. The arguments follow the
      // constructor's parameter order, which is the same as the lookup order.
      return new CameraUserGuideLayoutBinding((ConstraintLayout) rootView, back, image01, image02,
          image03, image04, image05, image06, imageView8, line, scrollView, textView, textView8,
          title01, title02, title03, title04, title05, title06, userGuideTv);
    }
    // Runs only after a break; getResourceName turns the int id into its "package:type/name" form
    // so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
