/*
 * Shows an image chosen for one AI processing feature picked by typeId, sends it to a remote
 * service, and lets the user compare the original with the result, save it to the gallery, or go
 * on to editing. init reads the Intent extras, wires the title-bar buttons and calls
 * changeFragment to show one of three bottom fragments. It then starts processing: setImg for most
 * types, setZuoTangImg for type 8 and dehazeHttp for types 21 and 22. Results come back on
 * background threads and are posted to the UI thread, where they fill sbitmap, the slot
 * mList[selectPosition] and saveImgUrl, which the save and edit buttons read. Types 3, 5, 6 and 7
 * keep one slot per style, with slot 0 holding the original.
 */
package com.telrinor.image.aliyun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.ImgFileUtils;
import com.telrinor.image.R;
import com.telrinor.image.aliyun.entity.FaceResp;
import com.telrinor.image.aliyun.utils.LoadingUtils;
import com.telrinor.image.base.BaseActivity;
import com.telrinor.image.base.Constants;
import com.telrinor.image.databinding.ActivityPictureProcessingBinding;
import com.telrinor.image.databinding.AliTitleBinding;
import com.telrinor.image.util.FileUtils;
import com.telrinor.image.util.ImageUtils;
import com.telrinor.image.util.SysAlertDialog;
import com.telrinor.image.util.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PictureProcessingActivity extends BaseActivity {

    /**
     * Feature selector from the Intent; the same value picks the title, the bottom fragment, the
     * request made in setImg and the output format (7 means JPEG, every other value PNG).
     */
    int typeId = 0;
    private ActivityPictureProcessingBinding binding;
    private ImageView ivBack;
    private TextView tvTitle;
    TextView tvNext;
    TextView tvSave;
    TextView tvRemind;
    ImageView beforeAfter;

    /**
     * Size of the original as passed by the caller, used only for the resolution text.
     */
    private int mwidth = 0, mheight = 0;
    /**
     * Size of the last downloaded result, measured in getImg for type 3 and shown as the enlarged
     * resolution.
     */
    int rwidth = 0;
    int rheight = 0;

    /**
     * imgUrl starts as the original path and is replaced by mRotatePath when a cropped copy
     * exists, so uploads use the cropped file; saveImgUrl is the latest result, either a remote
     * URL or a cached file path, and is what save and edit read.
     */
    private String imgUrl = "", mRotatePath = "", saveImgUrl = "";
    private String imgType = "";
    /**
     * Prefix for cache file names, followed by the slot index and the current millis with no
     * separator, e.g. slot 2 at millis 1000 gives cache_path_21000.png.
     */
    private String mCachePath="cache_path";
    /**
     * bitmap is the downsampled original shown when the user picks the original; sbitmap holds the
     * latest result.
     */
    private Bitmap bitmap = null;
    Bitmap sbitmap = null;
    private String mStyleUrl = null;
    /**
     * Index of the style slot the user picked; -1 until a list fragment reports a click, and 0
     * means the original.
     */
    int selectPosition = -1;
    /**
     * Enlargement factor for type 3, set by ImgBigFragment and passed to onImgToBig.
     */
    private int mMultiple = 2;
    /**
     * True while type 3 shows a result; back then returns to the style picker instead of closing
     * the screen.
     */
    private boolean canBack = false;
    /**
     * Set once a type 3 result has arrived; it reaches SinglePictureFragment only when that
     * fragment is first created.
     */
    private boolean loadEnd = false;
    /**
     * True when a cropped path was supplied; results are then rotated by -90 degrees and cached in
     * getPicFromBytes instead of createFileWithByte.
     */
    boolean rotated=false;
    /**
     * Set by the edit button before finishing, so onDestroy keeps the cached files.
     */
    private boolean needEdit=false;

    private SinglePictureFragment mTwoButton = null;
    private FunctionListFragment mFunctionList = null;
    private ImgBigFragment mImgBig = null;

    /**
     * Result bitmaps per slot, sized in changeFragment (7 for type 3, 6 for types 5 and 6, 3 for
     * type 7) and null for the other types, which is why result handlers check it before storing.
     */
    Bitmap[] mList = null;   //填充 0 原图
    /**
     * File path per slot, parallel to mList and filled as result files are cached.
     */
    private String[] mUrlList = null;
    //人物动漫化的示例效果图
    private final int[] mRd6 = {R.drawable.meij_after_rm, R.drawable.meij_after_3d, R.drawable.meij_after_sh, R.drawable.meij_after_qb, R.drawable.meij_after_tx};




    /**
     * @param activity：起始activity
     * @param typeId：　操作的哪个功能
     * @param imgUrl：原图的路径
     * @param mRotatePath：需要裁剪时，裁剪后图片的本地路径
     * @param width：　　原图的宽
     * @param height：　　原图的高
     * @param imgType:　　　原图类型
     */
    public static void start(Activity activity, int typeId, String imgUrl, String mRotatePath, int width, int height, String imgType) {
        // The height extra is keyed as heigth and init reads the same spelling, so both sides must
        // change together.
        Intent intent = new Intent(activity, PictureProcessingActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("imgPath", imgUrl);
        intent.putExtra("mRotatePath", mRotatePath);
        intent.putExtra("width", width);
        intent.putExtra("heigth", height);
        intent.putExtra("imgType", imgType);
        activity.startActivity(intent);
    }

    /**
     * Returns the inflated root as the content view; binding must exist here because initData
     * reads its child views.
     */
    @Override
    public View initView() {
        //防截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        binding = ActivityPictureProcessingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Caches the preview and title-bar views before init, which needs them for listeners and
        // text.
        beforeAfter = binding.beforeAfter;
        tvRemind = binding.tvRemind;
        AliTitleBinding aliTitle = binding.aliTitle;
        ivBack = aliTitle.ivBack;
        tvNext = aliTitle.tvNext;
        tvSave = aliTitle.tvSave;
        tvTitle = aliTitle.tvTitle;
        init();
    }

    private void init() {
        //获取原图地址和裁剪后的地址
        mRotatePath = getIntent().getStringExtra("mRotatePath");
        // Any non-blank cropped path turns on rotated mode; a missing or blank one keeps the
        // original.
        if (mRotatePath != null && !"".equals(mRotatePath.trim())) {
            rotated = true;
        } else {
            rotated = false;
        }

        typeId = getIntent().getIntExtra("typeId", 0);
        imgUrl = getIntent().getStringExtra("imgPath");
        mwidth = getIntent().getIntExtra("width", 0);
        mheight = getIntent().getIntExtra("heigth", 0);
        imgType = getIntent().getStringExtra("imgType");

        // An empty source path closes the screen.
        if (TextUtils.isEmpty(imgUrl)) {
            finish();
        }

        //设置原图分辨率文字
        if (typeId == 3) {
            tvRemind.setText("原图分辨率" + mwidth + "*" + mheight + "px");
        }
        // Glide shows the original file while a downsampled Bitmap copy is kept for the original
        // buttons; both read the path before imgUrl is switched to the cropped file.
        Glide.with(this).load(imgUrl).into(beforeAfter);
        bitmap = loadBitmap(imgUrl, beforeAfter);

        //以下情况使用裁剪后的图像地址，其他情况使用原图地址
        if (rotated) {
            // From here on, uploads go through the cropped file.
            imgUrl = mRotatePath;
        }

        // For type 3 with a result shown, back hides the result and rebuilds the style picker;
        // otherwise it closes the screen. onKeyDown repeats this for the hardware key.
        ivBack.setOnClickListener(view -> {
            if (canBack) {
                canBack = false;
                changeFragment();
                tvSave.setVisibility(View.GONE);
                tvRemind.setText("原图分辨率" + mwidth + "*" + mheight + "px");
            } else {
                finish();
            }
        });

        //保存图片
        tvSave.setOnClickListener(view -> {
            // Slot 0 is the original, so nothing is saved; a positive slot picks that slot's path
            // and bitmap, and -1 keeps the last result from the two-button flow.
            if (selectPosition == 0) {
                ToastUtils.s("当前为原图显示，请选择要保存的图片～");
                return;
            } else if (selectPosition > 0) {
                saveImgUrl = mUrlList[selectPosition];
                sbitmap = mList[selectPosition];
            }

            // A path is copied as a file, keeping the downloaded or cached bytes; only without a
            // path is the bitmap re-encoded. Type 7 is saved as JPEG, every other type as PNG.
            if (!TextUtils.isEmpty(saveImgUrl)) {
                boolean saved = FileUtils.copyFile(PictureProcessingActivity.this, saveImgUrl, typeId == 7 ? "image/jpeg" : "image/png");
                if (saved) {
                    ToastUtils.s("图片已保存到相册");
                } else {
                    ToastUtils.s("保存失败");
                }
            } else {
                if (sbitmap != null) {
                    // File name is tubus_ plus the current millis and the extension for the type.
                    FileUtils.saveImg(sbitmap, "tubus_" + System.currentTimeMillis() + (typeId == 7 ? ".jpg" : ".png"), this, typeId == 7 ? "image/jpeg" : "image/png");
                    ToastUtils.s("图片已保存到相册");
                } else {
                    ToastUtils.s("图片已保存失败");
                }
            }
        });

        //编辑
        tvNext.setOnClickListener(view -> {
            // Edit only sets needEdit and closes, and it needs a result path; needEdit makes
            // onDestroy keep the cache files.
            if (selectPosition > 0) {
                saveImgUrl = mUrlList[selectPosition];
            }
            if (!TextUtils.isEmpty(saveImgUrl)) {
                needEdit=true;
                finish();
            } else {
                ToastUtils.s("图片缓存出错");
            }

        });

        // The fragment must exist before a result arrives, since type 3 handlers call
        // changeFragment again and the list fragments fill slot 0.
        changeFragment();

        // Types 3, 5, 6 and 7 start no request here; they wait for a style pick from their list
        // fragment. Type 8 uses a direct multipart upload and 21 and 22 a base64 form upload.
        switch (typeId) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 9:
                setImg();
                break;

            case 8:
                setZuoTangImg();
                break;
            case 21:
            case 22:
                dehazeHttp();
                break;
        }
    }

    private void loadData() {
        // Runs setImg only when a style slot beyond the original is already selected.
        if (selectPosition > 0) {
            setImg();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the back key-down event; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (canBack) {
                canBack = false;
                changeFragment();
                tvSave.setVisibility(View.GONE);
                tvRemind.setText("原图分辨率" + mwidth + "*" + mheight + "px");
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 根据功能类型设置标题，并显示对应的底部片段
     */
    private void changeFragment() {
        // Each call hides all three fragments and shows one, so it can run many times; a fragment
        // is created once and later only shown again.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        //首先隐藏所有的，然后再根据功能显示固定的
        hideFragment(beginTransaction);

        switch (typeId) {
            case 0:
                tvTitle.setText("人物素描风格化");
                setTwoButtonFragment(beginTransaction);
                break;
            case 1:
                tvTitle.setText("黑白上色");
                setTwoButtonFragment(beginTransaction);
                break;
            case 2:
            case 9:
                tvTitle.setText("物品抠图");
                setTwoButtonFragment(beginTransaction);
                break;
            case 3:
                tvRemind.setVisibility(View.VISIBLE);

                // Type 3 switches between the style picker and the two-button compare view on
                // canBack; the arrays are created once and slot 0 always points back to the
                // original.
                if (!canBack){
                    tvTitle.setText("无损放大");
                    if (mList==null){
                        mList=new Bitmap[7];
                    }
                    mList[0]=bitmap;   //把0这个位置对应到原图

                    if (mUrlList==null){
                        mUrlList=new String[7];
                    }

                    mUrlList[0]=imgUrl;

                    setImgBigFragment(beginTransaction);
                }else{
                    setTwoButtonFragment(beginTransaction);
                }

                break;
            case 4:
            case 8:
                tvTitle.setText("老照片修复");
                setTwoButtonFragment(beginTransaction);
                break;

            case 5:
                tvTitle.setText("照图修图");
                // For types 5, 6 and 7 mList is rebuilt on each call, dropping stored result
                // bitmaps, while mUrlList is created only once.
                mList=new Bitmap[6];
                if (mUrlList==null){
                    mUrlList=new String[6];
                }
                setFunctionListFragment(beginTransaction);
                break;
            case 6:
                tvTitle.setText("人物动漫化");
                mList=new Bitmap[6];
                if (mUrlList==null){
                    mUrlList=new String[6];
                }
                setFunctionListFragment(beginTransaction);
                break;
            case 7:
                tvTitle.setText("图片色彩增强");
                mList=new Bitmap[3];
                if (mUrlList==null){
                    mUrlList=new String[3];
                }
                setFunctionListFragment(beginTransaction);
                break;
            case 21:
                tvTitle.setText("照片去污");
                setTwoButtonFragment(beginTransaction);
                break;
            case 22:
                tvTitle.setText("图片漫画");
                setTwoButtonFragment(beginTransaction);
                break;


        }
        // Commits the hide and show steps together, so only one bottom fragment is visible
        // afterwards.
        beginTransaction.commit();
    }


    //大图
    private void setImgBigFragment(FragmentTransaction beginTransaction) {
        // The listener runs setImg for a style not yet produced; one already produced is shown
        // from mList and the screen switches to the compare fragment.
        if (mImgBig == null) {
            mImgBig = ImgBigFragment.Companion.newInstance();
            mImgBig.setListener(new ImgBigFragment.OnClickedListener() {
                @Override
                public void onLoadingClicked(String StyleName, int multiple, int position) {
                    selectPosition = position;
                    mStyleUrl = StyleName;
                    mMultiple = multiple;
                    if (mList[position] == null) {
                        setImg();
                    } else {
                        tvSave.setVisibility(View.VISIBLE);
                        // Shows the size measured for the last downloaded result.
                        tvRemind.setText("放大后分辨率" + rwidth + "*" + rheight + "px");
                        Glide.with(PictureProcessingActivity.this).load(mList[position]).into(beforeAfter);
                        canBack = true;
                        changeFragment();
                    }
                }
            });
            beginTransaction.add(R.id.express_container, mImgBig);
        } else {
            beginTransaction.show(mImgBig);
        }

    }

    //功能列表
    private void setFunctionListFragment(FragmentTransaction beginTransaction) {
        // Slot 0 is refilled on every call because mList may just have been recreated.
        mUrlList[0] = imgUrl;
        mList[0] = bitmap;
        if (mFunctionList == null) {
            mFunctionList = FunctionListFragment.Companion.newInstance(typeId, imgUrl);
            mFunctionList.setListener(new FunctionListFragment.OnClickedListener() {
                @Override
                public void onOriginalClicked() {
                    selectPosition = 0;
                    beforeAfter.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadingClicked(String StyleName, int position) {
                    mStyleUrl = StyleName;
                    selectPosition = position;
                    // Each slot is requested once; later picks of a filled slot only show the
                    // stored bitmap.
                    if (mList[position] == null) {
                        setImg();
                    } else {
                        beforeAfter.setImageBitmap(mList[position]);
                    }
                }
            });
            beginTransaction.add(R.id.express_container, mFunctionList);

            //人物动漫化首次添加时加载已选中的效果
            if (typeId == 6) {
                loadData();
            }
        } else {
            beginTransaction.show(mFunctionList);
        }

    }

    //两个按钮 的片段
    private void setTwoButtonFragment(FragmentTransaction beginTransaction) {
        if (mTwoButton == null) {
            // loadEnd is read only at creation, so a fragment created before a type 3 result
            // receives false.
            mTwoButton = SinglePictureFragment.Companion.newInstance(typeId,loadEnd);
            mTwoButton.setListener(new SinglePictureFragment.OnClickedListener() {
                @Override
                public void onOriginalClicked() {
                    // Type 3 swaps the resolution text along with the image; other types only swap
                    // the image.
                    if (typeId==3){
                        tvRemind.setText("原图分辨率" + mwidth + "*" + mheight + "px");
                    }
                    beforeAfter.setImageBitmap(bitmap);
                }

                @Override
                public void onResultClicked() {
                    if (typeId==3){
                        tvRemind.setText("放大后分辨率" + rwidth + "*" + rheight + "px");
                    }
                    beforeAfter.setImageBitmap(sbitmap);
                }
            });
            beginTransaction.add(R.id.express_container, mTwoButton);

        } else {
            beginTransaction.show(mTwoButton);
        }
    }

    /**
     * Hides each fragment that was created; null ones were never added to the transaction.
     */
    private void hideFragment(FragmentTransaction beginTransaction) {
        if (mTwoButton != null) beginTransaction.hide(mTwoButton);
        if (mFunctionList != null) beginTransaction.hide(mFunctionList);
        if (mImgBig != null) beginTransaction.hide(mImgBig);
    }


    /**
     * 在子线程中按功能类型请求处理接口，再回到主线程解析返回的Json结果
     */
    private void setImg() {
        // The loading dialog stays up through the JSON step and, on success, until getImg ends the
        // download.
        SysAlertDialog.showLoadingDialog(this, "图片处理中");

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Types without a case here, such as 8 or 21, leave result empty and end in the
                // failure toast.
                String result = "";
                switch (typeId) {

                    case 0:
                        result = LoadingUtils.buildManSketch(imgUrl);   //人物素描风格化
                        break;
                    case 1:
                        result = LoadingUtils.getColorUrl(imgUrl);   //图片黑白上色
                        break;
                    case 2:
                        result = LoadingUtils.onSegmentCommonImage(imgUrl);   //物品抠图
                        break;
                    case 3:
                        result = LoadingUtils.onImgToBig(imgUrl, mStyleUrl, mMultiple);   //无损放大
                        break;
                    case 4:
                        result = LoadingUtils.buildFaceRepair(imgUrl);   //老照片修复
                        break;
                    case 5:
                        result = LoadingUtils.onImgFuse(imgUrl, mStyleUrl);   //照图融合
                        break;
                    case 6:
                        result = LoadingUtils.buildAvatarByFile(mStyleUrl, imgUrl);   //人物动漫化
                        break;
                    case 7:
                        result = LoadingUtils.getColorEnhance(imgUrl, mStyleUrl, "jpg");   //图片色彩增强
                        break;
                    case 9:
                        result = LoadingUtils.onSegmentHDCommonImage(imgUrl);   //高清物品抠图
                        break;


                }
                // Copied into an effectively final variable so the UI lambda can read it.
                String finalResult = result;
                runOnUiThread(() -> {
                    if (!TextUtils.isEmpty(finalResult)) {
                        JSONObject resultJson = JSON.parseObject(finalResult);
                        int statusCode = resultJson.getInteger("statusCode");

                         // Only 200 goes on to download; every other code shows a message and
                         // closes the dialog below.
                         switch (statusCode) {
                            case 200:
                                 // The second argument is 1 for type 3, 2 for type 9 and 0 for the
                                 // rest; e.g. typeId 9 passes 2.
                                 String url = LoadingUtils.getImageUrl(resultJson, typeId == 3 ? 1 : (typeId == 9 ? 2 : 0));
                                 if (!TextUtils.isEmpty(url)) {
                                    saveImgUrl = url;
                                    // getImg downloads the result; for type 3 the screen switches
                                    // to the compare fragment at once while the download runs.
                                    getImg(saveImgUrl);
                                     if (typeId==3){
                                         canBack=true;
                                         loadEnd=true;
                                         changeFragment();
                                     }
                                } else {
                                    SysAlertDialog.cancelLoadingDialog();
                                    ToastUtils.s("制作失败，请重新上传图片");
                                }
                                break;
                            case 500:
                                   ToastUtils.s("请检查网络");
                                break;
                            case 400:
                                ToastUtils.s("制作失败，请重新上传图片!");
                                break;

                            case 403:
                                ToastUtils.s("制作失败，请重新上传图片。");
                                break;

                            case 404:
                                ToastUtils.s("制作失败，请重新上传图片!!");
                                break;

                            case 408:
                                    ToastUtils.s("请求或处理超时失败，请稍后重试");
                                break;
                            case 409:
                                    ToastUtils.s("数据已经存在。请勿重复添加相同的数据");

                                break;
                            case 417:
                                    ToastUtils.s("数据返回有误");

                                break;

                            case 449:
                                ToastUtils.s("网络出错，请重试");
                                break;
                            default:
                                 ToastUtils.s("制作失败，请重新上传图片");
                                break;
                         }
                        // On 200 the dialog is left open for getImg or the empty-URL branch to
                        // close.
                        if (statusCode!=200){
                            SysAlertDialog.cancelLoadingDialog();
                        }

                    } else {
                        SysAlertDialog.cancelLoadingDialog();
                        ToastUtils.s("制作失败，请重新上传图片");
                    }
                });
            }
        }).start();


    }

    //上传图片进行人像放大修复
    private void setZuoTangImg() {
        // Uploads the file at imgUrl as multipart form data and gets the processed image bytes
        // directly in the response, with no second download.
        SysAlertDialog.showLoadingDialog(this, "图片处理中");
        // imgType is used as the MIME string; the part is named image_file and the file path is
        // sent as its filename.
        final MediaType MEDIA_TYPE_JEPG = MediaType.parse(imgType);//上传图片的格式
        OkHttpClient client = new OkHttpClient();
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//设置类型为表单
                .addFormDataPart("image_file", imgUrl, RequestBody.create(new File(imgUrl), MEDIA_TYPE_JEPG))
                .addFormDataPart("type", "face")
                .addFormDataPart("return_type", "3")
                .addFormDataPart("sync", "1")
                .build();

        // The endpoint host and the X-API-KEY header value both come from Constants.
        Request request = new Request.Builder()//这里发送请求
                .url(Constants.INSTANCE.getPicwishHost() + "/api/tasks/visual/scale")
                .addHeader("X-API-KEY", Constants.INSTANCE.getPicwishAccessKey())
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the dialog, with no message.
                runOnUiThread(SysAlertDialog::cancelLoadingDialog);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread; decoding and view updates then
                // run on the UI thread.
                byte[] bytes = response.body().bytes();
                runOnUiThread(() -> {
                    tvSave.setVisibility(View.VISIBLE);
                    Bitmap bitmap = getPicFromBytes(bytes);
                    sbitmap = bitmap;

                    beforeAfter.setImageBitmap(sbitmap);
                    if (mList != null) {
                        mList[selectPosition] = bitmap;
                    }
                    SysAlertDialog.cancelLoadingDialog();
                    // The raw bytes are written to a cache file off the UI thread;
                    // createFileWithByte then sets saveImgUrl and the slot path.
                    new Thread(() -> createFileWithByte(bytes)).start();
                });
            }
        });

    }

    //照片去污和图片漫画
    private void dehazeHttp() {
        // Runs on a new thread because the base64 encoding of the file happens before the request;
        // the request itself is then sent asynchronously.
        SysAlertDialog.showLoadingDialog(this, "图片处理中");
        new Thread(() -> {
            String url = null;

            switch (typeId) {
                case 21:    //照片去污
                    // The access token from Constants is appended after access_token= when the
                    // request is built.
                    url = Constants.INSTANCE.getBaiduHost() + "/rest/2.0/image-process/v1/dehaze?access_token=";
                    break;
                case 22:    //图片漫画
                    url=Constants.INSTANCE.getBaiduHost() + "/rest/2.0/image-process/v1/selfie_anime?access_token=";
                    break;
            }

            // Any type other than 21 or 22 closes the dialog and sends nothing.
            if (url==null){
                runOnUiThread(() -> {
                    SysAlertDialog.cancelLoadingDialog();
                });
                return;
            }

            OkHttpClient client = new OkHttpClient();
            FormBody.Builder formBuilder = new FormBody.Builder();
            // The image is sent as a base64 form field; type 22 adds type=anime.
            formBuilder.add("image", ImageUtils.INSTANCE.imageToBase64(imgUrl));
            if (typeId==22){
                formBuilder.add("type", "anime");
            }

            RequestBody formBody = formBuilder.build();
            Request request = new Request.Builder()
                    .url(url + Constants.INSTANCE.getBaiduyunAccessToken())
                    .post(formBody)
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(SysAlertDialog::cancelLoadingDialog);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body = response.body().string();
                    runOnUiThread(() -> {
                        SysAlertDialog.cancelLoadingDialog();
                        try {
                            if (body != null) {
                                Log.i("制作", "制作==" + body);
                                FaceResp faceResp = new Gson().fromJson(body, FaceResp.class);
                                // error_code 0 means success; a present image field is turned into
                                // a bitmap by stringToBitmap. A null image with code 0 leaves the
                                // screen unchanged.
                                if (faceResp != null && faceResp.getError_code() == 0) {
                                    if (faceResp.getImage() != null) {
                                        Bitmap result = ImageUtils.INSTANCE.stringToBitmap(faceResp.getImage());
                                        if (result == null) {
                                            ToastUtils.s("制作失败，请重新上传图片");
                                            return;
                                        }
                                        tvSave.setVisibility(View.VISIBLE);
                                        sbitmap = result;

                                        beforeAfter.setImageBitmap(sbitmap);
                                        if (mList != null) {
                                            mList[selectPosition] = result;
                                        }
                                        SysAlertDialog.cancelLoadingDialog();
                                        // Cached as PNG in the background; createFileWithBitmap
                                        // also sets saveImgUrl.
                                        new Thread(() -> createFileWithBitmap(result)).start();
                                    }
                                } else {
                                    SysAlertDialog.cancelLoadingDialog();
                                    ToastUtils.s("制作失败，请重新上传图片");
                                }

                            }
                        } catch (RuntimeException e) {
                            // Catches Gson parse errors, which are runtime exceptions, and any
                            // other runtime failure while building the result.
                            SysAlertDialog.cancelLoadingDialog();
                            ToastUtils.s("制作失败，请重新上传图片");
                        }
                    });
                }
            });
        }).start();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the original bitmap is recycled; result bitmaps in mList and sbitmap are left to
        // the garbage collector.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (!needEdit){
            //不进入编辑时清理缓存的图片
            ImgFileUtils.delAllFile(getCacheDir()+File.separator+"tubus");
        }

    }

    /**
     * 下载处理结果图片
     */
    private void getImg(String sucUrl) {
        // Downloads the result URL; a body that cannot be decoded reuses onFailure to close the
        // dialog and show the load-failure toast.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(sucUrl)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    SysAlertDialog.cancelLoadingDialog();
                    ToastUtils.s("图片加载失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes = response.body().bytes();
                runOnUiThread(() -> {
                    Bitmap bitmap = getPicFromBytes(bytes);
                    if (bitmap == null) {
                        // onFailure here never reads its exception argument, so null is passed.
                        onFailure(call, null);
                        return;
                    }
                    // Type 3 measures the decoded result; in rotated mode this is after the -90
                    // degree turn, so a 4000x3000 download reports 3000*4000.
                    if (typeId == 3) {
                        rwidth = bitmap.getWidth();
                        rheight = bitmap.getHeight();
                        tvRemind.setText("放大后分辨率" + rwidth + "*" + rheight + "px");
                    }

                    beforeAfter.setImageBitmap(bitmap);
                    sbitmap = bitmap;
                    if (mList != null) {
                        mList[selectPosition] = bitmap;
                    }
                    // Only type 9 reveals the edit button.
                    if (typeId == 9) {
                        tvNext.setVisibility(View.VISIBLE);
                    }
                    tvSave.setVisibility(View.VISIBLE);
                    SysAlertDialog.cancelLoadingDialog();
                    // In rotated mode getPicFromBytes already cached the rotated image and set
                    // saveImgUrl, so raw bytes are written only without rotation.
                    new Thread(() -> {
                        if (!rotated) {
                            createFileWithByte(bytes);
                        }
                    }).start();
                });
            }
        });

    }

    /**
     * 把字节解码为Bitmap，需要旋转时旋转后保存到app的缓存路径里
     */
    public Bitmap getPicFromBytes(byte[] bytes) {
        // Returns null for null or undecodable bytes. In rotated mode the image is turned -90
        // degrees and written to the tubus cache folder, e.g. slot 3 of type 7 becomes
        // tubus/cache_path_3 plus millis and .jpg, and path and bitmap go into that slot.
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        if (bytes != null) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);

            if (rotated && bitmap != null){
                bitmap=rotateBitmap(bitmap);

                String SDPATH=getCacheDir() + File.separator + "tubus";
                String fileName = mCachePath+"_"+selectPosition+System.currentTimeMillis()+ (typeId == 7 ? ".jpg" : ".png");

                // If writing fails, the rotated bitmap is still returned but saveImgUrl keeps its
                // previous value.
                if (saveImgCache(bitmap,SDPATH, fileName)) {
                    saveImgUrl =SDPATH + File.separator +fileName;
                    if (mUrlList!=null){
                        mUrlList[selectPosition]=saveImgUrl;
                    }
                    if (mList != null) {
                        mList[selectPosition] = bitmap;
                    }
                }
            }
        }

        return bitmap;
    }

    /**
     * 把Bitmap以PNG写入缓存文件，并记录文件路径
     */
    final void createFileWithBitmap(Bitmap bt) {
        // Called on a worker thread; it sets saveImgUrl and the slot path from that thread.
        String SDPATH=getCacheDir() + File.separator + "tubus";
        //创建缓冲文件
        File cacheFolder = new File(SDPATH);
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }
        
        // Name follows the cache_path pattern and the file sits directly in getCacheDir.
        File mPhotoFile = new File(getCacheDir(), mCachePath+"_"+selectPosition+System.currentTimeMillis()+ (typeId == 7 ? ".jpg" : ".png"));
        FileOutputStream fos = null;
        try {
            // Deleting first makes createNewFile start from an empty file.
            if (mPhotoFile.exists()) {
                mPhotoFile.delete();
            }
            mPhotoFile.createNewFile();

            fos = new FileOutputStream(mPhotoFile);
            bt.compress(Bitmap.CompressFormat.PNG, 100, fos);

            // The path is recorded only after compress returns; on an exception saveImgUrl keeps
            // its previous value.
            saveImgUrl = mPhotoFile.getAbsolutePath();
            if (mUrlList!=null){
                mUrlList[selectPosition]=saveImgUrl;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 把字节数据写入缓存文件，并记录文件路径
     */
    final void createFileWithByte(byte[] data) {

        // Called on a worker thread with the downloaded bytes; it records the file path in
        // saveImgUrl and the current slot.
        FileOutputStream fos = null;

        BufferedOutputStream bos = null;

        String SDPATH=getCacheDir() + File.separator + "tubus";
        //创建缓冲文件
        File cacheFolder = new File(SDPATH);
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }
                
        File mPhotoFile = new File(getCacheDir(), mCachePath+"_"+selectPosition+System.currentTimeMillis()+ (typeId == 7 ? ".jpg" : ".png"));
        
        try {
            if (mPhotoFile.exists()) {
                mPhotoFile.delete();
            }
            mPhotoFile.createNewFile();
            fos = new FileOutputStream(mPhotoFile);
            bos = new BufferedOutputStream(fos);
            // Writes the bytes unchanged, so the file keeps the encoding the server returned.
            bos.write(data);
            bos.flush();
            saveImgUrl = mPhotoFile.getAbsolutePath();
            if (mUrlList!=null){
                mUrlList[selectPosition]=saveImgUrl;
            }
        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != bos) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 将 Bitmap 进行 -90 度的旋转
     */
    public static Bitmap rotateBitmap(Bitmap srcBitmap) {
        // A negative angle turns the image counterclockwise; createBitmap returns a new bitmap, so
        // a 400x300 source becomes 300x400 and the source stays as it was.
        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        Bitmap rotateBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        return rotateBitmap;
    }
    /**
     * Creates the folder if needed and encodes JPEG for type 7, PNG otherwise, at quality 100;
     * returns false only when an IOException is thrown.
     */
    private boolean saveImgCache(Bitmap bitmap,String mPath,String fileName){
        try {
            File directory = new File(mPath);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(directory, fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(typeId == 7 ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, fos);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }


    }

    /**
     * For type 6 shows the bundled before sample, or for position 1 to 5 the matching after
     * sample, e.g. position 2 shows mRd6[1]; other types leave the preview alone.
     */
    public void demoShow(int typeID,int position){

          if (typeID == 6) {
              beforeAfter.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                      R.drawable.meij_befor_dm));
              if (position > 0){
                  beforeAfter.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                          mRd6[position - 1]));
              }
          }
    }

    /**
     * 按控件最大宽高缩放加载图片，减少内存占用
     */
    public Bitmap loadBitmap(String picturePath, ImageView m) {
        // The first pass reads only the size; the sample size is the longer side divided by the
        // view's maximum in that direction, e.g. 4000x3000 with maxWidth 1000 gives 4 and decodes
        // at 1000x750. The decoder rounds down to a power of two, so 3 acts like 2.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);

        int outWidth = options.outWidth;
        int outHeight = options.outHeight;

        // These are the ImageView maxWidth and maxHeight attributes, not its measured size.
        int maxWidth = m.getMaxWidth();//拿到控件的宽高
        int maxHeight = m.getMaxHeight();

        options.inSampleSize = 1;
        int inSampleSize;

        if (outWidth > outHeight) {
            inSampleSize = outWidth > maxWidth ? outWidth / maxWidth : 1;
        } else {
            inSampleSize = outHeight > maxHeight ? outHeight / maxHeight : 1;
        }
        options.inSampleSize = inSampleSize;

        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);

        return bitmap;
    }


}
