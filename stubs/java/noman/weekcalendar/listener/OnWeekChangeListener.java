// Stand-in for WeekCalendar (noman.weekcalendar): hears a change of the shown week (its first day, and the direction).
package noman.weekcalendar.listener;

import org.joda.time.DateTime;

public interface OnWeekChangeListener {
    void onWeekChange(DateTime firstDayOfTheWeek, boolean forward);
}
