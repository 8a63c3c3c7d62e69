/*
 * Lets the user choose counts and amounts for a list of add-on services fetched from the server,
 * then posts the choices and sends the resulting total over EventBus before closing. An empty
 * routed id loads only the service catalogue. Any other id first fetches the previously saved
 * entries into savedList, then loads the catalogue and merges each saved count and amount into its
 * row by id. mlist backs the RecyclerView adapter and is the shared state: the plus and minus
 * buttons edit its counts, and the confirm button copies the on-screen amount fields into it
 * before building chosenList. Confirm checks that each row with a count above zero has an amount,
 * then sends either a first save or an update carrying the id. The success callback sums count
 * times amount over mlist and posts a type-4 event with the returned cid.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.EventBusResereBean;
import com.example.hotel_lxy.bean.IncrementGetIncreaseBean;
import com.example.hotel_lxy.bean.IncrementIncreaseSaveBean;
import com.example.hotel_lxy.bean.IncrementServiceBean;
import com.example.hotel_lxy.utils.SPUtils;
import com.google.gson.Gson;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 增值服务
 */
@Route(path = ARouterPath.IncrementServiceActivity)
public class IncrementServiceActivity extends BaseActivity {

    /**
     * ButterKnife fills these three views in onCreate through the generated binding; until then
     * they hold null.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rv_increment)
    RecyclerView rvIncrement;
    @BindView(R.id.text_qd)
    TextView textQd;
    /**
     * Rows shown by the adapter, one per catalogue service in server order; holds the live count
     * and amount the user edits, and is the list summed for the total.
     */
    private List<ServiceBean> mlist = new ArrayList<>();
    /**
     * Rows sent to the server on confirm; rebuilt from mlist on each tap and cleared when a check
     * fails, so no partial selection is left behind.
     */
    private List<ServiceBean> chosenList = new ArrayList<>();
    /**
     * Entries from the previously saved order, filled only in edit mode before the catalogue
     * loads; matched to catalogue rows by id string.
     */
    private List<ServiceBean> savedList = new ArrayList<>();
    /**
     * Sum of count times amount across mlist, added to in the save and update success callbacks
     * and sent as the event's money.
     */
    private float total;
    /**
     * Copy of the routed id taken in doWork, read later by the adapter's bind code.
     */
    private String savedId;
    /**
     * Injected by ARouter from the "id" extra in doWork; an empty value selects first-time mode, a
     * non-empty one selects edit mode and is sent to the server.
     */
    @Autowired
    String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_increment_service;
    }

    public static void start(String id) {
        ARouter.getInstance().build(ARouterPath.getIncrementServiceActivity())
                .withString("id", id)
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the three @BindView fields to the views in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        // Fills id from the intent extras; this must run before the id checks below, which would
        // otherwise see the field unset.
        ARouter.getInstance().inject(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        savedId = id;
        // An empty id loads the catalogue at once; otherwise the saved entries load first, and
        // their callback then loads the catalogue so both lists are ready for the merge.
        if (id.equals("") || id == null) {
            showDateService();
        } else {
            showDataGetService();
        }

        textQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each confirm starts from an empty selection, so repeated taps don't append
                // duplicate rows.
                chosenList.clear();
                // Only attached child views exist here, so amounts are read from the rows
                // currently on screen, and getChildAdapterPosition maps each view back to its
                // mlist index; rows scrolled off keep the amount last stored by the plus and minus
                // buttons.
                for (int i = 0; i < rvIncrement.getChildCount(); i++) {
                    EditText editMorey = rvIncrement.getChildAt(i).findViewById(R.id.edit_morey);
                    //把用户输入的金额数据添加进集合
                    mlist.get(rvIncrement.getChildAdapterPosition(rvIncrement.getChildAt(i))).setMorey(editMorey.getText().toString());
                }

                // Edit mode: every row with an amount is sent, even at count zero, and a row with
                // a count but no amount stops the confirm with a toast.
                if (!id.equals("") && id != null) {//重新编辑的时候
                    for (int i = 0; i < mlist.size(); i++) {
                        if (!mlist.get(i).getMorey().equals("")) {
                            ServiceBean bean = new ServiceBean();
                            bean.setId(mlist.get(i).getId() + "");
                            bean.setName(mlist.get(i).getName());
                            bean.setMorey(mlist.get(i).getMorey());
                            bean.setNumber(mlist.get(i).getNumber());
                            chosenList.add(bean);
                        } else {
                            // Example: a row with count 2 and an empty amount shows a toast naming
                            // it and aborts, discarding the rows collected so far.
                            if (Integer.valueOf(mlist.get(i).getNumber()) > 0) {
                                ToastUtils.shortToast(IncrementServiceActivity.this
                                        , "请填写" + mlist.get(i).getName() + "金额");
                                chosenList.clear();
                                return;
                            }
                        }
                    }
                    updateServices();


                } else {//第一次进入页面的时候
                    // First-time mode: only rows with a count above zero are sent, and each of
                    // them must have an amount; count-zero rows are skipped whatever their amount.
                    for (int i = 0; i < mlist.size(); i++) {
                        if (Integer.valueOf(mlist.get(i).getNumber()) > 0) {
                            if (mlist.get(i).getMorey().equals("")) {
                                ToastUtils.shortToast(IncrementServiceActivity.this
                                        , "请填写" + mlist.get(i).getName() + "金额");

                                chosenList.clear();
                                return;
                            } else {
                                ServiceBean bean = new ServiceBean();
                                bean.setId(mlist.get(i).getId() + "");
                                bean.setName(mlist.get(i).getName());
                                bean.setMorey(mlist.get(i).getMorey());
                                bean.setNumber(mlist.get(i).getNumber());
                                chosenList.add(bean);
                            }
                        }
                    }

                    saveServices();
                }

            }
        });

    }

    //首次保存增值服务
    private void saveServices() {
        // Gson serialises chosenList as a JSON array using ServiceBean's field names id, name,
        // money and num, not its getter names.
        Gson gson = new Gson();
        String json = gson.toJson(chosenList);

        // The login token from preferences goes in the flag header of each request in this class;
        // an empty string is sent if none is stored.
        String token = SPUtils.get(this, "token", "").toString();
        // The form carries only the increase parameter; unlike updateServices, no id is sent.
        OkHttpUtils
                .post()
                .url("https://api.hotel.example/api/Scheduled/increase_save")
                .addHeader("flag", token)
                .addParams("increase", json)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; the screen stays open, so the user can tap
                        // confirm again.
                        Log.e("TAG", "增值服务保存与修改onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "增值服务保存与修改onResponse   " + response);
                        // An empty body posts a type-4 event with empty id and money and closes
                        // the screen without reading any code.
                        if (response.equals("")) {
                            EventBusResereBean bean = new EventBusResereBean();
                            bean.setType(4);
                            bean.setId("");
                            bean.setMoney("");
                            EventBus.getDefault().post(bean);
                            finish();
                            return;
                        }

                        // Code "4" drops the stored token and restarts at LoginActivity in a fresh
                        // task; any other code parses the save-specific bean, and only "0" is
                        // taken as success.
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            IncrementIncreaseSaveBean saveBean = JsonUtils.parseByGson(response, IncrementIncreaseSaveBean.class);
                            if (beanBean.getCode().equals("0")) {
                                // The returned cid is stored in preferences under "cid" and is
                                // also sent in the event.
                                SPUtils.put(IncrementServiceActivity.this, "cid", saveBean.getData().getCid());

                                // Sums count times amount over rows that have both; an amount that
                                // won't parse counts as 0. Example: counts 2 and 1 with amounts
                                // "30" and "15.5" give 2*30 + 1*15.5 = 75.5, posted as "75.5".
                                for (int i = 0; i < mlist.size(); i++) {
                                    if (!mlist.get(i).getMorey().equals("")) {
                                        if (mlist.get(i).getNumber() != 0) {
                                            float money = convertToFloat(mlist.get(i).getMorey(), 0f);
                                            float subtotal = mlist.get(i).getNumber() * money;
                                            total += subtotal;
                                        }
                                    }
                                }
                                // Posts type 4 with the cid and the total on the default EventBus,
                                // then closes.
                                EventBusResereBean bean = new EventBusResereBean();
                                bean.setType(4);
                                bean.setId("" + saveBean.getData().getCid());
                                bean.setMoney("" + total);
                                EventBus.getDefault().post(bean);
                                finish();
                            }
                        }
                    }
                });
    }

    //获取已经保存的增值服务
    private void showDataGetService() {
        // Posts the routed id and reads back the services stored for it.
        String token = SPUtils.get(this, "token", "").toString();
        OkHttpUtils
                .post()
                .url("https://api.hotel.example/api/Scheduled/get_increase")
                .addHeader("flag", token)
                .addParams("id", id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "获取已保存的增值服务onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "获取已保存的增值服务onResponse   " + response);

                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            IncrementGetIncreaseBean bean = JsonUtils.parseByGson(response, IncrementGetIncreaseBean.class);
                            if (beanBean.getCode().equals("0")) {
                                // Each saved entry becomes a ServiceBean keyed by its oid; the
                                // name stays empty because the catalogue rows supply it during the
                                // merge.
                                for (int i = 0; i < bean.getData().getList().size(); i++) {
                                    IncrementGetIncreaseBean.DataBean.ListBean listBean = bean.getData().getList().get(i);
                                    ServiceBean serviceBean = new ServiceBean();
                                    serviceBean.setId(listBean.getOid() + "");
                                    serviceBean.setName("");

                                    // An amount of exactly "0.00" is stored as empty so the row
                                    // shows a blank field; other spellings of zero such as "0" are
                                    // kept as given.
                                    if (listBean.getMoney().equals("0.00")) {
                                        serviceBean.setMorey("");
                                    } else {
                                        serviceBean.setMorey(listBean.getMoney());
                                    }

                                    serviceBean.setNumber(listBean.getNum());

                                    savedList.add(serviceBean);
                                }

                                // The catalogue loads only after savedList is filled, so the merge
                                // in showDateService sees the saved entries.
                                showDateService();
                            }
                        }
                    }
                });
    }

    //修改已保存的增值服务
    private void updateServices() {
        // An empty chosenList is sent as the literal "[]"; otherwise Gson serialises it the same
        // way as in saveServices.
        String json = "[]";
        if (chosenList.size() == 0) {
            json = "[]";
        } else {
            Gson gson = new Gson();
            json = gson.toJson(chosenList);
        }

        String token = SPUtils.get(this, "token", "").toString();
        // Same endpoint as saveServices, with the routed id added as a second form parameter.
        OkHttpUtils
                .post()
                .url("https://api.hotel.example/api/Scheduled/increase_save")
                .addHeader("flag", token)
                .addParams("increase", json)
                .addParams("id", id)

                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "增值服务保存与修改onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "增值服务保存与修改onResponse   " + response);

                        // As in saveServices, an empty body posts a type-4 event with empty id and
                        // money and closes.
                        if (response.equals("")) {
                            EventBusResereBean bean = new EventBusResereBean();
                            bean.setType(4);
                            bean.setId("");
                            bean.setMoney("");
                            EventBus.getDefault().post(bean);
                            finish();
                            return;
                        }

                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            IncrementIncreaseSaveBean saveBean = JsonUtils.parseByGson(response, IncrementIncreaseSaveBean.class);
                            if (beanBean.getCode().equals("0")) {
                                SPUtils.put(IncrementServiceActivity.this, "cid", saveBean.getData().getCid());


                                // Same sum as in saveServices with the two checks in the other
                                // order; rows with count zero or no amount add nothing.
                                for (int i = 0; i < mlist.size(); i++) {
                                    if (mlist.get(i).getNumber() != 0) {
                                        if (!mlist.get(i).getMorey().equals("")) {
                                            float money = convertToFloat(mlist.get(i).getMorey(), 0f);
                                            float subtotal = mlist.get(i).getNumber() * money;
                                            total += subtotal;
                                        }
                                    }
                                }
                                EventBusResereBean bean = new EventBusResereBean();
                                bean.setType(4);
                                bean.setId("" + saveBean.getData().getCid());

                                // A zero total is sent as empty money; concatenating a float 0
                                // gives "0.0", so the check compares against that text.
                                if ((total + "").equals("0.0")) {
                                    bean.setMoney("");
                                } else {
                                    bean.setMoney("" + total);
                                }

                                EventBus.getDefault().post(bean);
                                finish();
                            }
                        }
                    }
                });
    }

    //查看增值服务列表
    private void showDateService() {

        // Fetches the full service catalogue; the only input is the token header.
        String token = SPUtils.get(this, "token", "").toString();
        OkHttpUtils
                .post()
                .url("https://api.hotel.example/api/Scheduled/service")
                .addHeader("flag", token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "增值服务onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "增值服务onResponse   " + response);

                        BeanBean bean1 = JsonUtils.parseByGson(response, BeanBean.class);
                        if (bean1.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            IncrementServiceBean bean = JsonUtils.parseByGson(response, IncrementServiceBean.class);
                            if (bean1.getCode().equals("0")) {
                                // Appends one row per catalogue entry to mlist.
                                for (int i = 0; i < bean.getData().getList().size(); i++) {
                                    IncrementServiceBean.DataBean.ListBean listBean = bean.getData().getList().get(i);
                                    ServiceBean serviceBean = new ServiceBean();

                                    // With no saved entries every row starts at count 0 and an
                                    // empty amount.
                                    if (savedList.size() == 0) {
                                        serviceBean.setMorey("");
                                        serviceBean.setNumber(0);
                                    } else {
                                        // Copies amount and count from the saved entry whose id
                                        // string equals the catalogue id; a non-matching entry
                                        // resets the row and the break stops at the first match.
                                        // Example: saved ids "3","5" and catalogue id 5 reset on
                                        // "3", then copy on "5".
                                        for (int p = 0; p < savedList.size(); p++) {
                                            if (savedList.get(p).getId().equals(listBean.getId() + "")) {
                                                serviceBean.setMorey(savedList.get(p).getMorey());
                                                serviceBean.setNumber(savedList.get(p).getNumber());
                                                break;
                                            } else {
                                                serviceBean.setMorey("");
                                                serviceBean.setNumber(0);
                                            }
                                        }
                                    }

                                    // Id and name always come from the catalogue, turned into
                                    // strings so they compare with savedList ids.
                                    serviceBean.setId(listBean.getId() + "");
                                    serviceBean.setName(listBean.getName() + "");

                                    mlist.add(serviceBean);
                                }

                                // The layout manager and adapter are set only once the catalogue
                                // arrives; before that the list is empty.
                                rvIncrement.setLayoutManager(new LinearLayoutManager(IncrementServiceActivity.this));
                                // The adapter holds mlist itself, so edits made through
                                // mlist.get(position) appear after notifyItemChanged.
                                RBaseAdapter<ServiceBean> adapter = new RBaseAdapter<ServiceBean>(IncrementServiceActivity.this, R.layout.item_increment_activity, mlist) {
                                    @Override
                                    protected void fillItem(RViewHolder holder, ServiceBean item, int position) {

                                        TextView textName = (TextView) holder.itemView.findViewById(R.id.text_name);
                                        EditText editMorey = (EditText) holder.itemView.findViewById(R.id.edit_morey);
                                        ImageView jian = (ImageView) holder.itemView.findViewById(R.id.jian);
                                        TextView textNumber = (TextView) holder.itemView.findViewById(R.id.text_number);
                                        ImageView jia = (ImageView) holder.itemView.findViewById(R.id.jia);

                                        // Count zero hides the minus button and the amount field
                                        // and blanks the count text; a positive count shows them
                                        // along with the count.
                                        if (item.getNumber() == 0) {

                                            if (savedId.equals("") && savedId == null) {
                                                mlist.get(position).setMorey("");
                                            }

                                            textNumber.setText("");
                                            jian.setVisibility(View.GONE);
                                            editMorey.setVisibility(View.GONE);
                                        } else if (item.getNumber() > 0) {
                                            textNumber.setText(item.getNumber() + "");
                                            jian.setVisibility(View.VISIBLE);
                                            editMorey.setVisibility(View.VISIBLE);
                                        }
                                        textName.setText(item.getName() + "");
                                        // The amount field is refilled from the row on every bind,
                                        // so typed text not yet copied into mlist is replaced when
                                        // the row rebinds.
                                        editMorey.setText(item.getMorey() + "");
                                        jian.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Minus lowers the count without going below 0,
                                                // saving the typed amount into the row first so the
                                                // rebind keeps it; at 0 the amount field hides but
                                                // the stored amount remains.
                                                int number = item.getNumber() - 1;
                                                if (number >= 0) {
                                                    mlist.get(position).setNumber(number);
                                                    mlist.get(position).setMorey(editMorey.getText().toString());
                                                } else {
                                                    if (savedId.equals("") && savedId == null) {
                                                        mlist.get(position).setMorey("");
                                                    }
                                                }

                                                notifyItemChanged(position);
                                            }
                                        });

                                        jia.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Plus raises the count by one with no upper limit
                                                // and saves the typed amount before rebinding.
                                                // Example: going from count 0 to 1 shows the minus
                                                // button and the amount field.
                                                int number = item.getNumber() + 1;
                                                mlist.get(position).setNumber(number);
                                                mlist.get(position).setMorey(editMorey.getText().toString());
                                                notifyItemChanged(position);
                                            }
                                        });
                                    }

                                    @Override
                                    protected int getViewType(ServiceBean serviceBean, int position) {
                                        // Every row uses the same item layout.
                                        return 0;
                                    }
                                };

                                rvIncrement.setAdapter(adapter);
                            }
                        }
                    }
                });
    }

    //字符串转 float，为空或解析失败时返回默认值
    public static float convertToFloat(String content, float defaultValue) {
        if (TextUtils.isEmpty(content)) {
            return defaultValue;
        }
        // Example: "12.5" gives 12.5f and "abc" gives defaultValue; parseFloat also accepts forms
        // such as "1e2" (100f) and ignores surrounding spaces.
        try {
            return Float.parseFloat(content);
        } catch (Exception e) {
            return defaultValue;
        }
    }


    /**
     * One service row: id as a string, display name, amount as raw text with empty meaning none
     * entered, and the chosen count.
     */
    public class ServiceBean {
        private String id;
        private String name;
        private String money;
        private int num;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMorey() {
            return money;
        }

        public void setMorey(String money) {
            this.money = money;
        }

        public int getNumber() {
            return num;
        }

        public void setNumber(int num) {
            this.num = num;
        }
    }

}
