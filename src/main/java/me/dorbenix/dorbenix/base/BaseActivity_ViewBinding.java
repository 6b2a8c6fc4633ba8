/*
 * Connects BaseActivity's view fields and drawer clicks to the views of a layout. The constructor
 * looks up each required view in source, stores it into the activity's fields, and gives seven
 * views a debouncing click listener that forwards to onDrawerMenuItemClick; unbind later reverses
 * all of it. The one-argument constructor searches the window's decor view, so it must run after
 * setContentView.
 */
package me.dorbenix.dorbenix.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.views.CustomDrawerLayout;
import me.dorbenix.dorbenix.views.DrawerMenuItem;

public class BaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first and uses null to detect a second call.
   */
  private BaseActivity target;

  /**
   * Clicked views are kept only so unbind can detach their listeners.
   */
  private View reportCopyrightMenuItemView;
  private View closeMenuImageButtonView;
  private View recommendButtonView;
  private View sendFeedbackMenuItemView;
  private View visitWebsiteMenuItemView;
  private View poweredBbDeepArMenuItemView;
  private View dorbenixLinkView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The decor view spans the whole window content, including views inflated into the layout
    // container.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", CustomDrawerLayout.class);
    target.appVersionTextView = Utils.findRequiredViewAsType(source, R.id.appVersionTextView, "field 'appVersionTextView'", TextView.class);
    target.switchNotifications = Utils.findRequiredViewAsType(source, R.id.switchNotifications, "field 'switchNotifications'", Switch.class);
    // This view is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.reportCopyrightMenuItem, "field 'reportCopyrightMenuItem' and method 'onDrawerMenuItemClick'");
    target.reportCopyrightMenuItem = Utils.castView(view, R.id.reportCopyrightMenuItem, "field 'reportCopyrightMenuItem'", DrawerMenuItem.class);
    reportCopyrightMenuItemView = view;
    // The debouncing base ignores a repeat tap that arrives before clicks are re-enabled, so a
    // quick double tap does not launch two intents.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerMenuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeMenuImageButton, "method 'onDrawerMenuItemClick'");
    closeMenuImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerMenuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommendButton, "method 'onDrawerMenuItemClick'");
    recommendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerMenuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendFeedbackMenuItem, "method 'onDrawerMenuItemClick'");
    sendFeedbackMenuItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerMenuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.visitWebsiteMenuItem, "method 'onDrawerMenuItemClick'");
    visitWebsiteMenuItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerMenuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.poweredBbDeepArMenuItem, "method 'onDrawerMenuItemClick'");
    poweredBbDeepArMenuItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerMenuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dorbenixLink, "method 'onDrawerMenuItemClick'");
    dorbenixLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerMenuItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind fails here instead of touching views already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.toolbar = null;
    target.drawerLayout = null;
    target.appVersionTextView = null;
    target.switchNotifications = null;
    target.reportCopyrightMenuItem = null;

    // Removing each listener drops the anonymous class's reference to the target activity.
    reportCopyrightMenuItemView.setOnClickListener(null);
    reportCopyrightMenuItemView = null;
    closeMenuImageButtonView.setOnClickListener(null);
    closeMenuImageButtonView = null;
    recommendButtonView.setOnClickListener(null);
    recommendButtonView = null;
    sendFeedbackMenuItemView.setOnClickListener(null);
    sendFeedbackMenuItemView = null;
    visitWebsiteMenuItemView.setOnClickListener(null);
    visitWebsiteMenuItemView = null;
    poweredBbDeepArMenuItemView.setOnClickListener(null);
    poweredBbDeepArMenuItemView = null;
    dorbenixLinkView.setOnClickListener(null);
    dorbenixLinkView = null;
  }
}
