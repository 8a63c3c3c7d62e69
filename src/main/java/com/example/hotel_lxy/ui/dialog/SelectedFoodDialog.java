/*
 * Shows a centered dialog listing the dishes chosen for one record, grouped by category, together
 * with their grand total. The static show factory stores the id and then calls showDialog. The
 * first show runs onCreate, which inflates the layout in init and starts the POST in showDataFood,
 * so the id has to be in place before showDialog. The response callback either sends the user to
 * login on code 4 or, on code 0, sums the total and binds a two-level list: one outer row per
 * category, each holding its own inner list of dishes.
 */
package com.example.hotel_lxy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.FoodDialogBean;
import com.example.hotel_lxy.ui.activity.LoginActivity;
import com.example.hotel_lxy.utils.SPUtils;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;

import okhttp3.Call;

public class SelectedFoodDialog extends Dialog {
    public OnDialogClickListener listener;
    private Context mContext;
    private RecyclerView rv_food;
    /**
     * Static, so every instance shares one value. The show factory writes it through the instance
     * just before showing, and the request reads whichever value was written last.
     */
    private static String id;
    private TextView text_money;

    public SelectedFoodDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }


    /**
     * Runs from onCreate. The views are looked up before showDataFood starts, because the response
     * callback writes into rv_food and text_money.
     */
    private View init() {
        View inflate = View.inflate(mContext, R.layout.dialog_selectedfood, null);
        rv_food = inflate.findViewById(R.id.rv_food);
        text_money = inflate.findViewById(R.id.text_money);
        showDataFood();
        return inflate;
    }

    /**
     * Posts the id as parameter did, with the saved token in the flag header; with no saved token
     * the header is an empty string. Tagging the request with this dialog lets OkHttpUtils cancel
     * it by tag.
     */
    private void showDataFood() {
        OkHttpUtils.post()
                .url("https://api.hotel-service.example/api/Scheduled/menu")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("did", id)
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure is only logged: the list stays empty and the total text keeps whatever
                // the layout sets.
                Log.e("TAG", "添加菜单onError   " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "添加菜单onResponse   " + response);
                BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                // Code 4 is checked before the full parse. The saved token is cleared and login
                // starts as a new task that clears the existing one; NEW_TASK also lets a
                // non-Activity context start it.
                if (beanBean.getCode().equals("4")) {
                    SPUtils.put(mContext, "token", "");
                    Intent intent = new Intent(mContext, LoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                } else {
                    FoodDialogBean bean = JsonUtils.parseByGson(response, FoodDialogBean.class);
                    // Any code other than 0 or 4 leaves the dialog without a list or total.
                    if (beanBean.getCode().equals("0")) {
                        // Summed once over every chosen dish, not as rows are bound (only those in view, and again on scrolling).
                        for (FoodDialogBean.DataBeanX.ListBean item : bean.getData().getList()) {
                            for (FoodDialogBean.DataBeanX.ListBean.DataBean dish : item.getData()) {
                                // A quantity above 1 adds money times quantity, while a quantity
                                // of 1, 0 or below adds the price once. Example: starting from 0,
                                // a dish at 12.5 with quantity 3 gives 37.50, then a dish at 8
                                // with quantity 1 gives 45.50.
                                if (dish.getNum() > 1) {
                                    // Prices and the running total pass through their string form,
                                    // so BigDecimal takes the decimal digits as printed; each step
                                    // rounds half up to two places.
                                    BigDecimal b = new BigDecimal(dish.getMoney() + "");
                                    BigDecimal b2 = new BigDecimal(dish.getNum() + "");
                                    BigDecimal b3 = new BigDecimal(total + "");
                                    total = b.multiply(b2).add(b3).setScale(2, RoundingMode.HALF_UP) + "";
                                } else {
                                    BigDecimal b4 = new BigDecimal(total + "");
                                    BigDecimal b5 = new BigDecimal(dish.getMoney() + "");
                                    total = b4.add(b5).setScale(2, RoundingMode.HALF_UP) + "";
                                }
                            }
                        }
                        text_money.setText("合计：" + total);
                        rv_food.setLayoutManager(new LinearLayoutManager(mContext));
                        // Outer rows are categories. Each bind creates a new inner adapter for
                        // that category's dishes, so the inner list is rebuilt whenever the row is
                        // shown again.
                        RBaseAdapter<FoodDialogBean.DataBeanX.ListBean> adapter = new RBaseAdapter<FoodDialogBean.DataBeanX.ListBean>(mContext, R.layout.item_food, bean.getData().getList()) {
                            @Override
                            protected void fillItem(RViewHolder holder, FoodDialogBean.DataBeanX.ListBean item, int position) {
                                TextView text_name = holder.itemView.findViewById(R.id.text_name);
                                RecyclerView rv_food_item = holder.itemView.findViewById(R.id.rv_food_item);
                                text_name.setText(item.getName());
                                rv_food_item.setLayoutManager(new LinearLayoutManager(mContext));
                                RBaseAdapter<FoodDialogBean.DataBeanX.ListBean.DataBean> adapter1 = new RBaseAdapter<FoodDialogBean.DataBeanX.ListBean.DataBean>(mContext, R.layout.item_item_food, item.getData()) {
                                    @Override
                                    protected void fillItem(RViewHolder holder, FoodDialogBean.DataBeanX.ListBean.DataBean bean, int position) {
                                        TextView name = holder.itemView.findViewById(R.id.name);
                                        TextView num = holder.itemView.findViewById(R.id.num);
                                        TextView money = holder.itemView.findViewById(R.id.money);
                                        name.setText("" + bean.getName());
                                        num.setText("" + bean.getNum());
                                        money.setText("￥ " + bean.getMoney());
                                    }

                                    // A single view type serves every dish row, and the outer
                                    // adapter likewise returns 0.
                                    @Override
                                    protected int getViewType(FoodDialogBean.DataBeanX.ListBean.DataBean bean, int position) {
                                        return 0;
                                    }
                                };
                                rv_food_item.setAdapter(adapter1);
                            }

                            @Override
                            protected int getViewType(FoodDialogBean.DataBeanX.ListBean bean, int position) {
                                return 0;
                            }
                        };
                        rv_food.setAdapter(adapter);
                    }
                }
            }


        });

    }

    /**
     * Running total kept as a decimal string, starting at 0. As an instance field it is
     * initialized during construction, so it is ready before the request started from onCreate
     * adds to it.
     */
    private String total = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    /**
     * Does nothing when the dialog is already showing. The size is applied after show, which also
     * runs onCreate on the first call. Width becomes 80% of the screen, multiplied before the
     * integer division: 1080 px gives 1080 * 8 / 10 = 864 px.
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
     * Creates the dialog with the BottomDialogStyle theme and writes the static id before
     * showDialog, so the request made during the first show reads it. It returns the dialog so the
     * caller can keep a reference.
     */
    public static SelectedFoodDialog show(Context context, OnDialogClickListener listener, String id) {
        SelectedFoodDialog dialog = new SelectedFoodDialog(context, R.style.BottomDialogStyle);
        dialog.setListener(listener);
        dialog.id = id;
        dialog.showDialog();
        return dialog;
    }

    public SelectedFoodDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String money);

    }


}
