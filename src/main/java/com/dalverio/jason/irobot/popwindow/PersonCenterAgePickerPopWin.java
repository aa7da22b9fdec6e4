package com.dalverio.jason.irobot.popwindow;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

/** The child's birthday as "age" = "yyyy-MM-dd" (the last 18 years; a day past the month's end becomes its last day). */
public class PersonCenterAgePickerPopWin extends BottomPickerPopWin {

    public interface GetSlectDataListner extends OnPicked {
    }

    public PersonCenterAgePickerPopWin(Context context) {
        super(context, "出生日期", "age", numbers(year() - 18, year()), numbers(1, 12), numbers(1, 31));
        wheels[0].setInitPosition(15);
    }

    private static int year() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    @Override
    String value() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(Integer.parseInt(selected(0)), Integer.parseInt(selected(1)) - 1, 1);
        int day = Math.min(Integer.parseInt(selected(2)), month.getActualMaximum(Calendar.DAY_OF_MONTH));
        return String.format(Locale.US, "%s-%s-%02d", selected(0), selected(1), day);
    }
}
