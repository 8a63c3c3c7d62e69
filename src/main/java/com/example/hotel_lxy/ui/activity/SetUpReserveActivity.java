/*
 * Edits an existing reservation: it loads the order by its id, fills the form, lets the user
 * change contact, table, meal-standard, service, deposit and image data, and posts the result back
 * with OkHttp. Loading starts in doWork through showDataSetUp, whose response sets bid and tid and
 * then fires the hall, type, manager and deposit-row requests that read them. Submitting runs
 * validation, a confirmation dialog, then showFileImg, which chains image uploads for the "other"
 * and contract grids before showDataAddReserve sends the order. Child screens report back through
 * EventBus into handleEvent, and the deposit rows inside lineAddView are read by repointing shared
 * widget fields with initFind before each access.
 */
package com.example.hotel_lxy.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.base.TypePay;
import com.example.hotel_lxy.bean.AddViewInfoBean;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.EventBean;
import com.example.hotel_lxy.bean.EventBusResereBean;
import com.example.hotel_lxy.bean.ImgBean;
import com.example.hotel_lxy.bean.RvReserveBean;
import com.example.hotel_lxy.bean.RvStandardTypeBean;
import com.example.hotel_lxy.bean.ScheduledBean;
import com.example.hotel_lxy.bean.SetUpReserveBean;
import com.example.hotel_lxy.bean.SpReserveBean;
import com.example.hotel_lxy.bean.ZeroSpSourceBean;
import com.example.hotel_lxy.ui.dialog.DataGuaranteeDialog;
import com.example.hotel_lxy.ui.dialog.DataReserveAddViewDialog;
import com.example.hotel_lxy.ui.dialog.DataReserveCbDialog;
import com.example.hotel_lxy.ui.dialog.DataSelectionDialog;
import com.example.hotel_lxy.ui.dialog.ImageDialog;
import com.example.hotel_lxy.ui.dialog.ImageViewpagerDialog;
import com.example.hotel_lxy.ui.dialog.SendReserveDialog;
import com.example.hotel_lxy.utils.DatePhotoUtils;
import com.example.hotel_lxy.utils.GlideEngine;
import com.example.hotel_lxy.utils.JurisdictionUtils;
import com.example.hotel_lxy.utils.SPUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetUpReserveActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.img_Cb)
    ImageView imgCb;
    @BindView(R.id.text_Cb)
    TextView textCb;
    @BindView(R.id.text_caidan)
    TextView textCaidan;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text_time1)
    TextView textTime1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text_time2)
    TextView textTime2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text_tx)
    TextView textTx;
    @BindView(R.id.text_photo)
    EditText textPhoto;
    @BindView(R.id.text_desk)
    EditText textDesk;
    @BindView(R.id.prepare_desk)
    EditText prepareDesk;
    @BindView(R.id.edit_cb)
    EditText editCb;

    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.edit_tx)
    EditText editTx;

    @BindView(R.id.text_service)
    TextView textService;

    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.radioGroup1)
    RadioGroup radioGroup1;
    @BindView(R.id.radioGroup2)
    RadioGroup radioGroup2;

    @BindView(R.id.rv_standard_type)
    RecyclerView rvStandardType;

    @BindView(R.id.edit_content)
    EditText editContent;

    @BindView(R.id.rv_hetong)
    RecyclerView rvHetong;
    @BindView(R.id.rv_qita)
    RecyclerView rvQita;

    @BindView(R.id.text_reserve)
    TextView textReserve;
    @BindView(R.id.text_message)
    TextView textMessage;

    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.line6)
    LinearLayout line6;
    @BindView(R.id.line_add_view)
    LinearLayout lineAddView;

    @BindView(R.id.text_Add)
    TextView textAdd;

    /**
     * Not bound by ButterKnife; initFind repoints these to the prepayment and guarantee radio
     * buttons of whichever deposit row it was last given, so they are meaningful right after an
     * initFind call.
     */
    RadioButton rbYs;
    RadioButton rbDb;

    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_noon)
    RadioButton rbNoon;
    @BindView(R.id.rb_night)
    RadioButton rbNight;
    @BindView(R.id.rb_night2)
    RadioButton rbNight2;
    @BindView(R.id.rb_noon2)
    RadioButton rbNoon2;

    @BindView(R.id.rg_sex)
    RadioGroup rgSex;

    private TextView text_title;

    /**
     * Order id sent as the "id" parameter both when loading the order in showDataSetUp and when
     * saving it in showDataAddReserve; start passes it under the same key.
     */
    String id;

    /**
     * Last deposit row inflated by showView or showAddData; view1 is rebound to a child of a row
     * on each initFind.
     */
    private View view;
    private View view1;

    /**
     * Widgets of one deposit row, shared by all rows: initFind overwrites them, so code that reads
     * or writes a particular row first calls initFind on that row's view and then uses these
     * fields before another row is bound.
     */
    private EditText number;
    private ImageView imgview;
    private EditText money;
    private TextView text_img;
    TextView tv_type;
    TextView tv_type_id;
    TextView tv_mode;
    TextView tv_mode_id;
    LinearLayout lineDbr;
    LinearLayout line_ys;
    TextView edit_dbr;
    ImageView img_dbr;
    TextView edit_dbr_id;
    TextView ids;
    TextView dbr_id;
    TextView bh;
    @BindView(R.id.line_is_meet)
    LinearLayout lineIsMeet;

    /**
     * RvReserveList is cleared before the type request; SpTypeList and SpModeList are filled by
     * showDataSpTypeMode and fed to the payment type and payment mode pickers of the deposit rows.
     */
    private List<RvReserveBean> RvReserveList = new ArrayList<>();
    private List<TypePay> SpTypeList = new ArrayList<>();
    private List<TypePay> SpModeList = new ArrayList<>();

    /**
     * Adapter data for the contract and "other" image grids. Entries are either http URLs of
     * images already on the server or local compressed file paths, and an empty string acts as the
     * add-image placeholder, normally at index 0 while the list holds fewer than 20 images.
     */
    private List<String> mlist_hetong = new ArrayList<>();
    private List<String> mlist_qita = new ArrayList<>();

    /**
     * Images that already belong to the loaded order, each pairing the server id with its URL;
     * their ids are joined into contract and other at submit, and an entry is removed here when
     * the user deletes its thumbnail.
     */
    private List<ContractsBean> mlist_rvhetong = new ArrayList<>();
    private List<OthersBean> mlist_rvqita = new ArrayList<>();

    List<String> mlist = new ArrayList<>();

    /**
     * Date parts of the start and end of the booking; the night flags hold "1" for the first slot
     * (noon or morning) and "2" for the second (evening or afternoon), matching the radio groups
     * and the server's begin_night and end_night values.
     */
    String begin_year = "";
    String begin_month = "";
    String begin_day = "";
    String begin_night = "1";

    String end_year = "";
    String end_month = "";
    String end_day = "";
    String end_night = "1";

    /**
     * Guest sex as sent to the server, "1" for male and "2" for female, kept in step with rgSex.
     */
    private String sex = "1";
    /**
     * bid is the hall id and tid the standard type id, both set from the loaded order;
     * banquet_name is rebuilt as JSON from banquetNameList right before saving.
     */
    private String bid;
    private String tid = "";
    private String banquet_name = "";

    /**
     * One entry per row of the name and phone list shown in rvType, in the same order as the
     * server's newArr, so an adapter position indexes straight into this list.
     */
    private List<BanquetNameBean> banquetNameList = new ArrayList<>();

    /**
     * cb_id is posted as "did" and cb_did as "cid"; d_money is the meal-standard amount posted as
     * "d_money". The editCb watcher clears the two ids whenever the user types, so a typed amount
     * is sent without a menu.
     */
    private String cb_id = "";
    private String cb_did = "";
    private String d_money = "";
    private String cid = "";

    /**
     * Comma-joined server ids of the contract and other images, filled by the upload callbacks and
     * then extended with the ids of kept server images in showDataAddReserve.
     */
    private String contract = "";
    private String other = "";

    /**
     * Customer source and account manager ids; they stay null until the order loads or the user
     * picks from the selection dialogs.
     */
    private String source_id;
    private String director_id;

    /**
     * Selects which grid a gallery result belongs to: 1 for the contract grid, 2 for the other
     * grid; showImg and onActivityResult both branch on it.
     */
    int img_type;

    /**
     * "1" when the selected standard type is a meeting (date range with morning and afternoon
     * slots and a head count), "2" otherwise (single date with noon or evening and a table count
     * capped by the stored maximum).
     */
    private String is_meeting = "1";

    /**
     * Deposit and guarantee entries collected from the rows at submit; confirm is their Gson JSON,
     * or an empty string when no row qualified.
     */
    private List<Object> confirmList = new ArrayList<>();
    private String confirm = "";

    /**
     * Tag of the deposit row whose receipt image is being picked, stored before request 123 so the
     * upload result can be attached to that row.
     */
    private int img;

    /**
     * Uploaded receipt images keyed by row index through img_type; the receipt upload callback
     * repaints the rows from this list.
     */
    private List<AddViewImg> addViewImgList = new ArrayList<>();

    /**
     * Preference value read once in doWork; unless it equals "1", adding a deposit row disables
     * the add button.
     */
    private String config;

    /**
     * While true, edits to editCb copy the text into d_money and drop the chosen menu ids; the
     * submit checks also test it before enforcing the minimum meal standard.
     */
    private boolean aBoolean = true;
    /**
     * 1 for a plain reservation, 2 when the customer is also sent the booking message; set in the
     * confirmation callback and read by initUploadHT when it finally calls showDataAddReserve.
     */
    private int type;//提交的预定类型
    /**
     * Chooses which date a type-1 EventBus event updates: 1 writes the start date, other values
     * the end date.
     */
    private int type_time;


    /**
     * 打开修改预订页面
     *
     * @param id
     */
    public static void start(String id) {
        // Navigates through ARouter to this screen, passing the order id as the "id" extra.
        ARouter.getInstance().build(ARouterPath.getSetUpReserveActivity())
                .withString("id", id)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup_reserve;
    }

    @Override
    public void doWork() {
        // EventBus is registered before the requests are fired so results from child screens reach
        // handleEvent; showDataSetUp is asynchronous and fills the form when its response arrives.
        super.doWork();
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        showDataSetUp();

        // SPUtils returns an Object, hence toString; the empty default keeps config non-null for
        // the equals checks in showView and showAddData.
        config = SPUtils.get(this, "config", "").toString();

        // Tapping the booker label goes through the runtime permission check and then the system
        // contact picker, whose result fills name and phone in onActivityResult with request code
        // 0.
        textTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgePermission();
            }
        });

        // Keeps the two sex buttons and the sex field in step; checking male stores "1" and female
        // "2".
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_male) {
                    rbFemale.setChecked(false);
                    rbMale.setChecked(true);
                    sex = "1";
                } else if (checkedId == R.id.rb_female) {
                    rbFemale.setChecked(true);
                    rbMale.setChecked(false);
                    sex = "2";
                }
            }
        });

        // Start slot: rb_noon stores "1" and rb_night "2" into begin_night, which is labelled
        // noon/evening or morning/afternoon depending on is_meeting.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_noon) {
                    rbNight.setChecked(false);
                    rbNoon.setChecked(true);
                    begin_night = "1";
                } else if (i == R.id.rb_night) {
                    rbNight.setChecked(true);
                    rbNoon.setChecked(false);
                    begin_night = "2";
                }
            }
        });
        // End slot for meeting bookings, stored in end_night with the same "1" and "2" meaning as
        // the start slot.
        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup1, int i1) {
                if (i1 == R.id.rb_noon2) {
                    rbNight2.setChecked(false);
                    rbNoon2.setChecked(true);
                    end_night = "1";
                } else if (i1 == R.id.rb_night2) {
                    rbNight2.setChecked(true);
                    rbNoon2.setChecked(false);
                    end_night = "2";
                }
            }
        });

        // Gaining focus empties the meal-standard field so the user types a fresh amount; losing
        // focus enforces the minimum that the type adapter saved under the "money" preference and
        // refreshes the menu label from cb_did.
        editCb.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Clearing the text here also runs the watcher, which with aBoolean true resets
                // d_money and both menu ids before the lines below run.
                if (hasFocus) {
                    editCb.setText("");
                    d_money = "";
                    if (!cb_did.equals("")) {
                        textCaidan.setText("已添加");
                        textCaidan.setTextColor(getResources().getColor(R.color.color_4d89ea));
                        textCaidan.setTextSize(15);
                        editCb.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else {
                        textCaidan.setText("+");
                        textCaidan.setTextColor(getResources().getColor(R.color.color_333333));
                        textCaidan.setTextSize(20);
                        editCb.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    aBoolean = true;
                } else {

                    // Minimum check on blur, for example minimum "1888" and typed "1500": 1888 >
                    // 1500, so the field is reset to 1888 and a toast is shown; the reset goes
                    // through the watcher, so d_money becomes "1888". An empty field is also
                    // filled with the minimum.
                    String money = SPUtils.get(mContext, "money", "").toString();
                    if (!money.equals("")) {
                        if (!editCb.getText().toString().equals("")) {
                            Float aFloat1 = Float.valueOf(money);
                            // d_money mirrors the field text through the watcher, so this compares
                            // the typed amount against the minimum.
                            Float aFloat2 = Float.valueOf(d_money);
                            if (aFloat1 > aFloat2) {
                                editCb.setText("" + money);
                                ToastUtils.shortToast(mContext, "不能小于当前宴会厅的最低餐标价格");
                                return;
                            }
                        } else {
                            editCb.setText("" + money);
                            ToastUtils.shortToast(mContext, "不能小于当前宴会厅的最低餐标价格");
                        }
                    }

                    // Both branches refresh the label the same way: "已添加" in blue when a menu id
                    // is held in cb_did, otherwise a larger grey "+".
                    if (editCb.getText().toString().equals("")) {
                        if (!cb_did.equals("")) {
                            textCaidan.setText("已添加");
                            textCaidan.setTextColor(getResources().getColor(R.color.color_4d89ea));
                            textCaidan.setTextSize(15);
                            editCb.setInputType(InputType.TYPE_CLASS_NUMBER);
                        } else {
                            textCaidan.setText("+");
                            textCaidan.setTextColor(getResources().getColor(R.color.color_333333));
                            textCaidan.setTextSize(20);
                            editCb.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }
                    } else {
                        if (!cb_did.equals("")) {
                            textCaidan.setText("已添加");
                            textCaidan.setTextColor(getResources().getColor(R.color.color_4d89ea));
                            textCaidan.setTextSize(15);
                            editCb.setInputType(InputType.TYPE_CLASS_NUMBER);
                        } else {
                            textCaidan.setText("+");
                            textCaidan.setTextColor(getResources().getColor(R.color.color_333333));
                            textCaidan.setTextSize(20);
                            editCb.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }
                    }
                }
            }
        });
        // Free typing detaches a previously selected menu: the text becomes the amount and cb_id
        // and cb_did are cleared, so callers that set a menu name must assign the ids after
        // setText.
        editCb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (aBoolean) {
                    d_money = s.toString();
                    cb_id = "";
                    cb_did = "";
                }
            }
        });

        // Loads payment types and modes; the lists are appended to without clearing, and this is
        // the one call site.
        showDataSpTypeMode();

        // Maximum table count read once here and captured by the watcher below.
        String max1 = SPUtils.get(this, "max", "").toString();

        // Caps the table count for non-meeting types. With max "30", typing 35 resets the text to
        // 30, hides the keyboard and shows a toast; the reset re-enters this watcher with 30,
        // which is not greater, so it stops.
        textDesk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!is_meeting.equals("1")) {
                    //桌数不能超过最大桌数
                    if (!s.toString().equals("")) {
                        float v = Float.valueOf(s.toString());
                        float v1 = Float.valueOf(max1);
                        if (v > v1) {
                            textDesk.setFocusable(true);
                            textDesk.clearFocus();
                            textDesk.setText("" + max1);
                            hideInput();
                            ToastUtils.show(SetUpReserveActivity.this, "桌数不能大于最大桌数" + max1 + "哦");
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.img_Cb, R.id.line6, R.id.text_Add, R.id.text_Cb, R.id.text_caidan, R.id.tv_source, R.id.tv_view, R.id.text_service
            , R.id.text_reserve, R.id.text_message})
    public void onViewClicked(View view) {
        // Click targets bound by ButterKnife's @OnClick; the two submit cases share their
        // validation and differ in the confirmation text and the type value.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_Cb:
                // Clearing focus first runs the blur validation of the meal-standard field before
                // the menu dialog opens.
                editCb.setFocusable(true);
                editCb.clearFocus();

                DataReserveCbDialog.show(SetUpReserveActivity.this, null, tid).setListener(new DataReserveCbDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String type_id, String did, String name, String money) {
                        // setText comes first because the watcher clears the ids; the assignments
                        // after it restore cb_id, cb_did and d_money from the dialog. An empty
                        // name leaves everything unchanged.
                        if (!name.equals("")) {
                            editCb.setText("" + name);
                            cb_id = type_id;
                            cb_did = did;
                            cid = did;
                            d_money = money;
                            textCaidan.setText("已添加");
                            textCaidan.setTextColor(getResources().getColor(R.color.color_4d89ea));
                            textCaidan.setTextSize(15);
                        }
                    }
                });
                break;
            // Tapping the notes area focuses the content field and opens the soft keyboard.
            case R.id.line6:
                editContent.setFocusable(true);
                editContent.setFocusableInTouchMode(true);
                editContent.requestFocus();
                initInput();
                break;
            case R.id.text_Add:

                // An incomplete existing row, as judged by addviewinfo, blocks adding another one.
                if (lineAddView.getChildCount() != 0) {
                    boolean addviewinfo = addviewinfo();
                    if (addviewinfo) {
                        return;
                    }
                }

                showView();
                break;
            case R.id.text_caidan:
                // The menu screen needs an amount first; it receives cb_did, cb_id and tid and
                // answers with a type-5 event.
                if (editCb.getText().toString().equals("")) {
                    ToastUtils.show(this, "请先输入餐标");
                    return;
                }
                MealLabelActivity.start(cb_did, cb_id, tid);
                break;
            // Validation order: type, booker name, phone present, phone length 11, source,
            // manager, phone format, then the minimum meal standard. The first failing check shows
            // a toast and returns.
            case R.id.text_message:
                //判断预定的信息

                if (tid.equals("")) {
                    ToastUtils.show(this, "请先选择类型");
                    return;
                }
                if (editTx.getText().toString().equals("")) {
                    ToastUtils.show(this, "预订人不能为空");
                    return;
                }
                if (textPhoto.getText().toString().equals("")) {
                    ToastUtils.show(this, "预订人手机号不能为空");
                    return;
                }
                if (textPhoto.getText().toString().length() != 11) {
                    ToastUtils.show(this, "请输入正确的手机号码");
                    return;
                }

                if (source_id.equals("")) {
                    ToastUtils.show(this, "请先选择客户来源");
                    return;
                }
                if (director_id.equals("")) {
                    ToastUtils.show(this, "请先选择客户经理");
                    return;
                }

                if (!DatePhotoUtils.isPhone(textPhoto.getText().toString())) {
                    ToastUtils.show(this, "请输入正确的手机号码");
                    return;
                }

                // The minimum check runs when a minimum is stored and the field is not empty; a
                // typed amount below it is replaced and submission stops.
                if (aBoolean) {
                    String money = SPUtils.get(mContext, "money", "").toString();
                    if (!money.equals("")) {
                        if (!editCb.getText().toString().equals("")) {
                            Float aFloat1 = Float.valueOf(money);
                            Float aFloat2 = Float.valueOf(d_money);
                            if (aFloat1 > aFloat2) {
                                editCb.setText("" + money);
                                ToastUtils.shortToast(mContext, "不能低于最低餐标" + money + "元");
                                return;
                            }
                        }
                    }
                }
                // textTime1 carries the "【日期】" prefix from handleEvent and showDataSetUp, so it is
                // stripped before splitting year-month-day into three parts; textTime2 has no
                // prefix.
                String s = textTime1.getText().toString();
                String s1 = s.replace("【日期】", "");
                String[] split = s1.split("-");

                String[] split1 = textTime2.getText().toString().split("-");
                String s2 = "";
                // Meeting bookings describe a range with morning or afternoon for both ends; other
                // bookings name one date with noon or evening. The text ends by asking whether to
                // also send the booking message to the customer.
                if (is_meeting.equals("1")) {
                    String s4 = "";
                    String s5 = "";
                    if (begin_night.equals("1")) {
                        s4 = "上午";
                    } else {
                        s4 = "下午";
                    }

                    if (end_night.equals("1")) {
                        s5 = "上午";
                    } else {
                        s5 = "下午";
                    }

                    s2 = "确定要预订" + split[0] + "年" + split[1] + "月" + split[2] + "日" + s4 + "至"
                            + split1[0] + "年" + split1[1] + "月" + split1[2] + "日" + s5 + "  " + text1.getText().toString() + "，并发送预订信息给客户吗？";
                } else {
                    String s4 = "";
                    if (begin_night.equals("1")) {
                        s4 = "中午";
                    } else {
                        s4 = "晚上";
                    }
                    s2 = "确定要预订" + split[0] + "年" + split[1] + "月" + split[2] + "日" + s4 + "  " + text1.getText().toString() + "，并发送预订信息给客户吗？";
                }

                SendReserveDialog.show(SetUpReserveActivity.this, null, s2).setListener(new SendReserveDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String status) {
                        // Status "1" means confirmed. The chosen date and the key
                        // "year-month-day-begin_night-bid" are saved to preferences, type 2 is
                        // recorded and the upload chain starts.
                        if (status.equals("1")) {
                            type = 2;
                            SPUtils.put(SetUpReserveActivity.this, "currentDate", split[0] + "-" + split[1] + "-" + split[2]);
                            SPUtils.put(SetUpReserveActivity.this, "homeorder", split[0] + "-" + split[1] + "-" + split[2] + "-" + begin_night + "-" + bid);
                            showFileImg(2);
                        }
                    }
                });
                break;
            // Same checks as the message button; the confirmation text omits the customer message
            // and the booking is submitted with type 1.
            case R.id.text_reserve:
                //判断预定的信息

                if (tid.equals("")) {
                    ToastUtils.show(this, "请先选择类型");
                    return;
                }
                if (editTx.getText().toString().equals("")) {
                    ToastUtils.show(this, "预订人不能为空");
                    return;
                }
                if (textPhoto.getText().toString().equals("")) {
                    ToastUtils.show(this, "预订人手机号不能为空");
                    return;
                }
                if (textPhoto.getText().toString().length() != 11) {
                    ToastUtils.show(this, "请输入正确的手机号码");
                    return;
                }

                if (source_id.equals("")) {
                    ToastUtils.show(this, "请先选择客户来源");
                    return;
                }
                if (director_id.equals("")) {
                    ToastUtils.show(this, "请先选择客户经理");
                    return;
                }

                if (!DatePhotoUtils.isPhone(textPhoto.getText().toString())) {
                    ToastUtils.show(this, "请输入正确的手机号码");
                    return;
                }

                if (aBoolean) {
                    String money = SPUtils.get(mContext, "money", "").toString();
                    if (!money.equals("")) {
                        if (!editCb.getText().toString().equals("")) {
                            Float aFloat1 = Float.valueOf(money);
                            Float aFloat2 = Float.valueOf(d_money);
                            if (aFloat1 > aFloat2) {
                                editCb.setText("" + money);
                                ToastUtils.shortToast(mContext, "不能低于最低餐标" + money + "元");
                                return;
                            }
                        }
                    }
                }

                String s3 = textTime1.getText().toString();
                String s4 = s3.replace("【日期】", "");
                String[] split2 = s4.split("-");

                String[] split3 = textTime2.getText().toString().split("-");

                String s5 = "";
                if (is_meeting.equals("1")) {
                    String s6 = "";
                    String s7 = "";
                    if (begin_night.equals("1")) {
                        s6 = "上午";
                    } else {
                        s6 = "下午";
                    }

                    if (end_night.equals("1")) {
                        s7 = "上午";
                    } else {
                        s7 = "下午";
                    }

                    s5 = "确定要预订" + split2[0] + "年" + split2[1] + "月" + split2[2] + "日" + s6 + "至"
                            + split3[0] + "年" + split3[1] + "月" + split3[2] + "日" + s7 + "  " + text1.getText().toString() + "吗？";
                } else {
                    String s6 = "";
                    if (begin_night.equals("1")) {
                        s6 = "中午";
                    } else {
                        s6 = "晚上";
                    }
                    s5 = "确定要预订" + split2[0] + "年" + split2[1] + "月" + split2[2] + "日" + s6 + "  " + text1.getText().toString() + "吗？";
                }

                SendReserveDialog.show(SetUpReserveActivity.this, null, s5).setListener(new SendReserveDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String status) {
                        if (status.equals("1")) {
                            // Type is stored in the field because the final save happens later,
                            // either in initUploadHT or directly in showFileImg.
                            type = 1;
                            SPUtils.put(SetUpReserveActivity.this, "currentDate", split2[0] + "-" + split2[1] + "-" + split2[2]);
                            SPUtils.put(SetUpReserveActivity.this, "homeorder", split2[0] + "-" + split2[1] + "-" + split2[2] + "-" + begin_night + "-" + bid);
                            showFileImg(1);
                        }
                    }
                });
                break;
            // Source picker: the chosen id and name replace source_id and the label.
            case R.id.tv_source:
                DataSelectionDialog.show(this, null, "https://hotel-api.example/api/Scheduled/source")
                        .setListener(new DataSelectionDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String id, String name) {
                                source_id = id + "";
                                tvSource.setText("" + name);
                            }
                        });
                break;
            // Account manager picker; the name is replaced here, while on load showData resolves
            // it from director_id.
            case R.id.tv_view:
                DataSelectionDialog.show(this, null, "https://hotel-api.example/api/zero/view")
                        .setListener(new DataSelectionDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String id, String name) {
                                director_id = id + "";
                                tvView.setText("" + name);
                            }
                        });
                break;

            // Opens the service-fee screen with the current increase id; the choice comes back as
            // a type-4 event.
            case R.id.text_service:
                //跳转服务费
                IncrementServiceActivity.start(increase);
                break;
        }
    }

    private void initInput() {
        //打开软键盘
        InputMethodManager imm = (InputMethodManager) editContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput needs the field to hold focus, which the caller requested just before.
        imm.showSoftInput(editContent, 0);
    }

    //编辑预订
    private void showDataAddReserve(int type) {

        // Rebuilds the deposit payload from the current rows on each save, so entries from an
        // earlier attempt do not accumulate.
        confirmList.clear();
        for (int i = 0; i < lineAddView.getChildCount(); i++) {
            if (lineAddView.getChildCount() != 0) {
                AddViewInfoBean bean = new AddViewInfoBean();
                // Binds the shared row fields to row i before reading them.
                initFind(lineAddView.getChildAt(i), i);
                if (rbYs.isChecked()) {
                    // A prepayment row is included when its amount is greater than zero; an empty
                    // amount or zero is skipped without a message.
                    if (money.getText().toString().equals("")) {

                    } else if (new BigDecimal(money.getText().toString()).compareTo(new BigDecimal("0")) == 1) {
                        AddViewInfoBean.AddViewInfo addViewInfoList = bean.getAddViewInfoList();
                        addViewInfoList.setMoney(money.getText().toString());

                        // A positive amount without a payment type or mode stops the whole save:
                        // the list is cleared and no request is sent.
                        if (tv_type_id.getText().toString().equals("")) {
                            ToastUtils.shortToast(this, "请填写预付款支付类型");
                            confirmList.clear();
                            return;
                        }

                        addViewInfoList.setType_id(tv_type_id.getText().toString());

                        if (tv_mode_id.getText().toString().equals("")) {
                            ToastUtils.shortToast(this, "请填写预付款支付方式");
                            confirmList.clear();
                            return;
                        }
                        addViewInfoList.setPay_type(tv_mode_id.getText().toString());

                        if (!text_img.getText().toString().equals("")) {
                            addViewInfoList.setImage(text_img.getText().toString());
                        }
                        if (!number.getText().toString().equals("")) {
                            addViewInfoList.setNum(number.getText().toString());
                        }
                        // "1" tags prepayment entries and "2" guarantee entries in the confirm
                        // JSON; id is added when the row carries a server id from initShowData.
                        addViewInfoList.setType("1");

                        if (!ids.getText().toString().equals("")) {
                            addViewInfoList.setId(ids.getText().toString());
                        }
                        confirmList.add(addViewInfoList);
                    }
                } else if (rbDb.isChecked() && !edit_dbr_id.getText().toString().equals("")) {//担保

                    // Guarantee rows count when a guarantor has been picked, since edit_dbr_id is
                    // filled by the guarantor dialog or from the loaded order.
                    AddViewInfoBean.Guarantee guarantee = bean.getGuaranteeList();
                    guarantee.setType("2");

                    if (!dbr_id.getText().toString().equals("")) {
                        guarantee.setId(dbr_id.getText().toString());
                    }
                    guarantee.setGuarantee(edit_dbr_id.getText().toString());
                    confirmList.add(guarantee);
                }
            }
        }
        if (confirmList.size() == 0) {
            confirm = "";
        } else {
            confirm = new Gson().toJson(confirmList);
        }

        // Serialized with Gson's field names, so each item carries id, name and value.
        banquet_name = new Gson().toJson(banquetNameList);

        // Appends the ids of kept server images to other, which may already hold uploaded ids
        // ending in a comma. Example: other "7,8," and kept ids 3 and 4 give "7,8,3,4"; with no
        // kept images the trailing-comma trim turns "7,8," into "7,8".
        StringBuffer stringBuffer = new StringBuffer();
        if (mlist_rvqita.size() != 0) {
            for (int i = 0; i < mlist_rvqita.size(); i++) {
                if (i == mlist_rvqita.size() - 1) {
                    stringBuffer.append(mlist_rvqita.get(i).getOther_id() + "");
                } else {
                    stringBuffer.append(mlist_rvqita.get(i).getOther_id() + ",");
                }
            }
            other += stringBuffer.toString();
        }

        if (!other.equals("")) {
            //去除结尾的逗号
            if (other.substring(other.length() - 1).equals(",")) {
                other = other.substring(0, other.length() - 1);
            }
        }

        // Same joining and trimming for contract images and the contract id string.
        StringBuffer stringBuffer1 = new StringBuffer();
        if (mlist_rvhetong.size() != 0) {
            for (int i = 0; i < mlist_rvhetong.size(); i++) {
                if (i == mlist_rvhetong.size() - 1) {
                    stringBuffer1.append(mlist_rvhetong.get(i).getContract_id() + "");
                } else {
                    stringBuffer1.append(mlist_rvhetong.get(i).getContract_id() + ",");
                }
            }
            contract += stringBuffer1.toString();
        }

        if (!contract.equals("")) {
            //去除结尾的逗号
            if (contract.substring(contract.length() - 1).equals(",")) {
                contract = contract.substring(0, contract.length() - 1);
            }
        }

        Log.e("TAG", "id    " + id);
        Log.e("TAG", "book    " + editTx.getText().toString());
        Log.e("TAG", "sex    " + sex);
        Log.e("TAG", "desk    " + textDesk.getText().toString());
        Log.e("TAG", "prepare_desk    " + prepareDesk.getText().toString());
        Log.e("TAG", "did    " + cb_id);
        Log.e("TAG", "d_money    " + editCb.getText().toString());
        Log.e("TAG", "d_name    " + editCb.getText().toString());
        Log.e("TAG", "cid    " + cb_did);
        Log.e("TAG", "source    " + source_id);
        Log.e("TAG", "content    " + editContent.getText().toString());
        Log.e("TAG", "contract    " + contract);
        Log.e("TAG", "other    " + other);
        Log.e("TAG", "increase_id    " + increase);
        Log.e("TAG", "banquet_name    " + banquet_name);
        Log.e("TAG", "confirm    " + confirm);
        Log.e("TAG", "director_id    " + director_id);
        Log.e("TAG", "type    " + type);

        // Posts the edited order with the login token in the "flag" header; the values are read
        // from the fields at the moment of the call.
        OkHttpUtils.post()
                .url("https://hotel-api.example/api/Scheduled/order_save")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("id", id)
                .addParams("book", editTx.getText().toString())
                .addParams("mobile", textPhoto.getText().toString())
                .addParams("sex", sex)
                .addParams("desk", textDesk.getText().toString())
                .addParams("prepare_desk", prepareDesk.getText().toString())
                .addParams("did", cb_id + "")
                .addParams("d_money", d_money)
                .addParams("d_name", editCb.getText().toString())
                .addParams("cid", cb_did)
                .addParams("source", source_id)
                .addParams("content", editContent.getText().toString())
                .addParams("contract", contract)
                .addParams("other", other)
                .addParams("increase_id", increase)
                .addParams("banquet_name", banquet_name)
                .addParams("confirm", confirm)
                .addParams("director_id", director_id)
                .addParams("type", type + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "预定下单onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "预定下单onResponse   " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        // Code "0" is success: the toast shows the server message, the "aBoolean"
                        // preference is set to "1", an EventBean with 0 is broadcast and the app
                        // returns to MainActivity with CLEAR_TOP.
                        if (beanBean.getCode().equals("0")) {

                            ToastUtils.show(SetUpReserveActivity.this, beanBean.getMsg());

                            SPUtils.put(SetUpReserveActivity.this, "aBoolean", "1");

                            EventBean eventBean = new EventBean();
                            eventBean.setAnInt(0);
                            EventBus.getDefault().post(eventBean);

                            Intent intent = new Intent(mContext, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            finish();
                        } else if (beanBean.getCode().equals("4")) {
                            // Code "4" clears the stored token and starts the login screen in a
                            // new, cleared task.
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(SetUpReserveActivity.this, beanBean.getMsg());
                        }
                    }
                });
    }

    /**
     * increase is the service-fee id sent as increase_id; increase_money is kept from events and
     * the loaded order but is not posted.
     */
    private String increase = "";
    private String increase_money;

    /**
     * Appends one empty deposit row. Its tag is the child count before adding, so the tag equals
     * its index, which the row listeners rely on.
     */
    private void showView() {

        view = LinearLayout.inflate(this, R.layout.add_reserve_view, null);

        view.setTag(lineAddView.getChildCount());
        initFind(view, lineAddView.getChildCount());
        view.setPadding(0, 10, 0, 0);
        lineAddView.addView(view);

        // With config other than "1" the add button turns off after a row is added, limiting the
        // form to the rows present.
        if (!config.equals("1")) {
            textAdd.setEnabled(false);
        }
        // Without receipt permission the image, receipt number and its label of the new row are
        // hidden; initFind left these fields pointing at that row.
        if (!JurisdictionUtils.getReceiptStatus(this)) {
            imgview.setVisibility(View.INVISIBLE);
            number.setVisibility(View.INVISIBLE);
            bh.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Repoints the shared row fields to the views of one row and installs its listeners; i numbers
     * the row title. Listeners read the row index from the captured view's tag, then loop over the
     * rows calling initFind so the fields sit on the target row when m equals it.
     */
    private void initFind(View inflate, int i) {
        text_title = inflate.findViewById(R.id.text_title);

        number = inflate.findViewById(R.id.number);

        imgview = inflate.findViewById(R.id.imgview);
        money = inflate.findViewById(R.id.money);
        text_img = inflate.findViewById(R.id.text_img);
        tv_type = inflate.findViewById(R.id.tv_type);
        tv_type_id = inflate.findViewById(R.id.tv_type_id);
        tv_mode = inflate.findViewById(R.id.tv_mode);
        tv_mode_id = inflate.findViewById(R.id.tv_mode_id);
        rbYs = inflate.findViewById(R.id.rb_ys);
        rbDb = inflate.findViewById(R.id.rb_db);
        lineDbr = inflate.findViewById(R.id.line_dbr);
        edit_dbr = inflate.findViewById(R.id.edit_dbr);
        img_dbr = inflate.findViewById(R.id.img_dbr);
        edit_dbr_id = inflate.findViewById(R.id.edit_dbr_id);
        line_ys = inflate.findViewById(R.id.line_ys);
        dbr_id = inflate.findViewById(R.id.dbr_id);
        ids = inflate.findViewById(R.id.id);
        view1 = inflate.findViewById(R.id.view1);
        bh = inflate.findViewById(R.id.bh);

        // Switches the tapped row to guarantee mode by hand: its guarantee area is shown and the
        // prepayment area hidden. After the loop the shared fields point at the last row.
        rbDb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                int row = (int) inflate.getTag();
                for (int m = 0; m < lineAddView.getChildCount(); m++) {
                    View childAt = lineAddView.getChildAt(m);
                    initFind(childAt, m);
                    if (m == row) {
                        rbDb.setChecked(true);
                        rbYs.setChecked(false);
                        lineDbr.setVisibility(View.VISIBLE);
                        line_ys.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Mirror of the guarantee handler, selecting prepayment mode for the tapped row.
        rbYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                int row = (int) inflate.getTag();
                for (int m = 0; m < lineAddView.getChildCount(); m++) {
                    View childAt = lineAddView.getChildAt(m);
                    initFind(childAt, m);
                    if (m == row) {
                        rbDb.setChecked(false);
                        rbYs.setChecked(true);
                        lineDbr.setVisibility(View.GONE);
                        line_ys.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Guarantor picker for this row; the dialog result is written into the row whose index
        // matches the captured tag, with the name for display and the id for saving.
        img_dbr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                int row = (int) inflate.getTag();

                DataGuaranteeDialog.show(SetUpReserveActivity.this, null, "https://hotel-api.example/api/Scheduled/guarantee")
                        .setListener(new DataGuaranteeDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String id, String sname) {
                                for (int m = 0; m < lineAddView.getChildCount(); m++) {
                                    View childAt = lineAddView.getChildAt(m);
                                    initFind(childAt, m);
                                    if (m == row) {
                                        edit_dbr.setText("" + sname);
                                        edit_dbr_id.setText("" + id);
                                    }
                                }
                            }
                        });
            }
        });
        edit_dbr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                int row = (int) inflate.getTag();

                DataGuaranteeDialog.show(SetUpReserveActivity.this, null, "https://hotel-api.example/api/Scheduled/guarantee")
                        .setListener(new DataGuaranteeDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String id, String sname) {
                                for (int m = 0; m < lineAddView.getChildCount(); m++) {
                                    View childAt = lineAddView.getChildAt(m);
                                    initFind(childAt, m);
                                    if (m == row) {
                                        edit_dbr.setText("" + sname);
                                        edit_dbr_id.setText("" + id);
                                    }
                                }
                            }
                        });
            }
        });

        // Payment type picker fed by SpTypeList; the title is shown and the id is kept in
        // tv_type_id, which the save reads.
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                int row = (int) inflate.getTag();

                DataReserveAddViewDialog.show(SetUpReserveActivity.this, null, SpTypeList)
                        .setListener(new DataReserveAddViewDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String type_id, String title) {
                                for (int m = 0; m < lineAddView.getChildCount(); m++) {
                                    View childAt = lineAddView.getChildAt(m);
                                    initFind(childAt, m);
                                    if (m == row) {
                                        tv_type.setText("" + title);
                                        tv_type_id.setText("" + type_id);
                                    }
                                }
                            }
                        });
            }
        });
        // Payment mode picker fed by SpModeList, stored the same way into tv_mode and tv_mode_id.
        tv_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                int row = (int) inflate.getTag();

                DataReserveAddViewDialog.show(SetUpReserveActivity.this, null, SpModeList)
                        .setListener(new DataReserveAddViewDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String type_id, String title) {
                                for (int m = 0; m < lineAddView.getChildCount(); m++) {
                                    View childAt = lineAddView.getChildAt(m);
                                    initFind(childAt, m);
                                    if (m == row) {
                                        tv_mode.setText("" + title);
                                        tv_mode_id.setText("" + type_id);
                                    }
                                }
                            }
                        });
            }
        });

        // Row titles are 1-based: index 0 gets the "首次金额" label, and other indexes use the numeral
        // that numberToChinese returns for i + 1.
        String s = DatePhotoUtils.numberToChinese(i + 1);
        if (s.equals("一")) {
            text_title.setText("   首次金额");
        } else {
            text_title.setText("   " + s + "次金额");
        }

        // When text_img already holds a value the row shows ImageDialog with it; otherwise the row
        // index is saved in img and one image is picked with request 123 for upload in
        // onActivityResult.
        imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                if (!text_img.getText().toString().equals("")) {
                    ImageDialog.show(SetUpReserveActivity.this, null, text_img.getText().toString());
                } else {
                    img = (int) inflate.getTag();
                    PictureSelector.create(SetUpReserveActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .selectionMode(100)
                            .maxSelectNum(1)
                            .previewImage(true)
                            .compress(true)
                            .minimumCompressSize(70)
                            .forResult(123);
                }
            }
        });
    }

    /**
     * Receives results from child screens on the main thread; the bean type selects the field
     * group that changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusResereBean bean) {
        if (null != bean) {
            // Type 1 carries a year-month-day date. The start date keeps the "【日期】" prefix and the
            // end date is stored bare, matching how the submit handlers split them.
            if (bean.getType() == 1) {
                if (type_time == 1) {
                    String[] split3 = bean.getStarttime().split("-");
                    begin_year = split3[0];
                    begin_month = split3[1];
                    begin_day = split3[2];
                    textTime1.setText("【日期】" + bean.getStarttime());
                } else {

                    String[] split3 = bean.getStarttime().split("-");
                    end_year = split3[0];
                    end_month = split3[1];
                    end_day = split3[2];

                    textTime2.setText(bean.getStarttime());
                }
            } else if (bean.getType() == 4) {//选取服务费
                // Type 4 comes from the service screen: a non-empty money marks the service as
                // added, an empty one resets the label, and the id is stored either way.
                if (!bean.getMoney().equals("")) {
                    increase_money = bean.getMoney();
                    increase = bean.getId();
                    textService.setText("已添加");
                    textService.setTextColor(getResources().getColor(R.color.color_4d89ea));
                    textService.setTextSize(15);
                } else {
                    increase_money = "";
                    increase = bean.getId();
                    textService.setText("+");
                    textService.setTextColor(getResources().getColor(R.color.color_333333));
                    textService.setTextSize(20);
                }
            } else if (bean.getType() == 5) {

                // Type 5 comes from the menu screen: cb_id is replaced when both the incoming id
                // and the current cb_id are non-empty, cb_did is taken as is and the label shows
                // "已添加".
                if (bean.getId().equals("") || cb_id.equals("")) {

                } else {
                    cb_id = bean.getId();
                }
                cb_did = bean.getDid();

                textCaidan.setText("已添加");
                textCaidan.setTextColor(getResources().getColor(R.color.color_4d89ea));
                textCaidan.setTextSize(15);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in doWork so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    //标准类型
    List<RvStandardTypeBean.DataBean.TypeBean> types;

    /**
     * Account managers loaded by showData for resolving director_id to a name; the types field
     * above holds the hall's standard types marked by showDataRvStandardType.
     */
    List<ZeroSpSourceBean.DataBean.ListBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    //修改单子
    private void showDataSetUp() {
        // Loads the order by id. A "4" code logs out; otherwise the body is parsed a second time
        // as SetUpReserveBean and, on code "0", copied into the form and the follow-up requests
        // are started.
        OkHttpUtils
                .post()
                .url("https://hotel-api.example/api/Scheduled/order_del")
                .addHeader("flag", SPUtils.get(this, "token", "").toString())
                .addParams("id", id + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "修改订单获取数据onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("TAG", "修改订单获取数据onResponse   " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);

                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            SetUpReserveBean bean = JsonUtils.parseByGson(response, SetUpReserveBean.class);
                            if (beanBean.getCode().equals("0")) {
                                SetUpReserveBean.DataBeanX.DataBean data = bean.getData().getData();
                                String begin_time = data.getBegin_time();
                                // begin_time is year-month-day; the start slot is shown and then
                                // its radio buttons are disabled, so the slot of an existing
                                // booking cannot be switched here.
                                String[] split = begin_time.split("-");
                                begin_year = split[0];
                                begin_month = split[1];
                                begin_day = split[2];
                                if (data.getBegin_night() == 1) {
                                    rbNoon.setChecked(true);
                                    rbNight.setChecked(false);
                                } else {
                                    rbNight.setChecked(true);
                                    rbNoon.setChecked(false);
                                }
                                rbNoon.setEnabled(false);
                                rbNight.setEnabled(false);
                                begin_night = data.getBegin_night() + "";

                                textTime1.setText("【日期】" + data.getBegin_time());
                                // bid and tid must be set before showDataRvStandardType and
                                // showOffice, which read them in their requests and responses.
                                bid = data.getBid() + "";
                                tid = data.getTid() + "";

                                //获取类型展示
                                showDataRvStandardType();

                                //获取宴会厅
                                showOffice();


                                // Rebuilt from newArr in the same order the adapter below uses, so
                                // a row position addresses its entry directly.
                                banquetNameList.clear();
                                if (bean.getData().getNewArr() != null) {
                                    for (int i = 0; i < bean.getData().getNewArr().size(); i++) {
                                        BanquetNameBean banquetNameBean = new BanquetNameBean();
                                        banquetNameBean.setBid(bean.getData().getNewArr().get(i).getId() + "");
                                        banquetNameBean.setName(bean.getData().getNewArr().get(i).getNames());
                                        banquetNameBean.setValue(bean.getData().getNewArr().get(i).getMobiles());
                                        banquetNameList.add(banquetNameBean);
                                    }
                                }

                                rvType.setLayoutManager(new LinearLayoutManager(SetUpReserveActivity.this));
                                RBaseAdapter<SetUpReserveBean.DataBeanX.NewArrBean> adapter1 = new RBaseAdapter<SetUpReserveBean.DataBeanX.NewArrBean>(SetUpReserveActivity.this, R.layout.item_reserve_rv_type, bean.getData().getNewArr()) {
                                    @Override
                                    protected void fillItem(RViewHolder holder, SetUpReserveBean.DataBeanX.NewArrBean item, int position) {
                                        TextView name = holder.itemView.findViewById(R.id.name);
                                        TextView names = holder.itemView.findViewById(R.id.names);
                                        EditText groomname = holder.itemView.findViewById(R.id.groomname);
                                        EditText groomphoto = holder.itemView.findViewById(R.id.groomphoto);

                                        name.setText(item.getTitle() + "");
                                        names.setText(item.getMobile() + "");

                                        // The stored names and phones are set before the watchers
                                        // are attached, so filling the fields does not touch
                                        // banquetNameList; later edits update the entry at this
                                        // position.
                                        if (item.getNames() != null) {
                                            groomname.setText(item.getNames() + "");
                                        }

                                        if (item.getMobiles() != null) {
                                            groomphoto.setText(item.getMobiles() + "");
                                        }
                                        groomname.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                                banquetNameList.get(position).setBid(item.getId() + "");
                                                banquetNameList.get(position).setName(groomname.getText().toString() + "");
                                            }
                                        });
                                        groomphoto.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                                banquetNameList.get(position).setBid(item.getId() + "");
                                                banquetNameList.get(position).setValue(groomphoto.getText().toString() + "");
                                            }
                                        });
                                    }

                                    @Override
                                    protected int getViewType(SetUpReserveBean.DataBeanX.NewArrBean item, int position) {
                                        return 0;
                                    }
                                };

                                rvType.setAdapter(adapter1);

                                // End date and slot exist for range bookings; when present they
                                // are shown and the end slot is locked like the start slot.
                                if (data.getEnd_time() != null) {
                                    String end_time = data.getEnd_time();
                                    String[] split1 = end_time.split("-");
                                    end_year = split1[0];
                                    end_month = split1[1];
                                    end_day = split1[2];
                                    if (data.getEnd_night() == 1) {
                                        rbNoon2.setChecked(true);
                                        rbNight2.setChecked(false);
                                    } else {
                                        rbNight2.setChecked(true);
                                        rbNoon2.setChecked(false);
                                    }
                                    rbNoon2.setEnabled(false);
                                    rbNight2.setEnabled(false);
                                    end_night = data.getEnd_night() + "";
                                    textTime2.setText(data.getEnd_time() + "");
                                }

                                editTx.setText(data.getBook() + "");
                                textPhoto.setText(data.getMobile() + "");
                                sex = data.getSex() + "";
                                if (data.getSex() == 1) {
                                    rbMale.setChecked(true);
                                    rbFemale.setChecked(false);
                                } else if (data.getSex() == 2) {
                                    rbFemale.setChecked(true);
                                    rbMale.setChecked(false);
                                }

                                textDesk.setText(data.getDesk() + "");
                                prepareDesk.setText(data.getPrepare_desk() + "");

                                // Setting the name runs the editCb watcher, which clears d_money
                                // and the menu ids; the three assignments that follow restore them
                                // from the order.
                                editCb.setText(data.getD_name() + "");
                                d_money = data.getD_money() + "";
                                cb_id = data.getDid() + "";
                                cb_did = data.getCid() + "";

                                Log.e("TAG", editCb.getText().toString() + "  123");
                                if (!editCb.getText().toString().equals("")) {
                                    textCaidan.setText("已添加");
                                    textCaidan.setTextColor(getResources().getColor(R.color.color_4d89ea));
                                    textCaidan.setTextSize(15);
                                }

                                // Source and manager ids come back as numbers and are kept as
                                // strings; the manager's name is filled in later by showData.
                                source_id = data.getSource_id() + "";
                                director_id = data.getDirector_id() + "";

                                tvSource.setText(data.getSource() + "");

                                //获取客户经理
                                showData();

                                // An order with a service fee keeps its id and amount and shows
                                // the label as added.
                                if (data.getIncrease_id() != null) {
                                    increase = data.getIncrease_id() + "";
                                    increase_money = data.getIncrease_money() + "";

                                    textService.setText("已添加");
                                    textService.setTextColor(getResources().getColor(R.color.color_4d89ea));
                                    textService.setTextSize(15);
                                }

                                if (data.getContent() != null) {
                                    editContent.setText(data.getContent() + "");
                                }

                                //合同
                                if (data.getContracts() != null) {
                                    // Existing contract and other images are copied into the
                                    // server-image lists before the grids are built, so
                                    // showRVQTImg and showRVHtImg add them after the placeholder.
                                    for (int i = 0; i < data.getContracts().size(); i++) {
                                        ContractsBean contractsBean = new ContractsBean();
                                        contractsBean.setContract_id(data.getContracts().get(i).getContract_id());
                                        contractsBean.setContracts(data.getContracts().get(i).getContracts());
                                        mlist_rvhetong.add(contractsBean);
                                    }
                                }

                                if (data.getOthers() != null) {
                                    for (int i = 0; i < data.getOthers().size(); i++) {
                                        OthersBean othersBean = new OthersBean();
                                        othersBean.setOther_id(data.getOthers().get(i).getOther_id());
                                        othersBean.setOthers(data.getOthers().get(i).getOthers());
                                        mlist_rvqita.add(othersBean);
                                    }
                                }
                                showRVQTImg();
                                showRVHtImg();

                                // Each stored deposit or guarantee becomes one editable row.
                                List<SetUpReserveBean.DataBeanX.ScheduledDepositBean> scheduled_deposit = bean.getData().getScheduled_deposit();
                                if (scheduled_deposit != null) {
                                    showAddData(scheduled_deposit);
                                }
                            }
                        }
                    }
                });

    }

    /**
     * 客户经理
     */
    private void showData() {
        // Loads the account managers and, on code "0", shows the username whose id equals
        // director_id; an empty list leaves the label unchanged.
        OkHttpUtils
                .post()
                .url("https://hotel-api.example/api/zero/view")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .tag(this)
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
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ZeroSpSourceBean bean = JsonUtils.parseByGson(response, ZeroSpSourceBean.class);
                            if (bean.getCode().equals("0")) {
                                list = bean.getData().getList();
                                if (list.size() != 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if (director_id.equals(list.get(i).getId() + "")) {
                                            director_id = list.get(i).getId() + "";
                                            tvView.setText(list.get(i).getUsername() + "");
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    //显示添加的数据
    private void showAddData(List<SetUpReserveBean.DataBeanX.ScheduledDepositBean> list) {
        // Inflates one row per stored entry with tag i, binds it with initFind, fills it with
        // initShowData and appends it, so tags match child indexes when lineAddView starts empty.
        for (int i = 0; i < list.size(); i++) {
            view = LinearLayout.inflate(this, R.layout.add_reserve_view, null);
            view.setTag(i);
            initFind(view, i);

            initShowData(list, i);
            view.setPadding(0, 10, 0, 0);
            lineAddView.addView(view);

            if (list.size() > 0) {
                if (!config.equals("1")) {
                    textAdd.setEnabled(false);
                }
                if (!JurisdictionUtils.getReceiptStatus(this)) {
                    imgview.setVisibility(View.INVISIBLE);
                    number.setVisibility(View.INVISIBLE);
                    bh.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Fills the row last bound by initFind: type 1 shows a prepayment with amount, type and mode
     * names and ids, server id, receipt image and number; type 2 shows a guarantee with guarantor
     * name and id.
     */
    private void initShowData(List<SetUpReserveBean.DataBeanX.ScheduledDepositBean> list, int i) {
        if (list.get(i).getType() == 1) {
            rbDb.setChecked(false);
            rbYs.setChecked(true);
            money.setText(list.get(i).getMoney() + "");
            tv_type.setText(list.get(i).getType_name() + "");
            tv_type_id.setText(list.get(i).getType_id() + "");
            tv_mode.setText(list.get(i).getPay_name() + "");
            tv_mode_id.setText(list.get(i).getPay_type() + "");
            ids.setText(list.get(i).getId() + "");
            Glide.with(this).load(list.get(i).getImage()).into(imgview);
            number.setText(list.get(i).getNum() + "");

            lineDbr.setVisibility(View.GONE);
            line_ys.setVisibility(View.VISIBLE);
        } else if (list.get(i).getType() == 2) {
            rbDb.setChecked(true);
            rbYs.setChecked(false);
            edit_dbr.setText(list.get(i).getG_name() + "");
            edit_dbr_id.setText(list.get(i).getGid() + "");
            dbr_id.setText(list.get(i).getId() + "");

            lineDbr.setVisibility(View.VISIBLE);
            line_ys.setVisibility(View.GONE);
        }
    }

    /**
     * 宴会厅
     */
    private void showOffice() {
        // Loads the hall list and shows the name of the hall whose id equals bid in text1, which
        // the confirmation dialogs quote.
        OkHttpUtils
                .post()
                .url("https://hotel-api.example/api/Index/scheduled")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "宴会厅onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "宴会厅onResponse   " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ScheduledBean bean = JsonUtils.parseByGson(response, ScheduledBean.class);
                            for (int i = 0; i < bean.getData().size(); i++) {
                                if (bid.equals(bean.getData().get(i).getId() + "")) {
                                    text1.setText(bean.getData().get(i).getName() + "");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds the "other" grid. Example: with two server images and an empty list, 0 + 2 < 20 adds
     * the placeholder, then the URLs follow, giving placeholder, url1, url2.
     */
    private void showRVQTImg() {

        if (mlist_qita.size() + mlist_rvqita.size() < 20) {
            mlist_qita.add(0, "");
        }

        // Server images are appended after local picks, so after a gallery pick the order is
        // placeholder, new paths, then server URLs.
        for (int i = 0; i < mlist_rvqita.size(); i++) {
            mlist_qita.add(mlist_qita.size(), mlist_rvqita.get(i).getOthers());
        }
        rvQita.setLayoutManager(new GridLayoutManager(this, 3));
        RBaseAdapter<String> adapter3 = new RBaseAdapter<String>(this, R.layout.item_returnvist_img, mlist_qita) {
            @Override
            protected void fillItem(RViewHolder holder, String item, int position) {
                RoundImageView img_round = holder.itemView.findViewById(R.id.img_round);
                ImageView img_detele = holder.itemView.findViewById(R.id.img_detele);
                if (!item.equals("")) {
                    img_detele.setVisibility(View.VISIBLE);
                    Glide.with(SetUpReserveActivity.this).load(item).into(img_round);
                } else {
                    img_detele.setVisibility(View.GONE);
                    Glide.with(SetUpReserveActivity.this).load(R.mipmap.icon_rv_img).into(img_round);
                }

                img_detele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //判断当前图片是不是在默认有的图片中
                        if (item.contains("http")) {
                            // http items are server images and are dropped from both lists, so
                            // their ids leave the submitted other string; local paths are removed
                            // by position. The placeholder is restored when missing and the list
                            // is below 20.
                            for (int i = 0; i < mlist_rvqita.size(); i++) {
                                if (mlist_rvqita.get(i).getOthers().equals(item + "")) {
                                    mlist_rvqita.remove(i);
                                }
                            }

                            for (int i = 0; i < mlist_qita.size(); i++) {
                                if (mlist_qita.get(i).equals(item + "")) {
                                    mlist_qita.remove(i);
                                }
                            }
                        } else {
                            mlist_qita.remove(position);
                        }

                        if (mlist_qita.size() < 20) {
                            if (!mlist_qita.contains("")) {
                                mlist_qita.add(0, "");
                            }
                        }
                        notifyDataSetChanged();
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击事件
                        if (item.equals("")) {
                            img_type = 2;
                            showImg();
                        } else {
                            // When the list is not full the first cell is treated as the
                            // placeholder, so the pager index is shifted down by one; at 20 images
                            // the position is used as is.
                            if (mlist_qita.size() != 20) {
                                ImageViewpagerDialog.show(SetUpReserveActivity.this, null, mlist_qita, position - 1);
                            } else {
                                ImageViewpagerDialog.show(SetUpReserveActivity.this, null, mlist_qita, position);
                            }
                        }
                    }
                });
            }

            @Override
            protected int getViewType(String item, int position) {
                return 0;
            }
        };
        rvQita.setAdapter(adapter3);

    }

    /**
     * Contract grid, built like the other grid with img_type 1 for its add cell and mlist_rvhetong
     * as the server-image source.
     */
    private void showRVHtImg() {

        if (mlist_hetong.size() + mlist_rvhetong.size() < 20) {
            mlist_hetong.add(0, "");
        }

        for (int i = 0; i < mlist_rvhetong.size(); i++) {
            mlist_hetong.add(mlist_hetong.size(), mlist_rvhetong.get(i).getContracts());
        }

        rvHetong.setLayoutManager(new GridLayoutManager(this, 3));
        RBaseAdapter<String> adapter2 = new RBaseAdapter<String>(this, R.layout.item_returnvist_img, mlist_hetong) {
            @Override
            protected void fillItem(RViewHolder holder, String item, int position) {
                RoundImageView img_round = holder.itemView.findViewById(R.id.img_round);
                ImageView img_detele = holder.itemView.findViewById(R.id.img_detele);

                if (!item.equals("")) {
                    img_detele.setVisibility(View.VISIBLE);
                    Glide.with(SetUpReserveActivity.this).load(item).into(img_round);
                } else {
                    img_detele.setVisibility(View.GONE);
                    Glide.with(SetUpReserveActivity.this).load(R.mipmap.icon_rv_img).into(img_round);
                }

                img_detele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //判断当前图片是不是在默认有的图片中
                        if (item.contains("http")) {
                            for (int i = 0; i < mlist_rvhetong.size(); i++) {
                                if (mlist_rvhetong.get(i).getContracts().equals(item + "")) {
                                    mlist_rvhetong.remove(i);
                                }
                            }

                            for (int i = 0; i < mlist_hetong.size(); i++) {
                                if (mlist_hetong.get(i).equals(item + "")) {
                                    mlist_hetong.remove(i);
                                }
                            }
                        } else {
                            mlist_hetong.remove(position);
                        }

                        if (mlist_hetong.size() < 20) {
                            if (!mlist_hetong.contains("")) {
                                mlist_hetong.add(0, "");
                            }
                        }
                        notifyDataSetChanged();
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击事件
                        if (item.equals("")) {
                            img_type = 1;
                            showImg();
                        } else {
                            if (mlist_hetong.size() != 20) {
                                ImageViewpagerDialog.show(SetUpReserveActivity.this, null, mlist_hetong, position - 1);
                            } else {
                                ImageViewpagerDialog.show(SetUpReserveActivity.this, null, mlist_hetong, position);
                            }
                        }
                    }
                });
            }

            @Override
            protected int getViewType(String item, int position) {
                return 0;
            }
        };
        rvHetong.setAdapter(adapter2);
    }

    /**
     * Removes the placeholder and opens the gallery for the remaining capacity, for example 5
     * images already present gives 20 - 5 = 15 selectable; the result arrives with CHOOSE_REQUEST.
     */
    private void showImg() {
        if (img_type == 2) {
            if (mlist_qita.get(0).equals("")) {
                mlist_qita.remove(0);//qita里面有一个空，需要清除一下
            }
            int i = 20 - mlist_qita.size();

            //打开相册
            PictureSelector.create(SetUpReserveActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(100)
                    .maxSelectNum(i)
                    .previewImage(true)
                    .compress(true)
                    .minimumCompressSize(70)
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        } else {
            //合同图片
            if (mlist_hetong.get(0).equals("")) {
                mlist_hetong.remove(0);
            }
            int i = 20 - mlist_hetong.size();

            //打开相册
            PictureSelector.create(SetUpReserveActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(100)
                    .maxSelectNum(i)
                    .previewImage(true)
                    .compress(true)
                    .minimumCompressSize(70)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * 预收款的类型 方式
     */
    private void showDataSpTypeMode() {
        // Loads payment types and modes into SpTypeList and SpModeList as id and name pairs for
        // the deposit row pickers.
        OkHttpUtils
                .post()
                .url("https://hotel-api.example/api/Scheduled/payment")
                .addHeader("flag", SPUtils.get(this, "token", "").toString())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "预收款的类型与方式onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "预收款的类型与方式onResponse   " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(SetUpReserveActivity.this, "token", "");
                            Intent intent = new Intent(SetUpReserveActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            SpReserveBean bean = JsonUtils.parseByGson(response, SpReserveBean.class);
                            if (bean.getCode().equals("0")) {
                                for (int i = 0; i < bean.getData().getType().size(); i++) {
                                    TypePay t = new TypePay();
                                    t.setId(bean.getData().getType().get(i).getId() + "");
                                    t.setName(bean.getData().getType().get(i).getName());
                                    SpTypeList.add(t);
                                }

                                for (int i = 0; i < bean.getData().getPay().size(); i++) {
                                    TypePay t = new TypePay();
                                    t.setId(bean.getData().getPay().get(i).getId() + "");
                                    t.setName(bean.getData().getPay().get(i).getName());
                                    SpModeList.add(t);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取宴会厅的类型
     */
    private void showDataRvStandardType() {
        // Loads the hall's standard types and marks the one matching tid; the checkboxes are
        // disabled so the type of an existing order is fixed.
        RvReserveList.clear();
        OkHttpUtils
                .post()
                .url("https://hotel-api.example/api/Scheduled/standard_type")
                .addHeader("flag", SPUtils.get(SetUpReserveActivity.this, "token", "").toString())
                .addParams("bid", bid + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "获取宴会厅的类型onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "获取宴会厅的类型onResponse   " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(SetUpReserveActivity.this, "token", "");
                            Intent intent = new Intent(SetUpReserveActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            RvStandardTypeBean typeBean = JsonUtils.parseByGson(response, RvStandardTypeBean.class);
                            if (typeBean.getCode().equals("0")) {
                                types = typeBean.getData().getType();

                                for (int i = 0; i < types.size(); i++) {
                                    Log.e("tag", tid + "  " + types.get(i).getId());
                                    if (tid.equals(types.get(i).getId() + "")) {
                                        types.get(i).setaBoolean(true);
                                    } else {
                                        types.get(i).setaBoolean(false);
                                    }
                                }

                                rvStandardType.setLayoutManager(new GridLayoutManager(SetUpReserveActivity.this, 3));
                                RBaseAdapter<RvStandardTypeBean.DataBean.TypeBean> typeadapter = new RBaseAdapter<RvStandardTypeBean.DataBean.TypeBean>(SetUpReserveActivity.this, R.layout.item_reserve_activity_rv, types) {
                                    @Override
                                    protected void fillItem(RViewHolder holder, RvStandardTypeBean.DataBean.TypeBean item, int position) {
                                        CheckBox checkBox = holder.itemView.findViewById(R.id.checkbox);
                                        checkBox.setChecked(item.isaBoolean());
                                        checkBox.setEnabled(false);
                                        // Binding the selected type's cell has side effects: its
                                        // minimum meal standard is saved under "money", tid is
                                        // refreshed and the meeting or banquet layout is applied
                                        // to the time and table fields.
                                        if (item.isaBoolean()) {
                                            //获取最低餐标
                                            SPUtils.put(SetUpReserveActivity.this, "money", item.getMoney() + "");

                                            tid = item.getId() + "";
                                            if (item.getIs_meet() == 1) {
                                                is_meeting = "1";
                                                lineIsMeet.setVisibility(View.VISIBLE);

                                                rbNoon.setText("上午");
                                                rbNoon2.setText("上午");
                                                rbNight.setText("下午");
                                                rbNight2.setText("下午");

                                                text2.setText("【 人 数 】");

                                                text3.setVisibility(View.GONE);
                                                prepareDesk.setVisibility(View.GONE);
                                            } else {
                                                rbNoon.setText("中午");
                                                rbNight.setText("晚上");
                                                is_meeting = "2";
                                                lineIsMeet.setVisibility(View.GONE);

                                                text2.setText("【 桌 数 】");

                                                text3.setVisibility(View.VISIBLE);
                                                prepareDesk.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        checkBox.setText(item.getName());
                                    }

                                    @Override
                                    protected int getViewType(RvStandardTypeBean.DataBean.TypeBean item, int position) {
                                        return 0;
                                    }
                                };
                                rvStandardType.setAdapter(typeadapter);
                            }
                        }
                    }
                });
    }

    /**
     * Starts the save. Placeholders are removed; with "other" images present the chain is other
     * upload, contract upload, save. Otherwise contract images lead to a contract upload then
     * save, and with neither the placeholders are restored and the order is saved directly.
     */
    public void showFileImg(int i) {
        if (mlist_qita.size() != 0) {
            if (mlist_qita.get(0).equals("")) {
                mlist_qita.remove(0);
            }
        }

        if (mlist_qita.size() != 0) {
            initUploadQT();
        } else {
            if (mlist_hetong.size() != 0) {
                if (mlist_hetong.get(0).equals("")) {
                    mlist_hetong.remove(0);
                }
            }

            if (mlist_hetong.size() == 0) {
                mlist_qita.add("");
                mlist_hetong.add("");
                //直接提交
                showDataAddReserve(i);
            } else {
                // The placeholder is put back in the other list, which the upload loops skip as an
                // empty string.
                mlist_qita.add("");
                initUploadHT();
            }
        }
    }

    /**
     * Uploads local "other" images as file[] parts, skipping http URLs and empty strings. On code
     * "0" other becomes the returned ids joined with commas, including a trailing one; the
     * contract upload follows either way, while a network error ends the chain after hiding the
     * dialog.
     */
    private void initUploadQT() {
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://hotel-api.example/api/toget/uploads");
        for (int i = 0; i < mlist_qita.size(); i++) {
            if (!mlist_qita.get(i).contains("http")) {
                String s = mlist_qita.get(i);
                if (s != null && !s.isEmpty()) {
                    File file = new File(s);
                    builder.addFile("file[]", file.getName(), file);
                }
            }
        }
        showLoadingDialog();
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "其他图片onError~~~~~~~~    " + e.getMessage());
                hideLoadingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoadingDialog();
                Log.e("TAG", "其他图片onResponse~~~~~~~~    " + response);
                ImgBean imgBean = JsonUtils.parseByGson(response, ImgBean.class);

                StringBuffer stringBuffer = new StringBuffer();

                if (imgBean.getCode().equals("0")) {
                    for (int i = 0; i < imgBean.getData().size(); i++) {
                        stringBuffer.append(imgBean.getData().get(i).getId() + ",");
                    }
                    other = stringBuffer.toString();
                }
                initUploadHT();
            }
        });
    }

    /**
     * Uploads local contract images the same way, sets contract from the returned ids on code "0"
     * and then calls showDataAddReserve with the type recorded at confirmation.
     */
    private void initUploadHT() {
        PostFormBuilder builder = OkHttpUtils.post()
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .url("https://hotel-api.example/api/toget/uploads");
        for (int i = 0; i < mlist_hetong.size(); i++) {
            if (!mlist_hetong.get(i).contains("http")) {
                String s = mlist_hetong.get(i);
                if (s != null && !s.isEmpty()) {
                    File file = new File(s);
                    builder.addFile("file[]", file.getName(), file);
                }
            }
        }
        showLoadingDialog();
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoadingDialog();
                Log.e("TAG", "合同图片onError~~~~~~~~    " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoadingDialog();
                Log.e("TAG", "合同图片onResponse~~~~~~~~    " + response);
                ImgBean imgBean = JsonUtils.parseByGson(response, ImgBean.class);
                StringBuffer stringBuffer = new StringBuffer();
                if (imgBean.getCode().equals("0")) {
                    for (int i = 0; i < imgBean.getData().size(); i++) {
                        stringBuffer.append(imgBean.getData().get(i).getId() + ",");
                    }
                    contract = stringBuffer.toString();
                }
                showDataAddReserve(type);
            }
        });
    }

    /**
     * Handles three results: 0 for the contact picker, CHOOSE_REQUEST for the image grids, and 123
     * for a deposit row's receipt image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0://手机通讯录获取顾客信息
                if (data == null) {
                    return;
                }

                // The helper returns the name at index 0 and the phone at index 1, which fill the
                // booker fields.
                String[] phoneContacts = DatePhotoUtils.getPhoneContacts(this, data.getData());
                editTx.setText("" + phoneContacts[0]);
                textPhoto.setText("" + phoneContacts[1]);
                break;
            case PictureConfig.CHOOSE_REQUEST:
                if (data == null) {
                    return;
                }

                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (null != selectList) {
                    if (img_type == 2) {


                        // The grid list is rebuilt: server URLs are dropped here because
                        // showRVQTImg re-appends them from mlist_rvqita, and the new compressed
                        // paths are added.
                        for (int i = mlist_qita.size() - 1; i >= 0; i--) {
                            if (mlist_qita.get(i).contains("http")) {
                                mlist_qita.remove(i);
                            }

                        }

                        for (int i = 0; i < selectList.size(); i++) {
                            mlist_qita.add(selectList.get(i).getCompressPath());
                        }
                        showRVQTImg();
                    } else {

                        for (int i = mlist_hetong.size() - 1; i >= 0; i--) {
                            if (mlist_hetong.get(i).contains("http")) {
                                mlist_hetong.remove(i);
                            }
                        }

                        for (int i = 0; i < selectList.size(); i++) {
                            mlist_hetong.add(selectList.get(i).getCompressPath());
                        }
                        showRVHtImg();
                    }
                }
                break;
            case 123:

                if (data == null) {
                    return;
                }

                // A one-element array lets the anonymous callback store the URL.
                String[] imgString = new String[1];

                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);

                // The real path of the first selected image is uploaded right away, and the result
                // is attached to the row saved in img.
                String path = localMedia.get(0).getRealPath();

                PostFormBuilder builder = OkHttpUtils.post()
                        .url("https://hotel-api.example/api/toget/uploads");
                File file = new File(path);
                builder.addFile("file[]", file.getName(), file);
                showLoadingDialog();
                builder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoadingDialog();

                        Log.e("TAG", "其他图片onResponse~~~~~~~~    " + response);
                        ImgBean imgBean = JsonUtils.parseByGson(response, ImgBean.class);

                        // On success the upload is recorded with its row index; then the rows are
                        // rebound in turn and given the id and image of matching entries, so a
                        // later upload for the same row overrides an earlier one because the list
                        // is scanned in order.
                        if (imgBean.getCode().equals("0")) {
                            imgString[0] = imgBean.getData().get(0).getUrl();
                            AddViewImg addViewImg = new AddViewImg();
                            addViewImg.setImg_type(img);
                            addViewImg.setImgurl(imgString[0]);
                            addViewImg.setId(imgBean.getData().get(0).getId());

                            addViewImgList.add(addViewImg);
                        }

                        for (int m = 0; m < lineAddView.getChildCount(); m++) {
                            View childAt = lineAddView.getChildAt(m);
                            initFind(childAt, m);

                            for (int li = 0; li < addViewImgList.size(); li++) {
                                if (m == addViewImgList.get(li).getImg_type()) {
                                    text_img.setText(addViewImgList.get(li).getId() + "");
                                    Glide.with(SetUpReserveActivity.this).load(addViewImgList.get(li).getImgurl()).into(imgview);
                                }
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Server contract image: contract_id is joined into the contract parameter and contracts is
     * the URL shown in the grid.
     */
    public class ContractsBean {
        private String contract_id;
        private String contracts;

        public String getContract_id() {
            return contract_id;
        }

        public void setContract_id(String contract_id) {
            this.contract_id = contract_id;
        }

        public String getContracts() {
            return contracts;
        }

        public void setContracts(String contracts) {
            this.contracts = contracts;
        }
    }

    /**
     * Uploaded receipt image for a deposit row: img_type holds the row index, id is what text_img
     * shows and the save reads, and imgurl is loaded into the row's image.
     */
    public class AddViewImg {
        private String imgurl;
        private String id;
        private int img_type;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getImg_type() {
            return img_type;
        }

        public void setImg_type(int img_type) {
            this.img_type = img_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Server "other" image pairing other_id, joined into the other parameter, with the URL in
     * others.
     */
    public class OthersBean {
        private String other_id;
        private String others;

        public String getOther_id() {
            return other_id;
        }

        public void setOther_id(String other_id) {
            this.other_id = other_id;
        }

        public String getOthers() {
            return others;
        }

        public void setOthers(String others) {
            this.others = others;
        }
    }

    //宴会姓名
    public class BanquetNameBean {
        /**
         * The bid accessors read and write this id field, so Gson writes the key "id" in
         * banquet_name.
         */
        private String id;
        private String name;
        private String value;

        public String getBid() {
            return id;
        }

        public void setBid(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    protected void hideInput() {
        // peekDecorView returns null before the window has a decor view, in which case nothing is
        // hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Returns true, after a toast, at the first incomplete row: a prepayment without amount, a
     * prepayment without receipt number when receipt permission is on, or a guarantee without
     * guarantor name. Rows with neither mode checked pass.
     */
    private boolean addviewinfo() {
        for (int i = 0; i < lineAddView.getChildCount(); i++) {
            initFind(lineAddView.getChildAt(i), i);
            if (rbYs.isChecked()) {
                if (money.getText().toString().equals("")) {
                    ToastUtils.shortToast(this, "请先完善确认方式");
                    return true;
                } else {
                    if (JurisdictionUtils.getReceiptStatus(this)) {
                        if (number.getText().toString().equals("")) {
                            ToastUtils.shortToast(this, "请填写收据编号");
                            return true;
                        }
                    }
                }
            } else if (rbDb.isChecked()) {
                if (edit_dbr.getText().toString().equals("")) {
                    ToastUtils.shortToast(this, "请先完善确认方式");
                    return true;
                }
            }
        }
        return false;
    }

    protected void judgePermission() {
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // READ_CONTACTS is requested at runtime from API 23; when already granted the contact
            // picker opens with request code 0.
            String permissionArray[] = new String[1];
            permissionArray[0] = Manifest.permission.READ_CONTACTS;

            int i = ContextCompat.checkSelfPermission(this, permissionArray[0]);
            if (i != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissionArray, 350);
            } else {
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked; if no result is a denial the picker opens, so an empty
        // result array also opens it. Otherwise the first permission goes to dealwithPermiss.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断权限被允许
        boolean isGrant = true;
        for (int iResult : grantResults) {
            if (iResult == PackageManager.PERMISSION_DENIED) {
                isGrant = false;
                break;
            }
        }
        if (isGrant) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 0);
        } else {
            dealwithPermiss(this, permissions[0]);
        }
    }

    /**
     * When the system will not show a rationale, for instance after a permanent denial, a dialog
     * offers to open this app's settings page; cancelling shows a toast.
     */
    public void dealwithPermiss(final Activity context, String permission) {
        //被禁止授权
        if (!(ActivityCompat.shouldShowRequestPermissionRationale(context, permission))) {
            new AlertDialog.Builder(this)
                    .setTitle("操作提示")
                    .setMessage("注意：当前缺少必要权限！\n请点击“设置”-“权限”-打开所需权限\n最后点击两次后退按钮，即可返回")
                    .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getApplicationContext().getPackageName(), null);
                            intent.setData(uri);
                            context.startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(SetUpReserveActivity.this, "取消授权", Toast.LENGTH_SHORT).show();
                }
            }).show();
        }
    }
}
