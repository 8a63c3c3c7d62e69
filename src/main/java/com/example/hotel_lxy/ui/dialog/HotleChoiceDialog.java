/*
 * Builds a popup list of plain strings on BasePopupWindow.Builder. The Builder constructor makes a
 * full-width white RecyclerView with one text row per string. setList takes a list or varargs and
 * fills the rows. setOnListener receives each tap with both the index and the string. setGravity
 * adds a scale animation for TOP or CENTER_VERTICAL. A tap only reports the choice; the listener
 * can close the popup through the window passed to it.
 */
package com.example.hotel_lxy.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.utils.EmptyUtils;
import com.ysxsoft.common_base.action.AnimAction;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BasePopupWindow;

import java.util.Arrays;
import java.util.List;

public class HotleChoiceDialog {

    public interface OnListener<T> {

        /**
         * 选中回调
         *
         * @param popupWindow       PopupWindow 对象
         * @param position          条目索引
         * @param item              条目对象
         */
        void onSelected(BasePopupWindow popupWindow, int position, T item);
    }

    public static final class Builder extends BasePopupWindow.Builder<Builder> {

        private BaseQuickAdapter listAdapter;
        private OnListener onListener;

        public Builder(Context context) {
            super(context);

            RecyclerView view = new RecyclerView(context);
            // Full-width rows on a white background.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            setContentView(view);

            listAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_main_hotel) {

                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    if (EmptyUtils.isNotEmpty(item)) {
                        // The text goes into tv_item_hall inside item_main_hotel. An item that
                        // EmptyUtils reports as empty leaves the row text unchanged.
                        helper.setText(R.id.tv_item_hall,item);
                    }

                }
            };

            view.setLayoutManager(new LinearLayoutManager(context));
            view.setAdapter(listAdapter);

            listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // The item is read from the adapter's current data, so it matches the last
                    // setList call. For example, after setList("A","B") a tap on row 1 passes 1
                    // and "B".
                    String item = (String) adapter.getData().get(position);

                    // Nothing is dismissed here; the listener gets getPopupWindow() so it can
                    // close the popup if needed.
                    if (Builder.this.onListener != null) {
                        Builder.this.onListener.onSelected(getPopupWindow(), position, item);
                    }
                }
            });
        }

        @Override
        public Builder setGravity(int gravity) {
            // 添加缩放动画效果
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.TOP) {
                // Only TOP and CENTER_VERTICAL trigger the scale animation. The check compares
                // exact values, so plain CENTER does not.
                setAnimStyle(AnimAction.ANIM_SCALE);
            }
            return super.setGravity(gravity);
        }

        public Builder setList(List<String> data) {
            // A null or empty list is ignored and the current rows stay; a non-empty list replaces
            // them all.
            if ((EmptyUtils.isNotEmpty(data))&&data.size()>0) {
                if (EmptyUtils.isNotEmpty(listAdapter)) {
                    listAdapter.setNewData(data);
                }
            }
            return this;
        }

        public Builder setList(String... data) {
            // Arrays.asList wraps the varargs array as a fixed-size list, so setList("A","B")
            // shows two rows. A call with no arguments gives an empty list, which the other
            // overload ignores.
            return setList(Arrays.asList(data));
        }

        public Builder setOnListener(OnListener onListener) {
            this.onListener = onListener;
            return this;
        }
    }
}
