/*
 * Shows and edits one customer's profile, with an image gallery and a paged list of that
 * customer's past banquet orders. On start it reads the routed id, type and source_id, loads the
 * profile and the order history over HTTP, and parses a province/city/area file on a background
 * thread for the address picker. The Save/Edit button flips isEditing, which enables the inputs
 * and adds an add-image tile to the gallery. Saving chains an avatar upload, a gallery upload and
 * a final save request that reloads the profile. mlist, image and listid are shared by the gallery
 * adapter, the picker result handler and the upload chain. A server code of "4" on the detail,
 * save or history response clears the stored token and restarts at the login screen.
 */
package com.example.hotel_lxy.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.CustomerDetailsBean;
import com.example.hotel_lxy.bean.CustomerDetailsHistoryBean;
import com.example.hotel_lxy.bean.ImgBean;
import com.example.hotel_lxy.bean.JsonBean;
import com.example.hotel_lxy.toll.GetJsonDataUtil;
import com.example.hotel_lxy.ui.dialog.DialPhoneDialog;
import com.example.hotel_lxy.ui.dialog.ImageViewpagerDialog;
import com.example.hotel_lxy.ui.dialog.SexDialog;
import com.example.hotel_lxy.utils.GlideEngine;
import com.example.hotel_lxy.utils.JurisdictionUtils;
import com.example.hotel_lxy.utils.SPUtils;
import com.example.hotel_lxy.view.ImageViewPlus;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.base.frame.list.IListAdapter;
import com.ysxsoft.common_base.base.frame.list.ListManager;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * 客户详情
 */
public class CustomerDetailsActivity extends BaseActivity implements View.OnClickListener, IListAdapter<CustomerDetailsHistoryBean.DataBean.ListBean> {

    /**
     * Customer id sent with every request; filled by the generated injector from the "id" extra
     * when doWork runs.
     */
    String id;
    /**
     * Chooses the permission check for the Save/Edit button ("1" or "2") and is sent as the type
     * parameter when loading details.
     */
    String type;
    /**
     * Passed to JurisdictionUtils.getuserid as the fallback permission check for the Save/Edit
     * button.
     */
    String source_id;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.img_src)
    ImageViewPlus imgSrc;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.text_sr)
    TextView textSr;
    @BindView(R.id.text_anniversary)
    TextView textAnniversary;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.edittext_dw)
    EditText edittextDw;
    @BindView(R.id.edittext_zw)
    EditText edittextZw;
    @BindView(R.id.edittext_address)
    EditText edittextAddress;
    @BindView(R.id.edittext_xh)
    EditText edittextXh;
    @BindView(R.id.edittext_jk)
    EditText edittextJk;
    @BindView(R.id.edittext_bz)
    EditText edittextBz;
    @BindView(R.id.rv_return_img)
    RecyclerView rvReturnImg;
    /**
     * True while the form is in edit mode; it drives showDateCheck, the gallery's add tile and
     * delete icons, and what the Save/Edit button does next.
     */
    boolean isEditing = false;
    @BindView(R.id.text_set)
    TextView textSet;
    /**
     * Address picker data in three parallel levels: provinces, cities per province, and areas per
     * city. initJsonData fills them on a background thread, so the picker guards against them
     * still being empty.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    @BindView(R.id.frame_gr)
    FrameLayout frameGr;
    /**
     * Only MSG_LOAD_DATA is acted on by mHandler; the other two are sent but match no case.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Background parser thread, kept so that a repeated MSG_LOAD_DATA does not start a second
     * parse.
     */
    private Thread thread;
    /**
     * Login token read once in doWork and sent as the flag header by request and showDataSave.
     */
    String token;
    ListManager<CustomerDetailsHistoryBean.DataBean.ListBean> manager;
    /**
     * Gallery adapter, recreated by each showRvImg call; onActivityResult refreshes it when a
     * gallery pick is cancelled.
     */
    RBaseAdapter<String> rBaseAdapter;
    @BindView(R.id.text_photo)
    TextView textPhoto;
    @BindView(R.id.text_name)
    EditText textName;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.text_sex)
    ImageView textSex;
    /**
     * Gallery items. "" is the add-image tile kept at index 0 in edit mode, entries containing
     * "http" are server images, and any other string is a local compressed path awaiting upload.
     */
    private List<String> mlist = new ArrayList<>();
    /**
     * Gender code. "1" shows the male icon and any other value shows the female icon; it stays "1"
     * when the server sends none.
     */
    String sex = "1";
    /**
     * Item count of the most recently loaded history page, used by fillView to number rows in
     * descending order.
     */
    int size;
    /**
     * Holds the server avatar value after loading, a local compressed path after picking a new
     * avatar, or the uploaded file id after initUploadHT succeeds.
     */
    String avatar = "";
    /**
     * Comma-separated image ids built by initTU and sent as the other parameter on save.
     */
    String other = "";

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check means the parse thread is created only on the first
                    // MSG_LOAD_DATA.
                    if (thread == null) {
                        //子线程解析json
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
            }
        }
    };

    /**
     * Opens this screen through the router; the generated injector reads the three extras back
     * into id, type and source_id.
     */
    public static void start(String id, String type, String source_id) {
        ARouter.getInstance().build(ARouterPath.getCustomerDetailsActivity())
                .withString("id", id)
                .withString("type", type)
                .withString("source_id", source_id)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields, which stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        // Must come first, because id, type and source_id are null until injected and every later
        // step reads them.
        ARouter.getInstance().inject(CustomerDetailsActivity.this);
        // The token has to be set before showView, because showView calls request(1), which sends
        // this field as a header.
        token = SPUtils.get(this, "token", "").toString();
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        showView();
        showDataDetails();
        showOnClick();
        showDateCheck();
        // Types "1" and "2" each have their own modify permission. Without that permission the
        // button still appears when getuserid accepts source_id. Any other type leaves the
        // button's visibility unchanged.
        if (type.equals("1")) {
            if (JurisdictionUtils.getModifybanquet(this)) {
                textSet.setVisibility(View.VISIBLE);
            } else if (JurisdictionUtils.getuserid(this, source_id)) {
                textSet.setVisibility(View.VISIBLE);
            } else {
                textSet.setVisibility(View.GONE);
            }
        } else if (type.equals("2")) {
            if (JurisdictionUtils.getModifyzero(this)) {
                textSet.setVisibility(View.VISIBLE);
            } else if (JurisdictionUtils.getuserid(this, source_id)) {
                textSet.setVisibility(View.VISIBLE);
            } else {
                textSet.setVisibility(View.GONE);
            }
        }
    }

    private void showOnClick() {
        textSet.setOnClickListener(this);
        text.setOnClickListener(this);
        textSr.setOnClickListener(this);
        textAnniversary.setOnClickListener(this);
        textPhoto.setOnClickListener(this);
        textSex.setOnClickListener(this);
        imgSrc.setOnClickListener(this);
        line1.setOnClickListener(this);
    }

    private void showView() {
        // ListManager builds the history list under the content root and uses this activity as its
        // IListAdapter, so the row layout, binding and paging come from the methods below.
        manager = new ListManager<>(CustomerDetailsActivity.this);
        manager.init(getWindow().findViewById(android.R.id.content));
        // Row clicks are set per row in fillView; this listener does nothing.
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Loads the first page of order history.
        request(1);
    }

    private void showDataDetails() {
        String token = SPUtils.get(this, "token", "").toString();
        OkHttpUtils.post().url("https://api.example/api/Client/infor")
                .addHeader("flag", token)
                .addParams("id", id + "")
                .addParams("type", type)
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "客户详情onError   " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "客户详情onResponse   " + response);
                BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                // Code "0" fills the form, code "4" means the login is no longer valid, and any
                // other code shows the server message.
                if (beanBean.getCode().equals("0")) {
                    CustomerDetailsBean detailsBean = JsonUtils.parseByGson(response, CustomerDetailsBean.class);
                    CustomerDetailsBean.DataBean.ListBean bean = detailsBean.getData().getList();
                    // Each field is set only when the value is non-null, not the literal string
                    // "null", and not empty; otherwise the view keeps its current text.
                    if (bean.getUnit() != null && !bean.getUnit().equals("null") && !bean.getUnit().isEmpty()) {
                        edittextDw.setText("" + bean.getUnit());
                    }
                    if (bean.getPosition() != null && !bean.getPosition().equals("null") && !bean.getPosition().isEmpty()) {
                        edittextZw.setText("" + bean.getPosition());
                    }
                    if (bean.getBirthday() != null && !bean.getBirthday().equals("null") && !bean.getBirthday().isEmpty()) {
                        textSr.setText("" + bean.getBirthday());
                    }
                    if (bean.getAddress() != null && !bean.getAddress().equals("null") && !bean.getAddress().isEmpty()) {
                        edittextAddress.setText("" + bean.getAddress());
                    }
                    if (bean.getLikes() != null && !bean.getLikes().equals("null") && !bean.getLikes().isEmpty()) {
                        edittextXh.setText("" + bean.getLikes());
                    }
                    if (bean.getDiet() != null && !bean.getDiet().equals("null") && !bean.getDiet().isEmpty()) {
                        edittextJk.setText("" + bean.getDiet());
                    }
                    if (bean.getContent() != null && !bean.getContent().equals("null") && !bean.getContent().isEmpty()) {
                        edittextBz.setText("" + bean.getContent());
                    }
                    if (bean.getAvatars() != null && !bean.getAvatars().equals("null") && !bean.getAvatars().isEmpty()) {
                        avatar = "" + bean.getAvatar();
                    }
                    if (bean.getName() != null && !bean.getName().equals("null") && !bean.getName().isEmpty()) {
                        textName.setText("" + bean.getName());
                    }
                    if (bean.getMobile() != null && !bean.getMobile().equals("null") && !bean.getMobile().isEmpty()) {
                        textPhoto.setText("" + bean.getMobile());
                    }
                    Glide.with(CustomerDetailsActivity.this).load(bean.getAvatars()).into(imgSrc);
                    if (bean.getSex() != null) {
                        sex = bean.getSex();
                    }
                    // The gender icon shows the server value, or the previous sex when the server
                    // sends null.
                    if (sex.equals("1")) {//男
                        Glide.with(CustomerDetailsActivity.this).load(R.mipmap.icon_nan).into(textSex);
                    } else {//女
                        Glide.with(CustomerDetailsActivity.this).load(R.mipmap.icon_nv).into(textSex);
                    }
                    // Clears the gallery and the ids before refilling them, so a reload after
                    // saving does not duplicate entries.
                    mlist.clear();
                    listid.clear();
                    // other is a comma-separated id string, so "7,9" yields listid ["7","9"], and
                    // image holds the matching URLs. The delete handler removes the same index
                    // from both lists, so they are kept in step by position. When other is null,
                    // image keeps its earlier value.
                    if (bean.getOther() != null) {
                        String others[] = bean.getOther().split(",");
                        for (int i = 0; i < others.length; i++) {
                            listid.add(others[i]);
                        }
                        image = bean.getImage();
                    }
                    showRvImg();
                } else if (beanBean.getCode().equals("4")) {
                    // Clears the token and starts login with NEW_TASK|CLEAR_TASK, which removes
                    // this activity and the rest of its task.
                    SPUtils.put(CustomerDetailsActivity.this, "token", "");
                    Intent intent = new Intent(CustomerDetailsActivity.this, LoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    CustomerDetailsActivity.this.startActivity(intent);
                } else {
                    ToastUtils.s(CustomerDetailsActivity.this, "" + beanBean.getMsg());
                }
            }
        });

    }

    /**
     * Server image URLs from the last detail load; showRvImg reads them and the delete handler
     * trims them.
     */
    List<String> image = new ArrayList<>();
    /**
     * Server image ids, matched to image by index; initTU joins them into the other parameter when
     * saving.
     */
    List<String> listid = new ArrayList<>();

    private void showRvImg() {
        // In edit mode the add tile goes to index 0 only while there are fewer than 20 images; the
        // server URLs are then appended after any local paths already in mlist. For example,
        // editing with 2 local paths and 3 server images gives ["", local1, local2, url1, url2,
        // url3].
        if (image != null) {
            if (isEditing && (mlist.size() + image.size()) < 20) {
                mlist.add(0, "");
            }
            for (int i = 0; i < image.size(); i++) {
                mlist.add(mlist.size(), image.get(i));
            }
        } else {
            if (isEditing && mlist.size() < 20) {
                mlist.add(0, "");
            }
        }
        // Each call creates a new adapter and replaces the previous one.
        rvReturnImg.setLayoutManager(new GridLayoutManager(this, 3));
        rBaseAdapter = new RBaseAdapter<String>(CustomerDetailsActivity.this, R.layout.item_returnvist_img, mlist) {
            @Override
            protected void fillItem(RViewHolder holder, String item, int position) {
                RoundImageView img_round = holder.itemView.findViewById(R.id.img_round);
                ImageView img_detele = holder.itemView.findViewById(R.id.img_detele);
                // Real images show a delete icon only in edit mode; the "" tile shows the add icon
                // only in edit mode and never a delete icon.
                if (!item.equals("")) {
                    if (isEditing) {
                        img_detele.setVisibility(View.VISIBLE);
                    } else {
                        img_detele.setVisibility(View.GONE);
                    }
                    Glide.with(CustomerDetailsActivity.this).load(item).into(img_round);
                } else {
                    if (isEditing) {
                        img_round.setVisibility(View.VISIBLE);
                    } else {
                        img_round.setVisibility(View.GONE);
                    }
                    img_detele.setVisibility(View.GONE);
                    Glide.with(CustomerDetailsActivity.this).load(R.mipmap.icon_rv_img).into(img_round);
                }
                //删除
                img_detele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A server image is also removed from image and listid at the matching
                        // index; a local path only leaves mlist.
                        if (item.contains("http")) {
                            for (int i = 0; i < image.size(); i++) {
                                if (image.get(i).equals("" + item)) {
                                    image.remove(i);
                                    listid.remove(i);
                                }
                            }
                            // Removal uses the position captured when the row was bound, and
                            // happens only if that slot still holds this item.
                            if (mlist.get(position).equals(item)) {
                                mlist.remove(position);
                            }
                        } else {
                            if (mlist.get(position).equals(item)) {
                                mlist.remove(position);
                            }
                        }
                        // After any removal, the add tile is put back at index 0 if it is missing
                        // and there are fewer than 20 items.
                        if (mlist.size() < 20) {
                            if (!mlist.contains("")) {
                                mlist.add(0, "");
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "" tile opens the gallery picker. A real image opens the viewer,
                        // shifting the index back by one when the add tile sits at index 0;
                        // tapping position 2 with the tile present opens index 1.
                        if (item.equals("")) {
                            showImg();
                        } else {
                            if (!mlist.get(0).equals("")) {
                                ImageViewpagerDialog.show(CustomerDetailsActivity.this, null, mlist, position);
                            } else {
                                ImageViewpagerDialog.show(CustomerDetailsActivity.this, null, mlist, position - 1);
                            }
                        }
                    }
                });
            }

            @Override
            protected int getViewType(String s, int position) {
                // All gallery items share a single view type.
                return 0;
            }
        };

        rvReturnImg.setAdapter(rBaseAdapter);
    }

    /**
     * Records which picker was opened, so onActivityResult knows where the result goes: 1 for the
     * avatar, 2 for gallery images, 0 before any pick.
     */
    private int img_type = 0;

    private void showImg() {
        img_type = 2;
        // The add tile is removed before counting, so the limit covers only real images; with 5
        // images the picker allows 15 more. onActivityResult puts the tile back on cancel, and
        // showRvImg does so after a selection.
        if (mlist.get(0).equals("")) {
            mlist.remove(0);
        }
        int maxSelectNum = 20 - mlist.size();
        PictureSelector.create(CustomerDetailsActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(100)
                .maxSelectNum(maxSelectNum)
                .previewImage(true)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text://选择城市
                // Hides the soft keyboard before showing the address picker.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                showPickerView();
                break;
            case R.id.text_sr://选择生日
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm1.isActive()) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                showTimePickerView();
                break;
            case R.id.text_anniversary://周年活动
                // Opens the anniversary screen for this customer; it works in both modes because
                // showDateCheck does not disable this view.
                AnniversaryActivity.start(id);

                break;
            case R.id.text_set:
                // In edit mode this press saves; otherwise it enters edit mode. The button label
                // and isEditing flip at once, before any upload or save response returns.
                if (isEditing) {
                    // With a single gallery entry, normally the add tile, and no avatar, the save
                    // is sent directly with an empty other. Otherwise the avatar and image uploads
                    // run first and end in showDataSave.
                    if (mlist.size() - 1 == 0 && avatar.isEmpty()) {
                        showDataSave("");
                    } else {
                        initUploadHT();
                    }
                    textSet.setText("编辑");
                    isEditing = false;
                } else {
                    textSet.setText("保存");
                    isEditing = true;
                    // Clears and rebuilds the gallery, so showRvImg, now in edit mode, puts the
                    // add tile ahead of the server images.
                    mlist.clear();
                    showRvImg();
                }
                // Enables or disables the inputs to match the new mode.
                showDateCheck();
                break;
            case R.id.text_photo:
                // Only an 11-digit number accepted by isPhone opens the dial dialog.
                if (isPhone(textPhoto.getText().toString())) {
                    DialPhoneDialog.show(this, null, "" + textPhoto.getText().toString());
                } else {
                    ToastUtils.s(this, "手机号有误");
                }
                break;
            case R.id.text_sex:
                // The chosen code replaces sex and the icon at once, but it reaches the server
                // only on the next save.
                SexDialog.show(this, null).setListener(new SexDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String sex) {
                        CustomerDetailsActivity.this.sex = sex;
                        if (sex.equals("1")) {//男
                            Glide.with(CustomerDetailsActivity.this).load(R.mipmap.icon_nan).into(textSex);
                        } else {//女
                            Glide.with(CustomerDetailsActivity.this).load(R.mipmap.icon_nv).into(textSex);
                        }
                    }
                });
                break;

            case R.id.img_src:
                // Avatar pick: one image, cropped with a circular overlay at a 7:7 (square) ratio.
                // onActivityResult stores its compressed path as avatar.
                img_type = 1;
                PictureSelector.create(CustomerDetailsActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(100)
                        .maxSelectNum(1)
                        .isEnableCrop(true)// 是否裁剪
                        .previewImage(true)
                        .circleDimmedLayer(true)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪外框
                        .isZoomAnim(false)
                        .showCropGrid(false)
                        .scaleEnabled(true)
                        .rotateEnabled(false)
                        .withAspectRatio(7, 7)
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.line1:
                // Makes the remark field focusable and focused before asking for the keyboard, so
                // a tap on the row opens input for it.
                edittextBz.setFocusable(true); //设置输入框可聚焦
                edittextBz.setFocusableInTouchMode(true); //设置输入框可聚焦
                edittextBz.requestFocus(); //请求焦点
                initInput();

                break;
        }
    }

    private void initInput() {//调出键盘
        final EditText inputServer = edittextBz;
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) inputServer.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputServer, 0);
    }

    /**
     * First step of the save chain. It uploads the avatar file and then calls initTU whether the
     * upload fails or succeeds; only a non-zero response code stops the chain, after showing the
     * server message.
     */
    private void initUploadHT() {
        PostFormBuilder builder = OkHttpUtils.post()
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .url("https://api.example/api/toget/uploads");
        //添加文件
        if (avatar != null && !avatar.isEmpty()) {
            File file1 = new File(avatar);
            builder.addFile("file[]", file1.getName(), file1);
        } else {//没有头像要上传时直接上传图片
            initTU();
            return;
        }
        showLoadingDialog();
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoadingDialog();
                // A failed avatar upload still continues to the gallery step, with avatar
                // unchanged.
                initTU();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoadingDialog();
                ImgBean bean = JsonUtils.parseByGson(response, ImgBean.class);
                if (bean.getCode().equals("0")) {
                    // initTU runs once for each returned entry, and avatar ends as the id of the
                    // last entry.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        ImgBean.DataBean data = bean.getData().get(i);
                        avatar = data.getId();
                        initTU();
                    }
                } else {
                    ToastUtils.s(CustomerDetailsActivity.this, "" + JsonUtils.parseByGson(response, BeanBean.class).getMsg());
                }
            }
        });

    }

    private void initTU() {
        // Collects the local paths waiting for upload, meaning the entries that are neither the
        // add tile nor an http URL.
        List<String> listString = new ArrayList<>();
        for (int i = 0; i < mlist.size(); i++) {
            if (!mlist.get(i).equals("") && !mlist.get(i).contains("http")) {
                listString.add(mlist.get(i));
            }
        }
        // With nothing to upload, the kept server ids are joined and the trailing comma is cut
        // off: listid ["7","9"] gives "7,9," and then "7,9". An empty listid sends "".
        if (listString.size() == 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < listid.size(); i++) {
                stringBuffer.append(listid.get(i) + ",");
            }
            other = stringBuffer.toString();
            showDataSave(other.equals("") ? "" : other.substring(0, other.length() - 1));
        } else {
            PostFormBuilder builder = OkHttpUtils.post().addHeader("Content-Type", "application/json; charset=utf-8")
                    .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                    .url("https://api.example/api/toget/uploads");
            // Every local path is attached under the same file[] field name.
            for (int i = 0; i < listString.size(); i++) {
                if (listString.get(i) != null && !listString.get(i).isEmpty()) {
                    File file = new File(listString.get(i));
                    builder.addFile("file[]", file.getName(), file);
                }
            }
            showLoadingDialog();
            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideLoadingDialog();
                    ToastUtils.s(CustomerDetailsActivity.this, "" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    hideLoadingDialog();
                    ImgBean bean = JsonUtils.parseByGson(response, ImgBean.class);
                    StringBuffer stringBuffer = new StringBuffer();
                    // On code "0", other becomes the new ids followed by the kept non-empty listid
                    // ids, each with a trailing comma. New ids 12 and 13 plus kept id 7 give
                    // "12,13,7,", which is sent as "12,13,7". If both parts are empty, other keeps
                    // its earlier value.
                    if (bean.getCode().equals("0")) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            ImgBean.DataBean data = bean.getData().get(i);
                            stringBuffer.append(data.getId() + ",");
                        }
                        if (!stringBuffer.toString().equals("")) {
                            other = stringBuffer.toString();
                        }
                        StringBuffer stringBuffer1 = new StringBuffer();
                        for (int i = 0; i < listid.size(); i++) {
                            if (!listid.get(i).equals("")) {
                                stringBuffer1.append(listid.get(i) + ",");
                            }
                        }
                        if (!stringBuffer1.toString().equals("")) {
                            other = stringBuffer.toString() + stringBuffer1.toString();
                        }
                    }
                    // The save request is sent only when other is non-empty, with its last
                    // character, the trailing comma, dropped.
                    if (!other.equals("")) {
                        showDataSave(other.substring(0, other.length() - 1));
                    }
                }
            });
        }
    }

    /**
     * Final step of the save chain; it sends every form field plus avatar, sex and the joined
     * image ids. On code "0" it reloads the details and the first history page, so the gallery is
     * rebuilt from the server's lists.
     */
    private void showDataSave(String other) {
        OkHttpUtils.post().url("https://api.example/api/Client/save")
                .addHeader("flag", token)
                .addParams("id", id + "")
                .addParams("name", textName.getText().toString() + "")
                .addParams("avatar", avatar + "")
                .addParams("unit", edittextDw.getText().toString())
                .addParams("position", edittextZw.getText().toString() + "")
                .addParams("address", edittextAddress.getText().toString())
                .addParams("birthday", textSr.getText().toString() + "")
                .addParams("likes", edittextXh.getText().toString())
                .addParams("diet", edittextJk.getText().toString() + "")
                .addParams("content", edittextBz.getText().toString())
                .addParams("other", other)
                .addParams("sex", sex + "")
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "客户详情保存onError   " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "客户详情保存onResponse   " + response);
                BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                if (beanBean.getCode().equals("0")) {
                    showDataDetails();
                    request(1);
                } else if (beanBean.getCode().equals("4")) {
                    SPUtils.put(CustomerDetailsActivity.this, "token", "");
                    Intent intent = new Intent(CustomerDetailsActivity.this, LoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    CustomerDetailsActivity.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * 选择生日的pickerview
     */
    private void showTimePickerView() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(0, 0, 0);
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DAY_OF_MONTH));
        // Shows only year, month and day columns, as the setType flags select, and opens on the
        // current date.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the chosen date into textSr, which showDataSave sends as birthday.
                textSr.setText(getTimes(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(R.color.color_1B96F8)
                .setContentTextSize(21)
                .setDate(selectedDate).setRangDate(startDate, endDate)
                .setDecorView(null)
                .build().show();
    }

    private String getTimes(Date date) {
        // Zero-padded year-month-day: day 5 of month 3 ends as -03-05.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 选择地区的pickerview
     */
    private void showPickerView() {// 弹出选择器
        // The address is built as province + city + area, with any part left empty when its level
        // list is empty, and is written into the address field.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(CustomerDetailsActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String city = (options1Items.size() > 0
                        ?
                        options1Items.get(options1).toString()
                        :
                        "")
                        +
                        (options2Items.size() > 0
                                && options2Items.get(options1).size() > 0
                                ?
                                options2Items.get(options1).get(options2)
                                :
                                "")
                        +
                        (options2Items.size() > 0
                                && options3Items.get(options1).size() > 0
                                && options3Items.get(options1).get(options2).size() > 0
                                ?
                                options3Items.get(options1).get(options2).get(options3)
                                :
                                "")
                        ;
                edittextAddress.setText("" + city);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The three lists act as the picker's linked levels, so their indexes must line up as
        // initJsonData built them.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    //根据编辑状态启用或禁用输入项
    private void showDateCheck() {
        // Disabled views ignore clicks, so outside edit mode taps on the avatar, gender, phone,
        // city, birthday and remark row do nothing.
        edittextDw.setEnabled(isEditing);
        edittextZw.setEnabled(isEditing);
        edittextAddress.setEnabled(isEditing);
        text.setEnabled(isEditing);
        textSr.setEnabled(isEditing);
        edittextXh.setEnabled(isEditing);
        edittextJk.setEnabled(isEditing);
        edittextBz.setEnabled(isEditing);
        textName.setEnabled(isEditing);
        textSex.setEnabled(isEditing);
        imgSrc.setEnabled(isEditing);
        textPhoto.setEnabled(isEditing);
        line1.setEnabled(isEditing);
    }

    private void initJsonData() {
        // Runs on the worker thread that mHandler starts and reads province.json through
        // GetJsonDataUtil.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//读取省市区json数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // For province i, options2Items.get(i) lists its city names and
        // options3Items.get(i).get(c) lists the areas of its city c, matching the picker's
        // indexes.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // Posts MSG_LOAD_SUCCESS, which mHandler's switch has no case for.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Parses a JSON array into JsonBean entries one by one. On any exception it posts
     * MSG_LOAD_FAILED and returns the entries parsed so far, possibly none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    public void request(int page) {
        OkHttpUtils.post().url("https://api.example/api/Client/user_order")
                .addHeader("flag", token)
                .addParams("id", id + "")
                .addParams("page", page + "").tag(this).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "客户详情历史onError   " + e.getMessage());
                        // The refresh state is released on both failure and success, so the
                        // refresh indicator stops either way.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "客户详情历史onResponse   " + response);
                        manager.releaseRefresh();
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(CustomerDetailsActivity.this, "token", "");
                            Intent intent = new Intent(CustomerDetailsActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            CustomerDetailsActivity.this.startActivity(intent);
                        } else {
                            CustomerDetailsHistoryBean historyBean = JsonUtils.parseByGson(response, CustomerDetailsHistoryBean.class);
                            // size is taken from the parsed page before the code is checked, and
                            // fillView reads it for row numbers.
                            size = historyBean.getData().getList().size();
                            if (beanBean.getCode().equals("0")) {
                                if (page == 1) {
                                    manager.resetPage();
                                }
                                manager.setData(historyBean.getData().getList());
                            }
                        }

                    }
                });
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    @Override
    public int getItemLayoutId() {
        // Row layout for each history entry.
        return R.layout.item_customerdetails_activity;
    }

    @Override
    public void fillView(BaseViewHolder holder, CustomerDetailsHistoryBean.DataBean.ListBean listBean) {
        TextView text_number = holder.itemView.findViewById(R.id.text_number);
        TextView text_is_meeting = holder.itemView.findViewById(R.id.text_is_meeting);
        TextView text_scheduled_time = holder.itemView.findViewById(R.id.text_scheduled_time);
        TextView text_start_time = holder.itemView.findViewById(R.id.text_start_time);
        int layoutPosition = holder.getLayoutPosition();
        text_number.setText("" + (size - layoutPosition));
        // is_meeting 1 shows a meeting row with a head count (人); any other value shows the
        // banquet type with tables and spare tables (桌).
        if (listBean.getIs_meeting() == 1) {
            text_is_meeting.setText("【" + listBean.getBanquet() + "】会议 " + listBean.getDesk() + "人 ");
        } else {
            text_is_meeting.setText("【" + listBean.getBanquet() + "】" + listBean.getBanquet_type() + " " + listBean.getDesk() + "桌备" + listBean.getPrepare_desk() + "桌");
        }
        text_scheduled_time.setText(" 预订日期：" + listBean.getScheduled_time());
        text_start_time.setText(" 宴会日期：" + listBean.getStart_time());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reservation screen for this order's id, with an empty second argument.
                ReserveInformationActivity.start("" + listBean.getId(), "");
            }
        });
    }

    @Override
    public void fillMuteView(BaseViewHolder holder, CustomerDetailsHistoryBean.DataBean.ListBean item) {

    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public boolean isMuteAdapter() {
        // Returns false, and the mute type and layout arrays around it are left empty.
        return false;
    }

    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // History rows are laid out as a vertical list.
        return new LinearLayoutManager(this);
    }

    public static boolean isPhone(String phone) {
        // Any length other than 11 returns false before the pattern is compiled. Otherwise the
        // number must start with one of the listed prefixes and be followed by exactly 8 more
        // digits; a number starting 130 with 8 further digits passes, and one starting 12 never
        // matches.
        if (phone.length() != 11) {
            return false;
        }
        String p = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(167)|(165)|(17[0,1,2,3,5,6,7,8])|(18[0-9])|(19[0-9]))\\d{8}$";
        Pattern p1 = Pattern.compile(p);
        Matcher m = p1.matcher(phone);
        return m.matches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick is processed; cancelling a gallery pick puts back the add tile
        // that showImg removed.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null) {
                // img_type 1 sets avatar to the first item's compressed local path and previews
                // it; initUploadHT uploads it on save.
                if (img_type == 1) {
                    avatar = selectList.get(0).getCompressPath();
                    Glide.with(this).load(selectList.get(0).getCompressPath()).into(imgSrc);
                } else {
                    if (mlist.size() != 0) {
                        if (mlist.get(0).equals("")) {
                            mlist.remove(0);
                        }
                    }
                    // Server URLs are dropped from mlist because showRvImg appends them again from
                    // image; without this they would appear twice.
                    if (mlist.size() != 0) {
                        for (int i = mlist.size() - 1; i >= 0; i--) {
                            if (mlist.get(i).contains("http")) {
                                mlist.remove(i);
                            }
                        }
                    }
                    // Newly picked compressed paths are appended after the earlier local paths.
                    for (int i = 0; i < selectList.size(); i++) {
                        mlist.add(selectList.get(i).getCompressPath());
                    }
                    showRvImg();
                }
            }
        } else if (img_type == 2) {//取消选图时放回添加图片的占位
            mlist.add(0, "");
            rBaseAdapter.notifyDataSetChanged();
        }
    }
}
