// Stand-in for zxing scanner (com.mylhyl.zxing.scanner): the scan viewfinder (mask, framed square, moving laser, hint
// text). The camera is a device: camera frames are handed to decode(Bitmap), which decodes them with zxing core and
// reports a found code to the OnScannerCompletionListener.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

public class ScannerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final float density;
    private OnScannerCompletionListener listener;
    private String drawText;
    private boolean drawTextBottom = true;
    private int drawTextColor = 0xFFFFFFFF;
    private int laserColor = 0xFF00FF00;
    private int laserFrameBoundColor = 0xFF00FF00;
    private boolean scanning;
    private int laserOffset;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void setDrawText(String text, boolean isBottom) {
        this.drawText = text;
        this.drawTextBottom = isBottom;
        invalidate();
    }

    public void setDrawTextColor(int color) {
        this.drawTextColor = color;
        invalidate();
    }

    public void setLaserColor(int color) {
        this.laserColor = color;
        invalidate();
    }

    public void setLaserFrameBoundColor(int color) {
        this.laserFrameBoundColor = color;
        invalidate();
    }

    /**
     * Here resuming only restarts the laser animation and lets decode() accept frames, and pausing
     * only stops them; the library's ScannerView opens the camera in onResume and closes it in
     * onPause.
     */
    public void onResume() {
        scanning = true;
        invalidate();
    }

    public void onPause() {
        scanning = false;
    }

    /** One camera frame: returns true (and tells the listener) when it holds a readable code; only while resumed. */
    public boolean decode(Bitmap frameBitmap) {
        if (!scanning || listener == null) {
            return false;
        }
        int w = frameBitmap.getWidth();
        int h = frameBitmap.getHeight();
        int[] pixels = new int[w * h];
        frameBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
        } catch (NotFoundException e) {
            return false;
        }
        listener.onScannerCompletion(result, ResultParser.parseResult(result), frameBitmap);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        frame.set(left, top, left + size, top + size);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        // corners
        int corner = (int) (16 * density);
        int thick = (int) (3 * density);
        paint.setColor(laserFrameBoundColor);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);
        // laser
        if (size > 0) {
            paint.setColor(laserColor);
            int y = frame.top + laserOffset % size;
            canvas.drawRect(frame.left + thick, y, frame.right - thick, y + 2 * density, paint);
        }
        // hint
        if (drawText != null) {
            paint.setColor(drawTextColor);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            float y = drawTextBottom ? frame.bottom + 30 * density : frame.top - 20 * density;
            canvas.drawText(drawText, getWidth() / 2f, y, paint);
        }
        if (scanning) {
            laserOffset += (int) (3 * density);
            postInvalidateDelayed(20, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
