/*
 * Wraps a LinearLayout-rooted layout and finds its one required child, the TextView tvAlert.
 * inflate creates the view and ends in bind, which either returns a binding with both fields set
 * or throws, naming the missing id.
 */
package com.bramerel.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.translation.R;

public final class ItemAlertbuttonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlert;

  /**
   * Private, so instances come only from bind after tvAlert has been found.
   */
  private ItemAlertbuttonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlert) {
    this.rootView = rootView;
    this.tvAlert = tvAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertbuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only gives layout params since attach is false; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_alertbutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertbuttonBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.tvAlert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemAlertbuttonBinding((LinearLayout) rootView, tvAlert);
    }
    // The id is turned into its resource name so the exception message reads as a name instead of
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
