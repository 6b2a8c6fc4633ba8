/*
 * Holds the row container and label of one text item and reports taps on the container to the
 * shared listener with the holder's current adapter position.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.generic.recyclerview.GenericViewHolder;
import me.dorbenix.dorbenix.generic.recyclerview.RecyclerViewEventListener;
import me.dorbenix.dorbenix.models.HomeTextItem;

public class HomeTextItemViewHolder extends GenericViewHolder<HomeTextItem> {
	
	@BindView(R.id.homeTextRvItem)              RelativeLayout homeTextRvItem;
	@BindView(R.id.homeRvItemTextView)          TextView homeRvItemTextView;
	
	public HomeTextItemViewHolder(View itemView, RecyclerViewEventListener recyclerViewEventListener) {
		super(itemView, recyclerViewEventListener);
	}
	
	/**
	 * The position is looked up when the tap arrives, so it stays right after items shift.
	 */
	@OnClick(R.id.homeTextRvItem)
	void onItemClick(View view) {
		recyclerViewEventListener.onItemClick(view, getAdapterPosition());
	}
}
