/*
 * Binds a ConstraintLayout-rooted layout with four required children: an ImageView cancel, a
 * TextView confirm, a NiceImageView and a TextView. bind looks each one up by id, stops on the
 * first missing one and throws with its resource name; otherwise every field is non-null. Both
 * inflate overloads create the view and then defer to bind.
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
import com.cylerex.translate.base.view.NiceImageView;

public final class LayoutAlertviewAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * Declared as NiceImageView, so the view with this id must be of that type; the generic lookup
   * casts on assignment and throws ClassCastException otherwise.
   */
  @NonNull
  public final NiceImageView imageView5;

  @NonNull
  public final TextView textView4;

  private LayoutAlertviewAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancel, @NonNull TextView confirm, @NonNull NiceImageView imageView5,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.imageView5 = imageView5;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertviewAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertviewAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false here, parent only supplies layout params; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_alertview_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertviewAlertBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookup order fixes which id is reported when several are missing; for example, with
      // confirm and textView4 both absent, the message names confirm.
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.imageView5;
      NiceImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new LayoutAlertviewAlertBinding((ConstraintLayout) rootView, cancel, confirm,
          imageView5, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
