/*
 * Binds ShareActivity's preview views and its close, share and save buttons on top of the base
 * activity bindings. The constructor fills the two view fields and sends a debounced click from
 * each button to onClick, which tells them apart by view id; unbind, allowed once, clears the
 * fields and listeners before letting the base class release its own.
 */
package me.dorbenix.dorbenix.screens.share;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.base.BaseActivity_ViewBinding;

public class ShareActivity_ViewBinding extends BaseActivity_ViewBinding {
	
	private ShareActivity target;
	
	private View closeShareDialogImageButtonView;
	private View shareButtonView;
	private View saveButtonView;
	
	@UiThread
	public ShareActivity_ViewBinding(ShareActivity target) {
		// Without an explicit source, the window's decor view is searched, which holds the whole
		// activity layout.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public ShareActivity_ViewBinding(final ShareActivity target, View source) {
		// The base bindings are set up first, so the base class's fields are filled before these.
		super(target, source);
		this.target = target;
		
		View view;
		target.shareImageView = Utils.findRequiredViewAsType(source, R.id.shareImageView, "field 'shareImageView'", ImageView.class);
		target.shareVideoView = Utils.findRequiredViewAsType(source, R.id.shareVideoView, "field 'shareVideoView'", VideoView.class);
		view = Utils.findRequiredView(source, R.id.closeShareDialogImageButton, "method 'onClick'");
		closeShareDialogImageButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.shareButton, "method 'onClick'");
		shareButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.saveButton, "method 'onClick'");
		saveButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}
	
	@Override
	public void unbind() {
		ShareActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.shareImageView = null;
		target.shareVideoView = null;
		
		closeShareDialogImageButtonView.setOnClickListener(null);
		closeShareDialogImageButtonView = null;
		shareButtonView.setOnClickListener(null);
		shareButtonView = null;
		saveButtonView.setOnClickListener(null);
		saveButtonView = null;
		
		// The base class unbinds last, after this class has released the views and listeners it
		// set up.
		super.unbind();
	}
}
