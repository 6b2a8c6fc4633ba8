/*
 * Binds a list of text items to rows that show each item's text, with the row at the selected
 * position marked selected.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import java.util.List;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.generic.recyclerview.GenericRVAdapter;
import me.dorbenix.dorbenix.generic.recyclerview.RecyclerViewEventListener;
import me.dorbenix.dorbenix.models.HomeTextItem;

public class HomeTextRVAdapter extends GenericRVAdapter<HomeTextItem, HomeTextItemViewHolder> {
	
	public HomeTextRVAdapter(List<HomeTextItem> homeTextItemList, RecyclerViewEventListener recyclerViewListener) {
		super(recyclerViewListener, R.layout.home_text_rv_item, HomeTextItemViewHolder.class);
		setList(homeTextItemList);
	}
	
	@Override
	public void onBindViewHolder(HomeTextItemViewHolder holder, int position) {
		HomeTextItem homeTextItem = getListItem(position);
		// Setting the state on every bind, true or false, keeps a recycled row from carrying over
		// the selected look.
		holder.homeRvItemTextView.setSelected(position == getSelectedItemPosition());
		holder.homeRvItemTextView.setText(homeTextItem.getText());
	}
}
