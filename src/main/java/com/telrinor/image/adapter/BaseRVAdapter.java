/*
 * Base for RecyclerView adapters with one shared item-click listener and a lastCheck index whose
 * -1 start means no item. Subclasses bind views and use both. A BaseItemClickListener keeps the
 * position last given to setPosition, for use when the click fires.
 */
package com.telrinor.image.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * desc   : 列表适配器基类：记录最后点击的位置，点击回调给 mOnItemClickListener
 */
public abstract class BaseRVAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected int lastCheck = -1;
    protected OnItemClickListener<Object> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<Object> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 每个条目一个点击监听，绑定时更新位置
     */
    public abstract static class BaseItemClickListener implements View.OnClickListener {
        protected int position;

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
