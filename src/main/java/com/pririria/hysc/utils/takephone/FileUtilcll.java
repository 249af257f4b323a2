package com.pririria.hysc.utils.takephone;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.pririria.hysc.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片文件：保存 Bitmap 到文件或系统相册，Base64 转 Bitmap
 */
public class FileUtilcll {

    /**
     * 保存到应用的图片目录（同名覆盖），返回文件路径；失败返回 null
     */
    public static String saveFile(Context context, String fileName, Bitmap bitmap) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(getFormat(fileName), 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存到系统相册并提示结果，返回相册中的 Uri；失败返回 null
     */
    public static String saveFileInGallery(Context context, String fileName, Bitmap bitmap) {
        Bitmap.CompressFormat format = getFormat(fileName);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE,
                format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            ToastUtil.show(context, "保存失败");
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show(context, "保存失败");
            return null;
        }
        ToastUtil.show(context, "已保存到相册");
        return uri.toString();
    }

    /**
     * Base64（不含 data:image 前缀）解码为 Bitmap
     */
    public static Bitmap stringtoBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static Bitmap.CompressFormat getFormat(String fileName) {
        return fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }
}
