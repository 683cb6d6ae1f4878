// Stand-in for CalendarView 3.x (com.haibin.calendarview): a month grid (weeks start on Sunday) with month arrows;
// tapping a day selects it and reports it to the OnCalendarSelectListener. Years 1971-2055.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final TextView title;
    private final TextView[] cells = new TextView[42];
    private final Calendar[] cellDays = new Calendar[42];
    private final Calendar today = new Calendar();
    private final int accentColor;
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private OnCalendarSelectListener listener;

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedValue value = new TypedValue();
        accentColor = context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorAccent, value, true)
                ? value.data : 0xff046cea;
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        int rowHeight = (int) (40 * context.getResources().getDisplayMetrics().density);

        // The header row with a month title and arrows exists only in this stub, while the library
        // draws no month title and changes month by swiping its pager.
        LinearLayout header = row(rowHeight);
        TextView prev = cell(header, "‹");
        prev.setOnClickListener(v -> showMonth(shownYear, shownMonth - 1));
        title = cell(header, "");
        title.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 5f));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView next = cell(header, "›");
        next.setOnClickListener(v -> showMonth(shownYear, shownMonth + 1));
        LinearLayout week = row(rowHeight);
        for (String name : WEEK) {
            cell(week, name).setTextColor(0xff999999);
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout line = row(rowHeight);
            for (int c = 0; c < 7; c++) {
                final int index = r * 7 + c;
                cells[index] = cell(line, "");
                cells[index].setOnClickListener(v -> select(cellDays[index], true));
            }
        }
        showMonth(today.getYear(), today.getMonth());
    }

    private LinearLayout row(int height) {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return row;
    }

    private TextView cell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return cell;
    }

    /** Selects the day and shows its month; the listener (if set) hears onCalendarSelect(day, false). */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = create(year, month, day);
        if (calendar != null && isInRange(calendar)) {
            select(calendar, false);
        }
    }

    /** Setting the listener reports the current selection at once, as the library does. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
        if (listener != null && isInRange(selected)) {
            listener.onCalendarSelect(selected, false);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        if (!isInRange(calendar)) {
            if (listener != null) {
                listener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        selected = calendar;
        showMonth(calendar.getYear(), calendar.getMonth());
        if (listener != null) {
            listener.onCalendarSelect(calendar, isClick);
        }
    }

    private void showMonth(int year, int month) {
        if (month < 1) {
            year--;
            month = 12;
        } else if (month > 12) {
            year++;
            month = 1;
        }
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        shownYear = year;
        shownMonth = month;
        title.setText(year + "年" + month + "月");
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, 1);
        day.add(java.util.Calendar.DAY_OF_MONTH, -(day.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        for (int i = 0; i < cells.length; i++) {
            Calendar c = create(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DAY_OF_MONTH));
            cellDays[i] = c;
            TextView cell = cells[i];
            cell.setText(String.valueOf(c.getDay()));
            boolean isSelected = same(c, selected);
            cell.setBackground(isSelected ? circle(accentColor) : null);
            cell.setTextColor(isSelected ? 0xffffffff : c.getMonth() != month ? 0xffcccccc
                    : same(c, today) ? accentColor : 0xff333333);
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private static Calendar create(int year, int month, int day) {
        if (month < 1 || month > 12 || day < 1) {
            return null;
        }
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        if (day > first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
            return null;
        }
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static boolean isInRange(Calendar calendar) {
        return calendar.getYear() >= MIN_YEAR && calendar.getYear() <= MAX_YEAR;
    }

    private static boolean same(Calendar a, Calendar b) {
        return a.getYear() == b.getYear() && a.getMonth() == b.getMonth() && a.getDay() == b.getDay();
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
