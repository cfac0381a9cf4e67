/*
 * Bitmap helpers for photos: readPictureDegree turns the EXIF orientation tag into an angle, and
 * rotate applies that angle. createWatermark chains the two, then lays out caption text in a
 * filled band stacked above the upright image. compressImageToFile writes a bitmap as a JPEG into
 * app storage, and recycleBitmap frees bitmaps. Several methods recycle the bitmap they are given,
 * so callers must not draw or reuse an input once it has been passed in.
 */
package com.caldanor.hengyang.plugin.selector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.caldanor.hengyang.R;
import com.caldanor.hengyang.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    /**
     * Static-only holder; the private constructor blocks instantiation.
     */
    private BitmapUtil() {

    }

    /**
     * 读取照片exif信息中的旋转角度
     *
     * @param path 照片路径
     * @return 角度
     */
    public static int readPictureDegree(String path) {
        // Stays 0 when the file cannot be read, or when the tag holds a flip, a transpose or any
        // value other than the three plain rotations.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag defaults to ORIENTATION_NORMAL, which falls through to the default
            // branch.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            LogUtils.d("照片degree" + orientation);
            // 判断下需要如何转向
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 旋转照片
     * 生成新的bitmap时会回收原来的bitmap；内存不足时返回原bitmap。
     */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        Bitmap returnBm = null;
        // A zero angle or a null input returns the argument untouched, so nothing is recycled in
        // that case.
        if (degree == 0 || bitmap == null) {
            return bitmap;
        }
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        // Rotates about the centre, and createBitmap sizes the result to the rotated bounds, so 90
        // or 270 swaps width and height: a 4000x3000 photo becomes 3000x4000.
        matrix.setRotate(degree, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        try {
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            LogUtils.d(e.getMessage());
        }
        // On OutOfMemoryError returnBm is still null here, so the caller gets the original bitmap
        // back, unrotated.
        if (returnBm == null) {
            returnBm = bitmap;
        }
        // The source is recycled only when a separate rotated copy exists; from here on the caller
        // must use only the returned bitmap.
        if (bitmap != returnBm) {
            bitmap.recycle();
        }
        return returnBm;
    }

    /**
     * Encodes the whole bitmap as JPEG at quality 100 in memory first, then writes the bytes to a
     * new file under the app's external "images" files directory, creating that directory if
     * needed. The input bitmap is recycled before returning. An IOException during the write is
     * only printed, and the File object is returned regardless.
     */
    public static File compressImageToFile(Context context, Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        File f = new File(context.getExternalFilesDir("images").getAbsolutePath());
        if (!f.exists()) {
            f.mkdirs();
        }
        // The name comes from FileUtil.createImgFileNameJpg; concatenating f relies on
        // File.toString returning its path.
        f = new File(f + File.separator + FileUtil.createImgFileNameJpg());
        LogUtils.d("水印生成文件地址----" + f.getAbsolutePath());
        try (FileOutputStream fos = new FileOutputStream(f)) {
            //获取ByteArrayOutputStream中的字节
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        recycleBitmap(bitmap);
        return f;
    }

    /**
     * 简单回收bitmap
     *
     * @param bitmap bitmap数组，不要求非空
     */
    public static void recycleBitmap(Bitmap... bitmap) {
        // Returns early for an explicit null array. Null or already-recycled entries are skipped,
        // so recycling the same bitmap twice is harmless.
        if (bitmap == null) {    // 有可能为空
            return;
        }
        for (Bitmap value : bitmap) {
            if (value != null && !value.isRecycled()) {
                value.recycle();
            }
        }
    }

    /**
     * Loads the file and rights it by its EXIF angle. It then builds a new bitmap whose top band
     * holds the caption and whose lower part is the photo. Returns null when decoding yields
     * nothing or any Exception is thrown; an OutOfMemoryError is an Error and is not caught here.
     * On success the decoded and rotated bitmaps are both recycled, so only the returned one
     * remains.
     */
    public static Bitmap createWatermark(File selectedImageFile, String msg) {
        try {
            int degree = readPictureDegree(selectedImageFile.getAbsolutePath());
            Bitmap newbitmap = null;
            Bitmap bitmap = ImageUtils.getBitmap(selectedImageFile);
            newbitmap = rotate(bitmap, degree);
            // A null from decoding passes through rotate unchanged and ends the method here.
            if (newbitmap == null) {
                return null;
            }
            int bitmapWidth = newbitmap.getWidth();
            int bitmapHeight = newbitmap.getHeight();
            LogUtils.d("照片方向前：bitmapHeight：" + bitmapHeight);
            LogUtils.d("照片方向前：bitmapWidth：" + bitmapWidth);
            // Each full-width comma becomes a line break, so comma-separated fields print one per
            // line.
            msg = msg.replace("，", "\n");
            int screenWidth = ScreenUtils.getScreenWidth();
            // Scales 10dp by bitmap width over screen width. Example: 10dp = 30px at 3x density,
            // with a 3000px-wide photo and a 1080px screen, gives 30*3000/1080 ≈ 83.3px. That
            // value serves as both the text size and the right margin.
            float textPadding = (float) ConvertUtils.dp2px(10f) *bitmapWidth / screenWidth;
//        测量出文字的高度，通过文字的高度得出水印背景的高度
            TextPaint textPaintT = new TextPaint();
            Rect textBounds = new Rect();
            // 字号与边距按同一比例随图片宽度缩放
            float textSize = textPadding;
            textPaintT.setTextSize(textSize);
            //阴影半径及x、y方向偏移
            float left = 0.5f, right = 0f, top = 1f;
            // Arguments are blur radius 0.5, x offset 0 and y offset 1 pixel.
            textPaintT.setShadowLayer(left, right, top, Color.YELLOW);
            textPaintT.setAntiAlias(true);
            textPaintT.getTextBounds(msg, 0, msg.length(), textBounds);
            textPaintT.setColor(Color.WHITE);
            StaticLayout staticLayout;
            // Both branches build the same layout. The wrap width is bitmap width minus padding
            // (2916 in the example above), with extra spacing 0.5px, multiplier 1 and font padding
            // included. The builder exists only from API 23; the older constructor takes the
            // multiplier before the extra spacing.
            if(Build.VERSION.SDK_INT>=23){
                staticLayout =StaticLayout.Builder.obtain(msg, 0,  msg.length(), textPaintT, (int) (bitmapWidth - textPadding))
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)   //对齐方式
                        .setLineSpacing(0.5f, 1f)   //行间距(float add, float mult)
                        .setIncludePad(true)     //文本顶部、底部两端是添加额外行间距
                        .build();
            }else{
                staticLayout = new StaticLayout(msg,0, msg.length(), textPaintT, (int) (bitmapWidth - textPadding), Layout.Alignment.ALIGN_NORMAL,  1.0f, 0.5f, true);
            }
            // Total height of all wrapped lines; this drives the band height.
            int height = staticLayout.getHeight();

            // Adds a fixed 20dp in device pixels, which is not scaled by bitmap width the way the
            // text is.
            int waterbgHeight = height + ConvertUtils.dp2px(20f);

            Paint textpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textpaint.setColor(ColorUtils.getColor(R.color.color_22000000));
            textpaint.setStyle(Paint.Style.FILL);//设置填充
            textpaint.setStrokeWidth((float) 6.0);//笔宽6像素

            LogUtils.d("照片方向后：水印背景高度1：" + waterbgHeight);
            float waterBgWidth = bitmapWidth;
            float waterBgHeight =  waterbgHeight;

            RectF rect=new RectF(0, 0, waterBgWidth, waterBgHeight);
            // Width stays the photo width; height is the photo height plus the band.
            Bitmap newb = Bitmap.createBitmap(bitmapWidth, bitmapHeight + waterbgHeight, Bitmap.Config.ARGB_8888);    //创建一个包含水印区域的新位图
            Canvas canvas = new Canvas(newb);    //创建一个新的画布

            // The photo starts at the band's bottom edge, so the band sits above it without
            // covering any photo pixels.
            canvas.drawBitmap(newbitmap, 0, waterBgHeight, null);    //在水印区域下方画入原始位图
            canvas.drawRect(rect,textpaint);
            // Insets the caption 4dp from the left; the text starts at y 0, the band's top edge.
            canvas.translate(ConvertUtils.dp2px(4f), 0);    //偏移后画入水印

            staticLayout.draw(canvas);
            canvas.save();//保存
            canvas.restore();//恢复
            // Frees the rotated bitmap, or the decoded one when no rotation happened, now that its
            // pixels are copied into newb.
            if (!newbitmap.isRecycled() && newbitmap != newb) {
                newbitmap.recycle();
            }

            return newb;
        }catch (Exception e){
            LogUtils.d("图片添加水印异常："+e.getMessage());
        }
        return null;
    }

    /**
     * Same pipeline as the File overload, but it takes a path string and logs it first. The two
     * bodies match step for step, so a change to one belongs in the other too.
     */
    public static Bitmap createWatermark(String selectedImageFile, String msg) {
        try {
            LogUtils.d("水印文件路劲："+selectedImageFile);
            int degree = readPictureDegree(selectedImageFile);
            Bitmap newbitmap = null;
            Bitmap bitmap = ImageUtils.getBitmap(selectedImageFile);
            newbitmap = rotate(bitmap, degree);
            if (newbitmap == null) {
                return null;
            }
            int bitmapWidth = newbitmap.getWidth();
            int bitmapHeight = newbitmap.getHeight();
            LogUtils.d("照片方向前：bitmapHeight：" + bitmapHeight);
            LogUtils.d("照片方向前：bitmapWidth：" + bitmapWidth);
            msg = msg.replace("，", "\n");
            int screenWidth = ScreenUtils.getScreenWidth();
            float textPadding = (float) ConvertUtils.dp2px(10f) *bitmapWidth / screenWidth;
//        测量出文字的高度，通过文字的高度得出水印背景的高度
            TextPaint textPaintT = new TextPaint();
            Rect textBounds = new Rect();
            // 字号与边距按同一比例随图片宽度缩放
            float textSize = textPadding;
            textPaintT.setTextSize(textSize);
            //阴影半径及x、y方向偏移
            float left = 0.5f, right = 0f, top = 1f;
            textPaintT.setShadowLayer(left, right, top, Color.YELLOW);
            textPaintT.setAntiAlias(true);
            textPaintT.getTextBounds(msg, 0, msg.length(), textBounds);
            textPaintT.setColor(Color.WHITE);
            StaticLayout staticLayout;
            if(Build.VERSION.SDK_INT>=23){
                staticLayout =StaticLayout.Builder.obtain(msg, 0,  msg.length(), textPaintT, (int) (bitmapWidth - textPadding))
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)   //对齐方式
                        .setLineSpacing(0.5f, 1f)   //行间距(float add, float mult)
                        .setIncludePad(true)     //文本顶部、底部两端是添加额外行间距
                        .build();
            }else{
                staticLayout = new StaticLayout(msg,0, msg.length(), textPaintT, (int) (bitmapWidth - textPadding), Layout.Alignment.ALIGN_NORMAL,  1.0f, 0.5f, true);
            }
            int height = staticLayout.getHeight();

            int waterbgHeight = height + ConvertUtils.dp2px(20f);

            Paint textpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textpaint.setColor(ColorUtils.getColor(R.color.color_22000000));
            textpaint.setStyle(Paint.Style.FILL);//设置填充
            textpaint.setStrokeWidth((float) 6.0);//笔宽6像素

            LogUtils.d("照片方向后：水印背景高度1：" + waterbgHeight);
            float waterBgWidth = bitmapWidth;
            float waterBgHeight =  waterbgHeight;

            RectF rect=new RectF(0, 0, waterBgWidth, waterBgHeight);
            Bitmap newb = Bitmap.createBitmap(bitmapWidth, bitmapHeight + waterbgHeight, Bitmap.Config.ARGB_8888);    //创建一个包含水印区域的新位图
            Canvas canvas = new Canvas(newb);    //创建一个新的画布

            canvas.drawBitmap(newbitmap, 0, waterBgHeight, null);    //在水印区域下方画入原始位图
            canvas.drawRect(rect,textpaint);
            canvas.translate(ConvertUtils.dp2px(4f), 0);    //偏移后画入水印

            staticLayout.draw(canvas);
            canvas.save();//保存
            canvas.restore();//恢复
            if (!newbitmap.isRecycled() && newbitmap != newb) {
                newbitmap.recycle();
            }

            return newb;
        }catch (Exception e){
            LogUtils.d("图片添加水印异常："+e.getMessage());
        }
        return null;
    }




}
