/*
 * Shows one of three fixed icon sets as a row of items: proportion (type 0), lattice (type 1) or
 * number (type 2). The item whose index equals press is drawn with its pressed icon. getItemCount
 * takes the array length for the type, and refresh picks the pressed or normal drawable at the
 * same index and loads it with Glide. A click, only when a listener is set, reports the position,
 * moves press to it and rebinds every item, so the old and new highlights swap.
 */
package com.telrinor.image.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrinor.image.R;

/**
 * desc   : 宫格比例adapter
 */
public class PalaceAdapter extends RecyclerView.Adapter<PalaceAdapter.ViewHolder> {

    /**
     * 0, 1 or 2 selects the icon set; any other value makes getItemCount return 0, so no item is
     * ever bound.
     */
    private int type;
    /**
     * Index of the highlighted item; a value outside the item range, such as -1, leaves every item
     * unhighlighted.
     */
    private int press;
    private LayoutInflater mLayoutInflater;
    private MOnItemClickListener mOnItemClickListener;
    /**
     * Each normal array is paired by index with its _press array, so both arrays must keep the
     * same length and order.
     */
    private Integer[] proportionImg = {
            R.drawable.icon_proportion_11,
            R.drawable.icon_proportion_34,
            R.drawable.icon_proportion_916,
            R.drawable.icon_proportion_free};
    private Integer[] proportionImgPress = {
            R.drawable.icon_proportion_11_press,
            R.drawable.icon_proportion_34_press,
            R.drawable.icon_proportion_916_press,
            R.drawable.icon_proportion_free_press};
    private Integer[] latticeImg = {
            R.drawable.icon_lattice_two,
            R.drawable.icon_lattice_three,
            R.drawable.icon_lattice_four,
            R.drawable.icon_lattice_six,
            R.drawable.icon_lattice_nine};
    private Integer[] latticeImgPress = {
            R.drawable.icon_lattice_two_press,
            R.drawable.icon_lattice_three_press,
            R.drawable.icon_lattice_four_press,
            R.drawable.icon_lattice_six_press,
            R.drawable.icon_lattice_nine_press};
    private Integer[] numberImg = {
            R.drawable.icon_number_no,
            R.drawable.icon_number_01,
            R.drawable.icon_number_02,
            R.drawable.icon_number_03};
    private Integer[] numberImgPress = {
            R.drawable.icon_number_no_press,
            R.drawable.icon_number_01_press,
            R.drawable.icon_number_02_press,
            R.drawable.icon_number_03_press};

    public PalaceAdapter(int type, int press) {
        this.type = type;
        this.press = press;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the first parent's context and reused for every later view.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = mLayoutInflater.inflate(R.layout.item_palace, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        refresh(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a click changes nothing, not even the highlight.
                if (mOnItemClickListener != null) {
                    // position is the value captured when this item was bound; the full rebind
                    // below re-registers every listener, so captured positions stay current.
                    mOnItemClickListener.onItemClick(position);
                    press = position;
                    // A full refresh is needed because the previously pressed item must also
                    // redraw with its normal icon.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // 0: 比例, 1: 宫格, 2: 数字
        switch (type) {
            case 0:
                return proportionImg.length;
            case 1:
                return latticeImg.length;
            case 2:
                return numberImg.length;
        }
        // Any type other than 0 to 2 yields an empty list.
        return 0;
    }

    public void setMOnItemClickListener(MOnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;

        ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image_type);
        }
    }

    private void refresh(ViewHolder holder, int position) {
        // resId stays 0 only for an unknown type, but then getItemCount is 0 and refresh is never
        // reached.
        Integer resId = 0;
        // Example: type 1 and press 2 give position 2 icon_lattice_four_press, while positions 0,
        // 1, 3 and 4 get their normal lattice icons.
        if (press == position) {
            switch (type) {
                case 0:
                    resId = proportionImgPress[position];
                    break;
                case 1:
                    resId = latticeImgPress[position];
                    break;
                case 2:
                    resId = numberImgPress[position];
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    resId = proportionImg[position];
                    break;
                case 1:
                    resId = latticeImg[position];
                    break;
                case 2:
                    resId = numberImg[position];
                    break;
            }
        }
        Glide.with(holder.itemView).load(resId).into(holder.mImageView);
    }

    /**
     * Position-only click callback, separate from the generic OnItemClickListener.
     */
    public interface MOnItemClickListener {
        void onItemClick(int position);
    }
}
