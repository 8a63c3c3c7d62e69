/*
 * Lists the potential customers for one hall and half-day, and lets a permitted user book it or
 * open a customer's reservation. doWork first injects the route extras, then wires back and
 * booking, and initView builds a ListManager that draws rows through fillView. request loads the
 * list; each successful load also runs initListener, which finds the hall by idS and writes the
 * date, half-day and hall name into timeOffice. Code 4 from either request clears the token and
 * restarts at LoginActivity.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.PotentiaInfoBean;
import com.example.hotel_lxy.bean.ScheduledBean;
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
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PotentialInformationActivity extends BaseActivity implements IListAdapter<PotentiaInfoBean.DataBean.ListBean> {

    @BindView(R.id.back)
    ImageView back;

    /**
     * Route extras set by ARouter inject in doWork; they stay null until then, and also whenever
     * the caller passed no value.
     */
    @Autowired
    String idS, year, month, day, begin_night, b_name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.text_yuding)
    TextView textYuding;
    /**
     * Set only when a hall id in the schedule response matches idS.
     */
    private String hallName;//宴会厅名称
    @BindView(R.id.time_office)
    TextView timeOffice;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Gives access to the adapter, page numbers and refresh layout; it is created in initView.
     */
    ListManager<PotentiaInfoBean.DataBean.ListBean> manager;//数据管理器

    /**
     * @param idS         宴会厅id
     * @param year        年
     * @param month       月
     * @param day         日
     * @param begin_night 上下午
     * @param b_name      宴会厅名字
     */
    public static void start(String idS, String year, String month, String day, String begin_night, String b_name) {
        // These keys must match the ones the autowired injector reads, or the field on the other
        // side stays null.
        ARouter.getInstance().build(ARouterPath.getPotentialInformationActivity())
                .withString("idS", idS)
                .withString("year", year)
                .withString("month", month)
                .withString("day", day)
                .withString("begin_night", begin_night)
                .withString("b_name", b_name)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_potential_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        // Injection must come before anything reads idS, year, month, day or begin_night,
        // including the first request started by initView below.
        ARouter.getInstance().inject(this);
        super.doWork();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textYuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booking is refused with a toast when JurisdictionUtils.getAddscheduled reports
                // no permission for this account.
                if (!JurisdictionUtils.getAddscheduled(PotentialInformationActivity.this)) {
                    ToastUtils.longToast(PotentialInformationActivity.this, "当前账号没有操作权限哦");
                    return;
                }
                // The date is passed as year, month, day and begin_night joined by hyphens, so
                // with begin_night 2 the string ends in -2.
                ReserveActivity.start(idS, year + "-" + month + "-" + day+"-"+begin_night);
            }
        });
        initView();
    }

    private void initListener() {
        // Only the token is sent; the full hall list comes back and is searched locally for idS.
        showLoadingDialog();
        OkHttpUtils.post()
                .url("https://api.hotel.example/api/Index/scheduled")
                .addHeader("flag", SPUtils.get(this, "token", "").toString())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "宴会厅onError   " + e.getMessage());
                        hideLoadingDialog();
                        ToastUtils.shortToast(mContext,e.getMessage() + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "宴会厅onResponse   " + response);
                        hideLoadingDialog();
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        // Every code other than 4 is treated as a schedule list.
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ScheduledBean scheduledBean = JsonUtils.parseByGson(response, ScheduledBean.class);
                            for (int i = 0; i < scheduledBean.getData().size(); i++) {
                                // The numeric id is made a string by concatenation so it can be
                                // compared with idS. The loop stops at the first match; with no
                                // match, timeOffice keeps its previous text.
                                if (idS.equals(scheduledBean.getData().get(i).getId()+"")){
                                    hallName = scheduledBean.getData().get(i).getName();//宴会厅名称
                                    // begin_night "1" gives the midday label and any other value
                                    // the evening label, each followed by the hall name.
                                    if (begin_night.equals("1")){//1中午，否则晚上
                                        timeOffice.setText(year + "-" + month + "-" + day + " 中午         " + hallName + "      ");
                                    }else {
                                        timeOffice.setText(year + "-" + month + "-" + day + "晚上         " + hallName + "      ");
                                    }
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    private void initView() {
        // The manager receives this activity, whose IListAdapter overrides below supply the row
        // layout, layout manager and fillView; init gets the window's content view.
        manager = new ListManager<>(this);
        manager.init(getWindow().findViewById(android.R.id.content));

        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Load-more asks for manager.nextPage(), but request does not send the page and each
        // success turns load-more off again.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request(manager.nextPage());
            }
        }, recyclerView);
        request(1);
    }

    @Override
    public void request(final int page) {
        OkHttpUtils.get()
                .url("https://api.hotel.example/api/Index/latent")
                .addHeader("flag", SPUtils.get(this, "token", "").toString())
                .addParams("id", "" + idS)
                .addParams("year", "" + year)
                .addParams("month", "" + month)
                .addParams("day", "" + day)
                .addParams("begin_night", begin_night)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "潜客信息Exception   " + e.getMessage());
                        ToastUtils.shortToast(PotentialInformationActivity.this, e.getMessage());
                        // releaseRefresh runs in both callbacks, so it happens on failure as well
                        // as on success.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "潜客信息onResponse   " + response);
                        manager.releaseRefresh();
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("0")) {
                            // Kept in a field because row clicks later read the size of its list.
                            potentiaInfoBean = JsonUtils.parseByGson(response, PotentiaInfoBean.class);
                            manager.resetPage();
                            manager.setData(potentiaInfoBean.getData().getList());
                            // The hall lookup is chained to every successful list load, so it
                            // reruns on each reload from onResume.
                            initListener();
                            // Load-more is disabled on both the refresh layout and the adapter and
                            // then ended with loadMoreEnd(true), so the list shows as one page.
                            manager.getSmartRefresh().setEnableLoadMore(false);
                            manager.getAdapter().setEnableLoadMore(false);
                            manager.getAdapter().loadMoreEnd(true);
                        } else if (beanBean.getCode().equals("4")){
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 whenever the activity resumes, so returning from a reservation screen
        // shows fresh rows.
        request(1);
    }

    private PotentiaInfoBean potentiaInfoBean;

    @Override
    public void fillView(BaseViewHolder holder, PotentiaInfoBean.DataBean.ListBean data) {
        TextView text_number = (TextView) holder.itemView.findViewById(R.id.text_number);
        TextView text_name = (TextView) holder.itemView.findViewById(R.id.text_name);
        TextView t_name = (TextView) holder.itemView.findViewById(R.id.t_name);
        TextView addtime = (TextView) holder.itemView.findViewById(R.id.addtime);
        TextView text_director = (TextView) holder.itemView.findViewById(R.id.text_director);
        ImageView image_type = (ImageView) holder.itemView.findViewById(R.id.image_type);

        // Rows are numbered from 1: layout position 0 shows 1, and position 4 shows 5.
        text_number.setText((holder.getLayoutPosition() + 1) + "");
        text_name.setText("【客户姓名】" + data.getBook());
        t_name.setText(data.getT_name() + "");
        addtime.setText("【预定时间】" + data.getAddtime());
        text_director.setText("【客户经理】" + data.getDirector());
        // The marker is hidden explicitly in the other case because a view holder can be reused
        // for a row of another type.
        if (data.getType() == 1) {
            image_type.setVisibility(View.VISIBLE);
        } else {
            image_type.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both permission flags are read on every click and default to empty strings, so a
                // user with neither set to "1" only gets the no-permission toast.
                String sayall = SPUtils.get(PotentialInformationActivity.this, "sayall", "").toString();
                String saypersonal = SPUtils.get(PotentialInformationActivity.this, "saypersonal", "").toString();

                // Full permission opens any row; personal permission opens only rows whose
                // director passes JurisdictionUtils.getusername.
                if (sayall.equals("1")) {//全权
                    ReserveInformationActivity.start(data.getId() + "", data.getIs_del());
                    // When the latest response held exactly one row, this screen finishes after
                    // opening it.
                    if (potentiaInfoBean.getData().getList().size() == 1) {
                        finish();
                    }
                } else if (saypersonal.equals("1")) {//个人
                    if (JurisdictionUtils.getusername(PotentialInformationActivity.this, data.getDirector())) {
                        ReserveInformationActivity.start(data.getId() + "", data.getIs_del());
                        if (potentiaInfoBean.getData().getList().size() == 1) {
                            finish();
                        }
                    } else {
                        ToastUtils.longToast(PotentialInformationActivity.this, "当前账号没有操作权限哦");
                    }
                } else {
                    ToastUtils.longToast(PotentialInformationActivity.this, "当前账号没有操作权限哦");
                }

            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A new vertical LinearLayoutManager is returned on each call.
        return new LinearLayoutManager(this);
    }

    @Override
    public void fillMuteView(BaseViewHolder baseViewHolder, PotentiaInfoBean.DataBean.ListBean listBean) {

    }

    @Override
    public boolean isMuteAdapter() {
        // false here pairs with the empty fillMuteView and the empty type and layout arrays below.
        return false;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_potental_activity;
    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    @Override
    public void attachActivity(AppCompatActivity appCompatActivity) {

    }

    @Override
    public void dettachActivity() {

    }
}
