package com.google.android.cameraview;

// Stand-in for Google's cameraview AspectRatio (bundled in NBZxing, not served): the preview's
// width:height.
public final class AspectRatio {
    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        return new AspectRatio(x, y);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
