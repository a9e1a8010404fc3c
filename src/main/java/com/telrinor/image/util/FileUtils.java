/*
 * Static helpers that put bytes and bitmaps into storage. They copy an input stream to a file,
 * either blocking or on a background executor with a callback. They compress bitmaps into a DCIM
 * subfolder, an app cache folder or MediaStore rows, copy an existing image into the gallery,
 * unzip an archive, and read a text file into a string. The gallery paths branch on SDK level:
 * newer levels insert a MediaStore row and write through its Uri, while older levels write a real
 * file under external storage and send a media scanner broadcast. Most methods report failure by
 * printing the stack trace and returning false or null, but unzip lets IOException propagate.
 */
package com.telrinor.image.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils {
    /**
     * Log tag for the folder-creation messages; the uri log in the first saveImg uses its own tag.
     */
    public static final String TAG = "FileUtils";

    /**
     * Receives the outcome of write2FileAsync. On an IOException, onError runs on the worker
     * thread, and onFinish(false) follows later on the main thread.
     */
    public interface Callback {
        void onFinish(boolean success);
        void onError(String msg);
    }

    /**
     * 使用IO流 读取到文件
     */
    public static boolean write2File(InputStream is, File file) {
        // Stays false unless the copy loop reaches end of stream and both closes succeed.
        boolean result = false;
        try {
            BufferedInputStream fis = new BufferedInputStream(is);
            FileOutputStream fos = new FileOutputStream(file);
            // read reports how many bytes it filled, so only b[0..res) is written. For example, a
            // 10,000-byte stream goes out as 4096, 4096 and 1808.
            byte[] b = new byte[1024 * 4];
            int res = 0;
            while ((res = fis.read(b)) != -1) {
                fos.write(b, 0, res);
                fos.flush();
            }
            // Closing fis also closes the caller's InputStream, so that stream cannot be read
            // again after this method.
            fos.close();
            fis.close();
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 使用IO流 读取到文件
     */
    public static void write2FileAsync(InputStream is, File file, Callback callback) {

        // Each call builds its own single-thread executor, so two copies started back to back do
        // not wait for each other.
        new AsyncTask<String, String, Boolean>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(String... mess) {
                // Same copy loop as write2File, run off the main thread; the result is handed to
                // onPostExecute.
                boolean result = false;
                try {
                    BufferedInputStream fis = new BufferedInputStream(is);
                    FileOutputStream fos = new FileOutputStream(file);
                    byte[] b = new byte[1024 * 4];
                    int res = 0;
                    while ((res = fis.read(b)) != -1) {
                        fos.write(b, 0, res);
                        fos.flush();
                    }
                    fos.close();
                    fis.close();
                    result = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    // onError runs here on the worker thread, and the false result still reaches
                    // onFinish afterwards.
                    callback.onError(e.toString());
                }

                return result;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // onFinish gets true only when the copy finished without an IOException.
                callback.onFinish(result);
            }
        }.executeOnExecutor(Executors.newSingleThreadExecutor());

    }

    public static boolean saveImg(Bitmap bmp, String fileName, Context context) {
        // Writes a quality-100 JPEG into DCIM/playimg under the external storage root, registers
        // it in MediaStore, then requests a scan. The insert result is not checked; only an
        // IOException from opening or writing the file returns false.
        try {
            File file = new File(Environment.getExternalStorageDirectory()+ File.separator+ Environment.DIRECTORY_DCIM+File.separator+"playimg");
            if (!file.exists()) {
                Log.e(TAG,"去创建文件夹");
                // Creates the whole folder chain, including DCIM, when it is absent.
                file.mkdirs();
            }
            Log.i("SaveImg","file uri==>"+file);
            File mFile = new File(file, fileName);
            // The try-with-resources closes the stream before the row values are built, so the
            // length recorded in getImageContentValues is the finished file size.
            try (FileOutputStream fos = new FileOutputStream(mFile)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            // One millisecond timestamp fills all three date columns of the row.
            ContentValues values = getImageContentValues(context, mFile, System.currentTimeMillis());
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Uri mImageUri = Uri.fromFile(mFile);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mImageUri));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
//写一个保存图片的工具方法
    public static boolean saveImg(Bitmap bmp, Bitmap.CompressFormat compressFormat, String title, Context context) {
        // From Q onward, inserts a row and compresses the bitmap into it at quality 90 in the
        // given format. Below Q, it passes fixed title and description strings to insertImage, and
        // the title argument is not used on either branch.
        ContentResolver resolver;
        ContentValues values;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //保存图片
                values = new ContentValues();
                resolver = context.getContentResolver();
                // An empty ContentValues lets the provider pick defaults for the new row.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                    boolean isSuccess = bmp.compress(compressFormat, 90, outputStream);
                    // The result is whatever compress reports; an IOException from opening or
                    // closing the Uri stream falls to the catch and returns false.
                    if (isSuccess) {
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, "相册", "图片保存在相册");
                // insertImage returns the new row's Uri as a string, or null on failure; both null
                // and empty count as failure.
                if (url != null && !"".equals(url)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
    //写一个额外的工具方法getImageContentValues()去设置保存图片的信息
    public static ContentValues getImageContentValues(Context context, java.io.File paramFile, long paramLong) {
        // Describes a file that has already been written. Its name becomes both title and display
        // name, the MIME type is always image/jpeg, and one timestamp serves as taken, modified
        // and added. Orientation is 0, and the path and size come from the file.
        ContentValues localContentValues = new ContentValues();
        //设置文件名
        localContentValues.put(MediaStore.Images.ImageColumns.TITLE, paramFile.getName());
        localContentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, paramFile.getName());
        localContentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        localContentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN, paramLong);
        localContentValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, paramLong);
        localContentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, paramLong);
        //图片的显示方向设置为0
        localContentValues.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        localContentValues.put(MediaStore.Images.ImageColumns.DATA, paramFile.getAbsolutePath());
        // File.length is read at call time and gives 0 for a file that does not exist, so call
        // this only after the file is closed.
        localContentValues.put(MediaStore.Images.ImageColumns.SIZE, paramFile.length());
        return localContentValues;
    }

    private static ContentValues getImageContentValues(Context context, File paramFile, long paramLong, String imgType) {
        // Only the timestamp and imgType are used here. For example, paramLong 12345 gives the
        // display name "tbus_12345". From Q onward, RELATIVE_PATH places the row under Pictures.
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "tbus_" + paramLong);
        localContentValues.put(MediaStore.Images.Media.MIME_TYPE, imgType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            localContentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        return localContentValues;
    }
    private static boolean saveImg(Context context, File mFile, String imgType) {
        // Inserts a row built from imgType and the current time, then streams mFile's bytes into
        // it through writeFile. This is the shared MediaStore path for the imgType saveImg and for
        // copyFile on R and later.
        ContentResolver resolver = null;
        ContentValues values = getImageContentValues(context, mFile, System.currentTimeMillis(), imgType);
        resolver = context.getContentResolver();
        //insertUri表示你要向哪张表添加数据
        Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return writeFile(values, resolver, insertUri, context, mFile);
    }
    //buffer字节流输出图片
    private static boolean writeFile(ContentValues values, ContentResolver resolver, Uri insertUri, Context context, File mFile) {
        // A null Uri means the insert failed, so the method returns false without opening mFile.
        if (insertUri != null) {
            OutputStream os = null;
            try {
                os = context.getContentResolver().openOutputStream(insertUri);
                FileInputStream fileInputStream = new FileInputStream(mFile);
                byte[] buffer = new byte[1024];
                int length = 0;
                // The file is copied in 1 KB chunks, with each write limited to the count that
                // read returned.
                while ((length = fileInputStream.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
                fileInputStream.close();
                os.flush();
                os.close();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // values is cleared before reuse so that the update changes only these two
                    // columns.
                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
                    //将is_pending置为0，即可让其他应用可见
                    resolver.update(insertUri, values, null, null);
                }
            } catch (Exception e) {
                // Any exception, including one from update, makes the method return false.
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
    public static boolean saveImg(Bitmap bmp, String fileName, Context context, String imgType) {
        // Picks PNG when imgType contains "png" and JPEG otherwise; for example, "image/png" gives
        // PNG and "image/webp" gives JPEG. The bitmap is first written to DCIM/tubus under
        // fileName, then that file is copied into a new MediaStore row.
        try {
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "tubus");
            if (!file.exists()) {
                Log.e(TAG, "去创建文件夹");
                file.mkdirs();
            }
            File mFile = new File(file, fileName);
            try (FileOutputStream fos = new FileOutputStream(mFile)) {
                bmp.compress(imgType.contains("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fos);
            }
            // The quality-100 file stays in DCIM/tubus after its bytes are copied into the
            // MediaStore row.
            return saveImg(context, mFile, imgType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径
     */
    public static boolean copyFile(Context context, String oldPath, String imgType) {
        // On R and later, the source must exist, be a regular file and be readable, and is then
        // copied through the MediaStore path; otherwise the method returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File mFile = new File(oldPath);
            if (mFile.exists() && mFile.isFile() && mFile.canRead()) {
                return saveImg(context, mFile, imgType);
            } else {
                return false;
            }
        }
        // The folder is created before the source is checked, so it can appear even when the
        // method returns false.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "tubus");
        if (!file.exists()) {
            Log.e(TAG, "去创建文件夹");
            file.mkdirs();
        }
        // The extension is .jpg only when imgType contains "jpeg". For example, "image/jpeg" gives
        // .jpg, while "image/jpg" gives .png.
        File newMFile = new File(file, "tubus_" + System.currentTimeMillis() + (imgType.contains("jpeg") ? ".jpg" : ".png"));
        int byteread = 0;
        try {
            File f = new File(oldPath);
            if (f.exists() && f.isFile() && f.canRead()) {
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newMFile);
                byte[] buffer = new byte[1024];
                // The source is copied in 1 KB chunks, writing only the byteread bytes filled on
                // each pass.
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.flush();
                fs.close();
                //更新一下媒体库
                Uri uri = Uri.fromFile(newMFile);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                // The broadcast asks the scanner to index the new file so the gallery can list it.
                context.sendBroadcast(intent);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any exception during the copy or broadcast makes the method return false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @param zipFile    压缩文件路径
     * @param folderPath 要解压到的文件夹路径
     * @throws IOException IO异常
     */
    public static String unzip(String zipFile, String folderPath) throws IOException {
        // Turns the path into a File and returns the output folder path that unZipFile reports.
        return unZipFile(new File(zipFile), folderPath);
    }

    /**
     * 读取文件，转为字符串
     */
    public static String readTxtFile(File file) {

        // A null or missing file returns null, and so does an empty one, rather than an empty
        // string.
        if (file != null && file.exists()) {
            try {
                if (file.length() == 0) {
                    return null;
                }

                FileInputStream is = new FileInputStream(file);

                // readStream closes the stream itself, so nothing is left open here.
                return readStream(is);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 解压<br>
     * 需要注意：文件路径最终都需要使用URLEncoder.encode(str, "UTF-8")来进行编码
     *
     * @param zipFile    压缩文件
     * @param folderPath 保存路径
     * @throws IOException IO异常
     */
    private static String unZipFile(File zipFile, String folderPath) throws IOException {
        // Each entry name is URL-encoded and used as a single file name inside folderPath. For
        // example, "a/b c.txt" becomes "a%2Fb+c.txt", so entries are laid out flat rather than in
        // subfolders.
        File desDir = new File(folderPath);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }
        ZipFile zf = new ZipFile(zipFile);
        for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            InputStream in = zf.getInputStream(entry);
            String str = folderPath + File.separator + URLEncoder.encode(entry.getName(), "UTF-8");    // 注意：文件名的编码方式
            File desFile = new File(str);
            if (!desFile.exists()) {
                // Because the encoded name holds no separator, the parent is folderPath itself,
                // which was already created above.
                File fileParentDir = desFile.getParentFile();
                if (!fileParentDir.exists()) {
                    fileParentDir.mkdirs();
                }
            }
            OutputStream out = new FileOutputStream(desFile);
            // Each entry is copied through a 1 MB buffer until read returns -1.
            byte[] buffer = new byte[1024 * 1024];
            int realLength = in.read(buffer);
            while (realLength != -1) {
                out.write(buffer, 0, realLength);
                realLength = in.read(buffer);
            }
            out.close();
            in.close();
        }
        // Returns folderPath with a trailing separator; for example, "/x/out" gives "/x/out/".
        return folderPath + File.separator;
    }

    /**
     * inputstream流转字符串
     */
    private static String readStream(InputStream is) {

        // A null stream returns null without opening a reader.
        if (is == null) {
            return null;
        }

        String result = "";
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            isr = new InputStreamReader(is, "UTF-8");
            br = new BufferedReader(isr);
            StringBuffer buffer = new StringBuffer();
            String line = "";
            // readLine drops line terminators, and each line is joined back with "\n", then trim
            // strips the ends. For example, "a\r\nb\n" becomes "a\nb".
            while ((line = br.readLine()) != null) {
                buffer.append(line);
                buffer.append("\n");
            }

            isr.close();
            br.close();

            result = buffer.toString().trim();
        } catch (Exception e) {
            e.printStackTrace();

            // Any failure while decoding or reading returns null instead of partial text.
            result = null;
        } finally {
            // The finally block closes all three objects on both paths, and an IOException here is
            // ignored so the result stands.
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
        }
        return result;
    }

    /**
     * 保存图片，用作缓存
     */
    public static String saveBitmapCache(File mFile, Bitmap mBitmap) {

        // Removes any existing file first and writes a quality-100 JPEG. It then recycles mBitmap,
        // so the caller must not use the bitmap again. It returns the absolute path, or null when
        // the file cannot be opened.
        String resultFile = null;
        if (mFile.exists()) {
            mFile.delete();
        }

        FileOutputStream mFileOutputStream = null;
        try {
            mFileOutputStream = new FileOutputStream(mFile);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, mFileOutputStream);
            // recycle runs after compress has finished writing, just before the stream is closed
            // in finally.
            mBitmap.recycle();
            resultFile = mFile.getAbsolutePath();

        } catch (FileNotFoundException e) {
        } finally {
            try {
                if (mFileOutputStream != null) {
                    mFileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultFile;
    }

    //保存图片到相册
    public static boolean savePhoto(Context context, Bitmap imgBitmap) {
        // From Q onward, writes a quality-90 JPEG into a new row. On success it returns true
        // without recycling; on failure it recycles the bitmap and returns false. Below Q, success
        // means insertImage returned a non-null string, and the bitmap is not recycled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                boolean isSuccess = imgBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                if (isSuccess) {
                    return true;
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            imgBitmap.recycle();
            return false;
        } else {
            return MediaStore.Images.Media.insertImage(context.getContentResolver(), imgBitmap, "相册", "图片保存在相册") != null;
        }
    }


    //保存 PNG 图片到相册
    public static boolean savePhotoPNG(Context context, Bitmap bitmap) {
        // Saves a PNG at quality 100 through insertPhoto.
        return insertPhoto(context, bitmap, Bitmap.CompressFormat.PNG, "image/png");
    }

    //保存图片到相册，不回收 bitmap
    public static boolean savePhotoNoRecycle(Context context, Bitmap bitmap) {
        // Saves a JPEG at quality 100; insertPhoto never recycles the bitmap.
        return insertPhoto(context, bitmap, Bitmap.CompressFormat.JPEG, "image/jpeg");
    }

    private static boolean insertPhoto(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String mimeType) {
        // Runs the same way on every SDK level, with the row's MIME type set from the argument.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null Uri from insert returns false before any stream is opened.
        if (uri == null) {
            return false;
        }
        try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
            // Returns whatever compress reports; an IOException from opening or closing the stream
            // returns false.
            return bitmap.compress(format, 100, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String saveBitmapCache(Context context, Bitmap bitmap) {

        // Uses a "sdkCache" folder inside the app's private files directory, creating it on first
        // use.
        File cacheDir = new File(context.getFilesDir() + File.separator + "sdkCache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // The file is named by the current millisecond; for example, time 12345 gives "12345.png".
        File mFile = new File(cacheDir, System.currentTimeMillis() + ".png");

        String resultFile = null;

        FileOutputStream mFileOutputStream = null;
        try {
            mFileOutputStream = new FileOutputStream(mFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, mFileOutputStream);
            // The path is set once the stream opens, so null comes back only when FileOutputStream
            // cannot be created. Unlike the File overload, this one does not recycle the bitmap.
            resultFile = mFile.getAbsolutePath();

        } catch (FileNotFoundException e) {
        } finally {
            try {
                if (mFileOutputStream != null) {
                    mFileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return resultFile;
    }
}
