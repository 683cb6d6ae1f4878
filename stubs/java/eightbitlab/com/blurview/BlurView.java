// Stand-in for BlurView (eightbitlab.com.blurview): a FrameLayout that, once setupWith(root) is called, draws a
// blurred copy of the root's content behind its own children (downscaled snapshot + box blur).
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private static final float SCALE = 8f;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private ViewGroup rootView;
    private float blurRadius = 16f;
    private Bitmap bitmap;
    private boolean snapshotting;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        invalidate();
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        this.blurRadius = radius;
        invalidate();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (snapshotting) {
            return;
        }
        // The snapshot is taken again only when this view itself redraws, so changes behind it
        // appear only after it is invalidated; the real BlurView refreshes the blur on each
        // pre-draw of the root.
        if (rootView != null && getWidth() > 0 && getHeight() > 0) {
            int w = (int) Math.ceil(getWidth() / SCALE);
            int h = (int) Math.ceil(getHeight() / SCALE);
            if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            bitmap.eraseColor(0);
            int[] root = new int[2];
            int[] self = new int[2];
            rootView.getLocationInWindow(root);
            getLocationInWindow(self);
            Canvas snapshot = new Canvas(bitmap);
            snapshot.scale(1 / SCALE, 1 / SCALE);
            snapshot.translate(root[0] - self[0], root[1] - self[1]);
            snapshotting = true;
            try {
                rootView.draw(snapshot);
            } finally {
                snapshotting = false;
            }
            boxBlur(bitmap, Math.max(1, Math.round(blurRadius / SCALE)));
            canvas.save();
            canvas.scale(SCALE, SCALE);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            canvas.restore();
        }
        super.draw(canvas);
    }

    /** Horizontal then vertical running-average blur of the given radius. */
    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blurPass(pixels, out, w, h, radius, 1, w);
        blurPass(out, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void blurPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++, n++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
