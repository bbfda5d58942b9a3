/*
 * Looks up the nine child views of an inflated layout rooted at a ConstraintLayout and holds them
 * as public final fields for callers. Both inflate paths end in bind, which also works on a view
 * inflated elsewhere. bind either returns a binding with every field set or throws, so no field is
 * ever null.
 */
package com.bramerel.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.translation.R;
import com.cylerex.translate.base.view.MaxHeightScrollView;

public final class ImageLabelResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dict;

  @NonNull
  public final MaxHeightScrollView explain;

  @NonNull
  public final TextView explainTv;

  @NonNull
  public final HorizontalScrollView labelContainer;

  @NonNull
  public final TextView prounce;

  @NonNull
  public final LinearLayout replacement;

  @NonNull
  public final ImageView sound;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView word;

  /**
   * Private, so bindings come only from bind, which has already checked each argument for null.
   */
  private ImageLabelResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dict,
      @NonNull MaxHeightScrollView explain, @NonNull TextView explainTv,
      @NonNull HorizontalScrollView labelContainer, @NonNull TextView prounce,
      @NonNull LinearLayout replacement, @NonNull ImageView sound, @NonNull View view2,
      @NonNull TextView word) {
    this.rootView = rootView;
    this.dict = dict;
    this.explain = explain;
    this.explainTv = explainTv;
    this.labelContainer = labelContainer;
    this.prounce = prounce;
    this.replacement = replacement;
    this.sound = sound;
    this.view2 = view2;
    this.word = word;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLabelResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageLabelResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params because attach is false here; the flag
    // decides the addView below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.image_label_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLabelResultBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Views are looked up in this fixed order, so when several are missing only the first is
      // reported; for example, with explain and word both absent, the message names explain.
      id = R.id.dict;
      // findChildViewById searches the root's descendants through its children, not the root
      // itself.
      ImageView dict = ViewBindings.findChildViewById(rootView, id);
      if (dict == null) {
        break missingId;
      }

      id = R.id.explain;
      MaxHeightScrollView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.explain_tv;
      TextView explainTv = ViewBindings.findChildViewById(rootView, id);
      if (explainTv == null) {
        break missingId;
      }

      id = R.id.label_container;
      HorizontalScrollView labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.prounce;
      TextView prounce = ViewBindings.findChildViewById(rootView, id);
      if (prounce == null) {
        break missingId;
      }

      id = R.id.replacement;
      LinearLayout replacement = ViewBindings.findChildViewById(rootView, id);
      if (replacement == null) {
        break missingId;
      }

      id = R.id.sound;
      ImageView sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.word;
      TextView word = ViewBindings.findChildViewById(rootView, id);
      if (word == null) {
        break missingId;
      }

      // Runs only once all nine lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ImageLabelResultBinding((ConstraintLayout) rootView, dict, explain, explainTv,
          labelContainer, prounce, replacement, sound, view2, word);
    }
    // getResourceName turns the int id of the failed lookup into its full resource name, such as
    // package:id/name, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
