/*
 * Shows a horizontal list of items for the type passed to newInstance and reports picks through
 * EventBus. A click posts EventPalace with the type and position only when the position differs
 * from the last pick, so tapping the current item again sends nothing.
 */
package com.telrinor.image.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrinor.image.adapter.PalaceAdapter;
import com.telrinor.image.base.BaseFragment;
import com.telrinor.image.databinding.FragmentPalaceBinding;
import com.telrinor.image.event.EventPalace;

import org.greenrobot.eventbus.EventBus;

public class PalaceFragment extends BaseFragment {

    private FragmentPalaceBinding binding;
    PalaceAdapter adapter;
    private  int type;
    /**
     * Last picked position; it starts at 0, so a first tap on item 0 posts no event.
     */
    private int press = 0;

    public static PalaceFragment newInstance(int type) {

        Bundle bundle = new Bundle();
        PalaceFragment fragment = new PalaceFragment();
        // Stored in the arguments so initData can read it back; initData falls back to 0 if the
        // key is missing.
        bundle.putInt("type",type);
        fragment.setArguments(bundle);


        return fragment;
    }

    @Override
    public View initView() {
        binding = FragmentPalaceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {


        RecyclerView listviewPalace =binding.listviewPalace;

        type = getArguments().getInt("type", 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        listviewPalace.setLayoutManager(layoutManager);
        // The adapter receives the type and the starting highlighted position.
        adapter = new PalaceAdapter(type,press);
        listviewPalace.setAdapter(adapter);

        adapter.setMOnItemClickListener(new PalaceAdapter.MOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.i("MyTAG", "----------------type:"+type+",position:"+position);
                // press is updated before posting, so repeated taps on the same item are dropped.
                if(position !=press) {
                    press = position;
                    EventBus.getDefault().post(new EventPalace(type, position));
                }
            }
        });




    }
}
