/*
 * Fills one month's grid of day cells from a list of day-number strings; empty strings are padding
 * cells that get blank text and no colour, label or click handler. For each real day it loads the
 * shared LunarCalendars instance with the full date and picks the text shown under the number. It
 * also highlights today's cell and, on click, builds a "year-month-day" string and passes it to
 * the listener from RVAdapter. yearMonth must hold the year before 年 and the month before 月,
 * because every date here is made by swapping those characters for hyphens.
 */
package com.example.hotel_lxy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.utils.DateUtils;
import com.example.hotel_lxy.utils.LunarCalendars;
import com.example.hotel_lxy.utils.LunarHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RVAdapter2 extends RecyclerView.Adapter<RVAdapter2.ViewHolder> {
    private Context context;
    private List<String> data;
    private String yearMonth;
    private RVAdapter.OnDeleteListener mOnDeleteListener;
    private int type;

    public RVAdapter2(Context context, List<String> data, String yearMonth, int type) {
        this.context = context;
        this.data = data;
        this.yearMonth = yearMonth;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(data.get(position));
        // One shared instance is reused for every cell, so set must run before the festival, term
        // and lunar-date getters are read for this cell.
        LunarCalendars instance = LunarCalendars.getInstance();
        if (!data.get(position).equals("")) {
            instance.set(yearMonth + data.get(position) + "日");
            // 每行第一列和最后一列为周末，标红
            if (position % 7 == 6 || position % 7 == 0) {
                holder.name.setTextColor(context.getResources().getColor(R.color.color_F8525E));
            } else {
                holder.name.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            // For example, "2024年5月" becomes "2024-5-", and split drops the trailing empty piece,
            // leaving 2024 and 5.
            String[] split = yearMonth.replace("年", "-").replace("月", "-").split("-");
            // The numeric day from this cell completes the solar date that is converted to a lunar
            // string.
            String lunar = LunarHelper.SolarToLunarString(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(data.get(position)));
            // 下方文字：满足 LunarHelper.isLunarFestival 时显示 lunar，否则依次取节日、农历节日、节气、农历日期
            if (!instance.getSolarFestival().equals("")) {
                if (LunarHelper.isLunarFestival(lunar)) {
                    holder.name1.setText(lunar);
                } else {
                    holder.name1.setText(instance.getSolarFestival());
                }
            } else if (!instance.getLunarFestival().equals("")) {
                if (LunarHelper.isLunarFestival(lunar)) {
                    holder.name1.setText(lunar);
                } else {
                    holder.name1.setText(instance.getLunarFestival());
                }
            } else if (!instance.getSolarTerms().equals("")) {
                if (LunarHelper.isLunarFestival(lunar)) {
                    holder.name1.setText(lunar);
                } else {
                    holder.name1.setText(instance.getSolarTerms());
                }
            } else if (instance.getLunarDate().equals("卅十")) {
                holder.name1.setText("三十");
            } else {
                if (LunarHelper.isLunarFestival(lunar)) {
                    holder.name1.setText(lunar);
                } else {
                    holder.name1.setText(instance.getLunarDate());
                }
            }
            // 当前是那天 显示 今天
            String cellDate = (yearMonth + data.get(position) + "日").replace("年", "-").replace("月", "-").replace("日", "");
            // The unpadded "yyyy-M-d" pattern matches cellDate, which is built from unpadded year,
            // month and day. A zero-padded pattern would never equal it.
            String today = new SimpleDateFormat("yyyy-M-d").format(new Date(System.currentTimeMillis()));
            // Runs after the label is chosen, so for the current day 今天 and the white text and
            // green background replace whatever was set above.
            if (cellDate.equals(today)) {
                holder.line1.setBackgroundColor(context.getResources().getColor(R.color.Color_15d37d));
                holder.name1.setText("今天");
                holder.name1.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.name.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }

            // The listener captures this bind's position and cellDate, so a tap reports the date
            // that was shown at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 skips the past-date check. Other types compare the two DateUtils.dateMillis
                    // results as numbers and refuse dates before today. Both results must parse as
                    // Long.
                    if (type != 2) {
                        String cellMillis = DateUtils.dateMillis(cellDate);
                        Long todayMillis = Long.valueOf(DateUtils.dateMillis(today));
                        // Only a cell strictly earlier than today is refused with a toast; today
                        // itself passes.
                        if (todayMillis > Long.valueOf(cellMillis)) {
                            Toast.makeText(context, "过去的时间不能预定", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Builds the same string as cellDate, for example "2024-5-3" from "2024年5月"
                    // and day "3".
                    String pickedDate = (yearMonth + data.get(position) + "日").replace("年", "-").replace("月", "-").replace("日", "");
                    // Goes to the RVAdapter callback registered through setOnDeleteListener, which
                    // pads the date before passing it on.
                    mOnDeleteListener.delete(pickedDate);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * name holds the day number, name1 the label below it, and line1 is the container that turns
     * green for today.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView name1;
        private LinearLayout line1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            name1 = itemView.findViewById(R.id.name1);
            line1 = itemView.findViewById(R.id.line1);
        }
    }


    public interface OnDeleteListener {
        void delete(String date);
    }


    /**
     * Takes RVAdapter's listener type, and this is the object that the click handler calls.
     */
    public void setOnDeleteListener(RVAdapter.OnDeleteListener mOnDeleteListener) {
        this.mOnDeleteListener = mOnDeleteListener;
    }
}
