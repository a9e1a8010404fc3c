/*
 * Binds a list of PayType plans to rows showing the name, struck-through old price, current price
 * and description. The first row gets a hot badge, and the row at mCurrentPosition gets the
 * selected background and colours. Tapping a row does not move the highlight. It only reports the
 * price, id, position and saving to the ISelectValue listener, and moving the highlight takes a
 * separate setPositionSelect call, which redraws every row. setData swaps the list without
 * redrawing.
 */
package com.telrinor.image.vip;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrinor.image.R;
import com.telrinor.image.entity.PayType;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference. It must be non-null, because getItemCount reads its size.
     */
    List<PayType> data;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int mCurrentPosition = 0;
    /**
     * Must be set through setISelectValue before any row is tapped, since onClick calls it with no
     * null check.
     */
    ISelectValue mISelectValue;

    public PayTypeAdapter(List<PayType> data) {
        this.data = data;
    }

    public void setPositionSelect(int position) {
        this.mCurrentPosition = position;
        // Rebinds every row, because both the old and the new selected row must change background
        // and colours.
        notifyDataSetChanged();
    }

    public void setData(List<PayType> data) {
        // Does not notify, so a notifyDataSetChanged or setPositionSelect call must follow for the
        // rows to show the new list.
        this.data = data;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // A null entry still counts in getItemCount, but its row's views keep whatever they showed
        // at their last binding.
        final PayType mData = data.get(position);
        if (mData != null) {
            // Views are looked up on each bind, because ItemHolder caches none.
            View rootView = holder.itemView.findViewById(R.id.rootView);

            TextView tvTypeName = holder.itemView.findViewById(R.id.tvTypeName);
            TextView tvMoney = holder.itemView.findViewById(R.id.tvMoney);
            TextView tvType = holder.itemView.findViewById(R.id.tvType);
            TextView tvNowPrice = holder.itemView.findViewById(R.id.tvNowPrice);
            TextView tvMoneyYear = holder.itemView.findViewById(R.id.tvMoneyYear);
            TextView tvMoneyMu = holder.itemView.findViewById(R.id.tvMoneyMu);
            ImageView ivHot = holder.itemView.findViewById(R.id.ivHot);
            tvTypeName.setText(mData.getName());
            tvType.setText("¥" + mData.getOldPrice() + "");
            tvNowPrice.setText("¥" + mData.getPrice() + "");

            // setFlags replaces the paint's whole flag set with strike-through, instead of adding
            // that flag to the existing ones.
            tvType.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvMoney.setText(mData.getDesc());
            // The badge depends on the position, not the data. INVISIBLE keeps the badge's layout
            // space, so rows stay aligned.
            if (position == 0) {
                ivHot.setVisibility(View.VISIBLE);
            } else {
                ivHot.setVisibility(View.INVISIBLE);
            }
            // Both branches set the background and every colour, because a recycled view keeps the
            // styling of its previous row.
            if (mCurrentPosition == position) {
                rootView.setBackgroundResource(R.drawable.vip_item_pressed);
                tvMoney.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.q_red));
                tvMoneyYear.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.q_red));
                tvMoneyMu.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.q_red));
                tvTypeName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.q_text));
            } else {
                rootView.setBackgroundResource(R.drawable.vip_item_normal);
                tvMoney.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.q_text));
                tvMoneyYear.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.q_text));
                tvMoneyMu.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.q_text));
                tvTypeName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.q_text_gray));
            }
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int nowPrice = mData.getPrice();
                    int oldPrice = mData.getOldPrice();
                    // For example, oldPrice 30 and price 18 give a diff of 12, which is passed on
                    // as the string "12".
                    int diff = oldPrice - nowPrice;
                    // position is the value captured at bind time.
                    mISelectValue.getSelectValue("" + mData.getPrice(), mData.getId(), position, "" + diff);

                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip, viewGroup, false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface ISelectValue {
        void getSelectValue(String value, String id, int position, String diff);

    }

    public void setISelectValue(ISelectValue ISelectValue) {
        mISelectValue = ISelectValue;
    }
}
