/* Stand-in for the month picker library (not served here): a dialog with a month and a year picker;
 * OK reports the chosen month (0-11) and year. */
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Wraps an AlertDialog with two NumberPickers: months labelled by US English names, and years
 * limited to the given year unless setMonthAndYearRange widens both ranges. Build clamps the
 * starting month and year into range; OK hands both picker values to the listener, Cancel only
 * closes.
 */
public class MonthPickerDialog {
    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    private final AlertDialog dialog;

    private MonthPickerDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener listener;
        private final int year;
        private final int month;
        private int minMonth = 0, maxMonth = 11, minYear, maxYear;

        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.listener = listener;
            this.year = year;
            this.month = month;
            minYear = maxYear = year;
        }

        public Builder setMonthAndYearRange(int minMonth, int maxMonth, int minYear, int maxYear) {
            this.minMonth = minMonth;
            this.maxMonth = maxMonth;
            this.minYear = minYear;
            this.maxYear = maxYear;
            return this;
        }

        public MonthPickerDialog build() {
            final NumberPicker monthPicker = new NumberPicker(context);
            monthPicker.setMinValue(minMonth);
            monthPicker.setMaxValue(maxMonth);
            String[] names = new DateFormatSymbols(Locale.US).getMonths();
            String[] shown = new String[maxMonth - minMonth + 1];
            System.arraycopy(names, minMonth, shown, 0, shown.length);
            monthPicker.setDisplayedValues(shown);
            monthPicker.setValue(Math.max(minMonth, Math.min(maxMonth, month)));
            final NumberPicker yearPicker = new NumberPicker(context);
            yearPicker.setMinValue(minYear);
            yearPicker.setMaxValue(maxYear);
            yearPicker.setValue(Math.max(minYear, Math.min(maxYear, year)));
            LinearLayout layout = new LinearLayout(context);
            layout.addView(monthPicker);
            layout.addView(yearPicker);
            return new MonthPickerDialog(new AlertDialog.Builder(context)
                    .setView(layout)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            listener.onDateSet(monthPicker.getValue(), yearPicker.getValue());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create());
        }
    }
}
