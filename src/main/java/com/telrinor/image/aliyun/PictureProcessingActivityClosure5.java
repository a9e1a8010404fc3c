package com.telrinor.image.aliyun;

import android.graphics.Bitmap;
import android.view.View;

import com.telrinor.image.util.SysAlertDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PictureProcessingActivityClosure5 implements Callback {
    final PictureProcessingActivity activity;

    PictureProcessingActivityClosure5(final PictureProcessingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(SysAlertDialog::cancelLoadingDialog);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        byte[] bytes = response.body().bytes();
        activity.runOnUiThread(() -> {
            activity.tvSave.setVisibility(View.VISIBLE);
            Bitmap bitmap = activity.getPicFromBytes(bytes);
            activity.sbitmap = bitmap;

            activity.beforeAfter.setImageBitmap(activity.sbitmap);
            if (activity.mList != null) {
                activity.mList[activity.selectPosition] = bitmap;
            }
            SysAlertDialog.cancelLoadingDialog();
            new Thread(new BytesSaveRunnable(this, bytes)).start();
        });
    }
}
