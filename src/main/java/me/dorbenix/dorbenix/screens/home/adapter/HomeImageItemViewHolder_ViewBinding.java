/*
 * Wires a HomeImageItemViewHolder to its item view: the constructor looks up each required view by
 * id into the holder's fields and routes clicks on the frame to onItemClick, and unbind clears
 * those references and the listener. unbind may run only once per binding.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.views.KBImageView;

public class HomeImageItemViewHolder_ViewBinding implements Unbinder {
	
	private HomeImageItemViewHolder target;
	
	private View homeImageRvItemView;
	
	@UiThread
	public HomeImageItemViewHolder_ViewBinding(final HomeImageItemViewHolder target, View source) {
		this.target = target;
		
		View view;
		// The description string names the field and method so a missing id can be reported; the
		// same view serves as both the field and the click target.
		view = Utils.findRequiredView(source, R.id.homeImageRvItem, "field 'homeImageRvItem' and method 'onItemClick'");
		target.homeImageRvItem = Utils.castView(view, R.id.homeImageRvItem, "field 'homeImageRvItem'", FrameLayout.class);
		homeImageRvItemView = view;
		// Clicks pass through a debouncing listener, so rapid repeat taps are dropped before
		// reaching onItemClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onItemClick(p0);
			}
		});
		target.homeImageView = Utils.findRequiredViewAsType(source, R.id.homeImageView, "field 'homeImageView'", KBImageView.class);
		target.itemText = Utils.findRequiredViewAsType(source, R.id.itemText, "field 'itemText'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		HomeImageItemViewHolder target = this.target;
		// A second unbind finds target already null and fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.homeImageRvItem = null;
		target.homeImageView = null;
		target.itemText = null;
		
		homeImageRvItemView.setOnClickListener(null);
		homeImageRvItemView = null;
		
	}
}
