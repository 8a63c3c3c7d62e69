// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): picks a date/time within a range.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar current;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        current = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        start = range(options.startDate, 1900);
        end = range(options.endDate, 2100);
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            final int field = i;
            final String label = options.labels[i];
            pickers[i] = addWheel(label);
            if (!options.centerLabel && label != null) {
                pickers[i].setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    set(field, newVal - (field == 1 ? 1 : 0));
                }
            });
        }
        update();
    }

    private static Calendar range(Calendar given, int year) {
        if (given != null) {
            return given;
        }
        Calendar c = Calendar.getInstance();
        c.set(year, 0, 1, 0, 0, 0);
        return c;
    }

    /** Sets one field, keeping the day inside the month it lands in. */
    private void set(int index, int value) {
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(FIELDS[index], value);
        current.set(Calendar.DAY_OF_MONTH, index == 2 ? value : Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        update();
    }

    /** Keeps the time inside the range and gives each wheel the values the range allows. */
    private void update() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min = current.getActualMinimum(field);
            int max = current.getActualMaximum(field);
            if (atStart) {
                min = Math.max(min, start.get(field));
            }
            if (atEnd) {
                max = Math.min(max, end.get(field));
            }
            atStart &= current.get(field) == start.get(field);
            atEnd &= current.get(field) == end.get(field);
            NumberPicker picker = pickers[i];
            if (picker != null) {
                int shift = i == 1 ? 1 : 0;
                picker.setMinValue(min + shift);
                picker.setMaxValue(max + shift);
                picker.setValue(current.get(field) + shift);
                picker.setWrapSelectorWheel(options.cyclic);
            }
        }
    }

    @Override
    protected void onSubmit() {
        // The view argument is always null in this stub, whereas the library's TimePickerView
        // passes the view that was clicked to confirm the choice.
        options.timeSelectListener.onTimeSelect(current.getTime(), null);
    }
}
