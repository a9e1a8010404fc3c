package com.telrinor.image.aliyun;

class BytesSaveRunnable implements Runnable {
    final PictureProcessingActivityClosure5 outer;
    final byte[] bytes;

    BytesSaveRunnable(final PictureProcessingActivityClosure5 outer, final byte[] bytes) {
        this.outer = outer;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        outer.activity.createFileWithByte(bytes);
    }
}
