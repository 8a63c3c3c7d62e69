/*
 * Shows a centred list dialog over a list of TypePay items handed to show, and passes the tapped
 * item's id and name to OnDialogClickListener before closing. No request is made: show stores the
 * list in the static SpTypeList, sets the listener and calls showDialog. The first show then runs
 * onCreate, which inflates the layout and binds the list to the RecyclerView.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.base.TypePay;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.DisplayUtils;

import java.util.List;

public class DataReserveAddViewDialog extends Dialog {
    private Context mContext;
    RecyclerView rv_Data_selection;
    /**
     * Static and shared by every instance; onCreate reads it when it builds the adapter, so it
     * must be set before showDialog, and a later show call replaces it.
     */
    private static List<TypePay> SpTypeList;

    public DataReserveAddViewDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_dataselection, null);
        rv_Data_selection = view.findViewById(R.id.rv_Data_selection);
        showData();
        return view;
    }

    private void showData() {
        rv_Data_selection.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter takes the list as given; each row shows the name, and a tap sends the id as
        // text, e.g. 2 as "2", with the name, then closes.
        RBaseAdapter adapter = new RBaseAdapter<TypePay>(mContext, R.layout.item_item_popwindow, SpTypeList) {
            @Override
            protected int getViewType(TypePay typeBean, int position) {
                return 0;
            }

            @Override
            protected void fillItem(RViewHolder holder, TypePay typeBean, int position) {
                TextView textContent = (TextView) holder.itemView.findViewById(R.id.text_title);
                textContent.setText(typeBean.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPositiveClick(typeBean.getId()+"",typeBean.getName());
                        dismiss();
                    }
                });
            }
        };
        rv_Data_selection.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    /**
     * Shows first so onCreate has built the list, then sets the width to 80% of the display, e.g.
     * 1080 * 8 / 10 = 864 px, wrapped height, centred.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = DisplayUtils.getDisplayWidth(mContext) * 8 / 10;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    public static DataReserveAddViewDialog show(Context context, OnDialogClickListener listener,  List<TypePay> listShowType) {
        DataReserveAddViewDialog dialog = new DataReserveAddViewDialog(context, R.style.BottomDialogStyle);
        dialog.setListener(listener);
        SpTypeList = listShowType  ;
        dialog.showDialog();
        return dialog;
    }

    public DataReserveAddViewDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public OnDialogClickListener listener;

    public interface OnDialogClickListener {
        /**
         * order_id is the item's id as text and order_name its name.
         */
        void onPositiveClick(String order_id,String order_name);
    }
}
