/*
 * Lets the user pick dishes and meal packages, then reports the picks back through EventBus. A
 * left list holds a package row at index 0, followed by one row per dish category. The right list
 * shows packages, the dishes of the chosen category, or name-search results. At start every
 * category's dishes are fetched into twolist, which holds each dish's chosen count across all
 * views, while mlistData holds package counts. Right-hand rows copy their counts from these two
 * lists each time they load, and add and reduce write back to them. The badge counts how many
 * distinct dishes are chosen.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.ContainerBean;
import com.example.hotel_lxy.bean.EventBusResereBean;
import com.example.hotel_lxy.bean.MealLabelDishBean;
import com.example.hotel_lxy.bean.MealLabelDishTypeBean;
import com.example.hotel_lxy.bean.PersionInfo;
import com.example.hotel_lxy.bean.StandardCbBean;
import com.example.hotel_lxy.ui.dialog.SelectedFoodDialog;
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

public class MealLabelActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.text_empty)
    TextView textEmpty;
    @BindView(R.id.text_determine)
    TextView textDetermine;
    @BindView(R.id.fragment_container)
    RecyclerView fragmentContainer;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.edit_search)
    EditText editSearch;
    /**
     * Number of dish categories in the latest successful dish_type reply.
     */
    int size;
    /**
     * Parsed dish_type reply; initinfo reads categories from it by index, so it must be set before
     * that loop runs.
     */
    MealLabelDishTypeBean mealLabelDishTypeBean;
    @BindView(R.id.fra_dialog)
    FrameLayout fraDialog;
    /**
     * Adapter of the left category list; it stays null until the dish_type reply arrives, which is
     * why the search watcher checks it.
     */
    RBaseAdapter<PersionInfo> rBaseAdapter;
    /**
     * Rows of the left list: index 0 is the package row and index k+1 is category k of the
     * dish_type reply. The row whose chick flag is set is drawn as selected.
     */
    List<PersionInfo> listinfoInfos;
    /**
     * Id passed to showDataDetails when the current category is reloaded; it starts as the
     * sched_id value and follows each category row click.
     */
    private String ids;
    /**
     * Decides what add and reduce act on: 0 means the right list shows packages, any other value
     * means dish rows. It holds the clicked row index, or 2 while the search box has text.
     */
    private int position_number = 0;
    /**
     * Left row index saved when a search starts and restored when the search text is cleared.
     */
    private int position_number1 = 0;
    /**
     * Dish rows currently shown for a category or a search; cleared at the start of every
     * showDataDetails call.
     */
    private List<ContainerBean> mlist = new ArrayList<>();
    /**
     * Package rows with prices, shown when row 0 is selected; rebuilt by each showDataStandard
     * call.
     */
    private List<ContainerBean> mlistCan = new ArrayList<>();
    /**
     * Package rows loaded once by showDataStandardTwo without prices; they keep the chosen package
     * counts across reloads and must stay in the same order as mlistCan, since add and reduce
     * index both by the same position.
     */
    private List<ContainerBean> mlistData = new ArrayList<>();
    private String did;
    /**
     * Every dish from every category with its chosen count, built once at start; it feeds the
     * badge, the dialog and the result sent on confirm, and every dish row copies its count from
     * here.
     */
    List<TwoBean> twolist = new ArrayList<>();
    /**
     * Number of category dish replies handled so far; when it reaches the category count the
     * cb_did counts are applied.
     */
    int sizeq = 0;
    /**
     * Counts the loads of the right-hand list; a reply to any but the latest is dropped.
     */
    int listLoads = 0;
    /**
     * Comma-separated dish ids chosen earlier; an id listed n times starts with count n.
     */
    @Autowired
    String cb_did;
    /**
     * Comma-separated package ids chosen earlier, counted the same way; it is cleared when the
     * user picks a left row.
     */
    @Autowired
    String cb_id;
    /**
     * Sent as the tid parameter of both package requests.
     */
    @Autowired
    String tid;

    /**
     * Opens this screen through ARouter; doWork reads the three extras back with ARouter.inject.
     * cb_id and cb_did are later compared and split without null checks, so an empty string, not
     * null, means none.
     */
    public static void start(String cb_did, String cb_id, String tid) {
        ARouter.getInstance().build(ARouterPath.getMealLabelActivity())
                .withString("cb_did", cb_did)
                .withString("cb_id", cb_id)
                .withString("tid", tid)
                .navigation();
    }

    /**
     * Injection must come first because the package load reads tid and cb_id. The category load
     * and the package load then run at the same time. Nothing fills the right list until
     * showDataStandardTwo's reply posts showDataStandard, or the user picks a row or types.
     */
    @Override
    public void doWork() {
        super.doWork();
        ARouter.getInstance().inject(this);
        back.setOnClickListener(this);
        textDetermine.setOnClickListener(this);
        textEmpty.setOnClickListener(this);
        fraDialog.setOnClickListener(this);
        // Typing filters by name across all categories; clearing the box returns to the left row
        // chosen before the search.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty change starts a new search with an empty tid; listLoads makes
                // sure only the reply to the last keystroke is drawn.
                if (!s.toString().equals("")) {
                    for (PersionInfo stringDemo : listinfoInfos) {
                        stringDemo.setChick(false);
                    }
                    // Only the first keystroke saves the category; later ones are already searches.
                    if (position_number != 2) {
                        position_number1 = position_number;
                    }
                    position_number = 2;
                    // Before the categories arrive there is no list to highlight in.
                    if (rBaseAdapter != null) {
                        listinfoInfos.get(position_number1).setChick(false);
                        rBaseAdapter.notifyDataSetChanged();
                    }
                    showDataDetails("", s.toString());
                } else if (s.toString().equals("")) {
                    for (PersionInfo stringDemo : listinfoInfos) {
                        stringDemo.setChick(false);
                    }
                    position_number = position_number1;
                    if (rBaseAdapter != null) {
                        listinfoInfos.get(position_number).setChick(true);
                        rBaseAdapter.notifyDataSetChanged();
                    }

                    if (position_number == 0) {
                        showDataStandard();
                    } else {
                        showDataDetails(ids, "");
                    }
                }
            }
        });
        showDataTitle();
        showDataStandardTwo();
    }

    /**
     * Loads the package list into mlistData with empty prices and zero counts, then raises the
     * counts named in cb_id. It then posts showDataStandard so the shown rows copy these counts.
     * mlistData is appended to and never cleared here, and doWork is its only caller.
     */
    private void showDataStandardTwo() {
        OkHttpUtils
                .post()
                .url("https://hotel.example/api/Scheduled/standard")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("bid", "" + SPUtils.get(this, "sched_id", "").toString())
                .addParams("tid", tid)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "获取餐标onError2   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "获取餐标onResponse2   " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        // Code 4 clears the saved token and starts LoginActivity in a new, cleared
                        // task; every reply handler in this class does the same.
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            StandardCbBean standardCbBean = JsonUtils.parseByGson(response, StandardCbBean.class);
                            // Any code other than 0 leaves mlistData empty and never posts
                            // showDataStandard, so the right list stays blank until something else
                            // loads it.
                            if (beanBean.getCode().equals("0")) {
                                for (int i = 0; i < standardCbBean.getData().getData().size(); i++) {
                                    StandardCbBean.DataBeanX.DataBean data = standardCbBean.getData().getData().get(i);
                                    if (data != null) {
                                        ContainerBean containerBean = new ContainerBean();
                                        containerBean.setMoney("");
                                        containerBean.setNumber("0");
                                        containerBean.setName("" + data.getName());
                                        containerBean.setId("" + data.getId());
                                        containerBean.setDid(data.getDid());
                                        mlistData.add(containerBean);
                                    }
                                }
                                //联动列表
                                if (!cb_id.equals("")) {
                                    for (int p = 0; p < mlistData.size(); p++) {
                                        // Example: cb_id 5,5,7 gives package 5 a count of 2 and
                                        // package 7 a count of 1; a cb_id without commas can only
                                        // set its one package to 1.
                                        if (cb_id.contains(",")) {
                                            String[] split = cb_id.split(",");
                                            for (int g = 0; g < split.length; g++) {
                                                if (mlistData.get(p).getId().equals(split[g])) {
                                                    String number = mlistData.get(p).getNumber();
                                                    if (number.equals("0")) {
                                                        mlistData.get(p).setNumber("1");
                                                    } else {
                                                        mlistData.get(p).setNumber("" + (Integer.valueOf(number) + 1));
                                                    }
                                                }
                                            }
                                        } else {
                                            if (mlistData.get(p).getId().equals(cb_id)) {
                                                mlistData.get(p).setNumber("1");
                                            }
                                        }
                                    }
                                }

                                // Deferred to a later message so it runs after this handler
                                // returns; showDataStandard copies the counts from the now-filled
                                // mlistData.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDataStandard();
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Clears mlistCan and reloads the packages with prices. Rows are counted against cb_id, then
     * any row whose id is in mlistData takes that count instead, so counts changed by the user
     * survive a reload.
     */
    private void showDataStandard() {
        mlistCan.clear();
        // showDataDetails shares this counter, so switching between packages and dishes also drops
        // the older reply.
        final int load = ++listLoads;
        OkHttpUtils
                .post()
                .url("https://hotel.example/api/Scheduled/standard")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("bid", "" + SPUtils.get(this, "sched_id", "").toString())
                .addParams("tid", tid)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "获取餐标onError1   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "获取餐标onResponse1   " + response);
                        if (load != listLoads) {
                            return;
                        }
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            StandardCbBean standardCbBean = JsonUtils.parseByGson(response, StandardCbBean.class);
                            if (beanBean.getCode().equals("0")) {
                                for (int i = 0; i < standardCbBean.getData().getData().size(); i++) {
                                    StandardCbBean.DataBeanX.DataBean data = standardCbBean.getData().getData().get(i);
                                    if (data != null) {
                                        ContainerBean containerBean = new ContainerBean();
                                        containerBean.setMoney(data.getMoney());
                                        containerBean.setNumber("0");
                                        containerBean.setName("" + data.getName());
                                        containerBean.setId("" + data.getId());
                                        containerBean.setDid(data.getDid());
                                        mlistCan.add(containerBean);
                                    }

                                    for (int b = 0; b < mlistCan.size(); b++) {
                                        String[] split = cb_id.split(",");
                                        for (int a = 0; a < split.length; a++) {
                                            if (mlistCan.get(b).getId().equals(split[a])) {
                                                String number = mlistCan.get(b).getNumber();
                                                if (number.equals("0")) {
                                                    mlistCan.get(b).setNumber("1");
                                                } else {
                                                    mlistCan.get(b).setNumber("" + (Integer.valueOf(number) + 1));
                                                }
                                            }
                                        }
                                    }

                                    // mlistData holds the counts changed by add, reduce and the
                                    // clear button, so it wins over the cb_id counts above.
                                    for (int n = 0; n < mlistData.size(); n++) {
                                        for (int m = 0; m < mlistCan.size(); m++) {
                                            if (mlistData.get(n).getId().equals(mlistCan.get(m).getId())) {
                                                mlistCan.get(m).setNumber(mlistData.get(n).getNumber());
                                            }
                                        }
                                    }

                                    // showAdapter builds a new adapter on mlistCan for the right
                                    // list.
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showAdapter(mlistCan);
                                        }
                                    });

                                }
                            } else {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showAdapter(mlistCan);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Loads the dish categories and builds the left list: a package row first, then one row per
     * category, with row 0 selected. Each category also starts its own dish request through
     * initinfo. Until the reply arrives listinfoInfos is an empty list, so the search watcher's
     * loops do nothing.
     */
    private void showDataTitle() {
        listinfoInfos = new ArrayList<>();
        OkHttpUtils
                .post()
                .url("https://hotel.example/api/Scheduled/dish_type")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "菜品分类onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "菜品分类onResponse   " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            mealLabelDishTypeBean = JsonUtils.parseByGson(response, MealLabelDishTypeBean.class);
                            if (beanBean.getCode().equals("0")) {
                                size = mealLabelDishTypeBean.getData().getDish_type().size();
                                PersionInfo persionInfo = new PersionInfo();
                                // The package row carries the sched_id value as its id; clicking
                                // it loads packages, so that id is not sent as a category.
                                persionInfo.setNameString("自选套餐");
                                persionInfo.setId("" + SPUtils.get(MealLabelActivity.this, "sched_id", "").toString());
                                listinfoInfos.add(persionInfo);
                                // Each category triggers one dish request here; sizeq counts the
                                // replies so that cb_did is applied once all have arrived.
                                for (int i = 0; i < mealLabelDishTypeBean.getData().getDish_type().size(); i++) {
                                    initinfo(i);
                                }
                                // ids starts with the package row's id, matching row 0 being
                                // selected.
                                ids = SPUtils.get(MealLabelActivity.this, "sched_id", "").toString();
                                listinfoInfos.get(0).setChick(true);
                                listview.setLayoutManager(new LinearLayoutManager(MealLabelActivity.this));
                                rBaseAdapter = new RBaseAdapter<PersionInfo>(MealLabelActivity.this, R.layout.list_item, listinfoInfos) {
                                    @Override
                                    protected void fillItem(RViewHolder holder, PersionInfo item, int position) {
                                        TextView tv = holder.itemView.findViewById(R.id.tv);
                                        tv.setText("" + item.getNameString());
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Clicking the selected row does nothing, so it
                                                // neither reloads nor clears cb_id.
                                                if (item.isChick()) {
                                                    return;
                                                }
                                                // Once the user switches rows, cb_id no longer
                                                // applies: later package loads count only from
                                                // mlistData, and confirm sends the package ids built
                                                // from mlistCan instead of an empty id.
                                                cb_id = "";
                                                position_number = position;
                                                position_number1 = position;
                                                for (PersionInfo stringDemo : listinfoInfos) {
                                                    stringDemo.setChick(false);
                                                }
                                                listinfoInfos.get(position).setChick(true);

                                                //置空editText
                                                if (!editSearch.getText().toString().equals("")) {
                                                    // setText fires the watcher's empty branch, which
                                                    // starts its own load (with the old ids for a
                                                    // category row); the load started below bumps
                                                    // listLoads, so that earlier reply is dropped.
                                                    editSearch.setText("");
                                                }

                                                if (position == 0) {
                                                    showDataStandard();
                                                } else {
                                                    // ids is updated so that clearing a later search or
                                                    // pressing clear reloads this category.
                                                    ids = item.getId();
                                                    showDataDetails(item.getId(), "");
                                                }
                                                // Redraws the left list so only the clicked row
                                                // shows as selected.
                                                notifyDataSetChanged();
                                            }
                                        });
                                        // Selected row: white background and darker text; the
                                        // others are grey.
                                        if (item.isChick()) {
                                            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                                            tv.setTextColor(Color.parseColor("#696969"));
                                        } else {
                                            holder.itemView.setBackgroundColor(Color.parseColor("#F1F2F4"));
                                            tv.setTextColor(Color.parseColor("#919293"));
                                        }
                                    }

                                    @Override
                                    protected int getViewType(PersionInfo item, int position) {
                                        return 0;
                                    }
                                };
                                listview.setAdapter(rBaseAdapter);
                            }
                        }
                    }
                });
    }

    /**
     * Starts the dish request for category i and appends its left row, so row i+1 always matches
     * category i.
     */
    private void initinfo(int i) {
        MealLabelDishTypeBean.DataBean.DishTypeBean dishTypeBean = mealLabelDishTypeBean.getData().getDish_type().get(i);
        showDataDetailsTwo("" + dishTypeBean.getId(), dishTypeBean.getName(), mealLabelDishTypeBean.getData().getDish_type().size());
        PersionInfo persionInfo = new PersionInfo();
        persionInfo.setNameString(dishTypeBean.getName());
        persionInfo.setId("" + dishTypeBean.getId());
        listinfoInfos.add(persionInfo);
    }

    /**
     * Fetches the first page of dishes for one category, sending the category's name as the name
     * parameter, and appends them to twolist with count 0. Replies may arrive in any order; only
     * after the sizes-th successful reply are the cb_did counts applied and the badge shown. A
     * failed reply, or one with a non-zero code, never raises sizeq, so in that case cb_did is not
     * applied.
     */
    private void showDataDetailsTwo(String tids, String name, int sizes) {
        OkHttpUtils
                .post()
                .url("https://hotel.example/api/Scheduled/dish")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("page", "1")
                .addParams("tid", "" + tids)
                .addParams("name", "" + name)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "获取菜品onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "获取菜品onResponse   " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            MealLabelDishBean mealLabelDishBean = JsonUtils.parseByGson(response, MealLabelDishBean.class);
                            if (beanBean.getCode().equals("0")) {
                                for (int i = 0; i < mealLabelDishBean.getData().getList().size(); i++) {
                                    MealLabelDishBean.DataBean.ListBean dataBean = mealLabelDishBean.getData().getList().get(i);
                                    TwoBean twoBean = new TwoBean();
                                    twoBean.setId("" + dataBean.getId());
                                    twoBean.setMoney(dataBean.getMoney());
                                    twoBean.setName(dataBean.getName());
                                    twoBean.setNumber("0");
                                    twolist.add(twoBean);
                                }
                                //联动列表
                                Log.e("TAG", sizeq + "  " + sizes);
                                sizeq++;
                                // Example: with 4 categories, the fourth reply to land applies
                                // cb_did; cb_did 12,12,30 then sets dish 12 to 2 and dish 30 to 1.
                                if (sizeq == sizes) {
                                    String[] split = cb_did.split(",");
                                    for (int i = 0; i < split.length; i++) {
                                        for (int j = 0; j < twolist.size(); j++) {
                                            if (split[i].equals(twolist.get(j).getId())) {
                                                int i1 = Integer.valueOf(twolist.get(j).getNumber()) + 1;
                                                twolist.get(j).setNumber("" + i1);
                                            }
                                        }
                                    }

                                    // getNumber counts distinct chosen dishes; the badge hides at
                                    // 0.
                                    String number = getNumber(twolist);
                                    if (!number.equals("0")) {
                                        textNumber.setVisibility(View.VISIBLE);
                                        textNumber.setText("" + number);
                                    } else {
                                        textNumber.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Loads dishes for a category id and a name filter into mlist; a search passes an empty tid
     * with the typed text. Each row copies its count from the twolist entry with the same id, so
     * counts stay in step across categories and searches.
     */
    private void showDataDetails(String tids, String name) {
        mlist.clear();
        final int load = ++listLoads;
        OkHttpUtils
                .post()
                .url("https://hotel.example/api/Scheduled/dish")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("page", "1")
                .addParams("tid", "" + tids)
                .addParams("name", "" + name)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "获取菜品onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "获取菜品onResponse   " + response);
                        if (load != listLoads) {
                            return;
                        }
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            MealLabelDishBean mealLabelDishBean = JsonUtils.parseByGson(response, MealLabelDishBean.class);
                            if (beanBean.getCode().equals("0")) {
                                for (int i = 0; i < mealLabelDishBean.getData().getList().size(); i++) {
                                    MealLabelDishBean.DataBean.ListBean dataBean = mealLabelDishBean.getData().getList().get(i);
                                    ContainerBean containerBean = new ContainerBean();
                                    containerBean.setMoney(dataBean.getMoney());
                                    containerBean.setNumber("0");
                                    containerBean.setName("" + dataBean.getName());
                                    containerBean.setId("" + dataBean.getId());
                                    mlist.add(containerBean);
                                }
                                // Both branches redraw, so an empty reply replaces the right list
                                // with an empty one.
                                if (mlist.size() != 0) {
                                    for (int w = 0; w < twolist.size(); w++) {
                                        for (int i = 0; i < mlist.size(); i++) {
                                            if (twolist.get(w).getId().equals(mlist.get(i).getId())) {
                                                mlist.get(i).setNumber(twolist.get(w).getNumber());
                                            }
                                        }
                                    }
                                    showAdapter(mlist);
                                } else {
                                    showAdapter(mlist);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds a fresh adapter over the given list for the right list. Add and reduce read
     * position_number. At 0 the rows are packages, and the change goes to mlistData and mlistCan
     * at the same index, plus every dish named in the package's comma-separated did. Otherwise it
     * goes to the row and the twolist entry with the same id. The badge is refreshed after each
     * change.
     */
    private void showAdapter(List<ContainerBean> list) {
        fragmentContainer.setLayoutManager(new LinearLayoutManager(this));
        RBaseAdapter rBaseAdapter = new RBaseAdapter<ContainerBean>(this, R.layout.item_meallable_rv, list) {
            @Override
            protected void fillItem(RViewHolder holder, ContainerBean item, int position) {
                TextView text_name = holder.itemView.findViewById(R.id.text_name);
                TextView text_money = holder.itemView.findViewById(R.id.text_money);
                ImageView img_reduce = holder.itemView.findViewById(R.id.img_reduce);
                TextView text_number = holder.itemView.findViewById(R.id.text_number);
                ImageView img_add = holder.itemView.findViewById(R.id.img_add);
                text_number.setText("" + item.getNumber());
                text_name.setText(item.getName());
                text_money.setText(item.getMoney());
                // A zero count hides the reduce button and the number, so reduce can only be
                // clicked above zero.
                if (item.getNumber().equals("0")) {
                    img_reduce.setVisibility(View.INVISIBLE);
                    text_number.setVisibility(View.INVISIBLE);
                } else {
                    img_reduce.setVisibility(View.VISIBLE);
                    text_number.setVisibility(View.VISIBLE);
                }
                //--减
                img_reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Integer count = Integer.valueOf(item.getNumber());
                        if (count != 0) {
                            count = count - 1;
                            if (position_number == 0) {
                                did = item.getId();
                                // Indexing mlistData by the adapter position works only while
                                // mlistData and mlistCan keep the same rows in the same order.
                                mlistData.get(position).setNumber("" + count);

                                // Example: reducing a package with did 3,8 lowers dishes 3 and 8
                                // by one each; a dish already at 0 stays at 0.
                                String[] split = item.getDid().split(",");
                                for (int i = 0; i < twolist.size(); i++) {
                                    for (int j = 0; j < split.length; j++) {
                                        if (split[j].equals(twolist.get(i).getId())) {
                                            if (Integer.valueOf(twolist.get(i).getNumber()) == 0) {
                                                twolist.get(i).setNumber("0");
                                            } else {
                                                twolist.get(i).setNumber("" + (Integer.valueOf(twolist.get(i).getNumber()) - 1));
                                            }
                                        }
                                    }
                                }
                                mlistCan.get(position).setNumber("" + count);
                            } else {
                                // A dish row shares its count with the twolist entry of the same
                                // id, which later reloads copy back.
                                for (int i = 0; i < twolist.size(); i++) {
                                    if (twolist.get(i).getId().equals(item.getId())) {
                                        twolist.get(i).setNumber("" + count);
                                    }
                                }
                                list.get(position).setNumber("" + count);
                            }
                        } else {
                            did = "";
                        }
                        Log.e("TAG", "22");
                        // The badge follows every change and hides when no dish is chosen.
                        String number = getNumber(twolist);
                        if (!number.equals("0")) {
                            textNumber.setVisibility(View.VISIBLE);
                            textNumber.setText("" + getNumber(twolist));
                        } else {
                            textNumber.setVisibility(View.GONE);
                        }
                        // Redraws the right list so the new count and the reduce button's
                        // visibility show.
                        notifyDataSetChanged();
                    }
                });
                //加
                img_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Counts are kept as decimal strings and parsed on every click.
                        Integer count = Integer.valueOf(item.getNumber());
                        count = count + 1;
                        if (position_number == 0) {
                            did = item.getId();
                            mlistData.get(position).setNumber("" + count);

                            // Example: adding a package with did 3,8 raises dishes 3 and 8 by one
                            // each, so one package can put several dishes into the badge.
                            String[] split = item.getDid().split(",");
                            for (int i = 0; i < twolist.size(); i++) {
                                for (int j = 0; j < split.length; j++) {
                                    if (split[j].equals(twolist.get(i).getId())) {
                                        int i1 = Integer.valueOf(twolist.get(i).getNumber()) + 1;
                                        twolist.get(i).setNumber("" + i1);
                                    }
                                }
                            }
                            mlistCan.get(position).setNumber("" + count);
                        } else {
                            for (int i = 0; i < twolist.size(); i++) {
                                if (twolist.get(i).getId().equals(item.getId())) {
                                    twolist.get(i).setNumber("" + count);
                                }
                            }
                            list.get(position).setNumber("" + count);
                        }
                        Log.e("TAG", "33 ");
                        String number = getNumber(twolist);
                        if (!number.equals("0")) {
                            textNumber.setVisibility(View.VISIBLE);
                            textNumber.setText("" + getNumber(twolist));
                        } else {
                            textNumber.setVisibility(View.GONE);
                        }

                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            protected int getViewType(ContainerBean item, int position) {
                return 0;
            }
        };
        fragmentContainer.setAdapter(rBaseAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until ButterKnife.bind runs here.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();

                break;
            // The reload is requested before the counts are zeroed, but its reply is handled after
            // this click returns, so it copies the zeroed counts from twolist or mlistData.
            case R.id.text_empty:
                if (position_number == 0) {
                    showDataStandard();
                } else {
                    showDataDetails(ids, "");
                }
                getClean(twolist);
                getCanClean(mlistData);
                // The badge is hidden directly, since zeroing the lists does not refresh it.
                textNumber.setVisibility(View.GONE);
                textNumber.setText("");
                break;
            case R.id.fra_dialog:
                // getId lists each chosen dish id once per unit with a trailing comma, which
                // substring drops: dish 4 at 2 and dish 9 at 1 give 4,4,9.
                if (!getId(twolist).equals("")) {
                    String substring = getId(twolist).substring(0, getId(twolist).length() - 1);
                    SelectedFoodDialog.show(this, null, substring);
                } else {
                    ToastUtils.show(this, "请先选择菜品");
                }
                break;
            case R.id.text_determine:
                // An empty twolist means no category's dishes have loaded yet, so the user is
                // asked to wait.
                if (twolist.size() != 0) {
                    if (!getId(twolist).equals("")) {
                        String substring = getId(twolist).substring(0, getId(twolist).length() - 1);
                        StringBuffer abCanId = new StringBuffer();
                        for (int i = 0; i < mlistData.size(); i++) {
                            if (!mlistData.get(i).getNumber().equals("0")) {
                                Integer integer = Integer.valueOf(mlistData.get(i).getNumber());
                                for (int a = 0; a < integer; a++) {
                                    abCanId.append(mlistData.get(i).getDid() + ",");
                                }
                            }
                        }

                        // getTcId builds the package ids from mlistCan the same way, with a
                        // trailing comma.
                        String tcId = getTcId(mlistCan);
                        if (!getId(twolist).equals("")) {
                            EventBusResereBean bean = new EventBusResereBean();
                            bean.setType(5);
                            bean.setDid(substring);
                            // While the caller's cb_id is still set, the event carries an empty
                            // package id; otherwise it carries the chosen package ids without the
                            // trailing comma. The event always has type 5 and the chosen dish ids
                            // in did.
                            if (!cb_id.equals("")) {
                                bean.setId("");
                            } else {
                                if (tcId.contains(",")) {
                                    bean.setId(tcId.substring(0, tcId.length() - 1));
                                } else {
                                    bean.setId(tcId);
                                }
                            }
                            org.greenrobot.eventbus.EventBus.getDefault().post(bean);
                        }
                        finish();
                    } else {
                        ToastUtils.shortToast(this, "您还没点菜呢");
                    }
                } else {
                    ToastUtils.shortToast(this, "请稍等..");
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meal_label;
    }

    /**
     * Zeroes every dish count in place; the returned string is always 0 and the caller ignores it.
     */
    private static String getClean(List<TwoBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getNumber().equals("0")) {
                list.get(i).setNumber("0");
            }
        }
        return "" + 0;
    }

    /**
     * Same as getClean, for package rows.
     */
    private static String getCanClean(List<ContainerBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getNumber().equals("0")) {
                list.get(i).setNumber("0");
            }
        }
        return "" + 0;
    }

    /**
     * Counts distinct chosen dishes, not units: a count above 1 adds just 1. Example: counts 0, 1
     * and 3 give 0 + 1 + 1 = 2.
     */
    private static String getNumber(List<TwoBean> list) {
        int i = 0;
        for (int a = 0; a < list.size(); a++) {
            if (Integer.valueOf(list.get(a).getNumber()) > 1) {
                i = i + 1;
            } else {
                i = i + Integer.valueOf(list.get(a).getNumber());
            }
        }
        return "" + i;
    }

    //获取id
    private static String getId(List<TwoBean> list) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getNumber().equals("0")) {
                Integer integer = Integer.valueOf(list.get(i).getNumber());
                for (int a = 0; a < integer; a++) {
                    stringBuffer.append(list.get(i).getId() + ",");
                }
            }
        }
        return "" + stringBuffer.toString();
    }

    /**
     * Same as getId, over package rows.
     */
    private static String getTcId(List<ContainerBean> list) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getNumber().equals("0")) {
                Integer integer = Integer.valueOf(list.get(i).getNumber());
                for (int a = 0; a < integer; a++) {
                    stringBuffer.append(list.get(i).getId() + ",");
                }
            }
        }
        return "" + stringBuffer.toString();
    }

    /**
     * A dish with its chosen count; all fields are strings, and number holds a decimal integer
     * that add and reduce parse. As an inner class, each instance is tied to this activity.
     */
    public class TwoBean {
        private String id;
        private String money;
        private String name;
        private String number;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
