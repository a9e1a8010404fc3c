/*
 * Shows the VIP plans, lets the user pick a plan and WeChat or Alipay, then creates an order on
 * the server and starts the matching payment. onCreate wires the views, registers a receiver for
 * the WeChat result broadcast and creates the PayUtil.Builder with this activity as listener. It
 * then calls loadPlans, which fills the PayTypeAdapter and preselects the first plan. The pay
 * button calls createOrder, which shows a loading dialog, posts memberId and payId, and passes a
 * 200 response's data to startWxPay or startAliPay. Results come back through paySuccess and
 * requestError, from the receiver or from PayUtil.
 */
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
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.telrinor.common.UserManager;
import com.telrinor.image.R;
import com.telrinor.image.entity.MResult;
import com.telrinor.image.entity.PayType;
import com.telrinor.image.login.Tt;
import com.telrinor.image.util.HttpUtil;
import com.telrinor.image.util.SysAlertDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipActivity extends AppCompatActivity implements PayUtil.Builder.IAlipayListener{

    /**
     * Holds the selected plan's id, which is sent as payId; it stays empty until plans load or a
     * row is tapped, and the pay button does nothing while it is empty.
     */
    private String mOderId = "";

    private List<PayType> list;
    RecyclerView vipRecyclerView;
    TextView tvCommit,tvComment,tvDetail,tvJian;
    View llAliPay,llWxPay;

    ImageView imag1,ivWx,ivAli,btnLeft;

    private PayTypeAdapter mAdapter;

    /**
     * Starts as true, so WeChat is used unless the Alipay row is tapped.
     */
    private boolean isWxPay = true;
    private Animation mAnimation = null;

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,VipActivity.class));
    }


    private WXPayBroadReceiver mReceiver;
    private PayUtil.Builder builder;

    /**
     * The two pay-method rows act as a toggle: each swaps both backgrounds and both check icons,
     * then sets isWxPay.
     */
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
        // The animation is attached to the pay button and started once here; nothing in this class
        // stops it.
        mAnimation = AnimationUtils.loadAnimation(this,R.anim.vip_btn_am);
        tvCommit.setAnimation(mAnimation);
        mAnimation.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);

        initView();

        // The action string must equal the one onReceive checks, or WeChat results would be
        // ignored.
        IntentFilter filter = new IntentFilter("com.telrinor.image.WXPAY_BROAD");
        mReceiver = new WXPayBroadReceiver();
        registerReceiver(mReceiver,filter);

        builder = new PayUtil.Builder(this);
        // Sets the static listener in Builder, so this activity gets Alipay and send-failure
        // callbacks from every PayUtil.
        builder.setListener(this);

        list = new ArrayList<>();
        mAdapter = new PayTypeAdapter(list);
        vipRecyclerView.setAdapter(mAdapter);
        mAdapter.setISelectValue(new PayTypeAdapter.ISelectValue() {
            @Override
            public void getSelectValue(String price,String oderId,int position,String diff) {



                // Stores the plan id and moves the highlight, so the next pay tap orders this
                // plan.
                mOderId = oderId;
                mAdapter.setPositionSelect(position);
                tvJian.setText("-"+diff);
            }
        });



        loadPlans();

        tvCommit.setOnClickListener(view -> {
            if(TextUtils.isEmpty(mOderId)) return;
            createOrder();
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


    /**
     * Adds appplatId to the given object itself, then sends it as a UTF-8 JSON body; both the plan
     * and order requests go through here.
     */
    private RequestBody jsonBody(JSONObject json) {
        json.put("appplatId", "YOUR_APPPLAT_ID");
        return RequestBody.create(json.toJSONString(), MediaType.get("application/json; charset=utf-8"));
    }

    /** 套餐列表，默认选中第一个 */
    private void loadPlans() {
        HttpUtil.getInstance().vipList(jsonBody(new JSONObject())).enqueue(new Callback<MResult<List<PayType>>>() {
            @Override
            public void onResponse(Call<MResult<List<PayType>>> call, Response<MResult<List<PayType>>> response) {
                MResult<List<PayType>> result = response.body();
                // Keeps the list and adapter changes on the main thread.
                runOnUiThread(() -> {
                    // A missing body, a code other than 200, or null or empty data all count as
                    // failure, and the old list stays shown.
                    if (result == null || result.getCode() != 200 || result.getData() == null || result.getData().isEmpty()) {
                        Tt.show(VipActivity.this, "套餐加载失败");
                        return;
                    }
                    list.clear();
                    list.addAll(result.getData());
                    // The list was changed in place, so setPositionSelect's notifyDataSetChanged
                    // is what makes the new plans appear, with row 0 selected.
                    mAdapter.setPositionSelect(0);
                    mOderId = list.get(0).getId();
                    // Shows the saving for the first plan; an old price of 50 and a price of 30
                    // show "-20".
                    tvJian.setText("-" + (list.get(0).getOldPrice() - list.get(0).getPrice()));
                });
            }

            @Override
            public void onFailure(Call<MResult<List<PayType>>> call, Throwable t) {
                runOnUiThread(() -> Tt.show(VipActivity.this, "套餐加载失败"));
            }
        });
    }

    /** 下单，再交给 PayUtil 调起微信或支付宝 */
    private void createOrder() {
        // Opens the loading dialog; each path in orderCallback closes it through endRequest or
        // requestError.
        startRequest();
        JSONObject json = new JSONObject();
        json.put("memberId", UserManager.getInstance().getUserId());
        json.put("payId", mOderId);
        // Each order gets a new PayUtil from the same builder, so all of them share the one static
        // listener.
        PayUtil payUtil = builder.build();
        if (isWxPay) {
            // The method reference fixes T, so the WeChat order response data is passed straight
            // to startWxPay.
            HttpUtil.getInstance().wxCreateOrder(jsonBody(json)).enqueue(orderCallback(payUtil::startWxPay));
        } else {
            HttpUtil.getInstance().aliCreateOrder(jsonBody(json)).enqueue(orderCallback(payUtil::startAliPay));
        }
    }

    /**
     * Shared by both pay methods: a 200 response with data closes the dialog and passes the data
     * to pay. Any other response, or a network failure, calls requestError.
     */
    private <T> Callback<MResult<T>> orderCallback(Consumer<T> pay) {
        return new Callback<MResult<T>>() {
            @Override
            public void onResponse(Call<MResult<T>> call, Response<MResult<T>> response) {
                MResult<T> result = response.body();
                runOnUiThread(() -> {
                    if (result != null && result.getCode() == 200 && result.getData() != null) {
                        // The dialog closes before the payment screen opens, so it is not left
                        // over the app while the user pays.
                        endRequest();
                        pay.accept(result.getData());
                    } else {
                        requestError();
                    }
                });
            }

            @Override
            public void onFailure(Call<MResult<T>> call, Throwable t) {
                runOnUiThread(() -> requestError());
            }
        };
    }

    class WXPayBroadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {


            if ("com.telrinor.image.WXPAY_BROAD"
                    .equals(intent.getAction())) {
                // An errCode of 0 is success; any other value, or a missing extra (read as -1), is
                // treated as failure.
                if (intent.getIntExtra("errCode", -1) == 0) {
                    paySuccess();
                } else {
                    requestError();
                }
            }

        }
    }

    @Override
    public void paySuccess() {
        // Only shows a toast, on the main thread because Alipay and broadcast callbacks can come
        // from outside the UI flow.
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
        // Closes any open loading dialog first, so a failure during order creation does not leave
        // it spinning.
        SysAlertDialog.cancelLoadingDialog();
        runOnUiThread(() -> {
            Tt.show(this,"支付失败");
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver call in onCreate, so no broadcast reaches this activity
        // after it is destroyed.
        unregisterReceiver(mReceiver);
    }
}
