/*
 * Binds the fragment_camera layout, whose AutoConstraintLayout root is exposed both as the private
 * root and as the public autoLayout field. bind takes the root as autoLayout first, then resolves
 * eighteen children by id in a fixed order. One of them, progress, is an included layout and is
 * stored as a ScaningMotionLayoutBinding built from the found view, not as a plain View. Each of
 * info, iv_exchange and mol_camera_iv_back has a companion id ending in _click, and both views of
 * each pair are required. Either every field is set or bind throws, naming the first absent id.
 */
package com.bramerel.translation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.translation.R;
import com.cylerex.lib.views.AutoElegantTextView;
import com.cylerex.translate.base.view.AutoConstraintLayout;
import com.cylerex.translate.base.view.CaptureButton;
import com.cylerex.translate.camera.view.CameraView;
import com.cylerex.translate.camera.view.CircularRingView;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final AutoConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final AutoConstraintLayout autoLayout;

  @NonNull
  public final CaptureButton btnControl;

  @NonNull
  public final CircularRingView cameraLayout;

  @NonNull
  public final View dstCenterPoint;

  @NonNull
  public final LinearLayout failToast;

  @NonNull
  public final AutoElegantTextView failToastText;

  @NonNull
  public final AppCompatImageButton info;

  @NonNull
  public final View infoClick;

  @NonNull
  public final AppCompatImageView ivExchange;

  @NonNull
  public final View ivExchangeClick;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final ImageView molCameraIvBack;

  @NonNull
  public final View molCameraIvBackClick;

  @NonNull
  public final AppCompatImageView overlay;

  @NonNull
  public final CameraView previewContainer;

  /**
   * Holds a nested binding, not a View. The included layout's children are reached through it.
   */
  @NonNull
  public final ScaningMotionLayoutBinding progress;

  @NonNull
  public final View srcCenterPoint;

  @NonNull
  public final AutoElegantTextView tvSourceLanguage;

  @NonNull
  public final AutoElegantTextView tvTargetLanguage;

  /**
   * Private, so every instance comes from bind with all fields checked to be non-null.
   */
  private FragmentCameraBinding(@NonNull AutoConstraintLayout rootView,
      @NonNull AutoConstraintLayout autoLayout, @NonNull CaptureButton btnControl,
      @NonNull CircularRingView cameraLayout, @NonNull View dstCenterPoint,
      @NonNull LinearLayout failToast, @NonNull AutoElegantTextView failToastText,
      @NonNull AppCompatImageButton info, @NonNull View infoClick,
      @NonNull AppCompatImageView ivExchange, @NonNull View ivExchangeClick,
      @NonNull AppCompatImageView ivPreview, @NonNull ImageView molCameraIvBack,
      @NonNull View molCameraIvBackClick, @NonNull AppCompatImageView overlay,
      @NonNull CameraView previewContainer, @NonNull ScaningMotionLayoutBinding progress,
      @NonNull View srcCenterPoint, @NonNull AutoElegantTextView tvSourceLanguage,
      @NonNull AutoElegantTextView tvTargetLanguage) {
    this.rootView = rootView;
    this.autoLayout = autoLayout;
    this.btnControl = btnControl;
    this.cameraLayout = cameraLayout;
    this.dstCenterPoint = dstCenterPoint;
    this.failToast = failToast;
    this.failToastText = failToastText;
    this.info = info;
    this.infoClick = infoClick;
    this.ivExchange = ivExchange;
    this.ivExchangeClick = ivExchangeClick;
    this.ivPreview = ivPreview;
    this.molCameraIvBack = molCameraIvBack;
    this.molCameraIvBackClick = molCameraIvBackClick;
    this.overlay = overlay;
    this.previewContainer = previewContainer;
    this.progress = progress;
    this.srcCenterPoint = srcCenterPoint;
    this.tvSourceLanguage = tvSourceLanguage;
    this.tvTargetLanguage = tvTargetLanguage;
  }

  @Override
  @NonNull
  public AutoConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout params are not applied and the returned view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, while the parent,
    // if any, still supplies layout params for its type.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails here with
      // ClassCastException even if every child is present.
      AutoConstraintLayout autoLayout = (AutoConstraintLayout) rootView;

      // The first lookup to miss sets id and leaves the block. For example, if btn_control and
      // camera_layout are present but dst_center_point is absent, the message names
      // dst_center_point and the fifteen later lookups never run.
      id = R.id.btn_control;
      CaptureButton btnControl = ViewBindings.findChildViewById(rootView, id);
      if (btnControl == null) {
        break missingId;
      }

      id = R.id.camera_layout;
      CircularRingView cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.dst_center_point;
      View dstCenterPoint = ViewBindings.findChildViewById(rootView, id);
      if (dstCenterPoint == null) {
        break missingId;
      }

      id = R.id.fail_toast;
      LinearLayout failToast = ViewBindings.findChildViewById(rootView, id);
      if (failToast == null) {
        break missingId;
      }

      id = R.id.fail_toast_text;
      AutoElegantTextView failToastText = ViewBindings.findChildViewById(rootView, id);
      if (failToastText == null) {
        break missingId;
      }

      id = R.id.info;
      AppCompatImageButton info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_click;
      View infoClick = ViewBindings.findChildViewById(rootView, id);
      if (infoClick == null) {
        break missingId;
      }

      id = R.id.iv_exchange;
      AppCompatImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.iv_exchange_click;
      View ivExchangeClick = ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeClick == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.mol_camera_iv_back;
      ImageView molCameraIvBack = ViewBindings.findChildViewById(rootView, id);
      if (molCameraIvBack == null) {
        break missingId;
      }

      id = R.id.mol_camera_iv_back_click;
      View molCameraIvBackClick = ViewBindings.findChildViewById(rootView, id);
      if (molCameraIvBackClick == null) {
        break missingId;
      }

      id = R.id.overlay;
      AppCompatImageView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.preview_container;
      CameraView previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      // Fetched as a plain View because only the nested binding below depends on its type.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The nested bind runs before src_center_point and the two language texts are checked.
      // Anything it throws therefore surfaces ahead of those views' missing-id errors.
      ScaningMotionLayoutBinding binding_progress = ScaningMotionLayoutBinding.bind(progress);

      id = R.id.src_center_point;
      View srcCenterPoint = ViewBindings.findChildViewById(rootView, id);
      if (srcCenterPoint == null) {
        break missingId;
      }

      id = R.id.tv_source_language;
      AutoElegantTextView tvSourceLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceLanguage == null) {
        break missingId;
      }

      id = R.id.tv_target_language;
      AutoElegantTextView tvTargetLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetLanguage == null) {
        break missingId;
      }

      // The root is cast a second time here, so autoLayout and rootView end up as the same
      // instance. The progress field gets binding_progress, not the raw progress view.
      return new FragmentCameraBinding((AutoConstraintLayout) rootView, autoLayout, btnControl,
          cameraLayout, dstCenterPoint, failToast, failToastText, info, infoClick, ivExchange,
          ivExchangeClick, ivPreview, molCameraIvBack, molCameraIvBackClick, overlay,
          previewContainer, binding_progress, srcCenterPoint, tvSourceLanguage, tvTargetLanguage);
    }
    // getResourceName turns the missing numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
