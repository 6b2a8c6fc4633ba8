/*
 * Base row holder that binds its annotated view fields with ButterKnife against the row view and
 * keeps the event listener so subclasses can report row events through it.
 */
package me.dorbenix.dorbenix.generic.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class GenericViewHolder<V> extends RecyclerView.ViewHolder {

    protected V itemView;
    protected RecyclerViewEventListener recyclerViewEventListener;

    public GenericViewHolder(View view, RecyclerViewEventListener recyclerViewEventListener) {
        super(view);
        ButterKnife.bind(this, view);
        this.recyclerViewEventListener = recyclerViewEventListener;
    }
}
