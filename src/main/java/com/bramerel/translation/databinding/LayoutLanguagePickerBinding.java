/*
 * Binds a picker layout rooted at a ConstraintLayout: two WheelView instances, an image view named
 * exchangeLanguage and a text view named submitLanguage. bind resolves the four ids in order and
 * throws, naming the first one that is absent; otherwise it returns a binding whose fields are all
 * non-null. The inflate overloads create the view and finish in bind. The binding only holds
 * references and adds no listeners.
 */
package com.bramerel.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.translation.R;
import com.cylerex.translate.base.view.wheel.WheelView;

public final class LayoutLanguagePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView exchangeLanguage;

  /**
   * Typed as WheelView, so the view under this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WheelView npSourcePicker;

  @NonNull
  public final WheelView npTargetPicker;

  @NonNull
  public final AppCompatTextView submitLanguage;

  private LayoutLanguagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView exchangeLanguage, @NonNull WheelView npSourcePicker,
      @NonNull WheelView npTargetPicker, @NonNull AppCompatTextView submitLanguage) {
    this.rootView = rootView;
    this.exchangeLanguage = exchangeLanguage;
    this.npSourcePicker = npSourcePicker;
    this.npTargetPicker = npTargetPicker;
    this.submitLanguage = submitLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLanguagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanguagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends only layout params because attach is false; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_language_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanguagePickerBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // The order decides the reported id: if both np_source_picker and submit_language are
      // missing, the message names np_source_picker.
      id = R.id.exchange_language;
      AppCompatImageView exchangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLanguage == null) {
        break missingId;
      }

      id = R.id.np_source_picker;
      WheelView npSourcePicker = ViewBindings.findChildViewById(rootView, id);
      if (npSourcePicker == null) {
        break missingId;
      }

      id = R.id.np_target_picker;
      WheelView npTargetPicker = ViewBindings.findChildViewById(rootView, id);
      if (npTargetPicker == null) {
        break missingId;
      }

      id = R.id.submit_language;
      AppCompatTextView submitLanguage = ViewBindings.findChildViewById(rootView, id);
      if (submitLanguage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutLanguagePickerBinding((ConstraintLayout) rootView, exchangeLanguage,
          npSourcePicker, npTargetPicker, submitLanguage);
    }
    // Resolves the int id kept by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
