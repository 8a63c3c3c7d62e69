/*
 * Shows a bottom-anchored, full-width sheet of half-hour arrival slots, three per row, and reports
 * the slot the user taps through OnDialogClickListener. The static show factory first stores the
 * slot set (type) and the day text (data) in static fields, then calls showDialog. Inside it,
 * show() triggers onCreate, which builds the list from those fields through init and showDataRv. A
 * tap is rejected with a toast when the day plus slot time has already passed; otherwise only the
 * tapped slot is marked, the listener gets its "HH:mm" text and the dialog closes.
 */
package com.example.hotel_lxy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.StoreDateDialogBean;
import com.example.hotel_lxy.utils.DatePhotoUtils;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StoreDateDialog extends Dialog {

    /**
     * Backing list for the grid adapter; showDataRv appends one unselected bean per slot of the
     * chosen array, and the click handler reuses the same list to reset and set the selection
     * flag.
     */
    private List<StoreDateDialogBean> mlist = new ArrayList<>();
    /**
     * Lunch slots from 10:00 to 15:30 in 30-minute steps; in three columns the 12 entries fill 4
     * rows.
     */
    private String[] lunchTimes = {"10:00", "10:30", "11:00", "11:30", "12:00", "12:30",
            "13:00", "13:30", "14:00", "14:30", "15:00", "15:30",};

    /**
     * Dinner slots from 16:00 to 23:00 in 30-minute steps; the 15 entries fill 5 rows of three.
     */
    private String[] dinnerTimes = {"16:00", "16:30", "17:00", "17:30",
            "18:00", "18:30", "19:00", "19:30",
            "20:00", "20:30", "21:00", "21:30",
            "22:00", "22:30", "23:00",};
    private RecyclerView dialog_rv_view;
    private Context mContext;
    public OnDialogClickListener listener;
    /**
     * Day text shared by every instance; the click handler appends " HH:mm:00" to it before
     * parsing, so like type it must be assigned before the dialog is created.
     */
    private static String data;

    /**
     * Receives the chosen slot text, e.g. "10:30", only after the past-time check passes.
     */
    public interface OnDialogClickListener {
        void onPositiveClick(String time);
    }

    /**
     * Static like data. It must be set before onCreate runs: "1" picks the 12 slots in lunchTimes, and
     * any other non-null value picks the 15 in dinnerTimes.
     */
    private static String type;

    public StoreDateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Inflates the layout and fills the grid; onCreate calls it to build the content view.
     */
    private View init() {
        View inflate = View.inflate(mContext, R.layout.dialog_storedate, null);
        dialog_rv_view = inflate.findViewById(R.id.dialog_rv_view);
        showDataRv();
        return inflate;
    }

    private void showDataRv() {
        // Picks which array fills mlist; every bean starts unselected, so no slot is highlighted
        // when the sheet opens.
        if (type.equals("1")){
            for (int i = 0; i < lunchTimes.length; i++) {
                StoreDateDialogBean storeDateDialogBean = new StoreDateDialogBean();
                storeDateDialogBean.setTime(lunchTimes[i]);
                storeDateDialogBean.setaBoolean(false);
                mlist.add(storeDateDialogBean);
            }
        }else {
            for (int i = 0; i < dinnerTimes.length; i++) {
                StoreDateDialogBean storeDateDialogBean = new StoreDateDialogBean();
                storeDateDialogBean.setTime(dinnerTimes[i]);
                storeDateDialogBean.setaBoolean(false);
                mlist.add(storeDateDialogBean);
            }
        }


        // Three columns per row: lunch gives 12 / 3 = 4 rows, dinner 15 / 3 = 5 rows.
        dialog_rv_view.setLayoutManager(new GridLayoutManager(mContext, 3));
        RBaseAdapter<StoreDateDialogBean> dataRBaseAdapter =
                new RBaseAdapter<StoreDateDialogBean>(mContext, R.layout.item_dialog_storedate, mlist) {
                    @Override
                    protected void fillItem(RViewHolder holder, StoreDateDialogBean item, int position) {
                        TextView text_time = holder.itemView.findViewById(R.id.text_time);
                        text_time.setText(item.getTime());
                        // The selection flag picks the background, and the click handler keeps it
                        // set on at most one bean.
                        if (item.isaBoolean()) {
                            text_time.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_dialog_yes_bj));
                        } else {
                            text_time.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_dialog_no_bj));
                        }
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The slot's day and time are parsed into a timestamp and compared
                                // with now; a slot equal to now passes, and an earlier one shows a
                                // toast and returns, leaving the selection and the dialog
                                // unchanged.
                                long now = new Date().getTime();

                                long slotTime = DatePhotoUtils.dateToStamp(data+" "+item.getTime()+":00");
                                if (now>slotTime){
                                    ToastUtils.shortToast(mContext,"到店时间不能早于当前时间");
                                    return;
                                }
                                // Every flag is cleared first so only one slot stays selected;
                                // then the tapped position is set and the grid redrawn before the
                                // listener is called and the dialog closed.
                                for (StoreDateDialogBean storeDateDialogBean : mlist) {
                                    storeDateDialogBean.setaBoolean(false);
                                }
                                mlist.get(position).setaBoolean(true);
                                notifyDataSetChanged();
                                listener.onPositiveClick(item.getTime());
                                dismiss();
                            }
                        });
                    }

                    // One row layout serves every item, so the view type is always 0.
                    @Override
                    protected int getViewType(StoreDateDialogBean storeDateDialogBean, int position) {
                        return 0;
                    }
                };
        dialog_rv_view.setAdapter(dataRBaseAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true); // 点击弹出框以外区域可关闭
        setContentView(init());
    }

    /**
     * show() runs first so the window exists and onCreate has set the content; the width is then
     * the full display width (width * 10 / 10, e.g. 1080 stays 1080), the height wraps the content
     * and the sheet sits at the bottom. A call while it is already showing does nothing.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = DisplayUtils.getDisplayWidth(mContext) * 10 / 10;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Assigns the static type and data before showDialog, because the onCreate run inside show()
     * reads them; a later call overwrites them for any dialog created afterwards.
     */
    public static StoreDateDialog show(Context context, StoreDateDialog.OnDialogClickListener listener,String type,String data) {
        StoreDateDialog dialog = new StoreDateDialog(context, R.style.BottomDialogStyle);
        StoreDateDialog.type = type;
        StoreDateDialog.data = data;
        dialog.setListener(listener);
        dialog.showDialog();
        return dialog;
    }

    /**
     * Returns this so calls can be chained.
     */
    public StoreDateDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }
}
