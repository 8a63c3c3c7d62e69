/*
 * Shows a centered dialog with the value-added services booked for one reservation, fetched from
 * the server by id, plus a header (table or head count, time, booker, account manager) and a
 * total. The static show() stores id, type and time in static fields and then shows the dialog.
 * Showing it runs onCreate, which builds the view and starts the POST request, and the response
 * callback fills the header views and the RecyclerView. Long-pressing the dialog or tapping a
 * service row captures line1 as a bitmap and opens ShareDialog. Its "2" result saves the image to
 * a timestamped file and closes this dialog.
 */
package com.example.hotel_lxy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.ServiceInfoDialogBean;
import com.example.hotel_lxy.ui.activity.LoginActivity;
import com.example.hotel_lxy.utils.SPUtils;
import com.example.hotel_lxy.view.SaveBitmap;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

public class SelectedServiceDialog extends Dialog {
    /**
     * Handler created on the constructing thread; it delays reading the captured bitmap by 100 ms.
     */
    private Handler mHandler = new Handler();
    private RecyclerView rv_food;
    private TextView text_money;
    private TextView top, name;
    private TextView b_name, desk, prepare_desk, book, begin, director;
    private LinearLayout line1;
    private Context mContext;
    public OnDialogClickListener listener;
    /**
     * These are static, so id, type and time hold the values from the most recent show() call and
     * every instance shares them; init and the response callback read them.
     */
    private static String id;
    private static String type;
    private static String time;

    public SelectedServiceDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Inflates the layout and titles it with the hotel name stored under "hotel" in SPUtils (empty
     * string if absent). It then wires the long-press capture and fires the service request.
     * Called once, from onCreate.
     */
    private View init() {
        String hotel = SPUtils.get(getContext(), "hotel", "").toString();
        View diaogView = View.inflate(mContext, R.layout.dialog_selectedinfofood, null);
        rv_food = diaogView.findViewById(R.id.rv_food);
        text_money = diaogView.findViewById(R.id.text_money);
        top = diaogView.findViewById(R.id.top);
        name = diaogView.findViewById(R.id.name);
        top.setText(hotel + "增值服务明细");
        name.setText(hotel + "欢迎您");
        b_name = diaogView.findViewById(R.id.b_name);
        desk = diaogView.findViewById(R.id.desk);
        prepare_desk = diaogView.findViewById(R.id.prepare_desk);
        book = diaogView.findViewById(R.id.book);
        begin = diaogView.findViewById(R.id.begin);
        director = diaogView.findViewById(R.id.director);
        line1 = diaogView.findViewById(R.id.line1);
        //长按截屏
        diaogView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Enabling and building the drawing cache renders line1 into the bitmap that
                // getDrawingCache returns below; only line1 is captured, not the whole dialog
                // view.
                line1.setDrawingCacheEnabled(true);
                line1.buildDrawingCache();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bmp = line1.getDrawingCache();
                        // Type "2" keeps the save-picture option visible in ShareDialog; bmp is
                        // passed through so the share options can send it.
                        ShareDialog.show(mContext, null,
                                "", "2", bmp, "")
                                .setListener(new ShareDialog.OnDialogClickListener() {
                                    @Override
                                    public void onPositiveClick(String tag) {
                                        if (tag.equals("2")) {
                                            // The current time is formatted and then parsed back
                                            // by getTime into epoch milliseconds, giving a numeric
                                            // file name of the form "<millis>.jpg".
                                            String time = getTime(new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis())));
                                            // Only a successful save shows the toast and closes
                                            // this dialog; if the save fails the dialog stays
                                            // open.
                                            if (SaveBitmap.SaveBitmap(bmp, time + ".jpg", mContext)) {
                                                ToastUtils.shortToast(mContext, "保存成功");
                                                dismiss();
                                            }
                                            line1.destroyDrawingCache();
                                        }
                                    }
                                });


                    }
                }, 100);
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
        showDataFood();
        return diaogView;
    }

    /**
     * Parses user_time with the pattern "yyyy年MM月dd日 hh:mm" and returns the epoch milliseconds as
     * a decimal string. DateFormat.parse(String) reads from the start and may stop before the end,
     * so trailing seconds do not cause a failure. Any exception is printed and null is returned.
     */
    public static String getTime(String user_time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 hh:mm");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            re_time = String.valueOf(l);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * POSTs the stored id with the saved token in the "flag" header; tag(this) marks the request
     * with this dialog for tag-based cancellation. Response code "4" logs the user out, "0" fills
     * the views, and any other code leaves the layout as inflated.
     */
    private void showDataFood() {
        OkHttpUtils.post()
                .url("https://api.hotel.example/api/Scheduled/service_set")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("id", id + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; the dialog stays open with its inflated
                        // placeholder content.
                        Log.e("TAG", "已选增值服务" + "onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "已选增值服务" + "onResponse   " + response);
                        // The response is parsed twice: first into BeanBean only to read the code,
                        // then into ServiceInfoDialogBean for the payload.
                        BeanBean jb = JsonUtils.parseByGson(response, BeanBean.class);
                        // Code "4" clears the saved token and starts LoginActivity with
                        // NEW_TASK|CLEAR_TASK, which replaces the existing task. CLEAR_TASK
                        // requires NEW_TASK, and NEW_TASK also lets a non-Activity context start
                        // it.
                        if (jb.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                            return;
                        }
                        ServiceInfoDialogBean infoDialogBean = JsonUtils.parseByGson(response, ServiceInfoDialogBean.class);
                        if (jb.getCode().equals("0")) {
                            ServiceInfoDialogBean.DataBeanX.DataBean data = infoDialogBean.getData().getData();
                            desk.setText("桌数：" + data.getDesk() + "桌");
                            // Type "1" switches the header to a head count and reuses the time
                            // string passed to show(), replacing its "【宴会时间】" label, so "【宴会时间】X"
                            // becomes "会议时间：X". Any other type shows a table count and the
                            // server's begin value.
                            if (type.equals("1")) {
                                desk.setText("人数：" + data.getDesk() + "人");
                                begin.setText(time.replace("【宴会时间】", "会议时间："));
                            } else {
                                desk.setText("桌数：" + data.getDesk() + "桌");
                                begin.setText("宴会时间：" + data.getBegin());
                            }
                            // A nonzero spare-table count appends " 备N桌", e.g. 2 gives " 备2桌";
                            // zero hides the view with INVISIBLE, which keeps its space in the
                            // row.
                            if (data.getPrepare_desk() != 0) {
                                prepare_desk.setText(" 备" + data.getPrepare_desk() + "桌");
                            } else {
                                prepare_desk.setVisibility(View.INVISIBLE);
                            }
                            book.setText("预定人：" + data.getBook());
                            director.setText("客户经理：" + data.getDirector() + " " + data.getDirector_mobile());
                            text_money.setText("合计：" + infoDialogBean.getData().getCount() + "元");
                            // The adapter is built on each successful response; every row uses
                            // R.layout.item_item_food and view type 0.
                            rv_food.setLayoutManager(new LinearLayoutManager(mContext));
                            RBaseAdapter<ServiceInfoDialogBean.DataBeanX.ServiceBean> adapter
                                    = new RBaseAdapter<ServiceInfoDialogBean.DataBeanX.ServiceBean>(mContext, R.layout.item_item_food, infoDialogBean.getData().getService()) {
                                @Override
                                protected int getViewType(ServiceInfoDialogBean.DataBeanX.ServiceBean item, int position) {
                                    return 0;
                                }

                                @Override
                                protected void fillItem(RViewHolder holder, final ServiceInfoDialogBean.DataBeanX.ServiceBean item, int position) {
                                    TextView name = holder.itemView.findViewById(R.id.name);
                                    TextView num = holder.itemView.findViewById(R.id.num);
                                    TextView money = holder.itemView.findViewById(R.id.money);
                                    name.setText(item.getName() + "");
                                    num.setText(item.getNum() + "");
                                    money.setText("￥ " + item.getMoney() + "");
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                            line1.setDrawingCacheEnabled(true);
                                            line1.buildDrawingCache();
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    final Bitmap bmp = line1.getDrawingCache();
                                                    ShareDialog.show(mContext, null,
                                                            "", "2", bmp, "")
                                                            .setListener(new ShareDialog.OnDialogClickListener() {
                                                                @Override
                                                                public void onPositiveClick(String tag) {
                                                                    if (tag.equals("2")) {
                                                                        String time = getTime(new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new Date(System.currentTimeMillis())));
                                                                        if (SaveBitmap.SaveBitmap(bmp, time + ".jpg", mContext)) {
                                                                            ToastUtils.shortToast(mContext, "保存成功");
                                                                            dismiss();
                                                                        }
                                                                        line1.destroyDrawingCache();
                                                                    }
                                                                }
                                                            });
                                                }
                                            }, 100);
                                        }
                                    });
                                }
                            };
                            rv_food.setAdapter(adapter);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
        // init is called here, so the network request starts the first time the dialog is shown,
        // not at construction.
        setContentView(init());
    }

    /**
     * The isShowing guard stops a second show. Window attributes are applied after show(), once
     * onCreate has set the content view. The width is 80 percent of the display, e.g. 1080 px
     * gives 1080*8/10 = 864 px; multiplying first avoids integer truncation.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = DisplayUtils.getDisplayWidth(mContext) * 8 / 10;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * The static fields must be assigned before showDialog, because showing triggers onCreate,
     * which sends the request with id and later reads type and time.
     */
    public static SelectedServiceDialog show(Context context, OnDialogClickListener listener,
                                             String id, String type, String time) {
        SelectedServiceDialog dialog = new SelectedServiceDialog(context, R.style.BottomDialogStyle);
        dialog.setListener(listener);
        SelectedServiceDialog.id = id;
        SelectedServiceDialog.type = type;
        SelectedServiceDialog.time = time;
        dialog.showDialog();
        return dialog;
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String t);
    }

    public SelectedServiceDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

}
