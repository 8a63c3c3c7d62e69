/*
 * Lists the anniversaries of the customer whose id arrives as a route extra, and lets the user add
 * or delete them. doWork injects id, wires the buttons and the list, then calls showData. showData
 * posts id with the stored token in a flag header and, on success, replaces the shared list and
 * refreshes the adapter. Adding goes through AddAnniversaryDialog and deleting through showDelete;
 * both end by calling showData again, so the screen shows what the server holds. checkCode decides
 * whether each response counts as a success.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.net.Api;
import com.example.hotel_lxy.ui.dialog.AddAnniversaryDialog;
import com.example.hotel_lxy.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 纪念日: a customer's anniversaries; add one through AddAnniversaryDialog, delete one.
 */
public class AnniversaryActivity extends BaseActivity {
    @Autowired
    String id;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text_add)
    TextView textAdd;
    @BindView(R.id.rv_anniversary)
    RecyclerView rvAnniversary;
    /**
     * The adapter is built over this same list object, so clearing and refilling it, then calling
     * notifyDataSetChanged, is how new rows reach the screen.
     */
    private List<AnniversaryBean.ListBean> list = new ArrayList<>();

    /**
     * Model of the showData response. Its fields have no getters, but the activity can still read
     * them because Java lets nested classes share private access; the field names must match the
     * JSON keys list, id, identity, type and day.
     */
    public static class AnniversaryBean {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data {
            private List<ListBean> list;
        }

        public static class ListBean {
            private String id;
            private String identity;
            private String type;
            private String day;
        }
    }

    /**
     * The customer id travels as a string extra named id, which the Autowired injector copies into
     * the id field.
     */
    public static void start(String id) {
        ARouter.getInstance().build(ARouterPath.getAnniversaryActivity())
                .withString("id", id)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anniversary;
    }

    @Override
    public void doWork() {
        super.doWork();
        // Injection must come first, because both showData and the add dialog read id.
        ARouter.getInstance().inject(this);
        title.setText("纪念日");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is given the customer id; after it reports a positive click, the list
                // is reloaded from the server whatever type it passes.
                AddAnniversaryDialog.show(mContext, new AddAnniversaryDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String type) {
                        showData();
                    }
                }, id);
            }
        });
        rvAnniversary.setLayoutManager(new LinearLayoutManager(this));
        rvAnniversary.setAdapter(new RBaseAdapter<AnniversaryBean.ListBean>(this, R.layout.item_anniversary, list) {
            // Each row shows identity and type separated by two spaces, then day; the delete
            // button captures this row's own anniversary id.
            @Override
            protected void fillItem(RViewHolder holder, AnniversaryBean.ListBean item, int position) {
                ((TextView) holder.itemView.findViewById(R.id.text_name)).setText(item.identity + "  " + item.type);
                ((TextView) holder.itemView.findViewById(R.id.text_day)).setText(item.day);
                holder.itemView.findViewById(R.id.text_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDelete(item.id);
                    }
                });
            }

            @Override
            protected int getViewType(AnniversaryBean.ListBean listBean, int position) {
                // Only one row layout is used, so every item gets view type 0.
                return 0;
            }
        });
        // First load, once the adapter is in place.
        showData();
    }

    private void showData() {
        // Posts the customer id with the saved token, or "" when none is saved, in the flag
        // header. Tagging with the activity lets the request be cancelled by that tag.
        OkHttpUtils.post().url(Api.POST_REMENMBER)
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("id", id)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A failure is only logged, and the list keeps its previous rows.
                Log.e("TAG", "纪念日onError   " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int i) {
                if (checkCode(response)) {
                    list.clear();
                    // The body is parsed twice: once as BeanBean inside checkCode for the code,
                    // and again here for the rows.
                    list.addAll(JsonUtils.parseByGson(response, AnniversaryBean.class).getData().list);
                    rvAnniversary.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    private void showDelete(String anniversaryId) {
        // Deletes by the anniversary's own id, not the customer id held in the id field.
        OkHttpUtils.post().url(Api.POST_DELETE)
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("id", anniversaryId)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "删除纪念日onError   " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int i) {
                if (checkCode(response)) {
                    // Reloads the whole list rather than removing the row locally, so the rows
                    // match the server after the delete.
                    showData();
                }
            }
        });
    }

    /**
     * True on code "0"; code "4" goes back to login, any other shows the message.
     */
    private boolean checkCode(String response) {
        BeanBean bean = JsonUtils.parseByGson(response, BeanBean.class);
        if (bean.getCode().equals("4")) {
            // Clears the saved token first so later requests do not send it again. The flags start
            // a new task and clear the old one, so back cannot return here.
            SPUtils.put(mContext, "token", "");
            startActivity(new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            return false;
        }
        // Any code other than "0" or "4", for example "1", shows the server's msg and returns
        // false.
        if (!bean.getCode().equals("0")) {
            ToastUtils.show(mContext, bean.getMsg());
        }
        return bean.getCode().equals("0");
    }
}
