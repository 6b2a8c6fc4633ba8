/*
 * Butter Knife binding for DrawerMenuItem. The constructor looks up the three child views by id in
 * a source view and writes them into the target's fields. unbind later clears those fields and
 * drops the target, and it can succeed only once.
 */
package me.dorbenix.dorbenix.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.dorbenix.dorbenix.R;

public class DrawerMenuItem_ViewBinding implements Unbinder {
  private DrawerMenuItem target;

  @UiThread
  public DrawerMenuItem_ViewBinding(DrawerMenuItem target) {
    // Searches the item's own view tree for the children.
    this(target, target);
  }

  @UiThread
  public DrawerMenuItem_ViewBinding(DrawerMenuItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.menuItemLayout = Utils.findRequiredViewAsType(source, R.id.menuItemLayout, "field 'menuItemLayout'", RelativeLayout.class);
    target.menuItemTitleTextView = Utils.findRequiredViewAsType(source, R.id.menuItemTitleTextView, "field 'menuItemTitleTextView'", TextView.class);
    target.menuItemIcon = Utils.findRequiredViewAsType(source, R.id.menuItemIcon, "field 'menuItemIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerMenuItem target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuItemLayout = null;
    target.menuItemTitleTextView = null;
    target.menuItemIcon = null;
  }
}
