package com.telrinor.image.vip;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telrinor.image.R;
import com.telrinor.image.login.Tt;
import com.telrinor.image.util.SysAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends AppCompatActivity implements PayUtil.Builder.IAlipayListener{

    private String mOderId = "";

    private List<VIPType> list;
    RecyclerView vipRecyclerView;
    TextView tvCommit,tvComment,tvDetail,tvJian;
    View llAliPay,llWxPay;

    ImageView imag1,ivWx,ivAli,btnLeft;

    private VIPItemAdapter mAdapter;

    private boolean isWxPay = true;
    private Animation mAnimation = null;

    public static void startActiviy(Activity activity){
        activity.startActivity(new Intent(activity,VipActivity.class));
    }


    private WXPayBroadReceiver mReceiver;
    private PayUtil.Builder builder;

    private void initListener(){

        this.llWxPay.setOnClickListener(view -> {
            this.llWxPay.setBackgroundResource(R.drawable.pay_type_pressed);
            this.llAliPay.setBackgroundResource(R.drawable.pay_type_normal);
            this.ivWx.setImageResource(R.drawable.pay_pressed);
            this.ivAli.setImageResource(R.drawable.pay_normal);
            this.isWxPay = true;
        });

        this.llAliPay.setOnClickListener(view -> {
            this.llWxPay.setBackgroundResource(R.drawable.pay_type_normal);
            this.llAliPay.setBackgroundResource(R.drawable.pay_type_pressed);
            this.ivAli.setImageResource(R.drawable.pay_pressed);
            this.ivWx.setImageResource(R.drawable.pay_normal);
            this.isWxPay = false;
        });
        mAnimation = AnimationUtils.loadAnimation(this,R.anim.vip_btn_am);
        tvCommit.setAnimation(mAnimation);
        mAnimation.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);

        initView();

        IntentFilter filter = new IntentFilter("com.telrinor.image.WXPAY_BROAD");
        mReceiver = new WXPayBroadReceiver();
        registerReceiver(mReceiver,filter);

        builder = new PayUtil.Builder(this);
        builder.setListener(this);

        list = new ArrayList<>();
        mAdapter = new VIPItemAdapter(list);
        vipRecyclerView.setAdapter(mAdapter);
        mAdapter.setISelectValue(new VIPItemAdapter.ISelectValue() {
            @Override
            public void getSelectValue(String price,String oderId,int position,String diff) {



                mOderId = oderId;
                mAdapter.setPositionSelect(position);
                tvJian.setText("-"+diff);
            }
        });



        tvCommit.setOnClickListener(view -> {
            if(TextUtils.isEmpty(mOderId)) return;

        });

        initListener();

        btnLeft.setOnClickListener(view -> {
            finish();
        });

        tvDetail.setOnClickListener(view -> {

            imag1.setVisibility(View.VISIBLE);
            tvDetail.setTextColor(getResources().getColor(R.color.q_red));
            tvComment.setTextColor(getResources().getColor(R.color.q_text));
        });

        tvComment.setOnClickListener(view -> {
            imag1.setVisibility(View.GONE);
            tvComment.setTextColor(getResources().getColor(R.color.q_red));
            tvDetail.setTextColor(getResources().getColor(R.color.q_text));
        });

    }

    private void initView(){

        vipRecyclerView = findViewById(R.id.recyclerView);
        btnLeft = findViewById(R.id.btnLeft);
        tvCommit = findViewById(R.id.tvPay);
        llWxPay = findViewById(R.id.llWxPay);
        ivWx = findViewById(R.id.ivWx);
        llAliPay = findViewById(R.id.llAliPay);
        ivAli = findViewById(R.id.ivAli);
        imag1 = findViewById(R.id.imag1);
        tvDetail = findViewById(R.id.tvDetail);
        tvComment = findViewById(R.id.tvComment);
        tvJian = findViewById(R.id.tvJian);



    }


    class WXPayBroadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {


            "com.telrinor.image.WXPAY_BROAD"
                    .equals(intent.getAction());

        }
    }

    @Override
    public void paySuccess() {
        runOnUiThread(() -> {
            Tt.show(this,"支付成功");
        });

    }

    @Override
    public void startRequest() {
        SysAlertDialog.showLoadingDialog(this,R.string.isloading);
    }

    @Override
    public void endRequest() {
        SysAlertDialog.cancelLoadingDialog();
    }

    @Override
    public void requestError() {
        SysAlertDialog.cancelLoadingDialog();
        runOnUiThread(() -> {
            Tt.show(this,"支付失败");
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(mReceiver);
    }
}
