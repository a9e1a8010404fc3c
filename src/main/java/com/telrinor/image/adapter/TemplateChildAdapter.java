/*
 * Lists TemplateModel entries as cover images with rounded corners, loaded through
 * GlideUtils.setCover with the RequestManager given to the constructor. Pages arrive through
 * addAll, which replaces the list for the first page and appends for later ones. Each item view
 * gets one ViewClickListener at creation, stored as its tag, and every bind updates that
 * listener's position. A click then records lastCheck and reports the position and model to
 * mOnItemClickListener. In a GridLayoutManager, positions beyond the list fill a whole row; in a
 * staggered grid every item takes a single span.
 */
package com.telrinor.image.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.RequestManager;
import com.telrinor.image.R;
import com.telrinor.image.entity.TemplateModel;
import com.telrinor.image.util.DeviceUtil;
import com.telrinor.image.util.GlideUtils;
import com.telrinor.image.widget.PreviewFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 二级模板适配器
 */
public class TemplateChildAdapter extends BaseRVAdapter<TemplateChildAdapter.ViewHolder> {

    private RequestManager mRequestManager;

    private List<TemplateModel> list = new ArrayList<>();

    private LayoutInflater mLayoutInflater;

    /**
     * A 3dp corner radius, converted to pixels once in the constructor by DeviceUtil.dip2px.
     */
    private final int ROUNDED_CORNER;

    public TemplateChildAdapter(Context context, RequestManager requestManager) {
        this.mRequestManager = requestManager;
        ROUNDED_CORNER = DeviceUtil.dip2px(3.0F);
    }

    /**
     * With isFirstPage true and a null or empty tmp the list ends up empty; with false it stays
     * unchanged. Either way the adapter is notified.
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

    /**
     * Empties the backing list without calling notifyDataSetChanged.
     */
    public void recycle() {
        list.clear();
    }

    @Override
    public TemplateChildAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        View v = mLayoutInflater.inflate(R.layout.item_child_template, parent, false);
        // One listener per item view, kept in the tag so binding reuses it instead of creating a
        // new one on every bind.
        ViewClickListener viewClickListener = new ViewClickListener();
        v.setOnClickListener(viewClickListener);
        v.setTag(viewClickListener);
        return new TemplateChildAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewClickListener viewClickListener = (ViewClickListener) holder.itemView.getTag();
        // The position must be reset on every bind because a recycled view shows a different
        // position each time.
        viewClickListener.setPosition(position);
        TemplateModel m = list.get(position);
        // Loads the high-resolution cover with the precomputed corner radius.
        GlideUtils.setCover(mRequestManager, holder.mImageView, m.getCover_hd(), ROUNDED_CORNER);
        holder.itemView.setOnClickListener(viewClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns null outside 0 to size-1; for example, with 3 items pos 3 or -1 yields null.
     */
    public TemplateModel getItem(int pos) {
        if (pos < 0 || pos > getItemCount() - 1) {
            return null;
        }
        return list.get(pos);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions past the data take all columns. For example, with span count 3 and
                    // 10 items, position 10 spans 3 while positions 0 to 9 take one column each.
                    if (position >= list.size()) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams staggeredLayoutParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            // In a staggered grid every item is forced to one column.
            staggeredLayoutParams.setFullSpan(false);
            holder.itemView.setLayoutParams(staggeredLayoutParams);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;
        PreviewFrameLayout mPreview;

        ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.iv_cover);
            mPreview = itemView.findViewById(R.id.preview_frame);
        }
    }

    class ViewClickListener extends BaseRVAdapter.BaseItemClickListener {

        @Override
        public void onClick(View v) {
            // lastCheck is updated before the listener check, so it changes even when no listener
            // is set.
            lastCheck = position;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, getItem(position));
            }
        }
    }

}
