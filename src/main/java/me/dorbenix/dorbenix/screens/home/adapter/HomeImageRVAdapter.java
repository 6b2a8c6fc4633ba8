/*
 * Shows a list of effects as round thumbnails: each bound row shows either the effect's
 * upper-cased name or its thumbnail image, chosen by whether the effect has a thumbnail resource.
 * The item layout, holder class and click listener go to the generic base adapter, which supplies
 * the list items and the context.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.view.View;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.generic.recyclerview.GenericRVAdapter;
import me.dorbenix.dorbenix.generic.recyclerview.RecyclerViewEventListener;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.views.KBImageView;

public class HomeImageRVAdapter extends GenericRVAdapter<AREffect, HomeImageItemViewHolder> {
	
	private int lastPosition = -1;
	
	public HomeImageRVAdapter(List<AREffect> arEffectList, RecyclerViewEventListener recyclerViewListener) {
		super(recyclerViewListener, R.layout.home_image_rv_item, HomeImageItemViewHolder.class);
		setList(arEffectList);
	}
	
	@Override
	public void onBindViewHolder(HomeImageItemViewHolder holder, int position) {
		AREffect arEffect = getListItem(position);
		// A resource id of 0 means no thumbnail; both branches set both visibilities because a
		// recycled holder keeps whatever the last bind left.
		if(arEffect.getThumbnailResource() == 0){
			holder.itemText.setVisibility(View.VISIBLE);
			holder.homeImageView.setVisibility(View.GONE);
			holder.itemText.setText(arEffect.getEffectName().toUpperCase(Locale.getDefault()));
		}
		else{
			holder.itemText.setVisibility(View.GONE);
			holder.homeImageView.setVisibility(View.VISIBLE);
			Glide.with(getContext()).load(arEffect.getThumbnailResource()).into(holder.homeImageView);
		}
		
		holder.homeImageView.setImageViewShape(KBImageView.ImageViewShape.CIRCLE);
	}
}
