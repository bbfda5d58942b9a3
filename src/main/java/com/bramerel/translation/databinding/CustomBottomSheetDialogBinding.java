/*
 * Wraps the inflated custom_bottom_sheet_dialog layout in an object that keeps its
 * ConstraintLayout root and seven child views as final fields, so callers do not need to look them
 * up again. Both inflate overloads end in bind, and bind is the only place an instance is built.
 * It looks up each child by id in a fixed order and either returns a complete binding or throws.
 */
package com.bramerel.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.translation.R;

public final class CustomBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cameraDragFlag;

  @NonNull
  public final View cameraDragFlagTouch;

  @NonNull
  public final TextView copy;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView list0;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final FrameLayout tipLayout;

  /**
   * Private, so every instance comes from bind after each view has been checked to be non-null.
   */
  private CustomBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cameraDragFlag, @NonNull View cameraDragFlagTouch,
      @NonNull TextView copy, @NonNull RecyclerView list, @NonNull RecyclerView list0,
      @NonNull TextView textView6, @NonNull FrameLayout tipLayout) {
    this.rootView = rootView;
    this.cameraDragFlag = cameraDragFlag;
    this.cameraDragFlagTouch = cameraDragFlagTouch;
    this.copy = copy;
    this.list = list;
    this.list0 = list0;
    this.textView6 = textView6;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout params are not applied and the returned view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout root itself. If a parent
    // is given, it still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.custom_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.camera_drag_flag;
      ImageView cameraDragFlag = ViewBindings.findChildViewById(rootView, id);
      if (cameraDragFlag == null) {
        break missingId;
      }

      // For example, if camera_drag_flag is found but camera_drag_flag_touch is not, this check
      // breaks out with id set to camera_drag_flag_touch, and that name ends up in the exception
      // message.
      id = R.id.camera_drag_flag_touch;
      View cameraDragFlagTouch = ViewBindings.findChildViewById(rootView, id);
      if (cameraDragFlagTouch == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list0;
      RecyclerView list0 = ViewBindings.findChildViewById(rootView, id);
      if (list0 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      FrameLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      // This cast runs only after all seven lookups succeed. A root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-view exception.
      return new CustomBottomSheetDialogBinding((ConstraintLayout) rootView, cameraDragFlag,
          cameraDragFlagTouch, copy, list, list0, textView6, tipLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
