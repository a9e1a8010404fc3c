/*
 * Generic RecyclerView adapter base that holds a list of items and leaves layout choice, holder
 * creation and row binding to subclasses. onCreateViewHolder asks the subclass for a layout
 * resource per view type, inflates it and wraps it through getViewHolder. onBindViewHolder
 * installs a row click handler that forwards position and item to the optional listener, then
 * hands off to onBindBaseViewHolder. The list and the listener are shared state, replaced through
 * setters that return the adapter for chaining.
 */
package com.telrinor.image.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<ItemType, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private List<ItemType> mData;

    public BaseAdapter(List<ItemType> data) {
        this.mData = data;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the adding of the view to RecyclerView itself.
        return getViewHolder(viewType, LayoutInflater.from(parent.getContext()).inflate(getItemViewLayoutResId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final int finalPosition = position;
        // Position and item are captured when the row is bound, so a click reports the values from
        // this row's latest bind.
        final ItemType item = getData().get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so setting it after binding still
                // reaches rows already shown; with none set, a click does nothing.
                if (null != mOnItemViewClickListener) mOnItemViewClickListener.onClick(finalPosition, item);
            }
        });
        onBindBaseViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list; the count follows whichever list setData last stored.
        return mData.size();
    }

    protected abstract VH getViewHolder(int viewType, @NonNull View itemView);

    public abstract void onBindBaseViewHolder(@NonNull VH holder, int position);

    protected abstract int getItemViewLayoutResId(int viewType);

    public List<ItemType> getData() {
        return mData;
    }

    public BaseAdapter<ItemType, VH> setData(List<ItemType> mData) {
        // Only the reference is swapped; the RecyclerView redraws rows when the caller triggers
        // one of the adapter's notify methods.
        this.mData = mData;
        return this;
    }

    private OnItemViewClickListener<ItemType> mOnItemViewClickListener;

    public OnItemViewClickListener getOnItemViewClickListener() {
        return mOnItemViewClickListener;
    }

    public BaseAdapter<ItemType, VH> setOnItemViewClickListener(OnItemViewClickListener<ItemType> onItemViewClickListener) {
        mOnItemViewClickListener = onItemViewClickListener;
        return this;
    }

    public interface OnItemViewClickListener<ItemType> {
        void onClick(int position, ItemType item);
    }
}
