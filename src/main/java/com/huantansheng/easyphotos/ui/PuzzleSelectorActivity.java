/*
 * Photo grid with two modes, chosen by the type extra. In single mode, a tap checks the photo's
 * bytes and dimensions against ThirdPartyMag limits for that type. Out-of-range size or too-small
 * sides show a blocking dialog, and too-large sides offer a scaled copy. Otherwise the path goes
 * back as the activity result. In puzzle mode, taps toggle up to Setting.count picks, and the done
 * button tiles them into one image saved to MediaStore. Photos come from AlbumModel and are drawn
 * by Setting.imageEngine, so the engine must be set before starting.
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.models.AlbumModel;
import com.huantansheng.easyphotos.models.Photo;
import com.huantansheng.easyphotos.setting.Setting;
import com.huantansheng.easyphotos.utils.DialogUtils;
import com.huantansheng.easyphotos.utils.ThirdPartyMag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图。startForResult：选一张，按功能类型检查尺寸和大小后返回；start：最多选 Setting.count 张，拼成一张图保存到相册
 */
public class PuzzleSelectorActivity extends AppCompatActivity {
    private static final String EXTRA_TYPE = "thirdPartySf";
    /**
     * Sentinel type for puzzle mode. A missing extra reads as -1 and is handled like a single-pick
     * type.
     */
    private static final int PUZZLE = -100;
    private final List<Photo> photos = new ArrayList<>();
    /**
     * Puzzle picks in tap order, which sets each photo's cell in savePuzzle. contains and remove
     * use Photo's identity equality, which works because the grid rebinds the same objects.
     */
    private final List<Photo> selected = new ArrayList<>();
    private int type;
    private TextView tvDone;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public static void startForResult(Activity activity, int thirdPartySf) {
        // Request code 0x18 is what the caller's onActivityResult will see.
        activity.startActivityForResult(new Intent(activity, PuzzleSelectorActivity.class)
                .putExtra(EXTRA_TYPE, thirdPartySf), 0x18);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PuzzleSelectorActivity.class).putExtra(EXTRA_TYPE, PUZZLE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_selector);
        type = getIntent().getIntExtra(EXTRA_TYPE, -1);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvDone = findViewById(R.id.tv_done);
        // The done button appears only in puzzle mode, since single mode returns on the first
        // accepted tap.
        tvDone.setVisibility(type == PUZZLE ? View.VISIBLE : View.GONE);
        tvDone.setOnClickListener(v -> savePuzzle());
        ((TextView) findViewById(R.id.tv_title)).setText(type == PUZZLE ? "选择图片（最多" + Setting.count + "张）" : "选择图片");

        RecyclerView rvPhotos = findViewById(R.id.rv_photos);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Three equal square cells across the screen. For example, 1080 px wide gives 360
                // px cells.
                int side = parent.getResources().getDisplayMetrics().widthPixels / 3;
                ImageView iv = new ImageView(parent.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setLayoutParams(new RecyclerView.LayoutParams(side, side));
                iv.setPadding(2, 2, 2, 2);
                return new RecyclerView.ViewHolder(iv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Photo photo = photos.get(position);
                ImageView iv = (ImageView) holder.itemView;
                Setting.imageEngine.loadPhoto(iv.getContext(), photo.uri, iv);
                // The blue background shows around the 2 px padding as a selection border.
                iv.setBackgroundColor(selected.contains(photo) ? 0xFF3D7BFF : Color.TRANSPARENT);
                iv.setOnClickListener(v -> onPhotoClicked(photo));
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        };
        rvPhotos.setAdapter(adapter);
        // The list arrives on the main thread, so photos and the adapter are touched only from the
        // UI thread.
        AlbumModel.load(this, list -> {
            photos.clear();
            photos.addAll(list);
            adapter.notifyDataSetChanged();
        });
    }

    private void onPhotoClicked(Photo photo) {
        if (type == PUZZLE) {
            // Tapping a picked photo unpicks it. A new pick is refused with a toast once
            // Setting.count is reached.
            if (selected.contains(photo)) {
                selected.remove(photo);
            } else if (selected.size() < Setting.count) {
                selected.add(photo);
            } else {
                Toast.makeText(this, "最多选择" + Setting.count + "张", Toast.LENGTH_SHORT).show();
            }
            // The counter and all highlights refresh after every tap, even a refused one.
            tvDone.setText("完成(" + selected.size() + ")");
            adapter.notifyDataSetChanged();
            return;
        }
        // Hard limits: more bytes than getSize, or a width or height below the minimum (second
        // argument true), blocks the photo.
        if (photo.size > ThirdPartyMag.getSize(type)
                || photo.width < ThirdPartyMag.getWidth(type, true) || photo.height < ThirdPartyMag.getHeight(type, true)) {
            DialogUtils.onLimitDialog(this, ThirdPartyMag.getDialogRemindMsg(type));
        } else if (photo.width > ThirdPartyMag.getWidth(type, false) || photo.height > ThirdPartyMag.getHeight(type, false)) {
            DialogUtils.onReminDialog(this, ThirdPartyMag.getRemindMsg(type), type, t -> returnPhoto(photo, fitIntoLimits(photo)));
        } else {
            // A photo within all limits returns unchanged with an empty rotatePath.
            returnPhoto(photo, "");
        }
    }

    /** 缩小到该功能的最大宽高以内，返回副本路径 */
    private String fitIntoLimits(Photo photo) {
        // The scale is the smaller of the two max-to-actual ratios, so both sides fit and the
        // aspect ratio holds.
        Bitmap bitmap = BitmapFactory.decodeFile(photo.path);
        // For example, 4000x3000 with limits 2000x2000 gives ratios 0.5 and 0.667, so the scale is
        // 0.5 and the output is 2000x1500.
        float scale = Math.min((float) ThirdPartyMag.getWidth(type, false) / photo.width,
                (float) ThirdPartyMag.getHeight(type, false) / photo.height);
        // Math.max keeps each side at least 1 pixel after truncation.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (photo.width * scale)),
                Math.max(1, (int) (photo.height * scale)), true);
        // PNG sources stay PNG and all others are written as JPEG at quality 95, into the cache
        // directory with a time-stamped name.
        File file = new File(getCacheDir(), "rotate_" + System.currentTimeMillis() + (photo.type.contains("png") ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            scaled.compress(photo.type.contains("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // A write failure returns an empty path, the same value as the no-resize case.
            return "";
        }
        return file.getAbsolutePath();
    }

    private void returnPhoto(Photo photo, String rotatePath) {
        // path falls back to the content Uri string when the DATA column was null.
        setResult(RESULT_OK, new Intent()
                .putExtra("type", type)
                .putExtra("path", photo.path != null ? photo.path : photo.uri.toString())
                .putExtra("rotatePath", rotatePath)
                .putExtra("width", photo.width)
                .putExtra("height", photo.height)
                .putExtra("imageType", photo.type));
        finish();
    }

    /** 选中的图片按网格拼成一张（每格居中裁成正方形），保存到相册 */
    private void savePuzzle() {
        // With nothing picked, a toast shows and the screen stays open.
        if (selected.isEmpty()) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        int n = selected.size();
        // One photo gets 1 column, 2 to 4 get 2, and 5 or more get 3, with rows rounded up. For
        // example, 5 photos give 3 columns, (5+2)/3 = 2 rows and 360 px cells, so the canvas is
        // 1080x720.
        int columns = n == 1 ? 1 : n <= 4 ? 2 : 3;
        int rows = (n + columns - 1) / columns;
        int cell = 1080 / columns;
        Bitmap puzzle = Bitmap.createBitmap(cell * columns, cell * rows, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(puzzle);
        // The white fill shows through unused trailing cells and cells whose file fails to decode.
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(selected.get(i).path);
            // An undecodable file is skipped but keeps its slot, leaving that cell white.
            if (bitmap == null) {
                continue;
            }
            // Center square crop: the shorter side sets the square, offset by half the excess. For
            // example, 4000x3000 takes x from 500 to 3500 and y from 0 to 3000.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            int left = (bitmap.getWidth() - side) / 2;
            int top = (bitmap.getHeight() - side) / 2;
            // Cells fill row by row. For example, i = 4 with 3 columns lands at column 1, row 1.
            int x = (i % columns) * cell;
            int y = (i / columns) * cell;
            canvas.drawBitmap(bitmap, new Rect(left, top, left + side, top + side), new Rect(x, y, x + cell, y + cell), null);
            // Recycling after each draw holds only one full-size decode at a time besides the
            // canvas.
            bitmap.recycle();
        }
        // The screen closes after the toast, whether or not the save worked.
        Toast.makeText(this, saveToGallery(puzzle) ? "拼图已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
        puzzle.recycle();
        finish();
    }

    private boolean saveToGallery(Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // Only a display name and MIME type are set, so MediaStore picks the storage location.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "puzzle_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null insert Uri or an IOException reports failure. Otherwise the result of compress is
        // returned.
        if (uri == null) {
            return false;
        }
        try (OutputStream out = getContentResolver().openOutputStream(uri)) {
            // PNG is lossless, so the quality value 100 has no effect.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
