// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): picks from one to three linked option lists.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.example.hotel_lxy.base.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    /** Level 2 lists are per level 1 item, level 3 per level 1 and 2 items; null levels get no wheel. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels.removeAllViews();
        int levels = options3Items != null ? 3 : options2Items != null ? 2 : 1;
        for (int i = 0; i < 3; i++) {
            pickers[i] = i < levels ? addWheel(null) : null;
            if (pickers[i] != null) {
                final int level = i;
                pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        fill(level + 1);
                    }
                });
            }
        }
        fill(0);
    }

    private int value(int level) {
        return pickers[level] == null ? 0 : pickers[level].getValue();
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists != null && index < lists.size() && lists.get(index) != null ? lists.get(index) : Collections.<E>emptyList();
    }

    /** Fills the wheels from this level down, each from the items picked above it, at their first item. */
    private void fill(int from) {
        for (int level = from; level < 3 && pickers[level] != null; level++) {
            List<T> items = level == 0 ? options1Items : level == 1 ? at(options2Items, value(0))
                    : at(at(options3Items, value(0)), value(1));
            String[] texts = new String[Math.max(1, items.size())];
            texts[0] = "";
            for (int i = 0; i < items.size(); i++) {
                T item = items.get(i);
                texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            NumberPicker picker = pickers[level];
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(texts.length - 1);
            picker.setDisplayedValues(texts);
            picker.setValue(0);
            picker.setWrapSelectorWheel(options.cyclic);
        }
    }

    @Override
    protected void onSubmit() {
        // The last argument is always null in this stub, whereas the library's OptionsPickerView
        // passes the view that was clicked to confirm the choice.
        options.optionsSelectListener.onOptionsSelect(value(0), value(1), value(2), null);
    }
}
