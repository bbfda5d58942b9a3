/*
 * Binds a layout whose root is an AppCompatCheckBox and which has no other named views, so the
 * single public field and getRoot both give that checkbox. inflate builds the view and hands it to
 * bind, and bind can also wrap a checkbox made elsewhere.
 */
package com.bramerel.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.bramerel.translation.R;

public final class ImageLabelTabItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  @NonNull
  public final AppCompatCheckBox tabItem;

  private ImageLabelTabItemBinding(@NonNull AppCompatCheckBox rootView,
      @NonNull AppCompatCheckBox tabItem) {
    this.rootView = rootView;
    this.tabItem = tabItem;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLabelTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLabelTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; when attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.image_label_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLabelTabItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AppCompatCheckBox.
    AppCompatCheckBox tabItem = (AppCompatCheckBox) rootView;
    return new ImageLabelTabItemBinding((AppCompatCheckBox) rootView, tabItem);
  }
}
