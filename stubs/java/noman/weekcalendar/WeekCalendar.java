// Stand-in for WeekCalendar (noman.weekcalendar): one week (Monday first) of day cells under their day names; a tap
// selects a day and reports it, a horizontal swipe shows the next or previous week.
package noman.weekcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.DateTime;

import noman.weekcalendar.listener.OnDateClickListener;
import noman.weekcalendar.listener.OnWeekChangeListener;

public class WeekCalendar extends LinearLayout {
    private final TextView[] days = new TextView[7];
    private final GestureDetector gestureDetector;
    private final int accentColor;
    private DateTime firstDay;
    private DateTime selected;
    private OnDateClickListener onDateClickListener;
    private OnWeekChangeListener onWeekChangeListener;

    public WeekCalendar(Context context) {
        this(context, null);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        // Only the standard view attributes are read here, so the real widget's own XML attributes
        // for colours and sizes have no effect, and the selection colour comes from the theme
        // accent.
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedValue value = new TypedValue();
        accentColor = context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorAccent, value, true)
                ? value.data : 0xff046cea;
        int height = (int) (36 * context.getResources().getDisplayMetrics().density);
        LinearLayout names = new LinearLayout(context);
        LinearLayout cells = new LinearLayout(context);
        addView(names, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        addView(cells, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        selected = DateTime.now().withTimeAtStartOfDay();
        firstDay = selected.withDayOfWeek(1);
        for (int i = 0; i < 7; i++) {
            TextView name = cell(names);
            name.setText(firstDay.plusDays(i).dayOfWeek().getAsShortText());
            name.setTextColor(0xff999999);
            final int index = i;
            days[i] = cell(cells);
            days[i].setOnClickListener(v -> {
                selected = firstDay.plusDays(index);
                update();
                if (onDateClickListener != null) {
                    onDateClickListener.onDateClick(selected);
                }
            });
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX < 0) {
                    moveToNext();
                } else {
                    moveToPrevious();
                }
                return true;
            }
        });
        update();
    }

    private TextView cell(LinearLayout row) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return cell;
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.onDateClickListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        this.onWeekChangeListener = listener;
    }

    private void moveToNext() {
        changeWeek(true);
    }

    private void moveToPrevious() {
        changeWeek(false);
    }

    private void changeWeek(boolean forward) {
        firstDay = firstDay.plusWeeks(forward ? 1 : -1);
        update();
        if (onWeekChangeListener != null) {
            onWeekChangeListener.onWeekChange(firstDay, forward);
        }
    }

    private void update() {
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        for (int i = 0; i < 7; i++) {
            DateTime day = firstDay.plusDays(i);
            days[i].setText(String.valueOf(day.getDayOfMonth()));
            boolean isSelected = day.equals(selected);
            days[i].setBackground(isSelected ? circle(accentColor) : null);
            days[i].setTextColor(isSelected ? 0xffffffff : day.equals(today) ? accentColor : 0xff333333);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** A filled circle as large as the smaller side, centred. */
    private static Drawable circle(final int color) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Rect b = getBounds();
                canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 2f, paint);
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
