/*
 * Feeds an expandable list with help-center entries: each ListBean in list is a group, and the
 * entries of its getLists() are that group's children. Group and child rows come from two layouts,
 * cache their views in ViewHolder1 and ViewHolder2 through the view tag, and are rebound from list
 * on every call. A group row's left icon follows its expanded state and is drawn through
 * ViewUtils.setLeft with the context passed to the constructor.
 */
package com.example.hotel_lxy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.HelpCenterBean;
import com.ysxsoft.common_base.utils.ViewUtils;

import java.util.List;

public class CourseMenuAdapter extends BaseExpandableListAdapter {

    private List<HelpCenterBean.DataBean.ListBean> list;
    /**
     * Stays null when the adapter is built with the one-argument constructor, yet getGroupView
     * still passes it to ViewUtils.setLeft.
     */
    private Context activity;

    public CourseMenuAdapter(List<HelpCenterBean.DataBean.ListBean> list) {
        this.list = list;
    }

    public CourseMenuAdapter(Context activity, List<HelpCenterBean.DataBean.ListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // A null list shows no groups at all.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose getLists() is null counts as having zero children.
        return list.get(groupPosition).getLists() == null ? 0 : list.get(groupPosition).getLists().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getLists().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are bare positions, so child ids restart at 0 in each group, and children at the
        // same index in different groups share an id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder1 holder = null;
        if (convertView == null) {
            // The row is inflated without a parent, and its holder is kept in the tag so recycled
            // rows skip the findViewById lookups.
            convertView = View.inflate(parent.getContext(), R.layout.item_help_activity_one, null);
            holder = new CourseMenuAdapter.ViewHolder1(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CourseMenuAdapter.ViewHolder1) convertView.getTag();
        }
        // Size, text and visibility are set on every call because a recycled convertView may still
        // show another group.
        holder.text1.setTextSize(14);
        holder.text1.setText(list.get(groupPosition).getTitle());
        holder.view.setVisibility(View.GONE);
        // Expanded groups get icon_right on the left and collapsed groups get icon_arrow_down.
        if (isExpanded) {
            ViewUtils.setLeft(activity, holder.text1, R.mipmap.icon_right);
        }else{
            ViewUtils.setLeft(activity, holder.text1, R.mipmap.icon_arrow_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_help_activity, null);
            holder = new CourseMenuAdapter.ViewHolder2(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CourseMenuAdapter.ViewHolder2) convertView.getTag();
        }
        // Child rows use smaller text and show the view that group rows hide.
        holder.text1.setTextSize(11);
        holder.text1.setText(list.get(groupPosition).getLists().get(childPosition).getTitle());
        holder.view.setVisibility(View.VISIBLE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * ViewHolder1 and ViewHolder2 hold the same two views: text1 and the view with id view, whose
     * visibility each row sets.
     */
    public static class ViewHolder2 {
        private final TextView text1;
        private final View view;

        public ViewHolder2(View view) {
            this.text1 = (TextView) view.findViewById(R.id.text1);
            this.view = view.findViewById(R.id.view);
        }
    }


    public static class ViewHolder1 {
        private final TextView text1;
        private final View view;

        public ViewHolder1(View view) {
            this.text1 = (TextView) view.findViewById(R.id.text1);
            this.view = view.findViewById(R.id.view);
        }
    }
}
