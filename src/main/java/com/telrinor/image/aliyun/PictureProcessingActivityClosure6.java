package com.telrinor.image.aliyun;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.telrinor.image.aliyun.entity.FaceResp;
import com.telrinor.image.util.ImageUtils;
import com.telrinor.image.util.SysAlertDialog;
import com.telrinor.image.util.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PictureProcessingActivityClosure6 implements Callback {
    final PictureProcessingActivity activity;

    PictureProcessingActivityClosure6(final PictureProcessingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(SysAlertDialog::cancelLoadingDialog);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        activity.runOnUiThread(() -> {
            SysAlertDialog.cancelLoadingDialog();
            try {
                String string = body;
                if (string != null) {
                    Log.i("制作", "制作==" + string);
                    FaceResp faceResp = new Gson().fromJson(string, FaceResp.class);
                    if (faceResp != null && faceResp.getError_code() == 0) {
                        if (faceResp.getImage() != null) {
                            Bitmap s = ImageUtils.INSTANCE.stringToBitmap(faceResp.getImage());
                            if (s == null) {
                                ToastUtils.s("制作失败，请重新上传图片");
                                return;
                            }
                            activity.tvSave.setVisibility(View.VISIBLE);
                            activity.sbitmap = s;

                            activity.beforeAfter.setImageBitmap(activity.sbitmap);
                            if (activity.mList != null) {
                                activity.mList[activity.selectPosition] = s;
                            }
                            SysAlertDialog.cancelLoadingDialog();
                            new Thread(new FaceSaveRunnable(this, s)).start();
                        }
                    } else {
                        SysAlertDialog.cancelLoadingDialog();
                        ToastUtils.s("制作失败，请重新上传图片");
                    }

                }
            } catch (RuntimeException e) {
                SysAlertDialog.cancelLoadingDialog();
                ToastUtils.s("制作失败，请重新上传图片");
            }
        });
    }
}
