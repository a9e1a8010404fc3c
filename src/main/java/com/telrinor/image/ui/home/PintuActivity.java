/*
 * Opens the library's multi-photo puzzle picker once storage permissions are granted. It allows up
 * to nine photos, launches the picker without expecting a result, and closes itself at once, so it
 * serves only as a launcher.
 */
package com.telrinor.image.ui.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.ui.PuzzleSelectorActivity;
import com.huantansheng.easyphotos.utils.permission.PermissionUtil;
import com.telrinor.image.base.BaseActivity;
import com.telrinor.image.databinding.ActivityPintuBinding;
import com.telrinor.image.util.EasyPhotosGlideEngine;

public class PintuActivity extends BaseActivity {
    private ActivityPintuBinding binding;

    @Override
    public View initView() {
        binding = ActivityPintuBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Matches request code 12 from init, and only the first permission's grant is checked; a
        // denial leaves the screen open with nothing loaded.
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
            // Runtime requests exist only from Android M on; below it, nothing happens.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
        }
    }

    private void loadPhoto(){
        EasyPhotos.preLoad(this);
        // setCount(9) allows up to nine photos.
        EasyPhotos.createAlbum(this, false, false, EasyPhotosGlideEngine.getInstance())
                .setCount(9)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setFileProviderAuthority("com.telrinor.image.fileprovider");

        PuzzleSelectorActivity.start(this);
        // Finishing right after start leaves the picker on top and removes this screen from the
        // back stack.
        finish();
    }
}
