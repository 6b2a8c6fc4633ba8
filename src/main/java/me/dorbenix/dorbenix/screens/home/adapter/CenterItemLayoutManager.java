/*
 * Lays out a list like LinearLayoutManager but reports equal left and right padding of half the
 * parent width minus half the item width, so the end items can rest centred in the parent.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class CenterItemLayoutManager extends LinearLayoutManager {
	
	private final int parentWidth;
	private final int itemWidth;
	
	public CenterItemLayoutManager(Context context, int orientation, int parentWidth, int itemWidth) {
		super(context, orientation, false);
		this.parentWidth = parentWidth;
		this.itemWidth = itemWidth;
	}
	
	private int calculatePadding() {
		// For parentWidth 1080 and itemWidth 200 this gives 540 - 100 = 440; integer division
		// drops the odd half pixel of an odd width.
		return (parentWidth / 2) - (itemWidth / 2);
	}
	
	@Override
	public int getPaddingLeft() {
		return calculatePadding();
	}
	
	@Override
	public int getPaddingRight() {
		return getPaddingLeft();
	}
}
