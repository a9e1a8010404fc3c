/*
 * Sits between a caller and the library's PuzzleSelectorActivity to pick one photo. Once storage
 * permissions are granted, it configures a single-photo album, launches the selector for a result,
 * and copies the returned extras into its own result before finishing. The mThirdPartySf value
 * travels unchanged from the caller's intent to the selector. A cancelled pick finishes without
 * setting a result.
 */
package com.telrinor.image.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.ui.PuzzleSelectorActivity;
import com.huantansheng.easyphotos.utils.permission.PermissionUtil;
import com.telrinor.image.base.BaseActivity;
import com.telrinor.image.databinding.ActivityPhotoSelectorBinding;
import com.telrinor.image.util.EasyPhotosGlideEngine;

public class PhotoSelectorActivity extends BaseActivity {
    /**
     * The request code that callers of startForResult should expect in their onActivityResult.
     */
    public final static int REQ_CODE = 0x19;
    private ActivityPhotoSelectorBinding binding;
    private int mThirdPartySf = -1;

    /**
     * Uses startActivity, so the result set in setMResult does not reach this caller.
     */
    public static void start(Activity c,int thirdPartySf) {
        Intent starter = new Intent(c, PhotoSelectorActivity.class);
        starter.putExtra("mThirdPartySf",thirdPartySf);
        c.startActivity(starter);
    }

    public static void startForResult(Activity c, int thirdPartySf) {
        Intent starter = new Intent(c, PhotoSelectorActivity.class);
        starter.putExtra("mThirdPartySf",thirdPartySf);
        c.startActivityForResult(starter, REQ_CODE);
    }

    @Override
    public View initView() {
        binding = ActivityPhotoSelectorBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        mThirdPartySf = getIntent().getIntExtra("mThirdPartySf",-1);
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 12 is the request code sent by init, and only the first entry, read storage, is checked.
        // If it is denied, nothing loads and the screen stays open.
        if (requestCode == 12 && grantResults != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadPhoto();
            }
        }
    }

    private void init(){
        if (PermissionUtil.checkAndRequestPermissionsInActivity(this,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            loadPhoto();
        } else {
            // Runtime permission requests exist only from Android M on; below it, this returns
            // without loading.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
        }
    }

    private void loadPhoto(){
        EasyPhotos.preLoad(this);
        // The album settings are applied before the selector starts; setCount(1) limits the pick
        // to one photo.
        EasyPhotos.createAlbum(this, false, false, EasyPhotosGlideEngine.getInstance())
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setFileProviderAuthority("com.telrinor.image.fileprovider");

        // Unlike PintuActivity, this waits for a result and stays open.
        PuzzleSelectorActivity.startForResult(this,mThirdPartySf);

    }

    private void setMResult(int thirdPartySf,String path,String rotatePath,int width,int height,String imageType){


        Intent it = new Intent();
        it.putExtra("type",thirdPartySf);
        it.putExtra("path",path);
        it.putExtra("rotatePath",rotatePath);
        it.putExtra("width",width);
        it.putExtra("height",height);
        it.putExtra("imageType",imageType);
        setResult(RESULT_OK, it);

        finish();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code is accepted; missing int extras fall back to -1 for type and 0 for
        // width and height.
        if(resultCode==RESULT_OK){
            setMResult(data.getIntExtra("type",-1),data.getStringExtra("path"),
                    data.getStringExtra("rotatePath"),
                    data.getIntExtra("width",0),
                    data.getIntExtra("height",0),
                    data.getStringExtra("imageType"));
        }else{
            finish();
        }
    }

}
