/*
 * Flattens countMonth months into one list of int-coded cells, shown in a 7-column RecyclerView
 * grid where month titles span a whole row. Days are kept as yyyyMMdd ints, so checks on order and
 * range are plain integer comparisons. show() rebuilds the views and cells, clears or presets the
 * choice, and scrolls to the opening month. A tap calls choose(), which updates start and end,
 * redraws the grid and calls the listener directly, so the listener must be set before the user
 * can tap a day.
 */
package com.example.hotel_lxy.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.utils.LunarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Vertical list of months, seven days a row from Sunday, with lunar text under each day. A tap chooses a
 * day, or in range mode first a start and then an end, and tells the listener.
 */
public class MNCalendarVertical extends LinearLayout {
    /**
     * Set by show and read on every bind, so it must be given before the list is built.
     */
    private MNCalendarVerticalConfig config;
    private OnCalendarRangeChooseListener listener;
    /**
     * One entry per grid cell: yyyyMM00 for a month title, 0 for a blank, yyyyMMdd for a day.
     */
    private final List<Integer> cells = new ArrayList<>();
    /**
     * One adapter instance, kept across show calls and attached to each new RecyclerView.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new DayAdapter();
    /**
     * Today, start and end are yyyyMMdd values, and 0 means not set. end is non-zero only after a
     * range has been completed.
     */
    private int today;
    private int start;
    private int end;

    public MNCalendarVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setConfig(MNCalendarVerticalConfig config) {
        show(config, null);
    }

    public void setOnCalendarRangeChooseListener(OnCalendarRangeChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the week row and the months; chosen ("yyyy-MM-dd", may be null) is shown chosen and the list
     * opens at its month, else at the current month.
     */
    void show(MNCalendarVerticalConfig config, String chosen) {
        this.config = config;
        removeAllViews();
        if (config.showWeek) {
            LinearLayout week = new LinearLayout(getContext());
            for (char c : "日一二三四五六".toCharArray()) {
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setText(String.valueOf(c));
                tv.setTextColor(Color.parseColor(config.colorWeek));
                // Seven equal-weight columns, each 36 dp high, so each weekday sits over its grid
                // column.
                week.addView(tv, new LayoutParams(0, dp(36), 1));
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        Calendar c = Calendar.getInstance();
        // today is captured at each show, so days are greyed as past relative to the day the list
        // was built.
        today = ymd(c);
        start = 0;
        end = 0;
        if (chosen != null && !chosen.equals("")) {
            String[] s = chosen.split("-");
            // Turns y-M-d into y*10000+M*100+d, so month 3, day 5 ends in 0305. Fewer than three
            // parts, or parts that are not numbers, throw here.
            start = Integer.parseInt(s[0]) * 10000 + Integer.parseInt(s[1]) * 100 + Integer.parseInt(s[2]);
        }
        // Integer division drops the day digits. A value ending in 0305 becomes one ending in
        // 0300, which is that month's title code.
        int open = (start != 0 ? start : today) / 100 * 100;
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Moves back half the count by integer division: 12 months start 6 before the current
        // month, and 5 months start 2 before.
        c.add(Calendar.MONTH, -config.countMonth / 2);
        cells.clear();
        int openPosition = 0;
        for (int i = 0; i < config.countMonth; i++) {
            // c is always on day 1 here, so subtracting 1 gives the yyyyMM00 title code.
            int month = ymd(c) - 1;
            if (month == open) {
                // Records the title's cell index. If the opening month lies outside the window,
                // openPosition stays 0 and the list opens at the top.
                openPosition = cells.size();
            }
            cells.add(month);
            // Adds one blank per weekday before the 1st. SUNDAY is 1, so a month starting on
            // Wednesday (4) gets 3 blanks.
            for (int b = Calendar.SUNDAY; b < c.get(Calendar.DAY_OF_WEEK); b++) {
                cells.add(0);
            }
            for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
                // The title code plus the day number gives yyyyMMdd.
                cells.add(month + d);
            }
            c.add(Calendar.MONTH, 1);
        }
        RecyclerView recyclerView = new RecyclerView(getContext());
        GridLayoutManager manager = new GridLayoutManager(getContext(), 7);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A full-width title forces each month onto a new row, so the blanks line its days
                // up under the weekday header.
                return isTitle(cells.get(position)) ? 7 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        manager.scrollToPositionWithOffset(openPosition, 0);
        // A height of 0 with weight 1 makes the grid fill the space left under the week row.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    private void choose(int day) {
        // A range is completed only when a start exists, no end is set yet, and the tapped day is
        // not before the start. Tapping the start day again gives start equal to end. An earlier
        // day, or any tap after a completed range, starts over.
        if (config.whetherRange == 2 && start != 0 && end == 0 && day >= start) {
            end = day;
            adapter.notifyDataSetChanged();
            listener.onRangeDate(date(start), date(end));
        } else {
            start = day;
            end = 0;
            adapter.notifyDataSetChanged();
            // In range mode the first tap only marks the start, and no callback fires until the
            // end is chosen.
            if (config.whetherRange != 2) {
                listener.onChoiceData(date(day));
            }
        }
    }

    private void bind(TextView tv, final int cell) {
        // Holders are recycled, so the click and background are cleared on every bind. Blanks and
        // titles stay unclickable.
        tv.setOnClickListener(null);
        tv.setBackgroundColor(Color.TRANSPARENT);
        if (cell == 0) {
            tv.setText("");
        } else if (isTitle(cell)) {
            // Adding 1 to the title code gives the first of the month, a valid date for formatting
            // with the configured pattern.
            tv.setText(new SimpleDateFormat(config.titleFormat).format(date(cell + 1)));
            tv.setTextColor(Color.parseColor(config.colorTitle));
        } else {
            int day = cell % 100;
            // cell / 10000 is the year and cell / 100 % 100 is the month, both passed along with
            // the day.
            String lunar = config.showLunar ? "\n" + LunarHelper.SolarToLunarString(cell / 10000, cell / 100 % 100, day) : "";
            SpannableString text = new SpannableString(day + lunar);
            String solarColor = config.colorSolar;
            String lunarColor = config.colorLunar;
            // && binds tighter than ||, so days strictly between are highlighted only when both
            // start and end are set. The start and end cells themselves are highlighted on their
            // own.
            if (cell == start || cell == end || start != 0 && end != 0 && cell > start && cell < end) {
                solarColor = lunarColor = config.colorRangeText;
                tv.setBackgroundColor(Color.parseColor(cell == start || cell == end ? config.colorStartAndEndBg : config.colorRangeBg));
            } else if (cell < today) {
                solarColor = lunarColor = config.colorBeforeToday;
            }
            // The offset where the lunar part begins. With lunar text off this equals the text
            // length, so both spans cover nothing.
            int split = text.length() - lunar.length();
            text.setSpan(new ForegroundColorSpan(Color.parseColor(lunarColor)), split, text.length(), 0);
            text.setSpan(new RelativeSizeSpan(0.7f), split, text.length(), 0);
            tv.setText(text);
            tv.setTextColor(Color.parseColor(solarColor));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(cell);
                }
            });
        }
    }

    private static boolean isTitle(int cell) {
        // Day codes end in 01 to 31, so only title codes are non-zero values ending in 00.
        return cell != 0 && cell % 100 == 0;
    }

    private static int ymd(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private static Date date(int day) {
        Calendar c = Calendar.getInstance();
        // clear() leaves no time fields, so the Date falls at midnight. The month is 0-based in
        // Calendar, hence the -1.
        c.clear();
        c.set(day / 10000, day / 100 % 100 - 1, day % 100);
        return c.getTime();
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            // View type 1 (titles) is 40 dp high and day cells are 52 dp. The width fills the
            // cell's span.
            tv.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, dp(viewType == 1 ? 40 : 52)));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bind((TextView) holder.itemView, cells.get(position));
        }

        @Override
        public int getItemViewType(int position) {
            return isTitle(cells.get(position)) ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return cells.size();
        }
    }
}
