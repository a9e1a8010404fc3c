/*
 * Stand-in for the WlMedia player (com.ywl5320.wlmedia), which no registry here serves. It plays
 * nothing: prepared() reports prepared on the main thread when the source file exists, and
 * getDuration() gives the length in seconds read from the file's MP4 movie header (mvhd).
 * release() drops the source, so a prepared report still pending is not given.
 */
package com.ywl5320.wlmedia;

import android.os.Handler;
import android.os.Looper;

import com.ywl5320.wlmedia.enums.WlSourceType;
import com.ywl5320.wlmedia.listener.WlOnPreparedListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WlMedia {
    private String source;
    private WlOnPreparedListener onPreparedListener;
    private double duration;

    public void setSourceType(WlSourceType type) {
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setOnPreparedListener(WlOnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void prepared() {
        if (source == null || !new File(source).isFile()) {
            return;
        }
        try (RandomAccessFile file = new RandomAccessFile(source, "r")) {
            duration = readDuration(file, 0, file.length());
        } catch (IOException e) {
            duration = 0;
        }
        if (onPreparedListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (source != null) {
                    onPreparedListener.onPrepared();
                }
            });
        }
    }

    public void release() {
        source = null;
    }

    /** Nothing is decoded or drawn. */
    public void start() {
    }

    public double getDuration() {
        return duration;
    }

    /** Walks the boxes in [start, end) and into moov until mvhd gives timescale and duration. */
    private static double readDuration(RandomAccessFile file, long start, long end) throws IOException {
        long pos = start;
        while (pos + 8 <= end) {
            file.seek(pos);
            long size = file.readInt() & 0xFFFFFFFFL;
            String type = new String(new byte[]{file.readByte(), file.readByte(), file.readByte(), file.readByte()}, "ISO-8859-1");
            int header = 8;
            if (size == 1) {
                size = file.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header) {
                return 0;
            }
            if (type.equals("moov")) {
                return readDuration(file, pos + header, pos + size);
            }
            if (type.equals("mvhd")) {
                int version = file.readByte();
                file.skipBytes(3);
                file.skipBytes(version == 1 ? 16 : 8);
                long timescale = file.readInt() & 0xFFFFFFFFL;
                long length = version == 1 ? file.readLong() : file.readInt() & 0xFFFFFFFFL;
                return timescale == 0 ? 0 : (double) length / timescale;
            }
            pos += size;
        }
        return 0;
    }
}
