/*
 * Callback that receives a clicked RecyclerView item's position and its data.
 */
package com.telrinor.image.adapter;

/**
 * desc   : RecyclerView点击监听
 */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T data);
}
