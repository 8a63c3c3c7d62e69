/*
 * Shows a paged list of pending orders for one director, loaded by POST from Api.POST_PENDING with
 * the saved token in a "flag" header. ListManager gets this fragment as its IListAdapter and calls
 * back into it: request() for each page, getItemLayoutId() and fillView() for rows, and
 * getLayoutManager(). director_id starts as the logged-in account id. An EventBus event of type 7
 * replaces it and reloads page 1. Showing the fragment again also reloads page 1. A response code
 * of "4" clears the token and restarts at LoginActivity, and only code "0" puts rows into the
 * list.
 */
package com.example.hotel_lxy.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.EventBusBean;
import com.example.hotel_lxy.bean.FOrderAllBean;
import com.example.hotel_lxy.net.Api;
import com.example.hotel_lxy.ui.activity.LoginActivity;
import com.example.hotel_lxy.ui.activity.ReserveInformationActivity;
import com.example.hotel_lxy.ui.dialog.DialPhoneDialog;
import com.example.hotel_lxy.utils.DatePhotoUtils;
import com.example.hotel_lxy.utils.SPUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BaseFragment;
import com.ysxsoft.common_base.base.frame.list.IListAdapter;
import com.ysxsoft.common_base.base.frame.list.ListManager;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.Call;

/**
 * 待处理: the orders waiting to be processed, of the manager FragmentOrder picks (event type 7).
 */
public class FragmentPending extends BaseFragment implements IListAdapter<FOrderAllBean.DataBean.ListBean> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * List helper built around this fragment; it must be created and given the root view in doWork
     * before getAdapter() or paging calls are used.
     */
    ListManager<FOrderAllBean.DataBean.ListBean> manager;
    /**
     * Sent as the director_id parameter on every request; the value can change between pages if an
     * event arrives.
     */
    private String director_id = "";//中层人员id

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pending;
    }

    @Override
    protected void doWork(View view) {
        // Registered here and unregistered in onHiddenChanged(true) and onDestroyView, so
        // handleEvent only runs while the fragment is set up and shown.
        EventBus.getDefault().register(this);
        director_id = "" + SPUtils.get(getContext(), "id", "").toString();
        manager = new ListManager<>(this);
        manager.init(view);
        // Scrolling to the end asks for the page after the current one; the first page comes from
        // the explicit request(1) below.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                request(manager.nextPage());
            }
        }, recyclerView);
        request(1);
    }

    @Override
    public void request(int page) {
        // Each page is a fresh POST carrying the token header, director_id and the 1-based page
        // number as text.
        OkHttpUtils.post().url(Api.POST_PENDING)
                .addHeader("flag", SPUtils.get(getContext(), "token", "").toString())
                .addParams("director_id", director_id)
                .addParams("page", page + "")
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "待处理订单onError   " + e.getMessage());
                // The refresh state is released on failure too, so the spinner stops, but the list
                // keeps what it already had.
                manager.releaseRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                // Released before any parsing, so the session-expired branch and the normal branch
                // both end the refresh.
                manager.releaseRefresh();
                // The body is first parsed only for its code; "4" empties the saved token and
                // opens LoginActivity as a new task with the old task cleared, then returns
                // without touching the list.
                if (JsonUtils.parseByGson(response, BeanBean.class).getCode().equals("4")) {
                    SPUtils.put(getContext(), "token", "");
                    startActivity(new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    return;
                }
                FOrderAllBean orderAllBean = JsonUtils.parseByGson(response, FOrderAllBean.class);
                // Any code other than "0" leaves the list unchanged.
                if (orderAllBean.getCode().equals("0")) {
                    // Page 1 comes from the first load, a reshow or a director change, so paging
                    // is reset before its rows are set and later nextPage() calls continue from
                    // it.
                    if (page == 1) {
                        manager.resetPage();
                    }
                    manager.setData(orderAllBean.getData().getList());
                }
            }
        });
    }

    @Override
    public void fillView(BaseViewHolder holder, FOrderAllBean.DataBean.ListBean item) {
        ((TextView) holder.getView(R.id.text_date)).setText(item.getBegin() + "");
        ((TextView) holder.getView(R.id.text_office)).setText(item.getB_name() + "");
        ((TextView) holder.getView(R.id.text_user_name)).setText(item.getBook() + "");
        ((TextView) holder.getView(R.id.text_type)).setText(item.getT_name() + "");
        TextView text_phone = (TextView) holder.getView(R.id.text_phone);
        text_phone.setText(item.getMobile() + "");
        // The number is checked with DatePhotoUtils.isPhone before the dial dialog opens; an
        // invalid number only shows a toast.
        text_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DatePhotoUtils.isPhone(item.getMobile() + "")) {
                    DialPhoneDialog.show(getContext(), null, item.getMobile() + "");
                } else {
                    ToastUtils.s(getContext(), "手机号有误");
                }
            }
        });
        // Tapping the row opens the order detail with its id and is_del passed as strings.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReserveInformationActivity.start(item.getId() + "", item.getIs_del() + "");
            }
        });
    }

    /**
     * Rows use one layout from getItemLayoutId, so the multi-type hooks below return empty arrays
     * and fillMuteView does nothing.
     */
    @Override
    public boolean isMuteAdapter() {
        return false;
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
    public void fillMuteView(BaseViewHolder holder, FOrderAllBean.DataBean.ListBean item) {
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A default LinearLayoutManager lays the rows out as a vertical list.
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {
    }

    @Override
    public void dettachActivity() {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order_rv_info;
    }

    /**
     * Hiding stops events; showing again re-registers and reloads page 1, so a director change
     * made while hidden is picked up on return.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            EventBus.getDefault().unregister(this);
        } else {
            EventBus.getDefault().register(this);
            request(1);
        }
    }

    /**
     * Delivered on the main thread, so the request and list updates start from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusBean event) {
        if (event.getType() == 7) {
            director_id = event.getDid();
            request(1);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down, so no event reaches a fragment without views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
