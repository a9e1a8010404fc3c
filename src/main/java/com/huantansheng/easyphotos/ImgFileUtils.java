/*
 * Static helpers for image files: reading an image's pixel dimensions from its header without
 * loading pixels, recursively emptying or removing a directory, and measuring a file's byte count.
 * delFolder builds on delAllFile, which clears the contents first so that the final delete of the
 * now-empty folder can succeed; the helpers share no state.
 */
package com.huantansheng.easyphotos;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class ImgFileUtils {
    private static final String TAG = "ImgUtils";

    /**
     * 通过Options获取图片的大小，返回图片大小集合
     * 图片的大小从集合中获得，第一个为width。第二个为height
     *
     */
    public static ArrayList<Integer> getImageInfo(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, decodeFile only fills outWidth and outHeight and returns no pixel
        // data; if the header cannot be read, both dimensions stay at -1.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            Log.e(TAG, "通过options获取到的bitmap为空 ===");
        }
        int heightOptions = options.outHeight;
        int widthOptions = options.outWidth;
        // Index 0 holds the width and index 1 the height, so a 1920x1080 image gives [1920, 1080].
        ArrayList<Integer> integers = new ArrayList<Integer>();
        integers.add(widthOptions);
        integers.add(heightOptions);
        Log.i(TAG, "通过Options获取到的图片大小" + "width:" + widthOptions + " height: " + heightOptions);
        return integers;
    }

    public static void delAllFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // The separator check avoids a doubled separator when the caller passes a path that
            // already ends in one.
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            // Subdirectories are emptied recursively before their own delete, because File.delete
            // only removes a directory that is empty.
            if (temp.isDirectory()) {
                delAllFile(path + "/" + tempList[i]);//先删除文件夹里面的文件
                temp.delete();//再删除空的子文件夹
            }
        }
    }

    public void delFolder(String folderPath) {
        try {
            delAllFile(folderPath); // 删除完里面所有内容
            String filePath = folderPath.toString();
            File myFilePath = new File(filePath);
            myFilePath.delete(); // 删除空文件夹
        } catch (Exception e) {
            System.out.println("删除文件夹操作出错");
            e.printStackTrace();
        }
    }

    /**
     * 获取指定文件大小
     * @param file File
     * @return long
     */
    public static long getFileSize(File file) {
        long size = 0;
        try {
            if (file.exists()) {
                // Try-with-resources closes the stream; the count comes from available(), and a
                // missing file or an I/O error leaves the result at 0.
                try (FileInputStream fis = new FileInputStream(file)) {
                    size = fis.available();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return size;
    }


}
