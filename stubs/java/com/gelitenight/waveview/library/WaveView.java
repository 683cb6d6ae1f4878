// Stand-in for WaveView (com.gelitenight.waveview.library): two sine waves filling a circle or square up to a water
// level; the ratio setters are animatable (ObjectAnimator property names waveShiftRatio, waterLevelRatio, amplitudeRatio).
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {
    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final Path wave = new Path();
    private ShapeType shapeType = ShapeType.CIRCLE;
    private int behindWaveColor = 0x28FFFFFF;
    private int frontWaveColor = 0x3CFFFFFF;
    private boolean showWave;
    private float amplitudeRatio = 0.05f;
    private float waveLengthRatio = 1f;
    private float waterLevelRatio = 0.5f;
    private float waveShiftRatio = 0f;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        this.behindWaveColor = behindWaveColor;
        this.frontWaveColor = frontWaveColor;
        invalidate();
    }

    public boolean isShowWave() {
        return showWave;
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public float getWaveLengthRatio() {
        return waveLengthRatio;
    }

    public void setWaveLengthRatio(float waveLengthRatio) {
        this.waveLengthRatio = waveLengthRatio;
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float border = borderPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + border;
        float top = (getHeight() - size) / 2 + border;
        float inner = size - 2 * border;
        if (inner <= 0) {
            return;
        }
        clip.reset();
        if (shapeType == ShapeType.CIRCLE) {
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, inner / 2, Path.Direction.CW);
        } else {
            clip.addRect(left, top, left + inner, top + inner, Path.Direction.CW);
        }
        if (showWave) {
            canvas.save();
            canvas.clipPath(clip);
            // The behind wave is the front wave moved a quarter wave length.
            drawWave(canvas, left, top, inner, waveShiftRatio + 0.25f, behindWaveColor);
            drawWave(canvas, left, top, inner, waveShiftRatio, frontWaveColor);
            canvas.restore();
        }
        // Here the border is drawn even while showWave is false; the library's WaveView draws its
        // border only together with the wave, so with the wave hidden it draws nothing at all.
        if (border > 0) {
            if (shapeType == ShapeType.CIRCLE) {
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (size - border) / 2, borderPaint);
            } else {
                canvas.drawRect(left - border / 2, top - border / 2, left + inner + border / 2, top + inner + border / 2, borderPaint);
            }
        }
    }

    private void drawWave(Canvas canvas, float left, float top, float size, float shift, int color) {
        float amplitude = size * amplitudeRatio;
        float waterLevel = top + size * (1 - waterLevelRatio);
        double omega = 2 * Math.PI / (size * waveLengthRatio);
        wave.reset();
        wave.moveTo(left, top + size);
        for (float x = 0; x <= size; x += 2) {
            wave.lineTo(left + x, waterLevel + (float) (amplitude * Math.sin(omega * x + 2 * Math.PI * shift)));
        }
        wave.lineTo(left + size, top + size);
        wave.close();
        wavePaint.setColor(color);
        canvas.drawPath(wave, wavePaint);
    }
}
