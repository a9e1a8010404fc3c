package com.telrinor.image.aliyun;

class ImageSaveRunnable implements Runnable {
    final PictureProcessingActivityClosure7 outer;
    final byte[] bytes;

    ImageSaveRunnable(final PictureProcessingActivityClosure7 outer, final byte[] bytes) {
        this.outer = outer;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        if (!outer.activity.rotated) {
            outer.activity.createFileWithByte(bytes);
        }
    }
}
