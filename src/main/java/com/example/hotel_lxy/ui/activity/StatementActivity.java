/*
 * Shows an order's settlement screen. It loads the order's paid prepayments and per-desk meal rate
 * from the server, lets staff enter the desk count, extra charge rows and a discount, then
 * recomputes the total and balance and submits the settlement. The "id" extra, injected in doWork,
 * keys both requests, and the flag header carries the stored token. Edits to the desk count, the
 * discount or any row amount share one Handler runnable, so showData runs 800 ms after the last
 * edit. showData rebuilds mlist from the rows, and the confirm click serializes that list as the
 * "other" parameter.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.MoreyBean;
import com.example.hotel_lxy.bean.StatementBean;
import com.example.hotel_lxy.ui.dialog.ImageDialog;
import com.example.hotel_lxy.ui.dialog.TwoStatementDialog;
import com.example.hotel_lxy.utils.DatePhotoUtils;
import com.example.hotel_lxy.utils.SPUtils;
import com.google.gson.Gson;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StatementActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.Rv_statement)
    RecyclerView RvStatement;
    @BindView(R.id.text_count)
    TextView textCount;
    @BindView(R.id.line_add)
    LinearLayout lineAdd;
    @BindView(R.id.img_add_view)
    ImageView imgAddView;
    @BindView(R.id.edit_office)
    EditText editOffice;
    @BindView(R.id.text_office_morey)
    TextView textOfficeMorey;
    @BindView(R.id.text_total)
    TextView textTotal;
    @BindView(R.id.edit_discount)
    EditText editDiscount;
    @BindView(R.id.text_balance)
    TextView textBalance;
    @BindView(R.id.text_determine)
    TextView textDetermine;
    @BindView(R.id.content)
    EditText content;
    /**
     * Point at the title and amount fields of one extra-charge row; initFind repoints them, so
     * showData must call it for each row before reading that row.
     */
    EditText edit_qt, edit_zs;
    /**
     * True while the prepayment list is collapsed; each tap on the paid-total text flips it.
     */
    private boolean listHidden = false;
    /**
     * Per-desk meal rate parsed from the server's d_money; it stays 0 until showCheck succeeds.
     */
    private float cb;
    /**
     * Desk subtotal, the desk count times cb, recomputed on each non-empty desk edit.
     */
    private float morey;
    private View view;
    @BindView(R.id.d_money)
    TextView dMoney;
    /**
     * Extra-charge rows as of the last showData run; the confirm click turns them into JSON.
     */
    private List<MoreyBean> mlist = new ArrayList<>();
    private String jsonString = "";
    /**
     * Handler and runnable form the debounce: each edit removes the pending runnable before
     * posting a new one, so at most one recalculation is queued.
     */
    Handler handler = new Handler();
    Runnable runnable;
    /**
     * Amount already paid, taken from the server's count; showData subtracts it from the grand
     * total to get the balance.
     */
    float count;

    /**
     * Opens this screen through ARouter and passes the order id under the "id" key that the
     * injector reads.
     */
    public static void start(String s) {
        ARouter.getInstance()
                .build(ARouterPath.getStatementActivity())
                .withString("id", s)
                .navigation();
    }

    /**
     * Order id, filled by ARouter.inject in doWork and sent by both requests.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        // Injection must come before showCheck below, because that request sends id.
        ARouter.getInstance().inject(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listHidden) {
                    listHidden = false;
                    RvStatement.setVisibility(View.VISIBLE);
                } else {
                    RvStatement.setVisibility(View.GONE);
                    listHidden = true;
                }
            }
        });
        imgAddView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showView();
            }
        });
        // Starts with one empty extra-charge row; each tap on the add icon appends another.
        showView();
        // Loads the order. Its success path sets editOffice, which fires the desk watcher and so
        // produces the first totals.
        showCheck();
        editOffice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied desk field keeps morey and the shown subtotal at their previous
                // values and schedules no recalculation.
                if (s.toString().equals("")) {
                    return;
                }

                // The desk count is parsed as an integer; e.g. 3 desks at cb 200 gives morey 600.0
                // and shows "600.0 元".
                morey = Integer.valueOf(s.toString()) * cb;
                String s1 = Integer.valueOf(s.toString()) * cb + "";
                textOfficeMorey.setText(s1 + " 元");
                // Cancelling the pending run before posting the new one keeps it to a single
                // recalculation, 800 ms after the last keystroke in any watched field.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        showData();
                    }
                };
                handler.postDelayed(runnable, 800);
            }

        });
        editDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the desk field, an empty discount still triggers a recalculation, where
                // it counts as no discount.
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        showData();
                    }
                };
                handler.postDelayed(runnable, 800);
            }

        });

        textDetermine.setOnClickListener(this);
    }

    private void showView() {
        view = LinearLayout.inflate(this, R.layout.add_view, null);
        // The row's tag is its index in lineAdd, read before addView, so the first row gets 0 and
        // the next 1.
        view.setTag(lineAdd.getChildCount());
        initFind(view, lineAdd.getChildCount());
        view.setPadding(0, 10, 0, 0);
        lineAdd.addView(view);
    }

    private void initFind(View views, int tag) {

        edit_qt = views.findViewById(R.id.edit_qt);
        edit_zs = views.findViewById(R.id.edit_zs);

        edit_zs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied amount schedules nothing here; the next recalculation counts the row
                // as 0.
                if (s.toString().equals("")) {
                    return;
                }
                if (runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        showData();
                    }
                };
                handler.postDelayed(runnable, 800);
            }

        });
    }

    /**
     * 计算界面数据更新
     */
    private void showData() {
        // The list is rebuilt from scratch on each run, so it reflects only the current row
        // contents.
        mlist.clear();
        for (int j = 0; j < lineAdd.getChildCount(); j++) {
            View viewAt = lineAdd.getChildAt(j);
            // Repoints edit_qt and edit_zs at row j before its values are read.
            initFind(viewAt, j);
            MoreyBean moreyBean = new MoreyBean();
            moreyBean.setTitle(edit_qt.getText().toString());
            // An empty amount or a lone "." is stored as "0", so the BigDecimal parsing below
            // never sees them.
            if (!edit_zs.getText().toString().equals("") && !edit_zs.getText().toString().equals(".")) {
                moreyBean.setMorey(edit_zs.getText().toString());
            } else {
                moreyBean.setMorey("0");
            }
            mlist.add(moreyBean);

        }
        String price = "0";
        // Sums the row amounts as BigDecimal strings starting from "0"; e.g. rows 50 and 30.5 give
        // price "80.5".
        for (int a = 0; a < mlist.size(); a++) {
            price = "" + new BigDecimal(price).add(new BigDecimal(mlist.get(a).getMorey()));
        }
        // 自己的总金额 + 其他项加起来的总金额
        BigDecimal add = new BigDecimal(morey);
        // The float morey is converted exactly, added to the row sum and rounded half-up to two
        // places; e.g. 600 + 80.5 shows 680.50.
        BigDecimal add1 = new BigDecimal(price);
        textTotal.setText(add.add(add1).setScale(2, BigDecimal.ROUND_HALF_UP) + "");

        //余额
        String s = new BigDecimal(textTotal.getText().toString()).subtract(new BigDecimal(count)).setScale(2, BigDecimal.ROUND_HALF_UP) + "";
        // Balance is the total read back from textTotal minus the paid count, then minus the
        // discount when it holds a number; e.g. 680.50 − 300 gives 380.50, and a discount of 20
        // gives 360.50.
        if (!editDiscount.getText().toString().equals("") && !editDiscount.getText().toString().equals(".")) {

            BigDecimal sDis = new BigDecimal(s);
            BigDecimal disDis = new BigDecimal(editDiscount.getText().toString());

            BigDecimal add2 = sDis.subtract(disDis);
            textBalance.setText(add2.setScale(2, BigDecimal.ROUND_HALF_UP) + "");
        } else {
            textBalance.setText(s + "");
        }

    }

    /**
     * 结单详情
     */
    private void showCheck() {
        // Fetches the order's settlement details; the flag header carries the stored token, or an
        // empty string when none is saved.
        OkHttpUtils
                .post()
                .url("https://hotel-api.example/api/order/check")
                .addHeader("flag", SPUtils.get(this, "token", "").toString())
                .addParams("id", id + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "已付押金onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "已付押金onResponse   " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        // Code 0 fills the screen, 4 clears the token and opens login on a fresh
                        // task, and any other code shows the message and closes the screen.
                        if (beanBean.getCode().equals("0")) {
                            StatementBean statementBean = JsonUtils.parseByGson(response, StatementBean.class);

                            // count becomes the paid amount used by showData; textTotal shows it
                            // until the first recalculation overwrites it.
                            count = statementBean.getData().getCount();
                            textCount.setText("共 " + statementBean.getData().getCount() + " 元");
                            textTotal.setText(statementBean.getData().getCount() + "");

                            RvStatement.setLayoutManager(new LinearLayoutManager(StatementActivity.this));
                            dMoney.setText("X " + statementBean.getData().getD_money() + "元餐标 = ");
                            // cb must be set before the editOffice setText below, because that
                            // call fires the desk watcher, which multiplies by cb.
                            cb = Float.valueOf(statementBean.getData().getD_money());
                            editOffice.setText(statementBean.getData().getDesk()+"");
                            RBaseAdapter mAdapter = new RBaseAdapter<StatementBean.DataBean.ListBean>(StatementActivity.this, R.layout.item_statemnt_info, statementBean.getData().getList()) {
                                @Override
                                protected int getViewType(StatementBean.DataBean.ListBean listBean, int position) {
                                    return 0;
                                }

                                @Override
                                protected void fillItem(RViewHolder holder, final StatementBean.DataBean.ListBean item, int position) {
                                    TextView text_money = (TextView) holder.itemView.findViewById(R.id.text_money);
                                    ImageView image = holder.itemView.findViewById(R.id.image);
                                    // Ordinal for the prepayment, counted from 1. When it equals 一
                                    // the row gets the first-prepayment label; otherwise it shows
                                    // the ordinal followed by 次.
                                    String s = DatePhotoUtils.numberToChinese(position + 1);

                                    if (s.equals("一")) {
                                        text_money.setText("首次预付款     " + item.getMoney() + " 元     ");
                                    } else {
                                        text_money.setText(s + "次预付款     " + item.getMoney() + " 元     ");
                                    }
                                    Glide.with(StatementActivity.this).load(item.getImage()).into(image);
                                    // Tapping the receipt image opens it full size in a dialog.
                                    image.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ImageDialog.show(StatementActivity.this, null, item.getImage());
                                        }
                                    });
                                }
                            };
                            RvStatement.setAdapter(mAdapter);
                        } else if (beanBean.getCode().equals("4")) {
                            SPUtils.put(StatementActivity.this, "token", "");
                            Intent intent = new Intent(StatementActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.shortToast(StatementActivity.this, beanBean.getMsg());
                            finish();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statement;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_determine:
                // Only the desk count is required; the discount, remark and extra rows may stay
                // empty.
                if (editOffice.getText().toString().equals("")) {
                    ToastUtils.show(this, "桌数不能为空");
                    return;
                }
                Gson gson = new Gson();
                // Serializes mlist as left by the last completed recalculation, so edits still
                // inside the 800 ms delay are not in it.
                jsonString = gson.toJson(mlist);
                TwoStatementDialog
                        .show(this, null)
                        .setListener(new TwoStatementDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String s) {
                                // Only a "1" from the dialog submits the settlement.
                                if (s.equals("1")) {
                                    ShowDataDetermine();
                                }

                            }
                        });
                break;
        }

    }

    /**
     * 确认结单
     */
    private void ShowDataDetermine() {

        Log.e("TAG", "id   " + id);
        Log.e("TAG", "desk   " + editOffice.getText().toString().trim());
        Log.e("TAG", "cou_money   " + textTotal.getText().toString().trim());
        Log.e("TAG", "discount_money   " + editDiscount.getText().toString().trim());
        Log.e("TAG", "final_money   " + textBalance.getText().toString().trim());
        Log.e("TAG", "content   " + content.getText().toString().trim());
        Log.e("TAG", "other   " + jsonString);
        // Each amount is sent as the text now on screen, so the server receives the same total,
        // discount and balance the user sees.
        OkHttpUtils
                .post()
                .url("https://hotel-api.example/api/order/check_order")
                .addHeader("flag", SPUtils.get(this, "token", "").toString())
                .addParams("id", id)
                .addParams("desk", editOffice.getText().toString().trim())
                .addParams("cou_money", textTotal.getText().toString().trim())
                .addParams("discount_money", editDiscount.getText().toString().trim())
                .addParams("final_money", textBalance.getText().toString().trim())
                .addParams("content", content.getText().toString().trim())
                .addParams("other", jsonString)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "确认结单onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "确认结单onResponse   " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);

                        // Code 0 closes the screen after a toast, 1 shows the server message and
                        // keeps the screen open, 4 clears the token and opens login; any other
                        // code gives no feedback.
                        if (beanBean.getCode().equals("0")) {
                            ToastUtils.shortToast(StatementActivity.this, "结单" + beanBean.getMsg());
                            finish();
                        } else if (beanBean.getCode().equals("1")) {
                            ToastUtils.shortToast(StatementActivity.this, beanBean.getMsg() + "");
                        } else if (beanBean.getCode().equals("4")) {
                            SPUtils.put(StatementActivity.this, "token", "");
                            Intent intent = new Intent(StatementActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }
}
