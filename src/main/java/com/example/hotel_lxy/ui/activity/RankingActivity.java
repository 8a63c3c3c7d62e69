/*
 * Shows a paged leaderboard whose period comes from three tabs and whose measured quantity comes
 * from three radio buttons. A change in either stores the choice in type or is_type and reloads
 * page 1. request posts type, is_type, page and the stored token to the ranking endpoint. On
 * success it fills the top-three podium views from page 1 and hands the list to the ListManager,
 * which renders rows through the IListAdapter callbacks this class implements. A response code of
 * "4" clears the token and restarts at LoginActivity, and load-more asks the manager for the next
 * page number and runs the same request.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.TopBean;
import com.example.hotel_lxy.utils.EmptyUtils;
import com.example.hotel_lxy.utils.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.frame.list.IListAdapter;
import com.ysxsoft.common_base.base.frame.list.ListManager;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 页面名称：排行页面
 */
public class RankingActivity extends BaseActivity implements IListAdapter<TopBean.DataBean.ListBean> {

    /**
     * Opens the screen by its ARouter route; no extras are passed.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getRankingActivity()).navigation();
    }

    @BindView(R.id.tabs_pending)
    TabLayout tabsPending;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.img_two)
    RoundImageView imgTwo;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.img_one)
    RoundImageView imgOne;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.img_three)
    RoundImageView imgThree;
    @BindView(R.id.text_three)
    TextView textThree;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_num)
    TextView textNum;

    /**
     * Tab labels; their order fixes the mapping from tab position to type.
     */
    private List<String> mTitles_pending = new ArrayList<>();
    /**
     * Created in showView, so it stays null until doWork reaches that call.
     */
    ListManager<TopBean.DataBean.ListBean> manager;
    int pages;

    /**
     * type is the period (1, 2, 3 for the last 7, 30, 90 days) and is_type is the measure (1, 2, 3
     * for rb1, rb2, rb3). Both start at 1 and are sent with every request.
     */
    private int type=1,is_type=1;//默认近7天

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void doWork() {
        super.doWork();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The labels read last 7, 30 and 90 days.
        mTitles_pending.add("近7天");
        mTitles_pending.add("近30天");
        mTitles_pending.add("近90天");
        for (String e : mTitles_pending) {
            tabsPending.addTab(tabsPending.newTab().setText(e));
        }
        tabsPending.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each handled position sets type to the position plus one. For example, the
                // second tab (position 1) sets type 2 and reloads from page 1.
                int position = tab.getPosition();
                if (EmptyUtils.isNotEmpty(position)) {
                    switch (position) {
                        case 0:
                            type=1;
                            request(1);
                            break;
                        case 1:
                            type=2;
                            request(1);
                            break;
                        case 2:
                            type=3;
                            request(1);
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the already selected tab does nothing, so it does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Besides setting is_type, each button relabels the count column header (sessions,
                // tables, prepayment) to match the measure being ranked.
                switch (checkedId) {
                    case R.id.rb1:
                        textNum.setText("场数");
                        is_type=1;
                        request(1);
                        break;
                    case R.id.rb2:
                        textNum.setText("桌数");
                        is_type=2;
                        request(1);
                        break;
                    case R.id.rb3:
                        textNum.setText("预付款");
                        is_type=3;
                        request(1);
                        break;
                }
            }
        });
        // When this changes the selection, it goes through the listener above, setting the header
        // and setting is_type to 1.
        rb1.setChecked(true);
        showView();
    }

    private void showView() {
        // The manager is built with this class as its IListAdapter and is given the activity's
        // content root view.
        manager = new ListManager<>(this);
        manager.init(getWindow().findViewById(android.R.id.content));
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more resets nothing; it requests the page number the manager reports next,
                // with the current type and is_type.
                request(manager.nextPage());
            }
        }, recyclerView);
        // First load of the default period and measure.
        request(1);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking;
    }



    @Override
    public boolean isMuteAdapter() {
        return false;
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_ranking_adepter;
    }

    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public void fillView(BaseViewHolder holder, TopBean.DataBean.ListBean data) {
        // The logged-in user's stored id is compared with each row's id as text; for example, a
        // stored "12" matches a row whose getId() gives 12.
        String id = SPUtils.get(this,"id","").toString();
        Log.e("TAG",id);
        FrameLayout frame_gr = (FrameLayout) holder.itemView.findViewById(R.id.frame_gr);
        ImageView my_img = (ImageView) holder.itemView.findViewById(R.id.my_img);
        TextView text_top = (TextView) holder.itemView.findViewById(R.id.text_top);
        RoundImageView img_avatar = (RoundImageView) holder.itemView.findViewById(R.id.img_avatar);
        TextView text_name = (TextView) holder.itemView.findViewById(R.id.text_name);
        TextView text_num = (TextView) holder.itemView.findViewById(R.id.text_num);
        // The matching row gets the highlighted background and the my_img marker. Every other row
        // gets a white background with the marker hidden, which also resets recycled rows.
        if (id.equals(data.getId()+"")){
            frame_gr.setBackground(getResources().getDrawable(R.mipmap.icon_top_item_bg));
            my_img.setVisibility(View.VISIBLE);
        }else{
            frame_gr.setBackground(getResources().getDrawable(R.color.colorWhite));
            my_img.setVisibility(View.GONE);
        }
        // The rank is the row's layout position plus one, so the first row shows 1.
        text_top.setText((holder.getLayoutPosition()+1)+"");
        Glide.with(this).load(data.getAvatar()).into(img_avatar);
        text_name.setText(data.getUsername()+"");
        text_num.setText(data.getNum()+"");
    }

    @Override
    public void fillMuteView(BaseViewHolder holder, TopBean.DataBean.ListBean data) {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void request(int page) {
        showLoadingDialog();
        // Reads the stored token and sends it in the flag header along with the three form fields.
        String token = SPUtils.get(this,"token","").toString();
        OkHttpUtils.post()//
                .url("https://hotel.example/api/market/top")//
                .addHeader("flag", token)
                .addParams("type", type+"")
                .addParams("is_type", is_type+"")
                .addParams("page", page+"")
                .tag(this)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the refresh and the loading dialog are released, and the list
                        // and podium keep what they showed before.
                        manager.releaseRefresh();
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        manager.releaseRefresh();
                        hideLoadingDialog();
                        // The same body is parsed twice: into TopBean for the list and into
                        // BeanBean for the status code.
                        TopBean bean = JsonUtils.parseByGson(response,TopBean.class);
                        BeanBean beanBean = JsonUtils.parseByGson(response,BeanBean.class);
                        // Code "4" clears the stored token and opens LoginActivity in a new task
                        // with the old task cleared, so back navigation cannot return here.
                        if (beanBean.getCode().equals("4")){
                            SPUtils.put(RankingActivity.this,"token","");
                            Intent intent = new Intent(RankingActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else{
                            Log.e("TAG","排行榜onResponse   "+response);
                            // Only code "0" updates the screen; any other code is logged and
                            // otherwise ignored.
                            if (beanBean.getCode().equals("0")){
                                // Only page 1 resets paging and fills the podium. A shorter list
                                // fills only the leading slots. For example, 2 entries set one and
                                // two, and three is left empty.
                                if (page==1){
                                    manager.resetPage();
                                    // Clearing the texts and images first is what blanks the slots
                                    // a short list does not reach, instead of leaving names from
                                    // the previous selection.
                                    textOne.setText("");
                                    textTwo.setText("");
                                    textThree.setText("");
                                    Glide.with(RankingActivity.this).clear(imgOne);
                                    Glide.with(RankingActivity.this).clear(imgTwo);
                                    Glide.with(RankingActivity.this).clear(imgThree);
                                    if (bean.getData().getList().size()>=3){
                                        Glide.with(RankingActivity.this).load(bean.getData().getList().get(0).getAvatar()).into(imgOne);
                                        textOne.setText(bean.getData().getList().get(0).getUsername()+"");
                                        Glide.with(RankingActivity.this).load(bean.getData().getList().get(1).getAvatar()).into(imgTwo);
                                        textTwo.setText(bean.getData().getList().get(1).getUsername()+"");
                                        Glide.with(RankingActivity.this).load(bean.getData().getList().get(2).getAvatar()).into(imgThree);
                                        textThree.setText(bean.getData().getList().get(2).getUsername()+"");
                                    }else if (bean.getData().getList().size()==2){
                                        Glide.with(RankingActivity.this).load(bean.getData().getList().get(0).getAvatar()).into(imgOne);
                                        textOne.setText(bean.getData().getList().get(0).getUsername()+"");
                                        Glide.with(RankingActivity.this).load(bean.getData().getList().get(1).getAvatar()).into(imgTwo);
                                        textTwo.setText(bean.getData().getList().get(1).getUsername()+"");
                                    }else if (bean.getData().getList().size()==1){
                                        Glide.with(RankingActivity.this).load(bean.getData().getList().get(0).getAvatar()).into(imgOne);
                                        textOne.setText(bean.getData().getList().get(0).getUsername()+"");
                                    }

                                }
                                // Runs for every successful page, not only page 1, so the manager
                                // receives each page's list.
                                manager.setData(bean.getData().getList());
                            }
                        }
                    }

                });
    }
}
