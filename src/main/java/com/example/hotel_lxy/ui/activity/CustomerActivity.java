/*
 * Shows a paged, searchable list of customers for either banquet or zero orders, filtered by
 * manager and by a start and end date, and lets the user dial a customer or open their details.
 * Every filter change ends in request(page), which posts the checked tab's type, manager id,
 * search text and dates, then hands the parsed rows to the ListManager, which binds each row
 * through fillView. showDataView loads the manager list separately, only to turn director_id into
 * a display name. Date picks come back from the calendar screen as EventBus events, so the
 * registration in doWork must come before them and onDestroy removes it.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.CustomerBean;
import com.example.hotel_lxy.bean.EventBusBean;
import com.example.hotel_lxy.bean.ZeroSpSourceBean;
import com.example.hotel_lxy.ui.dialog.DataSelectionDialog;
import com.example.hotel_lxy.ui.dialog.DialPhoneDialog;
import com.example.hotel_lxy.ui.main.CalendarActivity;
import com.example.hotel_lxy.utils.DatePhotoUtils;
import com.example.hotel_lxy.utils.JurisdictionUtils;
import com.example.hotel_lxy.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.frame.list.IListAdapter;
import com.ysxsoft.common_base.base.frame.list.ListManager;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own list source: ListManager asks it for the layout manager, the item layout and
 * the row binding, and calls request when it needs a page.
 */
public class CustomerActivity extends BaseActivity implements IListAdapter<CustomerBean.DataBean.ListBean> {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.line_date)
    LinearLayout lineDate;
    @BindView(R.id.rb_banquet)
    RadioButton rbBanquet;
    @BindView(R.id.rb_zero)
    RadioButton rbZero;
    @BindView(R.id.rb_order)
    RadioGroup rbOrder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.director)
    TextView director;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Created in showView; request's callbacks call into it, so showView must run before any
     * response arrives.
     */
    ListManager<CustomerBean.DataBean.ListBean> manager;
    /**
     * Order type sent as "type": 1 for banquet, 2 for zero. It is recomputed from the checked tab
     * on every request. rowType is the type of the rows shown, which fillView reads to hide the
     * money row.
     */
    int type = 1;
    int rowType = 1;
    /**
     * Date filter bounds, set to empty strings in the constructor so they can be posted before any
     * date is chosen; handleEvent replaces them with calendar picks.
     */
    private String begin_time;
    private String end_time;
    /**
     * Manager filter. doWork starts it as the logged-in user's stored "id". A pick in the dialog
     * replaces it, and it is forced back to the user's own id when the account lacks client
     * permission for the chosen tab.
     */
    private String director_id;

    public CustomerActivity() {
        begin_time = "";
        end_time = "";
        director_id = "";
    }

    /**
     * Opens this screen through its ARouter path rather than an explicit Intent.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getCustomerActivity())
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        // An existing registration is dropped and renewed rather than registered a second time, so
        // handleEvent stays subscribed once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().register(this);
        }
        // On a tab switch, an account without client permission for that order kind is pinned to
        // its own manager id and the label is refreshed. Either way the list reloads from page 1
        // with the new type.
        rbOrder.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_banquet) {
                rbOrder.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_order_unprocessed));
                if (!JurisdictionUtils.getBanquetclient(CustomerActivity.this)) {
                    director_id = SPUtils.get(CustomerActivity.this, "id", "").toString();
                    showDataView();
                }
                request(1);
            } else {
                if (checkedId == R.id.rb_zero) {
                    rbOrder.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_order_all));
                    if (!JurisdictionUtils.getZeroclient(CustomerActivity.this)) {
                        director_id = SPUtils.get(CustomerActivity.this, "id", "").toString();
                        showDataView();
                    }
                    request(1);
                }
            }
        });
        // Default manager filter, in place before showView sends the first request.
        director_id = SPUtils.get(CustomerActivity.this, "id", "").toString();
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                request(1);
            }
        });
        // Returns true only for Enter key events, which consumes them; the search itself is driven
        // by the text watcher above.
        editSearch.setOnEditorActionListener((v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
        // showDataView only labels the director; showView creates the manager and sends the first
        // page request.
        showDataView();
        showView();
        // Changing the manager needs the permission that matches the checked tab. Without it a
        // toast is shown and the dialog never opens.
        director.setOnClickListener(v -> {
            if (rbBanquet.isChecked()) {
                if (!JurisdictionUtils.getBanquetclient(CustomerActivity.this)) {
                    ToastUtils.longToast(CustomerActivity.this, "当前账号没有操作权限哦");
                    return;
                }
            } else if (rbZero.isChecked()) {
                if (!JurisdictionUtils.getZeroclient(CustomerActivity.this)) {
                    ToastUtils.longToast(CustomerActivity.this, "当前账号没有操作权限哦");
                    return;
                }
            }
            DataSelectionDialog.show(CustomerActivity.this, null, "https://api.hotel.example/api/zero/view")
                    .setListener(new DataSelectionDialog.OnDialogClickListener() {
                        @Override
                        public void onPositiveClick(String id, String name) {
                            director_id = "" + id;
                            director.setText("" + name);
                            showLoadingDialog();
                            request(1);
                        }
                    });
        });
        back.setOnClickListener(v -> finish());
    }

    private void showView() {
        // Attaches the list to the widgets found under the content root; the row layout and
        // binding come from this class's IListAdapter methods.
        manager = new ListManager<CustomerBean.DataBean.ListBean>(this);
        manager.init(getWindow().findViewById(android.R.id.content));
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

            }
        });
        // Load-more asks the manager for the next page number. Only a page-1 response resets
        // paging in request.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request(manager.nextPage());
            }
        }, recyclerView);
        request(1);
    }

    private void showDataView() {
        // Fetches the manager list with the stored token in the "flag" header, only to show the
        // name of the manager whose id equals director_id.
        OkHttpUtils.post().url("https://api.hotel.example/api/zero/view")
                .addHeader("flag", SPUtils.get(CustomerActivity.this, "token", "").toString())
                .tag(CustomerActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "客户经理onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "客户经理onResponse   " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        // Code "4" clears the saved token and restarts at LoginActivity in a fresh
                        // task, so Back cannot return to this screen.
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(CustomerActivity.this, "token", "");
                            Intent intent = new Intent(CustomerActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ZeroSpSourceBean zeroSpSourceBean = JsonUtils.parseByGson(response, ZeroSpSourceBean.class);
                            if (beanBean.getCode().equals("0")) {
                                // Ids are compared as strings: a director_id of "12" matches a row
                                // whose getId() gives 12 through ""+id. The first match sets the
                                // label and ends the scan.
                                for (int i = 0; i < zeroSpSourceBean.getData().getList().size(); i++) {
                                    ZeroSpSourceBean.DataBean.ListBean listBean = zeroSpSourceBean.getData().getList().get(i);
                                    if (director_id.equals("" + listBean.getId())) {
                                        director.setText("" + listBean.getUsername());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 手机号中间四位隐藏展示
     */
    public static String hidePhone(Context context, String phone) {
        // Null or empty input is returned unchanged, as is any length other than 11.
        if (TextUtils.isEmpty(phone)) {
            return phone;
        } else {
            if (phone.length() != 11) {//普通手机号只有11位
                return phone;
            }
            // Keeps characters 0–2 and 7–10, for example "12345678901" becomes "123****8901".
            return phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
    }


    /**
     * Which date the next calendar event fills: 1 for the start, 2 for the end. onViewClicked sets
     * it before opening the calendar.
     */
    int type_date = 1;

    @Override
    public void request(final int page) {
        // If neither tab is checked, type keeps its previous value.
        if (rbBanquet.isChecked()) {
            //请求宴会
            type = 1;
        } else if (rbZero.isChecked()) {
            // 请求普通订单
            type = 2;
        }
        // The type captured at send time is what the response stores in rowType, so a tab switch
        // while this request is in flight cannot relabel the rows it returns.
        final int sentType = type;
        String token = SPUtils.get(this, "token", "").toString();
        // Every request carries all the filters: search text, manager id and both dates, which are
        // empty strings when unset.
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.hotel.example/api/Client/index")
                .addHeader("flag", token)
                .addParams("page", page + "")
                .addParams("type", type + "")
                .addParams("manager_id", director_id)
                .addParams("search", editSearch.getText().toString())
                .addParams("begin_time", begin_time)
                .addParams("end_time", end_time)
                .tag(CustomerActivity.this);
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        Log.e("TAG", "客户onError   " + e.getMessage());
                        // Posted to the main looper so that the refresh state, the loading dialog
                        // and the toast are touched on the UI thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                manager.releaseRefresh();
                                hideLoadingDialog();
                                ToastUtils.shortToast(CustomerActivity.this, e.getMessage() + "");

                            }
                        });

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Refresh and loading indicators are released for every response code;
                        // codes other than "4" and "0" change nothing else.
                        manager.releaseRefresh();
                        Log.e("TAG", "客户onResponse   " + response);
                        hideLoadingDialog();
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(CustomerActivity.this, "token", "");
                            Intent intent = new Intent(CustomerActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else if (beanBean.getCode().equals("0")) {
                            CustomerBean customerBean = JsonUtils.parseByGson(response, CustomerBean.class);
                            // A page-1 response resets the pager before setData, so a new filter
                            // replaces the list instead of adding to it.
                            if (page == 1) {
                                manager.resetPage();
                            }
                            rowType = sentType;
                            manager.setData(customerBean.getData().getList());

                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusBean e) {
        if (e != null) {
            // Only type 3 events are handled, the value onViewClicked passes to
            // CalendarActivity.start. The picked date arrives in getStarttime for both fields.
            if (e.getType() == 3) {
                // Example: after a tap on end_time, type_date is 2, so the date goes to endTime
                // and end_time, and page 1 reloads.
                if (type_date == 1) {
                    startTime.setText(e.getStarttime());
                    begin_time = e.getStarttime();
                } else {
                    endTime.setText(e.getStarttime());
                    end_time = e.getStarttime();
                }
                request(1);
            }
        }
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(CustomerActivity.this);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_customer_activity;
    }

    @Override
    public void fillView(BaseViewHolder helper, final CustomerBean.DataBean.ListBean item) {
        TextView text_username = helper.itemView.findViewById(R.id.text_username);
        TextView text_mobile = helper.itemView.findViewById(R.id.text_mobile);
        TextView text_num = helper.itemView.findViewById(R.id.text_num);
        TextView text_money = helper.itemView.findViewById(R.id.text_money);
        TextView text_manager = helper.itemView.findViewById(R.id.text_manager);
        LinearLayout line_money = helper.itemView.findViewById(R.id.line_money);

        text_username.setText("" + item.getName());
        text_mobile.setText("" + item.getMobile());
        text_num.setText(item.getNum() + "次");
        text_money.setText(item.getMoney() + "元");
        // Rows of type 2 hide the money line, and type 1 rows show it again after a recycled view
        // was hidden.
        if (rowType == 2) {
            line_money.setVisibility(View.GONE);
        } else {
            line_money.setVisibility(View.VISIBLE);
        }
        text_manager.setText("" + item.getManager());
        // Tapping the number opens the dial dialog only if DatePhotoUtils.isPhone accepts it;
        // otherwise a toast is shown.
        text_mobile.setOnClickListener(v -> {
            if (DatePhotoUtils.isPhone("" + item.getMobile())) {
                DialPhoneDialog.show(CustomerActivity.this, null, "" + item.getMobile());
            } else {
                com.luck.picture.lib.tools.ToastUtils.s(CustomerActivity.this, "手机号有误");
            }

        });
        // Opens the details screen with the row id, the row type and the manager id, all passed as
        // strings.
        helper.itemView.setOnClickListener(v -> {
            CustomerDetailsActivity.start("" + item.getId(), "" + rowType, "" + item.getManager_id());
        });


    }

    @Override
    public void fillMuteView(BaseViewHolder helper, CustomerBean.DataBean.ListBean item) {

    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    /**
     * No mute types or layouts are declared, and this returns false, so the list has one row
     * layout from getItemLayoutId.
     */
    @Override
    public boolean isMuteAdapter() {
        return false;
    }

    @Override
    public void attachActivity(AppCompatActivity baseActivity) {

    }

    @Override
    public void dettachActivity() {

    }

    /**
     * Records which date is being chosen, then opens the calendar with type 3, which handleEvent
     * matches on return.
     */
    @OnClick({R.id.end_time, R.id.start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.end_time:
                //选择结束时间
                type_date = 2;
                CalendarActivity.start(3);
                break;
            case R.id.start_time:
                //选择开始时间
                type_date = 1;
                CalendarActivity.start(3);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in doWork so that the closed activity receives no further
        // date events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
