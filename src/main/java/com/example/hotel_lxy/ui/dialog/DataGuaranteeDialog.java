/*
 * Shows a centred list dialog whose rows come from a POST to the URL passed to show, and hands the
 * tapped row's id and name to OnDialogClickListener before closing. show stores the URL in the
 * static Url, sets the listener and calls showDialog. The first show runs onCreate, which inflates
 * the layout and fires the request, and the response handler fills the RecyclerView only when the
 * code is "0".
 */
package com.example.hotel_lxy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.GuaranteeInfoBean;
import com.example.hotel_lxy.utils.SPUtils;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class DataGuaranteeDialog extends Dialog {
    private Context mContext;
    RecyclerView rv_Data_selection;
    /**
     * Hold the last tapped row's id as text and its name, set just before the listener is called.
     */
    private String id_type;
    /**
     * Static and shared by every instance; it must be set before showDialog because onCreate reads
     * it through showData, and the last show call wins.
     */
    private static String Url;
    private String name;

    public DataGuaranteeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_dataselection, null);
        rv_Data_selection = view.findViewById(R.id.rv_Data_selection);
        showData();
        return view;
    }

    /**
     * Sends the saved token in the "flag" header. On error, or on any code other than "0", the
     * list stays empty.
     */
    private void showData() {
        OkHttpUtils.post().url(Url)
                 .addHeader("flag", SPUtils.get(mContext,"token","").toString())
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "客户来源onError   " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "客户来源onResponse   " + response);
                GuaranteeInfoBean bean = JsonUtils.parseByGson(response, GuaranteeInfoBean.class);

                if (bean.getCode().equals("0")){
                    List<GuaranteeInfoBean.DataBean.GuaranteeBean> guarantee = bean.getData().getGuarantee();
                    rv_Data_selection.setLayoutManager(new LinearLayoutManager(mContext));
                    // The adapter is built inside the callback, so rows appear only once the
                    // answer arrives. Each row shows the name; a tap turns the id into text (e.g.
                    // 7 into "7"), hands id and name to the listener and closes.
                    RBaseAdapter adapter = new RBaseAdapter<GuaranteeInfoBean.DataBean.GuaranteeBean>(mContext, R.layout.item_item_popwindow, guarantee) {
                        @Override
                        protected int getViewType(GuaranteeInfoBean.DataBean.GuaranteeBean typeBean, int position) {
                            return 0;
                        }

                        @Override
                        protected void fillItem(RViewHolder holder, GuaranteeInfoBean.DataBean.GuaranteeBean typeBean, int position) {
                            TextView textContent = (TextView) holder.itemView.findViewById(R.id.text_title);
                            textContent.setText(typeBean.getName());
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    id_type = typeBean.getId() + "";
                                    name = typeBean.getName() ;
                                    listener.onPositiveClick(id_type,name);
                                    dismiss();
                                }
                            });
                        }
                    };
                    rv_Data_selection.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    /**
     * Shows first so onCreate runs, then sizes the window to 80% of the display width with integer
     * math, e.g. 720 * 8 / 10 = 576 px, wrapped height, centred.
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

    public static DataGuaranteeDialog show(Context context, OnDialogClickListener listener,String url) {
        DataGuaranteeDialog dialog = new DataGuaranteeDialog(context, R.style.BottomDialogStyle);
        dialog.setListener(listener);
        Url = url ;
        dialog.showDialog();
        return dialog;
    }

    public DataGuaranteeDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public OnDialogClickListener listener;

    public interface OnDialogClickListener {
        /**
         * order_id gets the row id as text, name the row name.
         */
        void onPositiveClick(String order_id, String name);
    }
}
