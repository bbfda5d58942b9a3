/*
 * Binds the cameraview_layout_focus_marker resource to its FrameLayout root and a single required
 * ImageView, focusMarkerFill. The root itself serves as focusMarkerContainer, so bind looks up
 * only the fill view. Inflation and the failure on a missing id follow the same route as the other
 * bindings here: bind throws a NullPointerException naming the id and never returns a partial
 * binding.
 */
package com.bramerel.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.translation.R;

public final class CameraviewLayoutFocusMarkerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, so this field and getRoot() give one and the same view.
   */
  @NonNull
  public final FrameLayout focusMarkerContainer;

  @NonNull
  public final ImageView focusMarkerFill;

  private CameraviewLayoutFocusMarkerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout focusMarkerContainer, @NonNull ImageView focusMarkerFill) {
    this.rootView = rootView;
    this.focusMarkerContainer = focusMarkerContainer;
    this.focusMarkerFill = focusMarkerFill;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraviewLayoutFocusMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraviewLayoutFocusMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the FrameLayout root; any attaching is done
    // by addView below.
    View root = inflater.inflate(R.layout.cameraview_layout_focus_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraviewLayoutFocusMarkerBinding bind(@NonNull View rootView) {
    // The root view itself is the container; the fill view must be found among its children.
    FrameLayout focusMarkerContainer = (FrameLayout) rootView;

    // There is only one lookup, and id is assigned before it so that the error path can report
    // which view is missing.
    int id;
    missingId: {
      id = R.id.focusMarkerFill;
      ImageView focusMarkerFill = ViewBindings.findChildViewById(rootView, id);
      if (focusMarkerFill == null) {
        break missingId;
      }

      return new CameraviewLayoutFocusMarkerBinding((FrameLayout) rootView, focusMarkerContainer,
          focusMarkerFill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
