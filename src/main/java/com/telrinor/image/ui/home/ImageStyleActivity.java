/*
 * Shows a picture passed in the "path" extra and turns it into styled versions chosen from a
 * bottom list fragment. Picking a style sends the image, base64-encoded, and the style option to a
 * remote style-transfer endpoint on a worker thread. Back on the UI thread, the original and the
 * result appear side by side in a before/after view. Results are cached in mList by list position,
 * with slot 0 holding the original, so returning to a style skips the network call. initData must
 * decode the original before it builds the fragment so that slot 0 is filled, and the save action
 * writes the selected cached result to the album.
 */
package com.telrinor.image.ui.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talvinia.views.beforeafter.BeforeAfter;
import com.telrinor.image.R;
import com.telrinor.image.aliyun.FunctionListFragmentImageStyle;
import com.telrinor.image.aliyun.entity.FaceResp;
import com.telrinor.image.base.BaseHeadActivity;
import com.telrinor.image.base.Constants;
import com.telrinor.image.databinding.ActivityImageStyleBinding;
import com.telrinor.image.util.FileUtils;
import com.telrinor.image.util.ImageUtils;
import com.telrinor.image.util.SysAlertDialog;
import com.telrinor.image.util.ToastUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageStyleActivity extends BaseHeadActivity {

    private ActivityImageStyleBinding binding;
    private ImageView ivOriginal;
    private BeforeAfter beforeAfter;

    private String imgUrl;

    /**
     * Five style preview drawables; demoShow maps list position p to entry p-1, because position 0
     * stands for the original.
     */
    private final int[] mRd6 = {R.drawable.meij_img_fgzh_csqb,R.drawable.meij_img_fgzh_gtyh,R.drawable.meij_img_fgzh_slcyh,
            R.drawable.meij_img_fgzh_kth,R.drawable.meij_img_fgzh_qyyh};

    private FunctionListFragmentImageStyle mFunctionList = null;
    /**
     * Result cache with one more slot than mRd6, so six in all; index 0 is the decoded original
     * and each later index matches a list position, filled when a request succeeds.
     */
    private Bitmap[] mList = null;
    /**
     * Stays -1 until a style is clicked; saveBitmap treats any value of 0 or less as showing the
     * original.
     */
    private int selectPosition=-1;
    private String actionType="";
    private String target = "";
    /**
     * The original, decoded at reduced size; it serves as the before image in every comparison.
     */
    private Bitmap bitmap =null;

    @Override
    public View initView() {
        binding = ActivityImageStyleBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        setTitle("风格转换");
        imgUrl = getIntent().getStringExtra("path");

        ivOriginal = binding.ivOriginal;
        beforeAfter = binding.beforeAfter;
        beforeAfter.setOnHorizontalMove();

        init();

        //底部控制条显示
        changeFragment();

    }

    private void init() {
        ivOriginal.setVisibility(View.VISIBLE);
        Glide.with(this).load(imgUrl).into(ivOriginal);
        // Glide fills the view asynchronously, while this separate synchronous decode gives a
        // Bitmap that the comparison view and mList[0] can use.
        bitmap= loadBitmap(imgUrl,ivOriginal);

        // The title bar's right action saves; its label is only set to the save text after a
        // result arrives.
        setRightOnClickListener(view -> saveBitmap());
    }

    @Override
    protected void onDestroy() {
        // Frees every cached bitmap's native memory when the screen closes, slot 0 included.
        if(mList!=null) {
            for (Bitmap bitmap : mList) {
                if (bitmap != null) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
        super.onDestroy();
    }

    private void setImg(){
        //子线程调用接口
        SysAlertDialog.showLoadingDialog(this,"图片处理中");
        new Thread(() -> {
            OkHttpClient client =
                    new OkHttpClient();
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("image", ImageUtils.INSTANCE.imageToBase64(imgUrl));
            builder.add("option",target);
            FormBody requestBody =builder.build();

            Request request =
                    new Request.Builder().
                            url(Constants.INSTANCE.getBaiduHost() + "/rest/2.0/image-process/v1/style_trans?access_token="+ Constants.INSTANCE.getBaiduyunAccessToken()).
                            post(requestBody).build();
            try {
                Response response = client.newCall(request).execute();
                // Read on the worker thread, so runOnUiThread only hands the finished string to
                // the main thread.
                String responseStr = response.body().string();
                runOnUiThread(() -> {
                    if(responseStr !=null) {
                        Gson gson = new Gson();
                        FaceResp info = gson.fromJson(responseStr, FaceResp.class);
                        // An error_code of 0 means success; with a success code but no image
                        // field, the dialog just closes and nothing else changes.
                        if(info != null && info.getError_code()==0) {
                            if(info.getImage()!=null){
                                Bitmap bitmap = ImageUtils.INSTANCE.stringToBitmap(info.getImage());
                                // This branch cancels the dialog itself, because the return skips
                                // the cancel call at the end of the callback.
                                if (bitmap == null) {
                                    SysAlertDialog.cancelLoadingDialog();
                                    ToastUtils.s("制作失败，请重新上传图片");
                                    return;
                                }
                                beforeAfter.setVisibility(View.VISIBLE);
                                // this.bitmap is the original field; the local bitmap above
                                // shadows it and holds the styled result.
                                beforeAfter.setBeforeImage(this.bitmap);
                                beforeAfter.setAfterImage(bitmap);
                                if(mList!=null) {
                                    // Caches under the position chosen when the request was made,
                                    // so a later click on the same style takes the cached branch.
                                    mList[selectPosition] = bitmap;
                                }
                                setRightText("保存");
                            }
                        }else {
                            ToastUtils.s("制作失败，请重新上传图片" + (info != null ? info.getError_msg() : ""));
                        }
                    }
                    SysAlertDialog.cancelLoadingDialog();
                });
            } catch (IOException e) {
                runOnUiThread(() -> {
                    SysAlertDialog.cancelLoadingDialog();
                    ToastUtils.s("制作失败，请重试");
                });
            }
        }).start();
    }

    //底部滑动控制条
    private void changeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // On a repeated call, the existing fragment is hidden here and then shown again by
        // setFunctionListFragment in the same transaction.
        if (mFunctionList != null) {
            transaction.hide(mFunctionList);
        }
        // Reallocating here drops any previously cached results.
        mList = new Bitmap[mRd6.length + 1];
        setFunctionListFragment(transaction);

        transaction.commit();
    }

    //风格列表
    private void setFunctionListFragment(FragmentTransaction beginTransaction) {
        mList[0]=bitmap;
        if (mFunctionList == null) {
            // Created once and added to R.id.express_container; later calls only show it.
            mFunctionList = FunctionListFragmentImageStyle.Companion.newInstance(8,imgUrl);
            mFunctionList.setListener(new FunctionListFragmentImageStyle.OnClickedListener() {

                @Override
                public void onOriginalClicked() {
                    // selectPosition is left as it was, so only the views change.
                    ivOriginal.setVisibility(View.VISIBLE);
                    beforeAfter.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingClicked(String mStyle,int position) {
                    Log.i("MyTAG", mStyle);
                    selectPosition=position;
                    target = mStyle;
                    // An empty slot triggers a network request for this style; a filled one just
                    // swaps in the cached after image.
                    if(mList[position]==null){
                        setImg();
                    }else {
                        beforeAfter.setVisibility(View.VISIBLE);
                        ivOriginal.setVisibility(View.GONE);
                        beforeAfter.setAfterImage(mList[position]);
                    }
                }
            });
            beginTransaction.add(R.id.express_container, mFunctionList);
        } else {
            beginTransaction.show(mFunctionList);
        }

    }


    /**
     * @param picturePath 要读取的图片文件的路径
     * @return 返回加载到内存的bitmap对象
     */
    public Bitmap loadBitmap(String picturePath,ImageView m) {

        //Options 用于设置位图的选项，比如缩放，质量，返回的位图结果等
        BitmapFactory.Options options = new BitmapFactory.Options();

        // The first pass reads only the dimensions into options; the returned bitmap is null and
        // no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        Bitmap tempBitmap = BitmapFactory.decodeFile(picturePath, options);
        //如果你仅仅需要获取图片的边界像素值，而不加载到内存
        //options的inJustDecodeBounds属性需要设置为true，
        //这样就不需要为获得的bitmap申请内存，但是却可以获取边界等信息。

        int imageWidth = options.outWidth;//原始图片宽度
        int imageHeight = options.outHeight;//原始图片高度

        // ImageView reports Integer.MAX_VALUE when no max size is set in the layout, and then the
        // checks below never scale.
        int viewWidth = m.getMaxWidth();//从布局获取ImageView的最大宽度
        int viewHeight = m.getMaxHeight();//从布局获取ImageView的最大高度

        int i = 1;
        options.inSampleSize = 1;//设置缩放比例

        // Only the longer side is compared with its limit. For example, 4000x3000 with a max width
        // of 1000 gives 4000/1000 = 4, so the decode yields about 1000x750. Because of integer
        // division, 1500 against 1000 gives 1, which means no reduction.
        if (imageWidth > imageHeight) {
            // 计算比例
            if (imageWidth > viewWidth) {
                // 计算比例
                i = imageWidth / viewWidth;
                options.inSampleSize = i;
            }
        } else {
            // 计算比例
            if (imageHeight > viewHeight) {
                // 计算比例
                i = imageHeight / viewHeight;
                options.inSampleSize = i;
            }
        }

        // The second pass decodes the pixels using the sample size just set.
        options.inJustDecodeBounds = false;

        //设置inJustDecodeBounds属性为false后，获取到的bitmap是加载到内存的
        tempBitmap = BitmapFactory.decodeFile(picturePath, options);
        return tempBitmap;
    }

    /**
     * Shows a fixed sample pair instead of the user's image; position 0 sets only the before
     * image.
     */
    public void demoShow(int position){
        ivOriginal.setVisibility(View.GONE);
        beforeAfter.setVisibility(View.VISIBLE);
        beforeAfter.setBeforeImage(BitmapFactory.decodeResource(getResources(), R.drawable.fgzh_after));

        if(position>0){
            beforeAfter.setAfterImage(BitmapFactory.decodeResource(getResources(),mRd6[position-1]));
        }
    }

    private void saveBitmap(){
        // Position 0 is the original and -1 means nothing has been chosen, so neither is saved.
        if(selectPosition<=0){
            ToastUtils.s("当前为原图显示，请选择要保存的图片～");
            return;
        }

        Bitmap bitmap = mList[selectPosition];
        // A style whose request has not succeeded leaves its slot null, and then nothing is saved
        // or shown.
        if(bitmap!=null){
            FileUtils.savePhoto(this, bitmap);

            ToastUtils.s("图片已保存到相册");
            finish();
        }

    }

}
