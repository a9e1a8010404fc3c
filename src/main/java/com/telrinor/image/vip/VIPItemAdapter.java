/*
 * Shows VIPType plans in a RecyclerView, highlights one selected row and reports taps to an
 * ISelectValue callback. onBindViewHolder looks up each row's views by id on every bind. It then
 * fills in the name, the struck-through old price, the formatted current price and the
 * description, and shows the hot badge only on row 0. The selected index lives in
 * mCurrentPosition. A tap only reports the plan; the callback must call setPositionSelect to move
 * the highlight and redraw all rows.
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

import java.util.List;

public class VIPItemAdapter extends RecyclerView.Adapter{


    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int mCurrentPosition = 0;
    List<VIPType> data;
    ISelectValue mISelectValue;


    public VIPItemAdapter(List<VIPType> data){

        this.data = data;
    }

    public void setPositionSelect(int position){

        // The full notifyDataSetChanged redraws every row, so the old and new selections both pick
        // up their new colors.
        mCurrentPosition = position;
        notifyDataSetChanged();

    }

    /**
     * Swaps the list reference without notifying; nothing is redrawn until a later notify call,
     * for example through setPositionSelect.
     */
    public void setData(List<VIPType> data){

        this.data = data;
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        VIPType item = data.get(position);
        // A null entry leaves the recycled row showing whatever it last displayed.
        if(item!=null){

            View rootView = holder.itemView.findViewById(R.id.rootView);
            TextView tvTypeName = holder.itemView.findViewById(R.id.tvTypeName);
            TextView tvMoney = holder.itemView.findViewById(R.id.tvMoney);
            TextView tvType = holder.itemView.findViewById(R.id.tvType);
            TextView tvNowPrice = holder.itemView.findViewById(R.id.tvNowPrice);
            TextView tvMoneyYear = holder.itemView.findViewById(R.id.tvMoneyYear);
            TextView tvMoneyMu = holder.itemView.findViewById(R.id.tvMoneyMu);
            ImageView ivHot = holder.itemView.findViewById(R.id.ivHot);



            tvTypeName.setText(item.getName());
            tvType.setText("¥" +item.getOldPrice());
            tvNowPrice.setText("¥" +StringUtil.decimalFormat(item.getPrice()));

            // Setting the flags on every bind matters because recycled views go to other rows;
            // each of them gets the strike-through line for its old price.
            tvType.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvMoney.setText(item.getDescription());

            // Rows are recycled, so both branches set the badge; otherwise a reused view could
            // carry the badge to another row.
            if(position == 0){

                ivHot.setVisibility(View.VISIBLE);
            }else{

                ivHot.setVisibility(View.INVISIBLE);
            }


            // Each branch sets all four text colors and the background, so a recycled row never
            // keeps the previous row's selected look.
            if(mCurrentPosition==position){
                rootView.setBackgroundResource(R.drawable.vip_item_pressed);
                tvMoney.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.q_red));
                tvMoneyYear.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.q_red));
                tvMoneyMu.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.q_red));
                tvTypeName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.q_text));

            }else{
                rootView.setBackgroundResource(R.drawable.vip_item_normal);
                tvMoney.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.q_text));
                tvMoneyYear.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.q_text));
                tvMoneyMu.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.q_text));
                tvTypeName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.q_text_gray));
            }


            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both prices go through decimalFormat and then parseInt. Old price "50" and
                    // price "30" give a diff of "20".
                    int newPrice = Integer.parseInt(StringUtil.decimalFormat(item.getPrice()));
                    int oldPrice = Integer.parseInt(StringUtil.decimalFormat(item.getOldPrice()));

                    // Passes the raw price string, not the formatted one, along with the plan id
                    // and the bound position.
                    mISelectValue.getSelectValue(item.getPrice(),item.getId(),position,""+(oldPrice-newPrice));


                }
            });




        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_vip without attaching it to the parent, as RecyclerView requires;
        // ItemHolder adds no cached views, so the bind step finds them.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip,parent,false));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setISelectValue(ISelectValue ISelectValue) {
        mISelectValue = ISelectValue;
    }

    public interface ISelectValue{

        public void getSelectValue(String price, String id, int position, String diff);
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

}
