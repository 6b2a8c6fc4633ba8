/*
 * Holds the frame, image and text views of one effect item and turns a tap on the frame into an
 * item click on the shared listener, tagged with the holder's current adapter position.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.generic.recyclerview.GenericViewHolder;
import me.dorbenix.dorbenix.generic.recyclerview.RecyclerViewEventListener;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.views.KBImageView;

public class HomeImageItemViewHolder extends GenericViewHolder<AREffect> {
	
	@BindView(R.id.homeImageRvItem)                 FrameLayout homeImageRvItem;
	@BindView(R.id.homeImageView)                   KBImageView homeImageView;
	@BindView(R.id.itemText)                        TextView itemText;
	
	public HomeImageItemViewHolder(View itemView, RecyclerViewEventListener recyclerViewEventListener) {
		super(itemView, recyclerViewEventListener);
	}
	
	/**
	 * The position is read when the tap arrives, not stored at bind time, so the reported index
	 * follows later inserts or moves in the adapter.
	 */
	@OnClick(R.id.homeImageRvItem)
	void onItemClick(View view) {
		recyclerViewEventListener.onItemClick(view, getAdapterPosition());
	}
}
