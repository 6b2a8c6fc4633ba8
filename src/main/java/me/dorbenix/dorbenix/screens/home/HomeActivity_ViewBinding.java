/*
 * Finds the home screen's views in a source view tree, stores them in HomeActivity's fields, and
 * sends clicks on three views to activity methods. Binding runs in the constructor on the UI
 * thread, after the base class has bound its own views through super. unbind undoes the work in
 * reverse: it nulls the activity's fields, detaches the listeners, then lets the base class
 * release its views. The stored target doubles as a guard, so a second unbind is rejected.
 */
package me.dorbenix.dorbenix.screens.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.base.BaseActivity_ViewBinding;
import me.dorbenix.dorbenix.views.MRRCarouselView;
import me.dorbenix.dorbenix.views.RecordButton;
import me.dorbenix.dorbenix.views.VerticalSeekBar;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  private View takeImageVideoImageButtonView;

  private View cameraImageButtonView;

  private View cameraToolbarButtonView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Using the window's decor view as the root means lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the tree or the view has the wrong
    // type, and the quoted description names the field in that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    target.filtersRecyclerView = Utils.findRequiredViewAsType(source, R.id.filtersRecyclerView, "field 'filtersRecyclerView'", MRRCarouselView.class);
    target.masksRecyclerView = Utils.findRequiredViewAsType(source, R.id.masksRecyclerView, "field 'masksRecyclerView'", MRRCarouselView.class);
    target.effectsRecyclerView = Utils.findRequiredViewAsType(source, R.id.effectsRecyclerView, "field 'effectsRecyclerView'", MRRCarouselView.class);
    target.homeTextItemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.homeTextItemsRecyclerView, "field 'homeTextItemsRecyclerView'", RecyclerView.class);
    // The button is first fetched as a plain View so the same reference can be cast into the
    // activity field and also kept for detaching its listener in unbind.
    view = Utils.findRequiredView(source, R.id.takeImageVideoImageButton, "field 'takeImageVideoImageButton' and method 'onTakeImageVideoClick'");
    target.takeImageVideoImageButton = Utils.castView(view, R.id.takeImageVideoImageButton, "field 'takeImageVideoImageButton'", RecordButton.class);
    takeImageVideoImageButtonView = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one, so a quick
    // double tap triggers onTakeImageVideoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeImageVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraImageButton, "field 'cameraImageButton' and method 'onCameraButtonClick'");
    target.cameraImageButton = Utils.castView(view, R.id.cameraImageButton, "field 'cameraImageButton'", ImageButton.class);
    cameraImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraButtonClick();
      }
    });
    // The field name differs from the layout id, so renaming either surfacecontainer id or field
    // means editing this line.
    target.arView = Utils.findRequiredViewAsType(source, R.id.surfaceViewContainer, "field 'arView'", SurfaceView.class);
    target.seekBarControlsLayout = Utils.findRequiredViewAsType(source, R.id.seekBarControlsLayout, "field 'seekBarControlsLayout'", LinearLayout.class);
    target.verticalSeekBar = Utils.findRequiredViewAsType(source, R.id.verticalSeekBar, "field 'verticalSeekBar'", VerticalSeekBar.class);
    target.frameOverlayImageView = Utils.findRequiredViewAsType(source, R.id.frameOverlayImageView, "field 'frameOverlayImageView'", ImageView.class);
    target.hintOpenMouthLayout = Utils.findRequiredViewAsType(source, R.id.hintOpenMouthLayout, "field 'hintOpenMouthLayout'", LinearLayout.class);
    // Bound from the mouthHintTextView id, although the field is named for general user messages.
    target.userMessageTextView = Utils.findRequiredViewAsType(source, R.id.mouthHintTextView, "field 'userMessageTextView'", TextView.class);
    target.userMessageIcon = Utils.findRequiredViewAsType(source, R.id.userMessageIcon, "field 'userMessageIcon'", ImageView.class);
    target.hintAdjustMaskLayout = Utils.findRequiredViewAsType(source, R.id.hintAdjustMaskLayout, "field 'hintAdjustMaskLayout'", RelativeLayout.class);
    // Only a click handler is bound here; no activity field receives this view, but the reference
    // is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.cameraToolbarButton, "method 'onCameraToolbarButtonClick'");
    cameraToolbarButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraToolbarButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the binding's own reference can be cleared before the fields are
    // nulled.
    HomeActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.filtersRecyclerView = null;
    target.masksRecyclerView = null;
    target.effectsRecyclerView = null;
    target.homeTextItemsRecyclerView = null;
    target.takeImageVideoImageButton = null;
    target.cameraImageButton = null;
    target.arView = null;
    target.seekBarControlsLayout = null;
    target.verticalSeekBar = null;
    target.frameOverlayImageView = null;
    target.hintOpenMouthLayout = null;
    target.userMessageTextView = null;
    target.userMessageIcon = null;
    target.hintAdjustMaskLayout = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    takeImageVideoImageButtonView.setOnClickListener(null);
    takeImageVideoImageButtonView = null;
    cameraImageButtonView.setOnClickListener(null);
    cameraImageButtonView = null;
    cameraToolbarButtonView.setOnClickListener(null);
    cameraToolbarButtonView = null;

    // The base class is unbound last, mirroring the constructor where it was bound first.
    super.unbind();
  }
}
