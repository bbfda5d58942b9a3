/*
 * Binds a layout whose root is a MotionLayout, also exposed as loadingProgressBar, holding one
 * required AppCompatImageView child. bind looks up only that child, since the second field is the
 * root itself, and throws with the id's resource name if the child is absent. inflate creates the
 * view and ends in bind.
 */
package com.bramerel.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.translation.R;

public final class ScaningMotionLayoutBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final AppCompatImageView imageView6;

  /**
   * Same object as rootView; bind assigns it from the root without a lookup.
   */
  @NonNull
  public final MotionLayout loadingProgressBar;

  private ScaningMotionLayoutBinding(@NonNull MotionLayout rootView,
      @NonNull AppCompatImageView imageView6, @NonNull MotionLayout loadingProgressBar) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScaningMotionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScaningMotionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.scaning_motion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScaningMotionLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.imageView6;
      AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MotionLayout.
      MotionLayout loadingProgressBar = (MotionLayout) rootView;

      return new ScaningMotionLayoutBinding((MotionLayout) rootView, imageView6,
          loadingProgressBar);
    }
    // Only the imageView6 lookup can break out, so this message always names its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
