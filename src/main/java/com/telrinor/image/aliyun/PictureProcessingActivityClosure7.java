package com.telrinor.image.aliyun;

import android.graphics.Bitmap;
import android.view.View;

import com.telrinor.image.util.SysAlertDialog;
import com.telrinor.image.util.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PictureProcessingActivityClosure7 implements Callback {
    final PictureProcessingActivity activity;

    PictureProcessingActivityClosure7(final PictureProcessingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(() -> {
            SysAlertDialog.cancelLoadingDialog();
            ToastUtils.s("图片加载失败");
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        byte[] bytes = response.body().bytes();
        activity.runOnUiThread(() -> {
            Bitmap bitmap = activity.getPicFromBytes(bytes);
            if (bitmap == null) {
                onFailure(call, null);
                return;
            }
            if (activity.typeId == 3) {
                activity.rwidth = bitmap.getWidth();
                activity.rheigth = bitmap.getHeight();
                activity.tvRemind.setText("放大后分辨率" + activity.rwidth + "*" + activity.rheigth + "px");
            }

            activity.beforeAfter.setImageBitmap(bitmap);
            activity.sbitmap = bitmap;
            if (activity.mList != null) {
                activity.mList[activity.selectPosition] = bitmap;
            }
            if (activity.typeId == 9) {
                activity.tvNext.setVisibility(View.VISIBLE);
            }
            activity.tvSave.setVisibility(View.VISIBLE);
            SysAlertDialog.cancelLoadingDialog();
            new Thread(new ImageSaveRunnable(this, bytes)).start();
        });
    }
}
