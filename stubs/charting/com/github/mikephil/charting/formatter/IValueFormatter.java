// Stand-in for the MPAndroidChart library (com.github.mikephil.charting): turns an entry's value into text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
