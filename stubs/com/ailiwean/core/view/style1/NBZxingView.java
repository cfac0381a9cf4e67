package com.ailiwean.core.view.style1;

// Stand-in for NBZxing's scan view (not served) on zxing core. The camera is a device stand-in: its
// frame is the image file named by the system property camera.frame (read again every 300 ms while
// the activity is resumed, so a file that appears or changes is seen, as a camera would see it).
// Each frame is decoded for the view's scan type; the first code found goes to resultBack and the
// scanning stops. parseFile decodes one image file and hands its text, or "" when it holds no code,
// to resultBackFile. lightOperator switches the camera's torch.
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.ailiwean.core.Result;
import com.ailiwean.core.zxing.ScanTypeConfig;
import com.google.android.cameraview.AspectRatio;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class NBZxingView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private boolean scanning;
    private boolean torch;

    public NBZxingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void resultBack(Result content);

    public abstract ScanTypeConfig getScanType();

    public abstract AspectRatio provideAspectRatio();

    public abstract void resultBackFile(String content);

    /** Opens the camera while the activity is resumed and releases it when it pauses. */
    public void synchLifeStart(AppCompatActivity activity) {
        activity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                scanning = true;
                main.post(this::nextFrame);
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                scanning = false;
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                decoder.shutdownNow();
            }
        });
    }

    private void nextFrame() {
        if (!scanning) return;
        String frame = System.getProperty("camera.frame");
        decoder.execute(() -> {
            String text = frame == null ? null : decode(frame);
            main.post(() -> {
                if (!scanning) return;
                if (text != null) {
                    scanning = false;
                    resultBack(new Result(text));
                } else {
                    main.postDelayed(this::nextFrame, 300);
                }
            });
        });
    }

    public void parseFile(String path) {
        decoder.execute(() -> {
            String text = decode(path);
            main.post(() -> resultBackFile(text == null ? "" : text));
        });
    }

    public void lightOperator(boolean on) {
        torch = on;
    }

    /** The text of the code in the image file, or null when there is none (or no readable image). */
    private String decode(String path) {
        if (!new File(path).isFile()) return null;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, getScanType().getFormats());
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
