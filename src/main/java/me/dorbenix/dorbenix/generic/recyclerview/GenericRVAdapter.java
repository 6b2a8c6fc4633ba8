/*
 * Base RecyclerView adapter that keeps its own copy of a list of items, builds each row's holder
 * by reflection from the layout resource and holder class given at construction, and tracks one
 * selected position. Subclasses bind the data, while this class supplies the count, item lookup
 * and selection. The context is captured from the parent the first time a holder is created, so
 * getContext returns null until then.
 */
package me.dorbenix.dorbenix.generic.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public abstract class GenericRVAdapter<T, V extends GenericViewHolder> extends RecyclerView.Adapter<V> {

    private List<T> list = new ArrayList<>();
    private RecyclerViewEventListener recyclerViewEventListener;
    private int layoutItemResource;
    private Class<? extends GenericViewHolder> viewHolderClass;
    private int selectedItemPosition;
    private Context context;

    public GenericRVAdapter(final RecyclerViewEventListener recyclerViewEventListener,
                            final int layoutItemResource,
                            final Class<? extends GenericViewHolder> viewHolderClass) {
        super();
        this.layoutItemResource = layoutItemResource;
        this.viewHolderClass = viewHolderClass;
        this.recyclerViewEventListener = recyclerViewEventListener;
    }

    @Override
    public V onCreateViewHolder(final ViewGroup parent, final int viewType) {
        context = parent.getContext();
        final View v = LayoutInflater.from(parent.getContext()).inflate(layoutItemResource, parent, false);
        try {
            // The holder class must declare a constructor taking (View,
            // RecyclerViewEventListener). Any reflection failure, including an exception thrown
            // inside that constructor, is rethrown as IllegalStateException.
            return (V) viewHolderClass.getDeclaredConstructor(View.class, RecyclerViewEventListener.class).newInstance(v, recyclerViewEventListener);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e);
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the live internal list, and editing it does not notify the RecyclerView.
     */
    public List<T> getList() {
        return list;
    }

    /**
     * A null list is ignored and the current items stay. Otherwise the items are copied in, so
     * later changes to the caller's list do not show until setList is called again.
     */
    public void setList(List<T> list) {
        if (list == null)
            return;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public T getListItem(int position) {
        return getList().get(position);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Redraws every row so that both the old and the new selected rows update; the position is not
     * checked against the list size.
     */
    public void setSelectedItemPosition(int selectedItemPosition) {
        this.selectedItemPosition = selectedItemPosition;
        notifyDataSetChanged();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    /**
     * The selection starts at 0, so with no call to setSelectedItemPosition this returns the first
     * item, and on an empty list it throws IndexOutOfBoundsException.
     */
    public T getSelectedItem(){
        return list.get(selectedItemPosition);
    }

}
