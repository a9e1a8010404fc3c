/*
 * Shows TemplateModel covers as selectable items and outlines the selected one with
 * shape_stroke_round. selectedPos, set by the constructor, decides which item is outlined during
 * binding, and curView remembers the view currently outlined. A click, only when
 * mOnItemClickListener is set, clears the outline on curView, outlines the clicked view and
 * reports the position and model. A click also moves selectedPos, so a later rebind outlines the
 * clicked item.
 */
package com.telrinor.image.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrinor.image.R;
import com.telrinor.image.entity.TemplateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 模板编辑适配器
 */
public class TemplateSelectAdapter extends BaseRVAdapter<TemplateSelectAdapter.ViewHolder> {

    private List<TemplateModel> list = new ArrayList<>();

    private LayoutInflater mLayoutInflater;

    /**
     * -1 means no item is outlined during binding.
     */
    private int selectedPos = -1;
    /**
     * The view that currently carries the outline, or null before any outline is drawn.
     */
    private View curView;

    public TemplateSelectAdapter(int pos) {
        if (pos != -1) {
            selectedPos = pos;
        }
    }

    /**
     * Replaces the list on the first page and appends otherwise; a null or empty tmp adds nothing
     * but still notifies.
     */
    public void addAll(List<TemplateModel> tmp, boolean isFirstPage) {
        if (isFirstPage) {
            list.clear();
        }
        if (tmp != null && tmp.size() > 0) {
            list.addAll(tmp);
        }
        notifyDataSetChanged();
    }

    public void recycle() {
        list.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        // As in TemplateChildAdapter, each view's single click listener lives in its tag, and its
        // position is refreshed on each bind.
        View v = mLayoutInflater.inflate(R.layout.item_template_select, parent, false);
        ViewClickListener viewClickListener = new ViewClickListener();
        v.setOnClickListener(viewClickListener);
        v.setTag(viewClickListener);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewClickListener viewClickListener = (ViewClickListener) holder.itemView.getTag();
        viewClickListener.setPosition(position);
        TemplateModel m = list.get(position);
        Glide.with(holder.itemView).load(m.getCover()).into(holder.mImageView);
        // Non-selected items have their background cleared because a recycled view may still carry
        // the outline from an earlier position.
        if (selectedPos == position) {
            curView = holder.itemView;
            curView.setBackgroundResource(R.drawable.shape_stroke_round);
        }else {
            holder.itemView.setBackground(null);
        }
        holder.itemView.setOnClickListener(viewClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public TemplateModel getItem(int pos) {
        // Returns null for any pos outside 0 to size-1.
        if (pos < 0 || pos > getItemCount() - 1) {
            return null;
        }
        return list.get(pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;

        ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.iv_backgroup);
        }
    }

    class ViewClickListener extends BaseRVAdapter.BaseItemClickListener {

        @Override
        public void onClick(View v) {
            lastCheck = position;
            if (mOnItemClickListener != null) {
                // curView is null when nothing is outlined yet, for example with selectedPos -1
                // before the first click.
                if(curView != null) {
                    curView.setBackground(null);
                }
                // The clicked view becomes curView, so the next click can clear this outline.
                curView = v;
                selectedPos = position;
                curView.setBackgroundResource(R.drawable.shape_stroke_round);
                mOnItemClickListener.onItemClick(position, getItem(position));
            }
        }
    }

}
