/*
 * Shows a centered menu card for one banquet or meeting booking: hall, table or guest count,
 * booker, meal standard, account manager and the dishes grouped by category. The static show
 * factory stores id, type and time before showDialog, whose first show runs onCreate, init and the
 * POST in showDataFood; the response callback then fills the header views and binds a two-level
 * list. A long press on the card, a tap on a category row or a tap on a dish row each captures
 * line1 as a bitmap after 100 ms and opens ShareDialog with it. Choosing tag 2 there saves the
 * image under a time-based name and, on success, closes this dialog.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.FoodInfoDialogBean;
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

public class SelectedInfoFoodDialog extends Dialog {
    public OnDialogClickListener listener;
    private Context mContext;
    private RecyclerView rv_food;
    /**
     * id, type and time are static, so every instance shares the values last written by the show
     * factory; the request and its response read them after show.
     */
    private static String id;
    private static String type;
    private TextView text_money;
    private static String time;
    private TextView b_name;
    private TextView desk;
    private TextView book;
    private TextView begin;
    private TextView director;
    private TextView top;
    private TextView name;
    private LinearLayout line1;


    public SelectedInfoFoodDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the dialog.
     */
    private Handler mHandler = new Handler();

    private View init() {
        // Hotel name saved in preferences; when none is saved it is empty, and the titles show
        // only their fixed text.
        String hotel = SPUtils.get(getContext(), "hotel", "").toString();

        View inflate = View.inflate(mContext, R.layout.dialog_selectedinfofood, null);
        rv_food = inflate.findViewById(R.id.rv_food);
        top = inflate.findViewById(R.id.top);
        name = inflate.findViewById(R.id.name);
        top.setText(hotel + "预点菜单");
        name.setText(hotel + "欢迎您");
        text_money = inflate.findViewById(R.id.text_money);
        b_name = inflate.findViewById(R.id.b_name);
        desk = inflate.findViewById(R.id.desk);
        // prepare_desk is declared lower in the class but assigned here with the other header
        // views, before the response that writes to it can arrive.
        prepare_desk = inflate.findViewById(R.id.prepare_desk);
        book = inflate.findViewById(R.id.book);
        begin = inflate.findViewById(R.id.begin);
        director = inflate.findViewById(R.id.director);
        line1 = inflate.findViewById(R.id.line1);
        showDataFood();
        // The same capture, share and save sequence appears here and in both row click handlers,
        // so a change to one has to be repeated in all three to keep them alike.
        inflate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The cache is enabled and built now and read 100 ms later through mHandler. That
                // same bitmap goes to ShareDialog and later to SaveBitmap.
                line1.setDrawingCacheEnabled(true);
                line1.buildDrawingCache();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bmp = line1.getDrawingCache();
                        ShareDialog.show(mContext, null, "", "2", bmp,"").setListener(new ShareDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String tag) {
                                // Only tag 2 saves. Any other tag does nothing here and leaves the
                                // drawing cache built.
                                if (tag.equals("2")){
                                    // The current time is formatted with seconds and 24-hour
                                    // hours, then getTime parses it back into milliseconds to use
                                    // as the file name.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                                    String str = sdf.format(new Date(System.currentTimeMillis()));
                                    String time = getTime(str);
                                    boolean b = SaveBitmap.SaveBitmap(bmp, time + ".jpg", mContext);
                                    if (b) {
                                        ToastUtils.shortToast(mContext, "保存成功");
                                        // The dialog closes and the toast appears only when the
                                        // save reports success; a failed save shows no message and
                                        // keeps the dialog open.
                                        dismiss();
                                    }
                                    // Runs after the save whether it succeeded or not, releasing
                                    // the cache that was just written.
                                    line1.destroyDrawingCache();

                                }
                            }
                        });
                    }
                }, 100);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        return inflate;
    }


    /**
     * Parses text in the yyyy年MM月dd日 hh:mm pattern and returns its epoch milliseconds as a string.
     * parse ignores text after the minutes, so seconds are dropped and two saves in the same
     * minute get the same name. On failure it prints the stack trace and returns null, which the
     * callers concatenate into the name null.jpg.
     */
    public static String getTime(String strTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 hh:mm");
        Date d;
        try {
            d = sdf.parse(strTime);
            long l = d.getTime();
            return String.valueOf(l);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts the id with the saved token as the flag header, tagged with this dialog. The string
     * concatenation turns a null id into the text null.
     */
    private void showDataFood() {
        OkHttpUtils.post()
                .url("https://api.hotel-service.example/api/Scheduled/dish_set")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("id", id + "")
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure is only logged; the card keeps the layout's default texts.
                Log.e("TAG", "已选菜单onError   " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "已选菜单onResponse   " + response);
                BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                // Code 0 fills the card, code 4 sends the user to login, and any other code
                // changes nothing.
                if (beanBean.getCode().equals("0")) {
                    FoodInfoDialogBean foodInfoDialogBean = JsonUtils.parseByGson(response, FoodInfoDialogBean.class);
                    // Header fields come from data.data, while the category list comes from
                    // data.newArrays of the same response.
                    FoodInfoDialogBean.DataBeanX.DataBean bean = foodInfoDialogBean.getData().getData();
                    b_name.setText("宴会厅：" + bean.getB_name());
                    // Type 1 marks a meeting: the count is in people and the time comes from the
                    // static time string, with its 【宴会时间】 label swapped for 会议时间：. Any other type
                    // is a banquet showing tables and the server's begin time. type, and time in
                    // the meeting case, must be non-null when this runs.
                    if (type.equals("1")) {
                        desk.setText("人数：" + bean.getDesk() + "人");
                        begin.setText(time.replace("【宴会时间】", "会议时间："));
                    } else {
                        desk.setText("桌数：" + bean.getDesk() + "桌");
                        begin.setText("宴会时间：" + bean.getBegin());
                    }
                    // A spare-table count of 0 hides the view with INVISIBLE, which keeps its
                    // space in the layout. Otherwise the count is shown, for example 2 as " 备2桌".
                    if (bean.getPrepare_desk() != 0) {
                        prepare_desk.setText(" 备" + bean.getPrepare_desk() + "桌");
                    } else {
                        prepare_desk.setVisibility(View.INVISIBLE);
                    }
                    book.setText("预定人：" + bean.getBook());
                    // The meal standard is displayed as the server's string, with no arithmetic on
                    // it.
                    String d_money = bean.getD_money();
                    text_money.setText("餐标：" + d_money);
                    director.setText("客户经理：" + bean.getDirector() + " " + bean.getDirector_mobile());
                    rv_food.setLayoutManager(new LinearLayoutManager(mContext));
                    // Outer rows come from newArrays, one per category. Each bind creates a fresh
                    // inner adapter over that category's datas list and attaches a new click
                    // listener.
                    RBaseAdapter<FoodInfoDialogBean.DataBeanX.NewArraysBean> adapter = new RBaseAdapter<FoodInfoDialogBean.DataBeanX.NewArraysBean>(mContext, R.layout.item_food, foodInfoDialogBean.getData().getNewArrays()) {
                        @Override
                        protected void fillItem(RViewHolder holder, FoodInfoDialogBean.DataBeanX.NewArraysBean item, int position) {
                            TextView text_name = holder.itemView.findViewById(R.id.text_name);
                            RecyclerView rv_food_item = holder.itemView.findViewById(R.id.rv_food_item);
                            text_name.setText(item.getName() + ":");
                            rv_food_item.setLayoutManager(new LinearLayoutManager(mContext));
                            // Tapping a category row starts the same capture and share sequence as
                            // the long press on the card.
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    line1.setDrawingCacheEnabled(true);
                                    line1.buildDrawingCache();
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The bitmap is read from the cache built by this tap,
                                            // so the image shows the card as it is at that moment.
                                            final Bitmap bmp = line1.getDrawingCache();
                                            ShareDialog.show(mContext, null, "", "2", bmp,"").setListener(new ShareDialog.OnDialogClickListener() {
                                                @Override
                                                public void onPositiveClick(String tag) {
                                                    if (tag.equals("2")){
                                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                                                        String str = sdf.format(new Date(System.currentTimeMillis()));
                                                        String time = getTime(str);
                                                        boolean b = SaveBitmap.SaveBitmap(bmp, time + ".jpg", mContext);
                                                        if (b) {
                                                            ToastUtils.shortToast(mContext, "保存成功");
                                                            dismiss();
                                                        }
                                                        line1.destroyDrawingCache();

                                                    }
                                                }
                                            });}
                                    }, 100);

                                }
                            });

                            // Inner rows list each dish's name, quantity and price as text, with
                            // no total computed.
                            RBaseAdapter<FoodInfoDialogBean.DataBeanX.NewArraysBean.DatasBean> adapter1 = new RBaseAdapter<FoodInfoDialogBean.DataBeanX.NewArraysBean.DatasBean>(mContext, R.layout.item_item_food, item.getDatas()) {
                                @Override
                                protected void fillItem(RViewHolder holder, FoodInfoDialogBean.DataBeanX.NewArraysBean.DatasBean bean, int position) {
                                    TextView name = holder.itemView.findViewById(R.id.name);
                                    TextView num = holder.itemView.findViewById(R.id.num);
                                    TextView money = holder.itemView.findViewById(R.id.money);
                                    name.setText("" + bean.getName());
                                    num.setText("" + bean.getNum());
                                    money.setText("￥ " + bean.getMoney());
                                    // Tapping a dish row starts the same sequence again, with its
                                    // own cache build, 100 ms delay and save on tag 2.
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            line1.setDrawingCacheEnabled(true);
                                            line1.buildDrawingCache();
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    final Bitmap bmp = line1.getDrawingCache();
                                                    ShareDialog.show(mContext, null, "", "2", bmp, "").setListener(new ShareDialog.OnDialogClickListener() {
                                                        @Override
                                                        public void onPositiveClick(String tag) {
                                                            if (tag.equals("2")) {
                                                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                                                                String str = sdf.format(new Date(System.currentTimeMillis()));
                                                                String time = getTime(str);
                                                                boolean b = SaveBitmap.SaveBitmap(bmp, time + ".jpg", mContext);
                                                                if (b) {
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

                                @Override
                                protected int getViewType(FoodInfoDialogBean.DataBeanX.NewArraysBean.DatasBean bean, int position) {
                                    return 0;
                                }
                            };
                            rv_food_item.setAdapter(adapter1);

                        }

                        @Override
                        protected int getViewType(FoodInfoDialogBean.DataBeanX.NewArraysBean bean, int position) {
                            return 0;
                        }
                    };
                    rv_food.setAdapter(adapter);
                } else if (beanBean.getCode().equals("4")) {
                    // Code 4 clears the saved token and opens login as a new task that clears the
                    // existing one.
                    SPUtils.put(mContext, "token", "");
                    Intent intent = new Intent(mContext, LoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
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
     * Does nothing when the dialog is already showing. After show, which runs onCreate on the
     * first call, the width is set to 80% of the screen: 720 px gives 720 * 8 / 10 = 576 px. The
     * height wraps its content and the window is centered.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = DisplayUtils.getDisplayWidth(mContext) * 8 / 10;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Header view for spare tables, assigned in init and shown or hidden by the response.
     */
    private TextView prepare_desk;

    /**
     * Writes the static id, type and time before showDialog, so the request and response during
     * the first show read them. It returns the dialog so the caller can keep a reference.
     */
    public static SelectedInfoFoodDialog show(Context context, OnDialogClickListener listener, String id, String type, String time) {
        SelectedInfoFoodDialog dialog = new SelectedInfoFoodDialog(context, R.style.BottomDialogStyle);
        dialog.setListener(listener);
        dialog.id = id;
        dialog.type = type;
        dialog.time = time;
        dialog.showDialog();
        return dialog;
    }

    public SelectedInfoFoodDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String money);

    }


}
