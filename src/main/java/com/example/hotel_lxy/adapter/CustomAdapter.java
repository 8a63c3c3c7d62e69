/*
 * Binds a room-status calendar grid built on BaseExcelPanelAdapter: top headers show weekday
 * labels, left headers show room numbers, and each cell shows one room on one date as a day number
 * or month label, a lunar date from LunarHelper and a full date string. Cell content comes from
 * mlist, the per-room entries and their orders, which are matched against the room from
 * getLeftItem and the date from getTopItem. The "homeorder" preference read through SPUtils also
 * feeds this step. Every bind method sizes its views from the first WHBean of whList, and only
 * setSf supplies that list, so setSf must run before the grid binds.
 */
package com.example.hotel_lxy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zhouchaoyuan.excelpanel.BaseExcelPanelAdapter;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.Cell;
import com.example.hotel_lxy.bean.ColTitle;
import com.example.hotel_lxy.bean.DataInfoBean;
import com.example.hotel_lxy.bean.RowTitle;
import com.example.hotel_lxy.bean.WHBean;
import com.example.hotel_lxy.utils.LunarHelper;
import com.example.hotel_lxy.utils.SPUtils;

import java.util.List;

/**
 * The type arguments fix what the library's accessors return here: getTopItem gives a RowTitle
 * carrying the date, getLeftItem a ColTitle carrying the room, and getMajorItem a Cell.
 */
public class CustomAdapter extends BaseExcelPanelAdapter<RowTitle, ColTitle, Cell> {
    private Context context;
    private View.OnClickListener blockListener;
    /**
     * Each ListBean in these sublists carries a room id and either a null order list or the orders
     * for that room. The size of the first sublist also marks which row is last.
     */
    private List<List<DataInfoBean.DataBean.ListBean>> mlist;
    private View.OnClickListener blockListenernoon;
    private int type;

    /**
     * The lists and listeners are kept by reference. whList stays null until setSf is called, and
     * every bind reads whList.get(0), so setSf has to come first.
     */
    public CustomAdapter(Context context, View.OnClickListener blockListener, List<List<DataInfoBean.DataBean.ListBean>> mlist, View.OnClickListener blockListenernoon, int type) {
        super(context);
        this.context = context;
        this.blockListener = blockListener;
        this.mlist = mlist;
        this.blockListenernoon = blockListenernoon;
        this.type = type;
    }

    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        // Every cell uses this one layout; viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_status_normal_cell, parent, false);
        return new CustomAdapter.CellHolder(view);
    }

    /**
     * Draws the cell at room row leftPosition and date column topPosition. It first resets the
     * recycled text and color, then walks mlist and redraws the date for each entry, stopping at
     * the first order for this room on this day. Nothing is bound when the holder is of another
     * type or getMajorItem returns null.
     */
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int leftPosition, int topPosition) {
        Cell cell = getMajorItem(leftPosition, topPosition);
        if (holder != null && holder instanceof CustomAdapter.CellHolder && cell != null) {
            CustomAdapter.CellHolder viewHolder = (CustomAdapter.CellHolder) holder;
            ColTitle room = getLeftItem(leftPosition);
            RowTitle date = getTopItem(topPosition);
            // stored as "yyyy-MM-dd-night-roomId"
            String homeOrder = SPUtils.get(context, "homeorder", "").toString();
            String[] daysp;
            String night="";
            String roomId="";
            // The stored value needs at least five dash-separated parts, or the split indexing
            // throws. The first three parts are joined back into homeOrder, the fourth becomes night
            // and the fifth becomes roomId. With an empty preference, all three stay "".
            if (!homeOrder.equals("")) {
                daysp = homeOrder.split("-");
                homeOrder = daysp[0] + "-" + daysp[1] + "-" + daysp[2];
                night = daysp[3];
                roomId = daysp[4];
            } else {
                homeOrder = "";
            }
            // A recycled holder may still carry a month start's color and another day's date.
            viewHolder.bookingName.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.text.setText("");
            // Every entry of every sublist rewrites the same holder until an order of this room
            // on this day is drawn, which ends the loop. An empty mlist leaves the cell's text
            // as the lines above left it.
            rooms:
            for (int i = 0; i < mlist.size(); i++) {
                List<DataInfoBean.DataBean.ListBean> list = mlist.get(i);
                for (int a = 0; a < list.size(); a++) {
                    DataInfoBean.DataBean.ListBean listBean = list.get(a);
                    // An entry with no orders draws the plain date for this cell. Later entries in
                    // the loop keep overwriting what it drew.
                    if (listBean.getOrder() == null) {
                        viewHolder.title_name.setText("" + room.getId());
                        daysp = date.getDateString().split("-");
                        // A day part of 01 marks a month start, which is shown as a month label
                        // instead of the day number. replace removes every 0, so month 03 shows 3月
                        // and month 12 stays 12月. Month 10 would shrink to 1, so it is kept as
                        // written.
                        if (daysp[2].equals("01")) {
                            if (daysp[1].equals("10")) {
                                viewHolder.bookingName.setText(daysp[1] + "月");
                            } else {
                                viewHolder.bookingName.setText(daysp[1].replace("0","") + "月");
                            }
                            viewHolder.bookingName.setTextColor(context.getResources().getColor(R.color.color_FA0101));
                        } else {
                            // On a month start the text view keeps the empty text set before the
                            // loop; other days get the full date.
                            viewHolder.bookingName.setText(daysp[2]);
                            viewHolder.text.setText(daysp[0] + "-" + daysp[1] + "-" + daysp[2]);
                        }
                        // Integer.valueOf needs all three date parts to be numeric, or it throws
                        // NumberFormatException.
                        String lunar = LunarHelper.SolarToLunarString(Integer.valueOf(daysp[0]), Integer.valueOf(daysp[1]), Integer.valueOf(daysp[2]));
                        // The lunar text is color_FA0101 when LunarHelper.isLunarFestival returns true for it,
                        // and color_333333 otherwise.
                        if (LunarHelper.isLunarFestival(lunar)) {
                            viewHolder.channelName.setTextColor(context.getResources().getColor(R.color.color_FA0101));
                        } else {
                            viewHolder.channelName.setTextColor(context.getResources().getColor(R.color.color_333333));
                        }
                        viewHolder.channelName.setText(lunar);
                    } else {
                        // Room ids are compared as text, so the entry's id has to print exactly as
                        // the left header's id does.
                        if (room.getId().equals("" + listBean.getId())) {
                            viewHolder.title_name.setText("" + room.getId());
                            // Scans this room's orders in list order; the first order whose day
                            // matches ends both outer loops.
                            for (int s = 0; s < listBean.getOrder().size(); s++) {
                                DataInfoBean.DataBean.ListBean.OrderBean o = listBean.getOrder().get(s);
                                // The order's day is turned into text and has to equal the date
                                // string exactly, including any zero padding.
                                if (date.getDateString().equals("" + o.getDay())) {
                                    daysp = date.getDateString().split("-");
                                    // A month start on a booked day gets the same label, but in
                                    // color_FFCA00.
                                    if (daysp[2].equals("01")) {
                                        if (daysp[1].equals("10")) {
                                            viewHolder.bookingName.setText(daysp[1] + "月");
                                        } else {
                                            viewHolder.bookingName.setText(daysp[1].replace("0","") + "月");
                                        }
                                        viewHolder.bookingName.setTextColor(context.getResources().getColor(R.color.color_FFCA00));
                                    } else {
                                        viewHolder.bookingName.setText(daysp[2]);
                                    }
                                    // Unlike on a plain day, the full date is written here even on
                                    // a month start.
                                    viewHolder.text.setText(daysp[0] + "-" + daysp[1] + "-" + daysp[2]);
                                    String cal = daysp[0] + "-" + daysp[1] + "-" + daysp[2];
                                    if (o.getIs_meeting() == 1) {
                                        if (o.getBegin_night() == 1) {
                                            if (o.getType() == 2) {
                                                if (cal.equals(""+homeOrder)) {
                                                    if (night.equals(""+o.getBegin_night())){
                                                        if (roomId.equals(""+room.getId())){
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (cal.equals(""+homeOrder)) {
                                                    if (night.equals(""+o.getBegin_night())){
                                                        if (roomId.equals(""+room.getId())){
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            if (o.getType() == 2) {
                                                if (cal.equals(""+homeOrder)) {
                                                    if (night.equals(""+o.getBegin_night())){
                                                        if (roomId.equals(""+room.getId())){
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (cal.equals(""+homeOrder)) {
                                                    if (night.equals(""+o.getBegin_night())){
                                                        if (roomId.equals(""+room.getId())){
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        if (o.getBegin_night() == 1) {
                                            if (o.getType() == 2) {
                                                if (cal.equals(""+homeOrder)) {
                                                    if (night.equals(""+o.getBegin_night())){
                                                        if (roomId.equals(""+room.getId())){
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (cal.equals(""+homeOrder)) {
                                                    if (night.equals(""+o.getBegin_night())){
                                                        if (roomId.equals(""+room.getId())){
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            if (o.getType() == 2) {
                                                if (cal.equals(""+homeOrder)) {
                                                    if (night.equals(""+o.getBegin_night())){
                                                        if (roomId.equals(""+room.getId())){
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (cal.equals(""+homeOrder)) {
                                                    if (night.equals(""+o.getBegin_night())){
                                                        if (roomId.equals(""+room.getId())){
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    String lunar = LunarHelper.SolarToLunarString(Integer.valueOf(daysp[0]), Integer.valueOf(daysp[1]), Integer.valueOf(daysp[2]));
                                    if (LunarHelper.isLunarFestival(lunar)) {
                                        viewHolder.channelName.setTextColor(context.getResources().getColor(R.color.color_FA0101));
                                    } else {
                                        viewHolder.channelName.setTextColor(context.getResources().getColor(R.color.color_333333));
                                    }
                                    viewHolder.channelName.setText(lunar);
                                    // The labeled break leaves the order scan and both mlist
                                    // loops, so no later entry can overwrite the booked day.
                                    break rooms;
                                } else {
                                    // Each order on a different day redraws the plain date, until
                                    // an order on this day is drawn.
                                    viewHolder.title_name.setText("" + room.getId());
                                    daysp = date.getDateString().split("-");
                                    if (daysp[2].equals("01")) {
                                        if (daysp[1].equals("10")) {
                                            viewHolder.bookingName.setText(daysp[1] + "月");
                                        } else {
                                            viewHolder.bookingName.setText(daysp[1].replace("0","") + "月");
                                        }
                                        viewHolder.bookingName.setTextColor(context.getResources().getColor(R.color.color_FA0101));
                                    } else {
                                        viewHolder.bookingName.setText(daysp[2]);
                                        viewHolder.text.setText(daysp[0] + "-" + daysp[1] + "-" + daysp[2]);
                                    }
                                    String lunar = LunarHelper.SolarToLunarString(Integer.valueOf(daysp[0]), Integer.valueOf(daysp[1]), Integer.valueOf(daysp[2]));
                                    if (LunarHelper.isLunarFestival(lunar)) {
                                        viewHolder.channelName.setTextColor(context.getResources().getColor(R.color.color_FA0101));
                                    } else {
                                        viewHolder.channelName.setTextColor(context.getResources().getColor(R.color.color_333333));
                                    }
                                    viewHolder.channelName.setText(lunar);
                                }
                            }
                        } else {
                            // Entries for other rooms before the booked one also redraw this
                            // cell as a plain date.
                            viewHolder.title_name.setText("" + room.getId());
                            daysp = date.getDateString().split("-");
                            if (daysp[2].equals("01")) {
                                if (daysp[1].equals("10")) {
                                    viewHolder.bookingName.setText(daysp[1] + "月");
                                } else {
                                    viewHolder.bookingName.setText(daysp[1].replace("0","") + "月");
                                }
                                viewHolder.bookingName.setTextColor(context.getResources().getColor(R.color.color_FA0101));
                            } else {
                                viewHolder.bookingName.setText(daysp[2]);
                                viewHolder.text.setText(daysp[0] + "-" + daysp[1] + "-" + daysp[2]);
                            }
                            String lunar = LunarHelper.SolarToLunarString(Integer.valueOf(daysp[0]), Integer.valueOf(daysp[1]), Integer.valueOf(daysp[2]));
                            if (LunarHelper.isLunarFestival(lunar)) {
                                viewHolder.channelName.setTextColor(context.getResources().getColor(R.color.color_FA0101));
                            } else {
                                viewHolder.channelName.setTextColor(context.getResources().getColor(R.color.color_333333));
                            }
                            viewHolder.channelName.setText(lunar);
                        }
                    }
                }
            }
            // The row whose position plus one equals the size of the first sublist hides its
            // bottom divider. With five entries there, leftPosition 4 hides it. The size check
            // keeps get(0) from running on an empty mlist.
            if (mlist.size() != 0) {
                if (leftPosition + 1 == mlist.get(0).size()) {
                    viewHolder.blow.setVisibility(View.GONE);
                }
            }

            // The cell container takes its width and height in pixels from the first WHBean. A
            // container width of 120 and a height of 80 make every cell 120 by 80.
            ViewGroup.LayoutParams left_item_container = viewHolder.line2.getLayoutParams();
            left_item_container.width = whList.get(0).getContainerwidth();
            left_item_container.height = whList.get(0).getContainerheight();
            viewHolder.line2.setLayoutParams(left_item_container);
        }
    }

    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_status_top_header_item, parent, false);
        return new CustomAdapter.TopHolder(view);
    }

    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
        RowTitle rowTitle = getTopItem(position);
        if (holder != null && holder instanceof CustomAdapter.TopHolder && rowTitle != null) {
            CustomAdapter.TopHolder viewHolder = (CustomAdapter.TopHolder) holder;
            // Shortens the weekday prefix, so 星期一 becomes 周一.
            viewHolder.roomWeek.setText(rowTitle.getWeekString().replace("星期", "周"));
            ViewGroup.LayoutParams line1 = viewHolder.line1.getLayoutParams();
            ViewGroup.LayoutParams week_label = viewHolder.roomWeek.getLayoutParams();

            // The week text size is clamped to the range 8 to 12. A weekSize of 15 gives 12, 5
            // gives 8, and 10 is used as it is.
            if (whList.get(0).getWeekSize() > 12) {
                viewHolder.roomWeek.setTextSize(12);
            } else if (whList.get(0).getWeekSize() < 8) {
                viewHolder.roomWeek.setTextSize(8);
            } else {
                viewHolder.roomWeek.setTextSize(whList.get(0).getWeekSize());
            }
            // The header container and its label get the same width and height.
            line1.width = whList.get(0).getWeekWidth();
            line1.height = whList.get(0).getWeekHeight();
            week_label.width = whList.get(0).getWeekWidth();
            week_label.height = whList.get(0).getWeekHeight();
            viewHolder.line1.setLayoutParams(line1);
            viewHolder.roomWeek.setLayoutParams(week_label);
        }
    }

    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_status_left_header_item, parent, false);
        return new CustomAdapter.LeftHolder(view);
    }

    /**
     * The room number is always set. Sizing and the divider rule only apply when mlist is
     * non-empty, so with an empty mlist the row keeps its layout's own sizes.
     */
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColTitle colTitle = getLeftItem(position);
        if (holder != null && holder instanceof CustomAdapter.LeftHolder && colTitle != null) {
            CustomAdapter.LeftHolder viewHolder = (CustomAdapter.LeftHolder) holder;
            viewHolder.roomNumberLabel.setText(colTitle.getRoomNumber());
            ViewGroup.LayoutParams root = viewHolder.root.getLayoutParams();
            ViewGroup.LayoutParams room_number_label = viewHolder.roomNumberLabel.getLayoutParams();
            ViewGroup.LayoutParams left_item_container = viewHolder.left_item_container.getLayoutParams();
            ViewGroup.LayoutParams blow = viewHolder.blow.getLayoutParams();
            // a is the one-based row number, which is compared with the size of the first sublist
            // to find the last row.
            int a = position + 1;
            if (mlist.size() == 0) {
            } else {
                if (a == mlist.get(0).size()) {
                    viewHolder.blow.setVisibility(View.GONE);
                }
                viewHolder.roomNumberLabel.setTextSize(whList.get(0).getRootSize());
                root.width = whList.get(0).getRootwidth();
                // Heights are rootheight minus 3 pixels, so a rootheight of 60 gives 57 for the
                // row, its container and its label. The divider only takes the width.
                root.height = whList.get(0).getRootheight() - 3;
                left_item_container.width = whList.get(0).getRootwidth();
                left_item_container.height = whList.get(0).getRootheight() - 3;
                room_number_label.width = whList.get(0).getRootwidth();
                room_number_label.height = whList.get(0).getRootheight() - 3;
                blow.width = whList.get(0).getRootwidth();
                viewHolder.roomNumberLabel.setLayoutParams(room_number_label);
                viewHolder.left_item_container.setLayoutParams(left_item_container);
                viewHolder.blow.setLayoutParams(blow);
                viewHolder.root.setLayoutParams(root);
            }
        }
    }

    public View onCreateTopLeftView() {
        // The corner view is inflated without a parent, so the layout parameters of its layout
        // root are not applied.
        return LayoutInflater.from(this.context).inflate(R.layout.room_status_normal, (ViewGroup) null);
    }

    /**
     * Sizing data for the grid; every bind reads only its first entry.
     */
    List<WHBean> whList;

    /**
     * Replaces the sizing list and type, then calls notifyDataSetChanged so bound headers and
     * cells are redrawn with the new sizes.
     */
    public void setSf(List<WHBean> whList, int type) {
        this.whList = whList;
        this.type = type;
        notifyDataSetChanged();

    }

    /**
     * Views of a left header: root, container and label take the row size, and blow is the view
     * under the row that the last row hides.
     */
    static class LeftHolder extends RecyclerView.ViewHolder {
        public final LinearLayout root;
        public final TextView roomNumberLabel;
        public final LinearLayout left_item_container;
        public final View blow;

        public LeftHolder(View itemView) {
            super(itemView);
            this.root = (LinearLayout) itemView.findViewById(R.id.root);
            this.roomNumberLabel = (TextView) itemView.findViewById(R.id.room_number_label);
            this.left_item_container = (LinearLayout) itemView.findViewById(R.id.left_item_container);
            this.blow = itemView.findViewById(R.id.blow);
        }
    }

    static class TopHolder extends RecyclerView.ViewHolder {
        public final TextView roomWeek;
        public final LinearLayout line1;

        public TopHolder(View itemView) {
            super(itemView);
            this.roomWeek = (TextView) itemView.findViewById(R.id.week_label);
            line1 = (LinearLayout) itemView.findViewById(R.id.line1);
        }
    }


    /**
     * Views of one grid cell: bookingName shows the day number or month label, channelName the
     * lunar text, text the full date and title_name the room id. line2 is the sized container and
     * blow the bottom divider.
     */
    static class CellHolder extends RecyclerView.ViewHolder {
        public final TextView bookingName;
        public final TextView channelName;
        private final TextView text;
        public final LinearLayout line2;
        public final View center;
        public final View blow;
        public final TextView title_name;

        public CellHolder(View itemView) {
            super(itemView);
            this.bookingName = (TextView) itemView.findViewById(R.id.booking_name);
            this.channelName = (TextView) itemView.findViewById(R.id.channel_name);
            this.text = (TextView) itemView.findViewById(R.id.text);
            line2 = (LinearLayout) itemView.findViewById(R.id.line2);
            this.center = itemView.findViewById(R.id.center);
            this.blow = itemView.findViewById(R.id.blow);
            title_name = (TextView) itemView.findViewById(R.id.title_name);
        }
    }

}
