// Stand-in for WeekCalendar (noman.weekcalendar): hears a tap on a day.
package noman.weekcalendar.listener;

import org.joda.time.DateTime;

public interface OnDateClickListener {
    void onDateClick(DateTime dateTime);
}
