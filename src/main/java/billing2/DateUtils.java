/*
 * Formats times for display. formatMessageDate gives a localized "today" word for an instant on
 * the current calendar day, and a day-month-year date for any other day. TimeFormatter turns a
 * count of seconds into a clock-style duration. Both date paths use the device's default time zone
 * and locale.
 */
package billing2;

import android.content.res.Resources;

import com.obrinex.videorecorder.screenrecorder.lite.R;
import com.obrinex.videorecorder.screenrecorder.lite.screen.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtils {
    public static String formatMessageDate(MainActivity context, long smsTimeMilis) {
        Calendar smsTime = Calendar.getInstance();
        smsTime.setTimeInMillis(smsTimeMilis);

        Calendar now = Calendar.getInstance();

        final String dateTimeFormatString = "dd MMM yyyy";
        final String TodayText = "Today";
        Resources resources;
        String string;

        // Comparing year and day of year, rather than a 24-hour window, makes any time since local
        // midnight count as today.
        if (now.get(Calendar.YEAR) == smsTime.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == smsTime.get(Calendar.DAY_OF_YEAR)) {
            if (context != null) {
                resources = context.getResources();
            } else {
                resources = null;
            }

            // Falls back to the literal English word when no activity is given.
            if (resources != null && (string = resources.getString(R.string.today)) != null) {
                return string;
            } else {
                return TodayText;
            }
        } else {
            // The pattern gives a two-digit day, the short month name and a four-digit year.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateTimeFormatString);
            String format = simpleDateFormat.format(new Date(smsTimeMilis));
            Intrinsics.checkNotNullExpressionValue(format, "{\n            val simple\u2026(smsTimeMilis))\n        }");
            return format;
        }
    }

    public static final class TimeFormatter {
        /**
         * The recording time the main screen shows, in seconds (see formatDuration).
         */
        public static String formatTime(long seconds) {
            return formatDuration(seconds);
        }

        public static String formatDuration(long durationInMillis) {
            // The value is split as seconds: 3725 gives 1 hour, 2 minutes and 5 seconds, shown as
            // 01:02:05, while 125 has no hours and gives 02:05.
            long hours = durationInMillis / (long) 3600;
            long remainingMinutes = (durationInMillis % (long) 3600) / (long) 60;
            long remainingSeconds = durationInMillis % (long) 60;

            String str = hours > 0L ? padTwoDigits(hours) + ":" + padTwoDigits(remainingMinutes) + ":" + padTwoDigits(remainingSeconds)
                    : padTwoDigits(remainingMinutes) + ":" + padTwoDigits(remainingSeconds);

            return str;
        }


        /**
         * Values below 10 get one leading zero, so 7 becomes 07; values of 10 or more are returned
         * as they are.
         */
        public static String padTwoDigits(long number) {
            if (number == 0L) {
                return "00";
            }
            return (number / 10 == 0L) ? "0" + number : String.valueOf(number);
        }
    }

    /**
     * Instance form of formatMessageDate: the date-header text of the Screenshots page.
     */
    public String formatDate(MainActivity context, long time) {
        return formatMessageDate(context, time);
    }
}
