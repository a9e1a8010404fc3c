/*
 * Lets a member paint over unwanted parts of an image and have them removed by a remote inpainting
 * request. The image view and the mask overlay share the same fitted size, so renders of the two
 * give matching bitmaps. The confirm button renders both on a worker thread, and zuoTangErase
 * uploads them as base64. The response bytes replace the displayed image and the mask is reset, so
 * a later erase starts from the edited image.
 */
package com.telrinor.image.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrinor.common.UserManager;
import com.telrinor.image.base.BaseHeadActivity;
import com.telrinor.image.base.Constants;
import com.telrinor.image.databinding.ActivityEraseBinding;
import com.telrinor.image.util.DeviceUtil;
import com.telrinor.image.util.FileUtils;
import com.telrinor.image.util.ImageUtils;
import com.telrinor.image.util.LoadingDialog;
import com.telrinor.image.util.ToastUtils;
import com.telrinor.image.widget.MMaskView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class EraseActivity extends BaseHeadActivity {

    private ActivityEraseBinding binding;

    private ImageView ivBg;
    /**
     * The buttons treat isMask as true while painting is waiting to be sent; reset clears it after
     * each request.
     */
    private MMaskView maskView;

    private int W;
    private int H;
    private int srcW;
    private int srcH;
    private String path;
    private Bitmap bitmap;

    @Override
    public View initView() {
        binding = ActivityEraseBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        setTitle("消除笔");
        init();
    }

    private void init() {
        path = getIntent().getStringExtra("path");
        maskView = binding.vErase;
        ivBg = binding.ivBg;
        setRightVisible(View.VISIBLE);
        setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving is refused while painting is pending. The image view alone is rendered at
                // its on-screen size, saved to the gallery, and then the screen closes.
                if(!maskView.isMask()){
                    Bitmap bitmap = Bitmap.createBitmap(ivBg.getWidth(), ivBg.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    ivBg.draw(canvas);
                    FileUtils.savePhoto(EraseActivity.this, bitmap);
                    ToastUtils.showToast(EraseActivity.this, "图片已保存到相册");
                    finish();
                }else{
                    ToastUtils.showToast(EraseActivity.this, "请先勾选确认涂抹图片");
                }
            }
        });
        binding.ivSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(UserManager.getInstance().isLogin()){
                    if(UserManager.getInstance().isVip()){
                        // The request goes out only when something is painted; guests and
                        // non-members get the broadcast handled by LoginVipReceiver instead.
                        if(maskView.isMask()){
                            LoadingDialog.showLoading(EraseActivity.this);

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //消除笔
                                    Bitmap maskBitmap = Bitmap.createBitmap(maskView.getWidth(), maskView.getHeight(), Bitmap.Config.RGB_565);
                                    // The mask is rendered at the overlay's size, which initPaint
                                    // made equal to the image view's, so the two uploaded bitmaps
                                    // have the same dimensions.
                                    Canvas maskCanvas = new Canvas(maskBitmap);
                                    maskView.draw(maskCanvas);

                                    Bitmap bitmap = Bitmap.createBitmap(ivBg.getWidth(), ivBg.getHeight(), Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(bitmap);
                                    ivBg.draw(canvas);
                                    zuoTangErase(bitmap, maskBitmap);
                                }
                            }).start();
                        }else{
                            ToastUtils.showToast(EraseActivity.this, "请先涂抹图片中不想要的部分");
                        }
                    }else{
                        //开通会员
                        //开通会员广播
                        LocalBroadcastManager.getInstance(EraseActivity.this).sendBroadcast(new Intent("com.telrinor.image.LOGIN_VIP_BROAD"));
                    }
                }else{
                    //登录
                    //开通会员广播
                    LocalBroadcastManager.getInstance(EraseActivity.this).sendBroadcast(new Intent("com.telrinor.image.LOGIN_VIP_BROAD"));
                }
            }
        });
        binding.sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Seek bar progress is passed straight through as the brush size.
                maskView.setPaintSize(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        initPaint();
    }

    private void initPaint() {
        this.W = getResources().getDisplayMetrics().widthPixels - DeviceUtil.dip2px(20);
        // Same fitting as the makeup screen: width scaled to the available width, then both sides
        // reduced if the height overflows.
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

        if (width != scaleW) {
            height = (int) (scaleW / width * height);
            width = (int) scaleW;
        }

        if (height > scaleH) {
            width = (int) (scaleH / height * width);
            height = (int) scaleH;
        }


        FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(width, height);
        ll.gravity = Gravity.CENTER;
        binding.ivBg.setLayoutParams(ll);
        binding.ivBg.setImageBitmap(bitmap);
        //设置遮罩
        FrameLayout.LayoutParams ll1 = new FrameLayout.LayoutParams(width, height);
        ll1.gravity = Gravity.CENTER;
        binding.ivBg.setLayoutParams(ll1);
        // The overlay gets the same size and centring as the image, so strokes line up with image
        // pixels.
        maskView.setLayoutParams(ll1);
    }


    private void zuoTangErase(Bitmap bitmap, Bitmap mask){
        runOnUiThread(() -> LoadingDialog.showLoading(EraseActivity.this));
        OkHttpClient client = new OkHttpClient();

        // Both bitmaps are encoded before the recycle calls below, so the form holds only strings
        // and the bitmaps can be freed before the upload.
        String image_base64 = ImageUtils.INSTANCE.imageToBase64(bitmap);
        String mask_base64 = ImageUtils.INSTANCE.imageToBase64(mask);
        // Multipart form with both images as base64 strings plus two fixed flag fields sent as
        // given.
        MultipartBody form = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image_base64", image_base64)
                .addFormDataPart("mask_base64", mask_base64)
                .addFormDataPart("return_type", "3")
                .addFormDataPart("sync", "1")
                .build();

        bitmap.recycle();
        mask.recycle();

        // The access key is read from Constants and sent as a request header.
        Request request = new Request.Builder()
                .url(Constants.INSTANCE.getPicwishHost() + "/api/tasks/visual/inpaint")
                .addHeader("X-API-KEY", Constants.INSTANCE.getPicwishAccessKey())
                .post(form)
                .build();

        // enqueue runs the call asynchronously and calls back on a background thread, so each
        // branch switches to the UI thread before touching views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the painting is discarded and the displayed image stays as it was.
                runOnUiThread(() -> {
                    LoadingDialog.cancelLoading();
                    maskView.reset();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully here, off the UI thread; only decoding and display happen
                // on it.
                byte[] bytes = response.body().bytes();
                runOnUiThread(() -> {
                    Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    LoadingDialog.cancelLoading();
                    // An answer that is no image leaves the picture and the painting as they were.
                    if (result == null) {
                        ToastUtils.s("处理失败，请重试");
                        return;
                    }
                    // Resetting the mask once a result arrives is what lets the save button
                    // proceed.
                    maskView.reset();
                    binding.ivBg.setImageBitmap(result);
                });
            }
        });
    }

}
