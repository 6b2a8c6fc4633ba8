/*
 * Receives a tap on a list row, with the row's view and position.
 */
package me.dorbenix.dorbenix.generic.recyclerview;

import android.view.View;

public interface RecyclerViewEventListener {
    void onItemClick(View view, int position);
}
