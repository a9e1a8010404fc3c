package com.telrinor.image.aliyun;

import android.graphics.Bitmap;

class FaceSaveRunnable implements Runnable {
    final PictureProcessingActivityClosure6 outer;
    final Bitmap bitmap;

    FaceSaveRunnable(final PictureProcessingActivityClosure6 outer, final Bitmap bitmap) {
        this.outer = outer;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        outer.activity.createFileWithBitmap(bitmap);
    }
}
