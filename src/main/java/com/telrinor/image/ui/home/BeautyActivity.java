/*
 * Applies a chosen face makeup style to an image file and lets a member save the result. The image
 * named by the path extra is decoded and fitted to the screen. A popup picks the style index and
 * the seek bar sets the strength. The confirm button runs the remote makeup request on a worker
 * thread and shows the returned image URL. Saving needs a successful preview first, tracked by
 * isSave, and renders the displayed view into a bitmap handed to the next screen.
 */
package com.telrinor.image.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.ui.ADSActivity;
import com.telrinor.common.UserManager;
import com.telrinor.image.R;
import com.telrinor.image.aliyun.utils.LoadingUtils;
import com.telrinor.image.base.BaseActivity;
import com.telrinor.image.databinding.ActivityBeautyBinding;
import com.telrinor.image.util.DeviceUtil;
import com.telrinor.image.util.FileUtils;
import com.telrinor.image.util.LoadingDialog;
import com.telrinor.image.util.ToastUtils;

/**
 * 人脸美妆
 */
public class BeautyActivity extends BaseActivity implements View.OnClickListener {

    private ActivityBeautyBinding binding;

    /**
     * Same view as binding.ivBg; the worker callback and the save path reach it through this
     * field.
     */
    private ImageView ivBg;

    //美颜type，0：整妆，1：基础妆，2：少女妆，3：活力妆，4：优雅妆，5：魅惑妆，6：梅子妆
    private int resourceTyp = 0;
    private String path;
    /**
     * Available display area, set in initPaint: screen width minus 20dp and screen height minus
     * 190dp.
     */
    private int W;
    private int H;
    private int srcW;
    private int srcH;
    /**
     * Makeup strength from 0 to 1, taken from seek bar progress divided by 100; reset to 1 when
     * the style changes.
     */
    private float strength = 1;

    /**
     * Decoded source image shown in ivBg and recycled in onDestroy.
     */
    private Bitmap bitmap;
    /**
     * URL of the last successful result; written on the worker thread and read on the UI thread.
     */
    private String resultURL;
    /**
     * Set only after a result URL has been loaded; it guards saving and is cleared when a
     * different style is chosen.
     */
    private boolean isSave = false;
    private PopupWindow popupWindow;

    @Override
    public View initView() {
        binding = ActivityBeautyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        setTitle("人脸美妆");
        init();
    }

    private void init() {
        path = getIntent().getStringExtra("path");
        ivBg = binding.ivBg;
        binding.ivLeft.setOnClickListener(this);
        binding.tvTitle.setOnClickListener(this);
        binding.tvRight.setOnClickListener(this);
        binding.ivSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests and non-members never send the request; they send the broadcast action
                // that LoginVipReceiver checks for, which routes them to login or membership.
                if(UserManager.getInstance().isLogin()){
                    //登录了
                    if(UserManager.getInstance().isVip()){
                        LoadingDialog.showLoading(BeautyActivity.this);
                        // The remote call runs on a new thread. The loading dialog shown first is
                        // dismissed on each outcome below.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //升级到会员了
                                try {
                                    // The style index is sent as a decimal string, for example 2
                                    // becomes "2", together with the current strength.
                                    String result = LoadingUtils.buildFacialMakeup(path, resourceTyp+"", strength);
                                    Log.i("MyTAG", "------------result:" + result);
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    int statusCode = jsonObject.getIntValue("statusCode");
                                    // Status code 200 is the only path to an image; any other
                                    // code, or an exception while calling or parsing, shows the
                                    // same retry toast.
                                    if(statusCode == 200){
                                        resultURL = LoadingUtils.getImageUrl(jsonObject, 0);
                                        // The view and Glide are handled on the UI thread. A null
                                        // URL just closes the dialog and leaves isSave unchanged.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(resultURL != null && !isDestroyed()){
                                                    isSave = true;
                                                    Glide.with(BeautyActivity.this)
                                                            .load(resultURL)
                                                            .into(ivBg);
                                                }
                                                LoadingDialog.cancelLoading();
                                            }
                                        });
                                    }else{
                                        runOnUiThread(() -> {
                                            LoadingDialog.cancelLoading();
                                            ToastUtils.showToast(BeautyActivity.this, "请求或处理超时失败，请稍后重试");
                                        });
                                    }
                                } catch (Exception e) {
                                    runOnUiThread(() -> {
                                        LoadingDialog.cancelLoading();
                                        ToastUtils.showToast(BeautyActivity.this, "请求或处理超时失败，请稍后重试");
                                    });
                                }
                            }
                        }).start();
                    }else{
                        //开通会员
                        //开通会员广播
                        LocalBroadcastManager.getInstance(BeautyActivity.this).sendBroadcast(new Intent("com.telrinor.image.LOGIN_VIP_BROAD"));
                    }
                }else{
                    //登录
                    //开通会员广播
                    LocalBroadcastManager.getInstance(BeautyActivity.this).sendBroadcast(new Intent("com.telrinor.image.LOGIN_VIP_BROAD"));
                }
            }
        });
        binding.sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress 0 to 100 maps to strength 0.0 to 1.0, e.g. 35 gives 0.35; moving the
                // bar alone does not clear isSave.
                strength = i / 100f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        initPaint();
        initPopType();
    }

    private void initPopType() {
        // Builds the style popup once. Each child of ll_type becomes a style whose index is its
        // position, matching convertType.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_beauty_type, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //焦点
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set alongside outside-touchable so that touching outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout llType = view.findViewById(R.id.ll_type);
        int childCount = llType.getChildCount();
        for(int i = 0;i < childCount;i++){
            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            llType.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("MyTAG", "----------llType:" + position);
                    // Picking a different style restarts from full strength and needs a fresh
                    // preview before saving; re-picking the same style keeps both.
                    if(position != resourceTyp){
                        //选着美颜类型，重置美颜程度
                        strength = 1;
                        binding.sbSize.setProgress(100);
                        isSave = false;
                    }
                    resourceTyp = position;
                    binding.tvTitle.setText(convertType(position) + " V");
                    popupWindow.dismiss();
                }
            });
        }
    }

    private void initPaint() {
        // The image is fitted into the screen size minus 20dp of width and 190dp of height.
        this.W = getResources().getDisplayMetrics().widthPixels - DeviceUtil.dip2px(20);
        this.H = getResources().getDisplayMetrics().heightPixels - DeviceUtil.dip2px(190);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;

        bitmap = BitmapFactory.decodeFile(path, options);

        float scaleW = W;
        float scaleH = H;

        srcW = bitmap.getWidth();
        srcH = bitmap.getHeight();

        // 按可用区域缩放后的显示尺寸
        int width = srcW;
        int height = srcH;

        // Width is scaled to the available width whenever it differs, up or down, with height kept
        // in proportion; e.g. an area of 1000x1600 and an image of 2000x4000 gives 1000x2000 here.
        if (width != scaleW) {
            height = (int) (scaleW / width * height);
            width = (int) scaleW;
        }

        // If that is still too tall, both sides shrink to the available height, so the example
        // becomes 800x1600.
        if (height > scaleH) {
            width = (int) (scaleH / height * width);
            height = (int) scaleH;
        }


        // The view gets the fitted size and is centred, so a later render of the view matches the
        // displayed image.
        FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(width, height);
        ll.gravity = Gravity.CENTER;
        binding.ivBg.setLayoutParams(ll);
        binding.ivBg.setImageBitmap(bitmap);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This recycles the decoded source; the bitmap handed on when saving is a separate local
        // object.
        if(bitmap != null){
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_left) {
            finish();
        } else if (id == R.id.tv_title) {
            // The title toggles the style popup, which is null only before initPopType has run.
            if(popupWindow != null){
                if(!popupWindow.isShowing()){
                    popupWindow.showAsDropDown(binding.tvTitle);
                }else{
                    popupWindow.dismiss();
                }
            }
        } else if (id == R.id.tv_right) {
            //保存
            if(isSave){
                // The saved image is a render of the view at its on-screen size, so it holds the
                // loaded result rather than the file's pixels. This local shadows the field, so
                // onDestroy does not recycle it after it is handed on.
                Bitmap bitmap = Bitmap.createBitmap(ivBg.getWidth(), ivBg.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                ivBg.draw(canvas);
                FileUtils.savePhotoNoRecycle(this, bitmap);
                // The render goes to ADSActivity through a static field rather than the intent,
                // and this screen then closes.
                ADSActivity.bitmap = bitmap;
                Intent intent = new Intent(this, ADSActivity.class);
                startActivity(intent);
                finish();
            }else{
                //预览
                ToastUtils.showToast(this, "请先点底部右侧确认按钮预览再保存");
            }
        }
    }

    private String convertType(int typ){
        // Index 0 and any value outside 1 to 6 fall back to this default label.
        String str = "整妆";
        switch (typ){
            case 1:
                str = "基础妆";
                break;
            case 2:
                str = "少女妆";break;
            case 3:
                str = "活力妆";break;
            case 4:
                str = "优雅妆";break;
            case 5:
                str = "魅惑妆";break;
            case 6:
                str = "梅子妆";break;
        }
        return str;
    }
}
