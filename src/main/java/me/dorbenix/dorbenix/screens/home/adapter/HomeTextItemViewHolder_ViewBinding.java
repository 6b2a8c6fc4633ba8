/*
 * Connects a HomeTextItemViewHolder to its row view: construction fills the container and label
 * fields and forwards debounced container clicks to onItemClick; unbind, allowed once, nulls the
 * fields and detaches the listener.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.dorbenix.dorbenix.R;

public class HomeTextItemViewHolder_ViewBinding implements Unbinder {
	
	private HomeTextItemViewHolder target;
	
	private View homeTextRvItemView;
	
	@UiThread
	public HomeTextItemViewHolder_ViewBinding(final HomeTextItemViewHolder target, View source) {
		this.target = target;
		
		View view;
		view = Utils.findRequiredView(source, R.id.homeTextRvItem, "field 'homeTextRvItem' and method 'onItemClick'");
		target.homeTextRvItem = Utils.castView(view, R.id.homeTextRvItem, "field 'homeTextRvItem'", RelativeLayout.class);
		// The container view is kept separately so unbind can remove its click listener after the
		// holder field is cleared.
		homeTextRvItemView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onItemClick(p0);
			}
		});
		target.homeRvItemTextView = Utils.findRequiredViewAsType(source, R.id.homeRvItemTextView, "field 'homeRvItemTextView'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		HomeTextItemViewHolder target = this.target;
		// Calling unbind twice fails here, since the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.homeTextRvItem = null;
		target.homeRvItemTextView = null;
		
		homeTextRvItemView.setOnClickListener(null);
		homeTextRvItemView = null;
		
	}
}
