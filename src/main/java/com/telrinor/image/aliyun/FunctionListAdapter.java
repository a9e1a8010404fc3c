/*
 * Lists the style choices for one of two effect groups, chosen by type 6 or 8. Position 0 is the
 * original picture, loaded from a path with Glide. Positions 1 to 5 show preview drawables, and
 * position minus one picks each row's style key and title from parallel arrays. A tap reports the
 * position and style key to the registered listener, then marks that row through setPosition,
 * which redraws the list with the highlight. Any other type leaves the list empty.
 */
package com.telrinor.image.aliyun;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrinor.image.R;

import java.util.ArrayList;
import java.util.List;

public class FunctionListAdapter extends RecyclerView.Adapter<FunctionListAdapter.ItemHolder> {

    /**
     * Drawable IDs, one per row, with -1 standing for the original picture. Row indexes line up
     * with the style arrays shifted by one.
     */
    public List <Integer> mList = new ArrayList <>();
    private int meij_text, meij_text_gray;
    private Drawable selectedDrawable;
    private int meij_btn;
    /**
     * Style keys sent to the listener for type 6, indexed by position minus one; for example,
     * position 2 gives "3d".
     */
    String[] mStyleUrl6 = new String[]{"anime", "3d", "handdrawn", "sketch", "artstyle"};
    String[] mStyleUrl6_title = new String[]{"日漫风", "3D特效", "手绘风", "铅笔画", "艺术特效"};
    String[] mStyleUrl8 = new String[]{"color_pencil", "gothic", "wave", "cartoon", "mononoke"};
    String[] mStyleUrl8_title = new String[]{"彩色铅笔", "哥特油画", "神奈川油画", "卡通画", "奇异油画"};
    private int type;
    /**
     * Selected row. It stays at -1 until a row is tapped, so at first no row has the highlight.
     */
    private int mPosition=-1;
    private String mImgPath;
    public FunctionListAdapter(int type, String imgPath,Activity mActivity) {

        // Colors and the selection drawable are read once here, so binding a row does no resource
        // lookups.
        Resources resources = mActivity.getResources();
        selectedDrawable=resources.getDrawable(R.drawable.bg_ali_list_select);
        meij_text=resources.getColor(R.color.q_text);
        meij_text_gray=resources.getColor(R.color.q_text_gray);
        meij_btn=resources.getColor(R.color.q_btn);
        this.type=type;
        mImgPath=imgPath;
        // The first entry (-1) stands for the original picture
        switch (type) {
            case 6:
                mList.add(-1);
                mList.add(R.drawable.meij_img_dmh_rmf);
                mList.add(R.drawable.meij_img_dmh_3dtx);
                mList.add(R.drawable.meij_img_dmh_shf);
                mList.add(R.drawable.meij_img_dmh_qbf);
                mList.add(R.drawable.meij_img_dmh_ystx);
                break;
            case 8:
                mList.add(-1);
                mList.add(R.drawable.meij_img_fgzh_csqb);
                mList.add(R.drawable.meij_img_fgzh_gtyh);
                mList.add(R.drawable.meij_img_fgzh_slcyh);
                mList.add(R.drawable.meij_img_fgzh_kth);
                mList.add(R.drawable.meij_img_fgzh_qyyh);
                break;

        }
    }
    /**
     * Rebinds every row, not just the new one, because the previously selected row also has to
     * lose its background and highlight color.
     */
    public void setPosition(int position){
        mPosition=position;
        notifyDataSetChanged();

    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {

        setTitle(position, holder.tvTitle);
        holder.tvTitle.setVisibility(View.VISIBLE);
        // The selected row gets the highlight background and button color. Otherwise the
        // original-picture row uses the gray text color and style rows the normal text color.
        if (position==mPosition){

            holder.root.setBackground(selectedDrawable);
            holder.tvTitle.setTextColor(meij_btn);
        }else {

            holder.root.setBackground(null);
            if (mList.get(position)!=-1)holder.tvTitle.setTextColor(meij_text);
            else holder.tvTitle.setTextColor(meij_text_gray);


        }

        // The original row shows the user's own image from mImgPath; style rows show a bundled
        // preview resource.
        if (mList.get(position) == -1) {
            Glide.with(holder.root.getContext()).load(mImgPath).into(holder.icon);
        } else {
            holder.icon.setImageResource(mList.get(position));
        }
        // The listener is told first and the selection changes after; with no listener set, a tap
        // changes nothing, not even the highlight.
        holder.root.setOnClickListener(view -> {
            if (mListener != null) {
                if (mList.get(position) == -1){
                    mListener.onClick(position, "-1");
                    setPosition(position);}
                else{
                    mListener.onClick(position, getStyleUrl(position));
                    setPosition(position);
                }
            }
        });
    }

    /**
     * Position 0 would index -1, so this is only reached for style rows. A type other than 6 or 8
     * returns an empty string.
     */
    private String getStyleUrl(int position) {

        String styleUrl="";

        switch (type){

            case 6:
                styleUrl=mStyleUrl6[position-1];

                break;
            case 8:
                styleUrl=mStyleUrl8[position-1];

                break;

        }
        return styleUrl;
    }

    /**
     * Row 0 always reads the fixed original-picture title. For style rows, type 8 at position 3
     * reads index 2, "神奈川油画".
     */
    private void setTitle(int position, TextView tvTitle) {
        if (mList.get(position) == -1) {
            tvTitle.setText("原图");
        } else {
            switch (type){
                case 6:
                    tvTitle.setText(mStyleUrl6_title[position-1]);
                    break;
                case 8:
                    tvTitle.setText(mStyleUrl8_title[position-1]);
                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        View root;
        ImageFilterView icon;
        TextView tvTitle;

        public ItemHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            icon = itemView.findViewById(R.id.icon);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    /**
     * For the original-picture row, styleUrl is the string "-1" rather than a style key.
     */
    public interface ItemClickListener {
        void onClick(int position, String styleUrl);
    }

    public ItemClickListener mListener;

    public void setListener(ItemClickListener listener) {
        this.mListener = listener;
    }
}
