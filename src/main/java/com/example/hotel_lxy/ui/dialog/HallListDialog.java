/*
 * Builds a popup list of halls on top of BasePopupWindow.Builder. The Builder constructor creates
 * a RecyclerView as the content view, with one row per ScheduledBean.DataBean and an arrow
 * background pointing up. Callers chain setList to fill the rows, setOnListener to receive the
 * tapped index, and setGravity, which also picks a scale animation when the popup is centred. A
 * tap reports the position and closes the popup, but only when a listener is set.
 */
package com.example.hotel_lxy.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.ScheduledBean;
import com.example.hotel_lxy.other.ArrowDrawable;
import com.example.hotel_lxy.utils.EmptyUtils;
import com.ysxsoft.common_base.action.AnimAction;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BasePopupWindow;

import java.util.List;

public class HallListDialog {

    /**
     * onSelected does not use the type parameter T, so callers get only the row index and must
     * look the item up in their own list.
     */
    public interface OnListener<T> {

        /**
         * 选中回调
         *
         * @param popupWindow       PopupWindow 对象
         * @param position          条目索引
         */
        void onSelected(BasePopupWindow popupWindow, int position);
    }

    public static final class Builder extends BasePopupWindow.Builder<Builder> {

        private BaseQuickAdapter listAdapter;
        private OnListener onListener;

        public Builder(Context context) {
            super(context);

            // Wrap-content in both directions, so the popup takes its size from its rows.
            RecyclerView view = new RecyclerView(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            setContentView(view);

            listAdapter = new BaseQuickAdapter<ScheduledBean.DataBean, BaseViewHolder>(R.layout.item_main_hall) {

                @Override
                protected void convert(BaseViewHolder helper, ScheduledBean.DataBean item) {
                    // A null row leaves the text view unchanged.
                    if (EmptyUtils.isNotEmpty(item)) {
                        helper.setText(R.id.tv_item_hall,item.getName());
                    }

                }
            };

            view.setLayoutManager(new LinearLayoutManager(context));
            // The arrow background built next goes onto this same RecyclerView. The arrow sits at
            // the top, centred horizontally, over an opaque white fill. Its shadow is 10 dp
            // converted to pixels, for example 30 px at density 3.0.
            view.setAdapter(listAdapter);

            // 设置显示箭头
            new ArrowDrawable.Builder(context)
                    .setArrowOrientation(Gravity.TOP)
                    .setArrowGravity(Gravity.CENTER)
                    .setShadowSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                            getResources().getDisplayMetrics()))
                    .setBackgroundColor(0xffffffff)
                    .apply(view);


            listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Without a listener a tap does nothing, not even dismiss. With one, the
                    // callback runs first and the popup then closes.
                    if (Builder.this.onListener != null) {
                        Builder.this.onListener.onSelected(getPopupWindow(), position);
                        dismiss();
                    }
                }
            });
        }

        @Override
        public Builder setGravity(int gravity) {
            // 添加缩放动画效果
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                // CENTER and CENTER_VERTICAL get the scale animation; other gravities leave the
                // animation style as it was.
                setAnimStyle(AnimAction.ANIM_SCALE);
            }
            return super.setGravity(gravity);
        }

        public Builder setList(List<ScheduledBean.DataBean> data) {
            // A null or empty list is ignored, so the current rows stay; a non-empty list replaces
            // them all.
            if ((EmptyUtils.isNotEmpty(data))&&data.size()>0) {
                if (EmptyUtils.isNotEmpty(listAdapter)) {
                    listAdapter.setNewData(data);
                }
            }
            return this;
        }

        public Builder setOnListener(OnListener onListener) {
            this.onListener = onListener;
            return this;
        }
    }
}
