/*
 * Builds and submits a hall booking form. It takes a hall id and a dash-separated start string,
 * then loads the hall, its booking types, payment options, and a default manager, source,
 * guarantor and meal standard from the server. The user fills in the booker, counts, photos and
 * payment rows. The calendar, service-fee and menu screens report back through EventBus into
 * handleEvent. Hall data is shared through the SharedPreferences keys sched_id, max and money.
 * Submitting runs a chain: confirmation dialog, showFileImg, the other-photo upload, the
 * contract-photo upload, showDataAddReserve, and finally Showadd or Showadds; an upload step is
 * skipped when its photo list is empty.
 */
package com.example.hotel_lxy.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.base.TypePay;
import com.example.hotel_lxy.bean.AddViewInfoBean;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.DialogDataReserveCbBean;
import com.example.hotel_lxy.bean.EventBean;
import com.example.hotel_lxy.bean.EventBusResereBean;
import com.example.hotel_lxy.bean.GuaranteeInfoBean;
import com.example.hotel_lxy.bean.ImgBean;
import com.example.hotel_lxy.bean.RvReserveBean;
import com.example.hotel_lxy.bean.RvStandardTypeBean;
import com.example.hotel_lxy.bean.ScheduledBean;
import com.example.hotel_lxy.bean.SpReserveBean;
import com.example.hotel_lxy.bean.ZeroSpSourceBean;
import com.example.hotel_lxy.ui.dialog.DataGuaranteeDialog;
import com.example.hotel_lxy.ui.dialog.DataReserveAddViewDialog;
import com.example.hotel_lxy.ui.dialog.DataReserveCbDialog;
import com.example.hotel_lxy.ui.dialog.DataReserveDialog;
import com.example.hotel_lxy.ui.dialog.DataSelectionDialog;
import com.example.hotel_lxy.ui.dialog.DataSelectionDialogs;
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
import com.ysxsoft.common_base.base.BaseApplication;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//预定
public class ReserveActivity extends BaseActivity {

    /**
     * Hall id set through ARouter by start(). It is compared as text with the hall ids in the
     * scheduled reply, sent as bid when loading types and standards, and replaced when another
     * hall is picked in the name dialog.
     */
    @Autowired
    String officeid;
    /**
     * Start string injected by ARouter. doWork splits it on dashes and reads four parts (year,
     * month, day, slot), so it must hold at least four. After a start date is picked, handleEvent
     * rewrites it as year-month-day only. The start-date click still parses that form because it
     * reads just the first two parts.
     */
    @Autowired
    String time;
    private List<RvReserveBean> RvReserveList = new ArrayList<>();
    /**
     * Advance-payment types and payment methods, filled by showDataSpTypeMode. Each payment row's
     * type and mode pickers hand them to DataReserveAddViewDialog.
     */
    private List<TypePay> SpTypeList = new ArrayList<>();
    private List<TypePay> SpModeList = new ArrayList<>();
    /**
     * Local file paths of the contract and other photos. While a list holds fewer than 20 entries,
     * index 0 carries an empty string that the grid draws as the add tile, so real photos start at
     * index 1 in that state. No code path lets a list grow past 20 entries.
     */
    private List<String> mlist_hetong = new ArrayList<>();
    private List<String> mlist_qita = new ArrayList<>();
    /**
     * Booking mode posted as the type parameter: 1 after confirming through the reserve button, 2
     * after confirming through the message button, whose dialog also asks about sending the
     * booking to the customer.
     */
    private int type;
    /**
     * Submission is refused while this is empty. showData preselects the manager whose id equals
     * the logged-in user's stored id, and the manager dialog overwrites it.
     */
    private String director_id = "";//客户经理id
    /**
     * Filled with the first source returned in showData, or by the source dialog. Both submit
     * buttons require it.
     */
    private String source_id = "";//客户来源id
    /**
     * Shared by the manager reply and the source reply in showData, so it holds whichever of the
     * two lists arrived last.
     */
    List<ZeroSpSourceBean.DataBean.ListBean> list;
    @BindView(R.id.text_time1)
    TextView textTime1;
    @BindView(R.id.text_time2)
    TextView textTime2;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.rv_standard_type)
    RecyclerView rvStandardType;
    @BindView(R.id.rv_hetong)
    RecyclerView rvHetong;
    @BindView(R.id.rv_qita)
    RecyclerView rvQita;
    @BindView(R.id.desk)
    TextView desk;
    @BindView(R.id.radioGroup1)
    RadioGroup radioGroup1;
    @BindView(R.id.radioGroup2)
    RadioGroup radioGroup2;
    @BindView(R.id.rb_noon)
    RadioButton rbNoon;
    @BindView(R.id.rb_night)
    RadioButton rbNight;
    @BindView(R.id.rb_noon2)
    RadioButton rbNoon2;
    @BindView(R.id.rb_night2)
    RadioButton rbNight2;
    /**
     * Slot values are "1" or "2". For meeting types (is_meeting "1") they mean morning and
     * afternoon; for banquet types, noon and evening. The date parts stay strings and are posted
     * unchanged.
     */
    String begin_year = "", begin_month = "", begin_day = "", begin_night = "1";   //开始预定时间节点
    String end_year = "", end_month = "", end_day = "", end_night = "1";    //结束预定时间节点
    @BindView(R.id.text1)
    //选择宴会厅
            TextView text1;
    @BindView(R.id.edit_cb)
    //预定餐标
            EditText editCb;
    @BindView(R.id.img_Cb)
    ImageView imgCb;
    @BindView(R.id.text_reserve)
    //预定
            TextView textReserve;
    @BindView(R.id.text_tx)
    //选择联系人
            TextView textTx;
    @BindView(R.id.edit_tx)
    //预订人
            EditText editTx;
    @BindView(R.id.text_photo)
    //手机号
            EditText textPhoto;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.text_desk)
    //预设桌量
            EditText textDesk;
    @BindView(R.id.text_Add)
    //添加
            TextView textAdd;
    @BindView(R.id.text_service)
    //增加服务费
            TextView textService;
    @BindView(R.id.text_Cb)
    //添加菜单标签
            TextView textCb;
    @BindView(R.id.text_caidan)
    //菜单标签  +
            TextView textCaidan;
    @BindView(R.id.edit_content)
    //客户需求
            EditText editContent;
    @BindView(R.id.text_message)
    //短信
            TextView textMessage;
    @BindView(R.id.prepare_desk)
    //预留桌号
            EditText prepareDesk;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.line1)
    LinearLayout line1;
    TextView bh;
    private TextView text_title;
    @BindView(R.id.tv_source)
    //客户来源
            TextView tvSource;
    @BindView(R.id.tv_view)
    //客户经理
            TextView tvView;
    /**
     * Stored config flag read in doWork. Unless it equals "1", the add button is disabled once the
     * first payment row has been added.
     */
    String config;
    @BindView(R.id.line_add_view)
    //添加
            LinearLayout lineAddView;
    @BindView(R.id.text_prepare_desk)
    TextView textPrepareDesk;
    @BindView(R.id.line_is_meet)
    LinearLayout lineIsMeet;
    /**
     * Service-fee id and amount delivered by handleEvent type 4. increase is posted with the
     * booking and passed back to IncrementServiceActivity. Both are reset to empty when the
     * returned amount is empty.
     */
    private String increase = "";
    private String increase_money;
    /**
     * Id of the selected booking type. Both submit buttons refuse to continue while it is empty.
     * It is also passed to the meal-standard dialog and the menu label screen.
     */
    private String tid = "";
    /**
     * Booker gender posted as sex: "1" for the male button and "2" for the female button. It
     * starts as "1".
     */
    private String sex = "1";
    private String banquet_name = "";//宴会名称
    /**
     * Holds one entry per value item of the selected type. The entries are created blank when that
     * type is bound, updated by the name and phone watchers of the matching rvType row, and
     * serialised to JSON as banquet_name on submit.
     */
    private List<BanquetNameBean> banquetNameList = new ArrayList<>();
    /**
     * Meal-standard state. cb_id and cb_did come from a menu chosen in the standard dialog or the
     * menu label screen, and d_money holds the amount. Typing into editCb while aBoolean is true
     * clears both ids and stores the typed text in d_money.
     */
    private String cb_id = "";
    private String cb_did = "";
    private String d_money = "";
    /**
     * Comma-joined ids returned by the upload calls for the contract and other photos. They stay
     * empty when there were no photos or when an upload reply did not carry code "0".
     */
    private String contract = "";
    private String other = "";
    /**
     * Taken from the selected type's is_meet. "1" shows the end-slot row, labels the count as
     * people and skips the table limit. "2" hides that row and shows the reserved-table field. It
     * also decides whether handleEvent checks date order.
     */
    private String is_meeting = "1";
    /**
     * confirm is the JSON array that showDataAddReserve builds from confirmList, holding
     * advance-payment and guarantee entries. It is an empty string when no row qualifies, which
     * sends the submit to Showadds.
     */
    private String confirm = "";
    private List<Object> confirmList = new ArrayList<>();
    /**
     * Id and name of the first guarantor from the guarantee request in showData. They stay empty
     * when that list is empty.
     */
    private String editdbrid = "", editdbr = "";//保证人
    /**
     * Receipt images uploaded for payment rows. Their img_type holds the row index taken from the
     * row tag, not a photo kind, and the request-123 result matches entries to rows by that index.
     */
    private List<AddViewImg> addViewImgList = new ArrayList<>();
    /**
     * These row fields are set only by initFind and point at the views of the payment row most
     * recently passed to it. Any code that reads or writes them first calls initFind for the row
     * it needs.
     */
    private ImageView imgview;
    private EditText number;
    private EditText money;
    TextView tv_type, tv_mode;
    TextView tv_type_id, tv_mode_id;
    RadioButton rbYs, rbDb;
    /**
     * img is the row index of the payment row whose image picker was opened. It is set before
     * request 123 starts and read when that upload returns.
     */
    private int img, anInt = 0, anInj = 0;
    private TextView text_img;
    LinearLayout line_ys, lineDbr;
    TextView edit_dbr, edit_dbr_id;
    ImageView img_dbr;
    int img_type;//1合同照片 2其他照片
    /**
     * True while editCb holds a typed amount. The editCb watcher copies text into d_money only
     * while it is true, and the minimum-standard check on submit runs only while it is true. It
     * turns false when focus leaves editCb with cb_did set, and back to true when editCb gains
     * focus.
     */
    private boolean aBoolean = true;

    /**
     * Opens this screen through ARouter. The two extras are injected into officeid and time by the
     * inject call in doWork.
     */
    public static void start(String officeid, String time) {
        ARouter.getInstance().build(ARouterPath.getReserveActivity())
                .withString("officeid", officeid)
                .withString("time", time)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve;
    }

    /**
     * Sets up the screen. It parses time into the begin and end parts, sets the slot buttons and
     * date texts, registers for EventBus, attaches the field listeners and starts every initial
     * server request. Those replies arrive later and overwrite fields such as d_money,
     * director_id, source_id and tid.
     */
    @Override
    public void doWork() {
        // Fills the @Autowired officeid and time fields, which this method reads just below.
        ARouter.getInstance().inject(this);
        super.doWork();
        // Resets the stored cid value to empty each time the screen is set up.
        SPUtils.put(this, "cid", "");
        config = SPUtils.get(this, "config", "").toString();
        // Parts one to three become the year, month and day as text, unchanged (a month keeps any
        // leading zero), and part four is the slot.
        String[] beginParts = time.split("-");
        begin_year = beginParts[0];
        begin_month = beginParts[1];
        begin_day = beginParts[2];
        begin_night = beginParts[3];
        // A fourth part of "null" means no slot was passed. The start falls back to slot 1, while
        // the end, parsed from the same string below, falls back to slot 2.
        if (begin_night.equals("null")) {
            begin_night = "1";
        }
        // The end is seeded from the same string, so the start and end begin on the same day and
        // can differ only in slot.
        String[] endParts = time.split("-");
        end_year = endParts[0];
        end_month = endParts[1];
        end_day = endParts[2];
        end_night = endParts[3];
        if (end_night.equals("null")) {
            end_night = "2";
        }
        // Preselects the slot buttons from the parsed values: slot "2" checks the second button,
        // and anything else checks the first.
        if (begin_night.equals("2")) {
            rbNight.setChecked(true);
            rbNoon.setChecked(false);
        } else {
            rbNight.setChecked(false);
            rbNoon.setChecked(true);
        }
        if (end_night.equals("2")) {
            rbNight2.setChecked(true);
            rbNoon2.setChecked(false);
        } else {
            rbNight2.setChecked(false);
            rbNoon2.setChecked(true);
        }
        // Only textTime1 carries the 【日期】 prefix. Every later parse strips it from textTime1 but
        // splits textTime2 directly, so the two texts must keep this format for Integer.valueOf on
        // the parts to work.
        textTime1.setText("【日期】" + beginParts[0] + "-" + beginParts[1] + "-" + beginParts[2]);
        textTime2.setText("" + endParts[0] + "-" + endParts[1] + "-" + endParts[2]);
        // Registered here and unregistered in onDestroy. handleEvent receives calendar,
        // service-fee and menu results while the activity lives.
        EventBus.getDefault().register(this);
        // Loads the hall and its booking types. Their replies set sched_id, max, the starting
        // d_money, tid and the meeting or banquet layout.
        showDataRvStandardType();
        textTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contact picker, asking for the contacts permission first when needed.
                // The picked name and number arrive in onActivityResult as request 0.
                judgePermission();
            }
        });
        //性别
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Sets both buttons explicitly and records the gender code that the booking posts.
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
        //开始时间选择
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Slot "1" is the first button (noon or morning, depending on the type) and "2" is
                // the second. The value is posted as begin_night and shown in the confirmation
                // text.
                if (checkedId == R.id.rb_noon) {
                    rbNight.setChecked(false);
                    rbNoon.setChecked(true);
                    begin_night = "1";
                } else if (checkedId == R.id.rb_night) {
                    rbNight.setChecked(true);
                    rbNoon.setChecked(false);
                    begin_night = "2";
                }
            }
        });
        //结束时间选择
        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same slot mapping for the end of the booking, posted as end_night. Only the
                // meeting confirmation text shows it.
                if (checkedId == R.id.rb_noon2) {
                    rbNight2.setChecked(false);
                    rbNoon2.setChecked(true);
                    end_night = "1";
                } else if (checkedId == R.id.rb_night2) {
                    rbNight2.setChecked(true);
                    rbNoon2.setChecked(false);
                    end_night = "2";
                }
            }
        });
        // Focus handling for the standard field, working together with aBoolean and the watcher
        // below. Gaining focus starts a fresh manual amount; losing focus either keeps a chosen
        // menu or resets the label button to "+".
        editCb.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The text is cleared before aBoolean is set true. If aBoolean was false, this
                    // clearing alone therefore does not wipe cb_id and cb_did. Whatever is typed
                    // afterwards counts as a manual amount.
                    editCb.setText("");
                    d_money = "";
                    if (!cb_did.equals("")) {
                        textCaidan.setText("已添加");
                        textCaidan.setTextColor(getResources().getColor(R.color.color_4d89ea));
                        textCaidan.setTextSize(15);
                        editCb.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    aBoolean = true;
                } else {
                    // When the field was left empty, it is refilled from d_money and the label
                    // button shows as added.
                    if (editCb.getText().toString().equals("")) {
                        editCb.setText("" + d_money);
                        textCaidan.setText("已添加");
                        textCaidan.setTextSize(15);
                        editCb.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    // With a menu id set, aBoolean turns false, so later setText calls on editCb
                    // no longer clear the ids. Without one, the menu-label button returns to its
                    // "+" state.
                    if (!cb_did.equals("")) {
                        textCaidan.setText("已添加");
                        textCaidan.setTextColor(getResources().getColor(R.color.color_4d89ea));
                        textCaidan.setTextSize(15);
                        editCb.setInputType(InputType.TYPE_CLASS_NUMBER);
                        aBoolean = false;
                    } else {
                        textCaidan.setText("+");
                        textCaidan.setTextColor(getResources().getColor(R.color.color_333333));
                        textCaidan.setTextSize(20);
                        editCb.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                }
            }
        });
        editCb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with aBoolean true, typing 1200 sets d_money to "1200" and clears cb_id
                // and cb_did, so the booking is posted as a bare amount. setText calls from code
                // also pass through here.
                if (aBoolean) {
                    d_money = s.toString();
                    cb_id = "";
                    cb_did = "";
                }
            }
        });
        // Payment types and methods for the payment rows added later.
        showDataSpTypeMode();
        //合同照片
        showRVHtImg();
        // 其他照片
        showRVQTImg();
        //桌量
        textDesk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Warns as soon as the count exceeds the hall's stored max for banquet types; it
                // only shows a toast, and the hard stop is in the submit handlers. Meeting types
                // skip the check because the field then holds a people count.
                if (!s.toString().equals("")) {
                    // Both the typed count and the stored max must parse as numbers. The max key
                    // is written by showDataRvStandardType or by the hall dialog.
                    float ss = Float.valueOf(s.toString());
                    Log.e("TAG", is_meeting + "  123");
                    if (!is_meeting.equals("1")) {
                        float ma = Float.valueOf(SPUtils.get(ReserveActivity.this, "max", "").toString());
                        if (ss > ma) {
                            // The replace binds to the empty literal, so s1 is the float's own
                            // text: a max of 30 gives "30.0". The toast's own replace then shows
                            // "30".
                            String s1 = ma + "".replace(".0", "");
                            ToastUtils.show(ReserveActivity.this, "桌数不能大于桌数" + s1.replace(".0", "") + "哦");
                        }
                    }
                }
            }
        });
        // Loads the default manager, source, guarantor and meal standard.
        showData();

        // Lets the multi-line request field scroll inside the scrolling page; see
        // SolveEditTextScrollClash.
        editContent.setOnTouchListener(new SolveEditTextScrollClash(editContent));
        // Tapping the row around the request field focuses it and forces the soft keyboard open.
        line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editContent.setFocusable(true);
                editContent.setFocusableInTouchMode(true);
                editContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    /**
     * Touch listener that stops the parent from intercepting drags while the EditText's content
     * can scroll, and hands touches back to the parent on ACTION_UP.
     */
    public class SolveEditTextScrollClash implements View.OnTouchListener {
        private EditText editText;

        public SolveEditTextScrollClash(EditText editText) {
            this.editText = editText;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // It acts only for the EditText it was built with; touches on other views pass through
            // untouched.
            if (view.getId() == editText.getId()) {
                //判断edittext中的内容是否能滑动
                if (canVerticalScroll(editText)) {
                    //通知父view不响应滑动事件
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        //通知父view响应滑动事件
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            // Returning false leaves the touch to the EditText itself, so cursor placement and its
            // own scrolling still work.
            return false;
        }

        /**
         * 判断edittext内容是否能被滑动
         *
         * @param editText
         * @return 能滑动时为true
         */
        private boolean canVerticalScroll(EditText editText) {
            //滚动的距离
            int scrollY = editText.getScrollY();
            //控件内容的总高度
            int scrollRange = editText.getLayout().getHeight();
            //控件实际显示高度
            int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
            // Example: content height 600 and view height 300 with 20 top and 20 bottom padding
            // give an extent of 260 and a difference of 340.
            int scrollDifference = scrollRange - scrollExtent;


            // Equal heights mean there is nothing to scroll. A negative difference (short content)
            // also ends false below, since scrollY 0 is neither above 0 nor below a negative
            // bound.
            if (scrollDifference == 0) {
                return false;
            }

            // True when not at the top or not yet at the bottom. With a difference of 340, scrollY
            // 0 gives 0 < 339, true; scrollY 339 gives scrollY > 0, true.
            return (scrollY > 0) || (scrollY < scrollDifference - 1);
        }
    }

    // 其他照片
    private void showRVQTImg() {
        // Rebuilds the other-photo grid, putting the empty add tile at index 0 while the list
        // holds fewer than 20 entries. It is called again after each pick, and a fresh adapter
        // replaces the old one.
        if (mlist_qita.size() < 20) {
            mlist_qita.add(0, "");
        }
        rvQita.setLayoutManager(new GridLayoutManager(this, 3));
        RBaseAdapter<String> adapter = new RBaseAdapter<String>(this, R.layout.item_returnvist_img, mlist_qita) {
            @Override
            protected void fillItem(RViewHolder holder, final String item, final int position) {
                RoundImageView img = holder.itemView.findViewById(R.id.img_round);
                final ImageView detelet = holder.itemView.findViewById(R.id.img_detele);
                // A non-empty entry is a file path loaded with Glide and gets a delete button. The
                // empty entry shows the add icon.
                if (!item.equals("")) {
                    detelet.setVisibility(View.VISIBLE);
                    Glide.with(ReserveActivity.this).load(item).into(img);
                } else {
                    detelet.setVisibility(View.GONE);
                    Glide.with(ReserveActivity.this).load(R.mipmap.icon_rv_img).into(img);
                }
                detelet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the tapped entry, then restores the add tile at index 0 if the
                        // list dropped below 20 and has no tile. Example: 20 photos with no tile,
                        // delete one, and the list becomes the tile plus 19 photos.
                        mlist_qita.remove(position);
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
                        // The empty entry is the add tile. It sets img_type to 2 so that
                        // onActivityResult appends the picks to this list.
                        if (item.equals("")) {
                            img_type = 2;
                            showImg();
                        } else {
                            // Viewer index: a list of exactly 20 is treated as having no add tile,
                            // so the position is passed as it is. Otherwise the tile at index 0
                            // shifts the photos by one, and position - 1 is passed.
                            if (mlist_qita.size() == 20) {
                                ImageViewpagerDialog.show(ReserveActivity.this, null, mlist_qita, position);
                            } else {
                                ImageViewpagerDialog.show(ReserveActivity.this, null, mlist_qita, position - 1);
                            }
                        }
                    }
                });
            }

            @Override
            protected int getViewType(String s, int position) {
                return 0;
            }
        };
        rvQita.setAdapter(adapter);
    }

    // 合同照片
    private void showRVHtImg() {
        // Same grid logic as showRVQTImg, for the contract list; its add tile sets img_type to 1.
        if (mlist_hetong.size() < 20) {
            mlist_hetong.add(0, "");
        }
        rvHetong.setLayoutManager(new GridLayoutManager(this, 3));
        RBaseAdapter<String> adapter = new RBaseAdapter<String>(this, R.layout.item_returnvist_img, mlist_hetong) {
            @Override
            protected void fillItem(RViewHolder holder, final String item, final int position) {
                RoundImageView img = holder.itemView.findViewById(R.id.img_round);
                final ImageView detelet = holder.itemView.findViewById(R.id.img_detele);
                if (!item.equals("")) {
                    Log.e("TAG", item);
                    detelet.setVisibility(View.VISIBLE);
                    Glide.with(ReserveActivity.this).load(item).into(img);
                } else {
                    detelet.setVisibility(View.GONE);
                    Glide.with(ReserveActivity.this).load(R.mipmap.icon_rv_img).into(img);
                }
                detelet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mlist_hetong.remove(position);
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
                        if (item.equals("")) {
                            img_type = 1;
                            showImg();
                        } else {
                            if (mlist_hetong.size() == 20) {
                                ImageViewpagerDialog.show(ReserveActivity.this, null, mlist_hetong, position);
                            } else {
                                ImageViewpagerDialog.show(ReserveActivity.this, null, mlist_hetong, position - 1);
                            }
                        }
                    }
                });
            }

            @Override
            protected int getViewType(String s, int position) {
                return 0;
            }
        };
        rvHetong.setAdapter(adapter);
    }

    /**
     * Opens the multi-image picker for the list named by img_type. The add tile is removed first
     * so the remaining slots count only real photos. Example: five photos plus the tile leaves
     * five, so up to 15 more can be chosen. The picks return in onActivityResult as
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void showImg() {
        if (img_type == 2) {
            if (mlist_qita.get(0).equals("")) {
                mlist_qita.remove(0);
            }
            int maxSelectNum = 20 - mlist_qita.size();
            PictureSelector.create(ReserveActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(100)
                    .maxSelectNum(maxSelectNum)
                    .previewImage(true)
                    .compress(true)
                    .minimumCompressSize(70)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (img_type == 1) {
            if (mlist_hetong.get(0).equals("")) {
                mlist_hetong.remove(0);
            }
            int maxSelectNum = 20 - mlist_hetong.size();
            PictureSelector.create(ReserveActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(100)
                    .maxSelectNum(maxSelectNum)
                    .previewImage(true)
                    .compress(true)
                    .minimumCompressSize(70)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * Loads the payment types and methods and copies each one into a TypePay, with its id turned
     * into text. The lists are only appended to.
     */
    private void showDataSpTypeMode() {
        OkHttpUtils
                .post()
                .url("https://api.booking.example/api/Scheduled/payment")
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
                        // Code "4" clears the stored token and opens the login screen on a new,
                        // cleared task. The same handling appears in most replies in this class.
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(ReserveActivity.this, "token", "");
                            Intent intent = new Intent(ReserveActivity.this, LoginActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            SpReserveBean spReserveBean = JsonUtils.parseByGson(response, SpReserveBean.class);
                            // Only code "0" fills the lists; any other code leaves them as they
                            // were.
                            if (beanBean.getCode().equals("0")) {
                                for (int i = 0; i < spReserveBean.getData().getType().size(); i++) {
                                    TypePay typePay = new TypePay();
                                    typePay.setId(spReserveBean.getData().getType().get(i).getId() + "");
                                    typePay.setName(spReserveBean.getData().getType().get(i).getName());
                                    SpTypeList.add(typePay);
                                }
                                for (int i = 0; i < spReserveBean.getData().getPay().size(); i++) {
                                    TypePay typePay = new TypePay();
                                    typePay.setId(spReserveBean.getData().getPay().get(i).getId() + "");
                                    typePay.setName(spReserveBean.getData().getPay().get(i).getName());
                                    SpModeList.add(typePay);
                                }
                            }
                        }
                    }
                });
    }


    //选择的类型
    List<RvStandardTypeBean.DataBean.TypeBean> types;


    //获取宴会厅的类型
    private void showDataRvStandardType() {
        //默认显示的数据
        OkHttpUtils
                .post()
                .url("https://api.booking.example/api/Index/scheduled")
                .addHeader("flag", SPUtils.get(this, "token", "").toString())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "宴会厅onError   " + e.getMessage());
                    }

                    // Finds the hall whose id equals officeid and stores its name, id, max and
                    // money. sched_id and max go to SharedPreferences for the submit and table
                    // checks, and money becomes the starting d_money.
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "宴会厅onResponse   " + response);
                        // An empty body returns before parsing.
                        if (response.equals("")) {
                            return;
                        }
                        BeanBean beanBean = JsonUtils.parseObject(response, BeanBean.class);
                        if (beanBean.getCode().equals("0")) {
                            ScheduledBean scheduledBean = JsonUtils.parseByGson(response, ScheduledBean.class);
                            for (int i = 0; i < scheduledBean.getData().size(); i++) {
                                if (officeid.equals(scheduledBean.getData().get(i).getId() + "")) {
                                    text1.setText("" + scheduledBean.getData().get(i).getName());
                                    SPUtils.put(ReserveActivity.this, "sched_id", scheduledBean.getData().get(i).getId() + "");
                                    SPUtils.put(ReserveActivity.this, "max", scheduledBean.getData().get(i).getMax() + "");
                                    d_money = scheduledBean.getData().get(i).getMoney() + "";
                                    // Stops at the first matching hall.
                                    return;
                                }
                            }
                        } else if (beanBean.getCode().equals("4")) {
                            // Code "4" opens the login screen on a new, cleared task.
                            Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
        //通过宴会厅id获取类型
        RvReserveList.clear();
        // Second request: the booking types of the hall, sent as bid. It runs alongside the hall
        // lookup above, so neither reply can rely on the other having arrived.
        OkHttpUtils
                .post()
                .url("https://api.booking.example/api/Scheduled/standard_type")
                .addHeader("flag", SPUtils.get(this, "token", "").toString())
                .addParams("bid", officeid + "")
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
                            SPUtils.put(ReserveActivity.this, "token", "");
                            Intent intent = new Intent(ReserveActivity.this, LoginActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            RvStandardTypeBean rvStandardTypeBean = JsonUtils.parseByGson(response, RvStandardTypeBean.class);
                            if (beanBean.getCode().equals("0")) {
                                types = rvStandardTypeBean.getData().getType();
                                // The first type is marked selected before the adapter binds, so
                                // its bind fills tid, the layout mode and the value rows without a
                                // tap. An empty list skips this.
                                if (types.size() != 0) {
                                    types.get(0).setaBoolean(true);
                                }
                                rvStandardType.setLayoutManager(new GridLayoutManager(ReserveActivity.this, 3));
                                RBaseAdapter<RvStandardTypeBean.DataBean.TypeBean> adapter = new RBaseAdapter<RvStandardTypeBean.DataBean.TypeBean>(ReserveActivity.this, R.layout.item_reserve_activity_rv, types) {
                                    @Override
                                    protected void fillItem(RViewHolder holder, final RvStandardTypeBean.DataBean.TypeBean o, final int position) {
                                        // Each bind copies the stored flag onto the checkbox. The
                                        // selected type's bind also writes shared state (tid,
                                        // money, is_meeting, labels), so that state follows the
                                        // selected item whenever it is bound.
                                        final CheckBox checkBox = holder.itemView.findViewById(R.id.checkbox);
                                        checkBox.setChecked(o.isaBoolean());
                                        if (o.isaBoolean()) {
                                            // The selected type's money is stored as the minimum
                                            // standard that the submit handlers compare d_money
                                            // against.
                                            SPUtils.put(ReserveActivity.this, "money", o.getMoney() + "");
                                            tid = o.getId() + "";
                                            // Meeting type: the end date is reset to the start
                                            // date, the end-slot row is shown, and the slot
                                            // buttons read morning and afternoon.
                                            if (o.getIs_meet() == 1) {
                                                is_meeting = "1";
                                                // The end date is made equal to the start date, both
                                                // on screen and in end_year, end_month and end_day.
                                                textTime2.setText("" + textTime1.getText().toString().replace("【日期】", ""));
                                                String[] beginParts = textTime1.getText().toString().replace("【日期】", "").split("-");
                                                end_year = beginParts[0];
                                                end_month = beginParts[1];
                                                end_day = beginParts[2];
                                                // These updates are posted to the views' message
                                                // queues, so they run after the current bind rather
                                                // than inside it.
                                                lineIsMeet.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        lineIsMeet.setVisibility(View.VISIBLE);
                                                    }
                                                });
                                                rbNoon.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        rbNoon.setText("上午");
                                                    }
                                                });
                                                rbNoon2.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        rbNoon2.setText("上午");
                                                    }
                                                });
                                                rbNight.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        rbNight.setText("下午");
                                                    }
                                                });
                                                rbNight2.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        rbNight2.setText("下午");
                                                    }
                                                });
                                                desk.setText("【 人 数 】");
                                                textPrepareDesk.setVisibility(View.GONE);
                                                prepareDesk.setVisibility(View.GONE);
                                            } else if (o.getIs_meet() == 2) {
                                                rbNoon.setText("中午");
                                                rbNight.setText("晚上");
                                                is_meeting = "2";
                                                lineIsMeet.setVisibility(View.GONE);
                                                desk.setText("【 桌 数 】");
                                                textPrepareDesk.setVisibility(View.VISIBLE);
                                                prepareDesk.setVisibility(View.VISIBLE);
                                            }
                                            // Rebuilt blank, one entry per value item, each time
                                            // the selected type binds. Names or phones already
                                            // typed are dropped from the list at that point.
                                            banquetNameList.clear();
                                            for (int i = 0; i < o.getValue().size(); i++) {
                                                BanquetNameBean banquetNameBean = new BanquetNameBean();
                                                banquetNameBean.setBid("");
                                                banquetNameBean.setName("");
                                                banquetNameBean.setValue("");
                                                banquetNameList.add(banquetNameBean);
                                            }
                                            rvType.setLayoutManager(new LinearLayoutManager(ReserveActivity.this));
                                            // Lists the selected type's value items. Each row's
                                            // two fields write into the banquetNameList entry at
                                            // the same position.
                                            RBaseAdapter<RvStandardTypeBean.DataBean.TypeBean.ValueBean> adapter = new RBaseAdapter<RvStandardTypeBean.DataBean.TypeBean.ValueBean>(ReserveActivity.this, R.layout.item_reserve_rv_type, o.getValue()) {
                                                @Override
                                                protected void fillItem(RViewHolder holder, final RvStandardTypeBean.DataBean.TypeBean.ValueBean o, final int position) {
                                                    TextView name = holder.itemView.findViewById(R.id.name);
                                                    TextView names = holder.itemView.findViewById(R.id.names);
                                                    final EditText groomname = holder.itemView.findViewById(R.id.groomname);
                                                    final EditText groomphoto = holder.itemView.findViewById(R.id.groomphoto);
                                                    name.setText("" + o.getName());
                                                    names.setText("" + o.getNames());
                                                    groomname.addTextChangedListener(new TextWatcher() {
                                                        @Override
                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                        }

                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                        }

                                                        @Override
                                                        public void afterTextChanged(Editable s) {
                                                            // Each watcher also stores the value item's id as
                                                            // bid, so an entry gets a bid only after one of its
                                                            // fields changes. Untouched entries keep empty
                                                            // strings.
                                                            banquetNameList.get(position).setBid(o.getId() + "");
                                                            banquetNameList.get(position).setName(groomname.getText().toString() + "");
                                                        }
                                                    });
                                                    groomphoto.addTextChangedListener(new TextWatcher() {
                                                        @Override
                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                        }

                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                        }

                                                        @Override
                                                        public void afterTextChanged(Editable s) {
                                                            banquetNameList.get(position).setBid(o.getId() + "");
                                                            banquetNameList.get(position).setValue(groomphoto.getText().toString() + "");
                                                        }
                                                    });
                                                }

                                                @Override
                                                protected int getViewType(RvStandardTypeBean.DataBean.TypeBean.ValueBean valueBean, int position) {
                                                    return 0;
                                                }
                                            };
                                            rvType.setAdapter(adapter);
                                        } else {
                                            rbNoon.setText("中午");
                                            rbNight.setText("晚上");
                                            lineIsMeet.setVisibility(View.GONE);
                                        }
                                        checkBox.setText(o.getName());
                                        // Single selection: every type is cleared, the tapped one
                                        // is set, and a full rebind applies it. In this adapter
                                        // tid is filled by that rebind, not by the click.
                                        checkBox.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                for (RvStandardTypeBean.DataBean.TypeBean bean : types) {
                                                    bean.setaBoolean(false);
                                                }
                                                types.get(position).setaBoolean(true);
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }

                                    @Override
                                    protected int getViewType(RvStandardTypeBean.DataBean.TypeBean typeBean, int position) {
                                        return 0;
                                    }
                                };
                                rvStandardType.setAdapter(adapter);
                            }
                        }
                    }
                });
    }

    //获取宴会厅的类型
    private void officetype() {
        //通过宴会厅id获取类型
        RvReserveList.clear();
        // Reloads the booking types after a hall is picked in the name dialog. Unlike the second
        // request in showDataRvStandardType, no type is preselected, and tid changes only when a
        // box is tapped. Until then tid keeps the previous hall's value.
        OkHttpUtils
                .post()
                .url("https://api.booking.example/api/Scheduled/standard_type")
                .addHeader("flag", SPUtils.get(this, "token", "").toString())
                .addParams("bid", officeid + "")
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
                            SPUtils.put(ReserveActivity.this, "token", "");
                            Intent intent = new Intent(ReserveActivity.this, LoginActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            RvStandardTypeBean rvStandardTypeBean = JsonUtils.parseByGson(response, RvStandardTypeBean.class);
                            if (beanBean.getCode().equals("0")) {
                                // types is replaced by the new hall's list, so the click handler
                                // below works on the new entries.
                                types = rvStandardTypeBean.getData().getType();
                                rvStandardType.setLayoutManager(new GridLayoutManager(ReserveActivity.this, 3));
                                RBaseAdapter<RvStandardTypeBean.DataBean.TypeBean> adapter = new RBaseAdapter<RvStandardTypeBean.DataBean.TypeBean>(ReserveActivity.this, R.layout.item_reserve_activity_rv, types) {
                                    @Override
                                    protected void fillItem(RViewHolder holder, final RvStandardTypeBean.DataBean.TypeBean o, final int position) {
                                        final CheckBox checkBox = holder.itemView.findViewById(R.id.checkbox);
                                        checkBox.setChecked(o.isaBoolean());
                                        if (o.isaBoolean()) {
                                            SPUtils.put(ReserveActivity.this, "money", o.getMoney() + "");
                                            if (o.getIs_meet() == 1) {
                                                is_meeting = "1";
                                                lineIsMeet.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        lineIsMeet.setVisibility(View.VISIBLE);
                                                    }
                                                });
                                                rbNoon.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        rbNoon.setText("上午");
                                                    }
                                                });
                                                rbNoon2.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        rbNoon2.setText("上午");
                                                    }
                                                });
                                                rbNight.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        rbNight.setText("下午");
                                                    }
                                                });
                                                rbNight2.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        rbNight2.setText("下午");
                                                    }
                                                });
                                                desk.setText("【 人 数 】");
                                                textPrepareDesk.setVisibility(View.GONE);
                                                prepareDesk.setVisibility(View.GONE);
                                            } else if (o.getIs_meet() == 2) {
                                                rbNoon.setText("中午");
                                                rbNight.setText("晚上");
                                                is_meeting = "2";
                                                lineIsMeet.setVisibility(View.GONE);
                                                desk.setText("【 桌 数 】");
                                                textPrepareDesk.setVisibility(View.VISIBLE);
                                                prepareDesk.setVisibility(View.VISIBLE);
                                            }
                                            banquetNameList.clear();
                                            for (int i = 0; i < o.getValue().size(); i++) {
                                                BanquetNameBean banquetNameBean = new BanquetNameBean();
                                                banquetNameBean.setBid("");
                                                banquetNameBean.setName("");
                                                banquetNameBean.setValue("");
                                                banquetNameList.add(banquetNameBean);
                                            }
                                            rvType.setLayoutManager(new LinearLayoutManager(ReserveActivity.this));
                                            RBaseAdapter<RvStandardTypeBean.DataBean.TypeBean.ValueBean> adapter = new RBaseAdapter<RvStandardTypeBean.DataBean.TypeBean.ValueBean>(ReserveActivity.this, R.layout.item_reserve_rv_type, o.getValue()) {
                                                @Override
                                                protected void fillItem(RViewHolder holder, final RvStandardTypeBean.DataBean.TypeBean.ValueBean o, final int position) {
                                                    TextView name = holder.itemView.findViewById(R.id.name);
                                                    TextView names = holder.itemView.findViewById(R.id.names);
                                                    final EditText groomname = holder.itemView.findViewById(R.id.groomname);
                                                    final EditText groomphoto = holder.itemView.findViewById(R.id.groomphoto);
                                                    name.setText("" + o.getName());
                                                    names.setText("" + o.getNames());
                                                    groomname.addTextChangedListener(new TextWatcher() {
                                                        @Override
                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                        }

                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                        }

                                                        @Override
                                                        public void afterTextChanged(Editable s) {
                                                            banquetNameList.get(position).setBid(o.getId() + "");
                                                            banquetNameList.get(position).setName(groomname.getText().toString() + "");
                                                        }
                                                    });
                                                    groomphoto.addTextChangedListener(new TextWatcher() {
                                                        @Override
                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                        }

                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                        }

                                                        @Override
                                                        public void afterTextChanged(Editable s) {
                                                            banquetNameList.get(position).setBid(o.getId() + "");
                                                            banquetNameList.get(position).setValue(groomphoto.getText().toString() + "");
                                                        }
                                                    });
                                                }

                                                @Override
                                                protected int getViewType(RvStandardTypeBean.DataBean.TypeBean.ValueBean valueBean, int position) {
                                                    return 0;
                                                }
                                            };
                                            rvType.setAdapter(adapter);
                                        } else {
                                            rbNoon.setText("中午");
                                            rbNight.setText("晚上");
                                            lineIsMeet.setVisibility(View.GONE);
                                        }
                                        checkBox.setText(o.getName());
                                        checkBox.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                for (RvStandardTypeBean.DataBean.TypeBean bean : types) {
                                                    bean.setaBoolean(false);
                                                }
                                                // tid is written before the rebind, because this
                                                // adapter's bind does not set it.
                                                tid = o.getId() + "";
                                                types.get(position).setaBoolean(true);
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }

                                    @Override
                                    protected int getViewType(RvStandardTypeBean.DataBean.TypeBean typeBean, int position) {
                                        return 0;
                                    }
                                };
                                rvStandardType.setAdapter(adapter);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * One click handler for every annotated view, dispatched on the view id.
     */
    @OnClick({R.id.text1, R.id.text_time1, R.id.text_Add, R.id.text_time2, R.id.tv_source,
            R.id.tv_view, R.id.img_Cb, R.id.text_caidan, R.id.text_service, R.id.text_message, R.id.text_reserve, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text1:  //名称
                DataReserveDialog.show(this, null)
                        .setListener(new DataReserveDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String officeid, String name, String max) {
                                // The hall dialog's result is stored as name, sched_id and max in
                                // SharedPreferences. officeid is switched to the new hall and the
                                // types are reloaded for it.
                                text1.setText("" + name);
                                SPUtils.put(ReserveActivity.this, "name", name);
                                SPUtils.put(ReserveActivity.this, "sched_id", officeid);
                                SPUtils.put(ReserveActivity.this, "max", max);
                                ReserveActivity.this.officeid = officeid;
                                officetype();
                            }
                        });
                break;
            case R.id.text_time1://开始时间
                // Reads the year and month from time to open the calendar on the start month.
                // type_time 1 tells handleEvent that the picked date is the start.
                String[] strings = time.split("-");
                String year = strings[0];
                String month = strings[1];
                type_time = 1;
                // Months are passed minus one. "10" is handled separately because stripping zeros
                // would turn it into "1". For other months the zero is removed, e.g. "03" becomes
                // 3 and is passed as 2.
                if (strings[1].equals("10")) {
                    CalendarActivityResere.start(Integer.valueOf(strings[0]), Integer.valueOf(strings[1]) - 1, 1);
                } else {
                    CalendarActivityResere.start(Integer.valueOf(strings[0]), Integer.valueOf(strings[1].replace("0", "")) - 1, 1);
                }
                break;
            case R.id.text_time2: //结束时间
                // The end-date text has no prefix, so it is split directly. type_time 2 marks the
                // result as the end date.
                String[] string1 = textTime2.getText().toString().split("-");
                type_time = 2;
                if (string1[1].equals("10")) {
                    CalendarActivityResere.start(Integer.valueOf(string1[0]), Integer.valueOf(string1[1]) - 1, 1);
                } else {
                    CalendarActivityResere.start(Integer.valueOf(string1[0]), Integer.valueOf(string1[1].replace("0", "")) - 1, 1);
                }
                break;
            case R.id.text_reserve://宴会厅预订
                // Checks run in order and stop at the first failure: type, booker, phone present,
                // phone length 11, source, manager, count, then DatePhotoUtils.isPhone.
                if (tid.equals("")) {
                    ToastUtils.show(ReserveActivity.this, "请先选择类型");
                } else if (editTx.getText().toString().equals("")) {
                    ToastUtils.show(ReserveActivity.this, "预订人不能为空");
                } else if (textPhoto.getText().toString().equals("")) {
                    ToastUtils.show(ReserveActivity.this, "预订人手机号不能为空");
                } else if (textPhoto.getText().toString().length() != 11) {
                    ToastUtils.show(ReserveActivity.this, "请输入正确的手机号码");
                } else if (source_id.equals("")) {
                    ToastUtils.show(ReserveActivity.this, "请先选择客户来源");
                } else if (director_id.equals("")) {
                    ToastUtils.show(ReserveActivity.this, "请先选择客户经理");
                } else if (textDesk.getText().toString().equals("")) {
                    if (!is_meeting.equals("1")) {
                        ToastUtils.show(ReserveActivity.this, "桌数不能为空");
                    } else {
                        ToastUtils.show(ReserveActivity.this, "人数不能为空");
                    }
                } else if (!DatePhotoUtils.isPhone(textPhoto.getText().toString())) {
                    ToastUtils.show(ReserveActivity.this, "请输入正确的手机号码");
                } else {
                    // This check applies only to a typed amount. If the selected type's stored
                    // minimum is above d_money, the field is reset to the minimum and submission
                    // stops. Example: minimum "800" and typed "600" give 800 > 600, so the field
                    // shows 800 and the toast appears.
                    if (aBoolean) {
                        String money = SPUtils.get(mContext, "money", "").toString();
                        if (!money.equals("") && !d_money.equals("")) {
                            if (Float.valueOf(money) > Float.valueOf(d_money)) {
                                editCb.setText("" + money);
                                ToastUtils.shortToast(mContext, "不能低于最低餐标" + money + "元");
                                return;
                            }
                        }
                    }
                    // For banquet types the count must not exceed the stored hall max; 35 tables
                    // against a max of 30 stops here. Both values go through Integer.valueOf, so
                    // they must be whole numbers.
                    int tableNumber = Integer.valueOf(textDesk.getText().toString());
                    if (!is_meeting.equals("1")) {
                        int max = Integer.valueOf(SPUtils.get(this, "max", "").toString());
                        if (tableNumber > max) {
                            ToastUtils.show(ReserveActivity.this, "桌数不能大于桌数" + max + "哦");
                            return;
                        }
                    }
                    String content;
                    // Builds the confirmation text. Meeting types show the start and end with
                    // morning/afternoon; banquet types show only the start date with noon/evening.
                    String[] s = textTime1.getText().toString().replace("【日期】", "").split("-");
                    String[] s1 = textTime2.getText().toString().split("-");
                    if (is_meeting.equals("1")) {
                        String s2 = "";
                        String s3 = "";
                        if (begin_night.equals("1")) {
                            s2 = "上午";
                        } else {
                            s2 = "下午";
                        }

                        if (end_night.equals("1")) {
                            s3 = "上午";
                        } else {
                            s3 = "下午";
                        }
                        content = "确定要预订" + s[0] + "年" + s[1] + "月" + s[2] + "日" + s2 + "至" + s1[0] + "年" + s1[1] + "月" + s1[2] + "日" + s3 + "  " + text1.getText().toString() + "吗？";
                    } else {
                        String s2 = "";
                        if (begin_night.equals("1")) {
                            s2 = "中午";
                        } else {
                            s2 = "晚上";
                        }
                        content = "确定要预订" + s[0] + "年" + s[1] + "月" + s[2] + "日" + s2 + "  " + text1.getText().toString() + "吗？";
                    }
                    // Only status "1" from the dialog continues to the upload chain.
                    SendReserveDialog.show(ReserveActivity.this, null, content).setListener(new SendReserveDialog.OnDialogClickListener() {
                        @Override
                        public void onPositiveClick(String status) {
                            if (status.equals("1")) {
                                String schedID = SPUtils.get(ReserveActivity.this, "sched_id", "").toString();
                                String[] s = textTime1.getText().toString().replace("【日期】", "").split("-");
                                // Saves the booked date, and a key joining year, month, day,
                                // begin_night and sched_id with dashes, in SharedPreferences
                                // before the uploads start.
                                SPUtils.put(ReserveActivity.this, "currentDate", s[0] + "-" + s[1] + "-" + s[2]);
                                SPUtils.put(ReserveActivity.this, "homeorder", s[0] + "-" + s[1] + "-" + s[2] + "-" + begin_night + "-" + schedID);
                                // Marks a plain booking, then starts the upload and submit chain
                                // in showFileImg.
                                type = 1;
                                showFileImg();
                            }
                        }
                    });
                }
                break;
            // Same checks and flow as the reserve button; only the dialog text and the type value
            // differ.
            case R.id.text_message://预定和发送预约信息
                if (tid.equals("")) {
                    ToastUtils.show(ReserveActivity.this, "请先选择类型");
                } else if (editTx.getText().toString().equals("")) {
                    ToastUtils.show(ReserveActivity.this, "预订人不能为空");
                } else if (textPhoto.getText().toString().equals("")) {
                    ToastUtils.show(ReserveActivity.this, "预订人手机号不能为空");
                } else if (textPhoto.getText().toString().length() != 11) {
                    ToastUtils.show(ReserveActivity.this, "请输入正确的手机号码");
                } else if (source_id.equals("")) {
                    ToastUtils.show(ReserveActivity.this, "请先选择客户来源");
                } else if (director_id.equals("")) {
                    ToastUtils.show(ReserveActivity.this, "请先选择客户经理");
                } else if (textDesk.getText().toString().equals("")) {
                    if (!is_meeting.equals("1")) {
                        ToastUtils.show(ReserveActivity.this, "桌数不能为空");
                    } else {
                        ToastUtils.show(ReserveActivity.this, "人数不能为空");
                    }
                } else if (!DatePhotoUtils.isPhone(textPhoto.getText().toString())) {
                    ToastUtils.show(ReserveActivity.this, "请输入正确的手机号码");
                } else {
                    if (aBoolean) {
                        String money = SPUtils.get(mContext, "money", "").toString();
                        if (!money.equals("") && !d_money.equals("")) {
                            if (Float.valueOf(money) > Float.valueOf(d_money)) {
                                editCb.setText("" + money);
                                ToastUtils.shortToast(mContext, "不能低于最低餐标" + money + "元");
                                return;
                            }
                        }
                    }
                    int tableNumber = Integer.valueOf(textDesk.getText().toString());
                    if (!is_meeting.equals("1")) {
                        int max = Integer.valueOf(SPUtils.get(this, "max", "").toString());
                        if (tableNumber > max) {
                            ToastUtils.show(ReserveActivity.this, "桌数不能大于桌数" + max + "哦");
                            return;
                        }
                    }
                    String content;
                    String[] s = textTime1.getText().toString().replace("【日期】", "").split("-");
                    String[] s1 = textTime2.getText().toString().split("-");
                    if (is_meeting.equals("1")) {
                        String s2 = "";
                        String s3 = "";
                        if (begin_night.equals("1")) {
                            s2 = "上午";
                        } else {
                            s2 = "下午";
                        }
                        if (end_night.equals("1")) {
                            s3 = "上午";
                        } else {
                            s3 = "下午";
                        }
                        content = "确定要预订" + s[0] + "年" + s[1] + "月" + s[2] + "日" + s2 + "至" + s1[0] + "年" + s1[1] + "月" + s1[2] + "日" + s3 + "  " + text1.getText().toString() + "，并发送预订信息给客户吗？";
                    } else {
                        String s2 = "";
                        if (begin_night.equals("1")) {
                            s2 = "中午";
                        } else {
                            s2 = "晚上";
                        }
                        content = "确定要预订" + s[0] + "年" + s[1] + "月" + s[2] + "日" + s2 + "  " + text1.getText().toString() + "，并发送预订信息给客户吗？";
                    }
                    SendReserveDialog.show(ReserveActivity.this, null, content).setListener(new SendReserveDialog.OnDialogClickListener() {
                        @Override
                        public void onPositiveClick(String status) {
                            if (status.equals("1")) {
                                String schedID = SPUtils.get(ReserveActivity.this, "sched_id", "").toString();
                                String[] s = textTime1.getText().toString().replace("【日期】", "").split("-");
                                SPUtils.put(ReserveActivity.this, "currentDate", s[0] + "-" + s[1] + "-" + s[2]);
                                SPUtils.put(ReserveActivity.this, "homeorder", s[0] + "-" + s[1] + "-" + s[2] + "-" + begin_night + "-" + schedID);
                                Log.e("TAG", SPUtils.get(ReserveActivity.this, "currentDate", s[0] + "-" + s[1] + "-" + s[2]).toString());
                                // Type 2 is posted with the booking. The dialog above told the
                                // user that the booking will also be sent to the customer.
                                type = 2;
                                showFileImg();
                            }
                        }
                    });
                }
                break;
            case R.id.img_Cb://添加餐标
                // Focus is cleared first, so editCb's focus-loss logic runs before the dialog
                // result is applied.
                editCb.setFocusable(true);
                editCb.clearFocus();
                DataReserveCbDialog.show(ReserveActivity.this, null, tid).setListener(new DataReserveCbDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String id, String did, String name, String money) {
                        // An empty name leaves the state unchanged. setText runs before the ids
                        // are assigned: if aBoolean is true, the watcher clears cb_id and cb_did
                        // and sets d_money to the name, and the three assignments after it then
                        // overwrite those values.
                        if (!name.equals("")) {
                            editCb.setText("" + name);
                            cb_id = id;
                            cb_did = did;
                            d_money = money;
                            textCaidan.setText("已添加");
                            textCaidan.setTextColor(getResources().getColor(R.color.color_4d89ea));
                            textCaidan.setTextSize(15);
                        }
                    }
                });
                break;
            case R.id.text_Add:  //添加view
                // Before another payment row is added, every existing row must pass addviewinfo.
                // The first row is added without a check.
                if (lineAddView.getChildCount() != 0) {
                    if (addviewinfo()) {
                        return;
                    }
                }
                final View view1 = LinearLayout.inflate(ReserveActivity.this, R.layout.add_reserve_view, null);
                // The tag is the row's index, which each of its listeners reads to find the row
                // again.
                view1.setTag(lineAddView.getChildCount());
                initFind(view1, lineAddView.getChildCount());
                view1.setPadding(0, 10, 0, 0);
                lineAddView.addView(view1);

                // Unless config is "1", the add button is disabled once a row exists, so only one
                // payment row can be added.
                if (!config.equals("1")) {
                    textAdd.setEnabled(false);
                }
                // initFind has just pointed the row fields at the new row, so this hides that
                // row's image, receipt number and number label.
                if (!JurisdictionUtils.getReceiptStatus(this)) {
                    imgview.setVisibility(View.INVISIBLE);
                    number.setVisibility(View.INVISIBLE);
                    bh.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.text_caidan://菜单标签 +
                // The menu label screen needs a standard first. It receives cb_did, cb_id and tid
                // and reports back through handleEvent type 5.
                if (editCb.getText().toString().equals("")) {
                    ToastUtils.show(this, "请先输入餐标");
                } else {
                    MealLabelActivity.start(cb_did, cb_id, tid);
                }
                break;
            case R.id.text_service://服务费 添加
                // Passes the current service-fee id. The screen reports back through handleEvent
                // type 4.
                IncrementServiceActivity.start(increase);
                break;
            case R.id.back://返回
                finish();
                break;
            case R.id.tv_source://客户来源
                // The picked source's id becomes source_id and its name is shown.
                DataSelectionDialog.show(ReserveActivity.this, null, "https://api.booking.example/api/Scheduled/source")
                        .setListener(new DataSelectionDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String id, String name) {
                                source_id = id + "";
                                tvSource.setText("" + name);
                            }
                        });
                break;
            case R.id.tv_view://客户经理
                // Changing the manager requires the JurisdictionUtils permission. Without it, the
                // manager preselected in showData stays.
                if (!JurisdictionUtils.getSzkehujl(this)) {
                    ToastUtils.longToast(this, "当前账号没有操作权限哦");
                } else {
                    DataSelectionDialogs.show(ReserveActivity.this, null, "https://api.booking.example/api/zero/view")
                            .setListener(new DataSelectionDialogs.OnDialogClickListener() {
                                @Override
                                public void onPositiveClick(String id, String name) {
                                    director_id = id + "";
                                    tvView.setText("" + name);
                                }
                            });
                }
                break;
        }
    }

    /**
     * Returns true, which blocks adding a row, at the first incomplete row. An advance-payment row
     * needs an amount, plus a receipt number when receipt permission is on; a guarantee row needs
     * a chosen guarantor. Rows with neither button checked pass.
     */
    private boolean addviewinfo() {
        for (int i = 0; i < lineAddView.getChildCount(); i++) {
            final View view1 = lineAddView.getChildAt(i);
            initFind(view1, i);
            if (rbYs.isChecked()) {
                if (money.getText().toString().equals("")) {
                    ToastUtils.shortToast(this, "请先完善确认方式");
                    return true;
                }
                if (JurisdictionUtils.getReceiptStatus(this)) {
                    if (number.getText().toString().equals("")) {
                        ToastUtils.shortToast(this, "请填写收据编号");
                        return true;
                    }
                }
            } else if (rbDb.isChecked()) {
                if (edit_dbr_id.getText().toString().equals("")) {
                    ToastUtils.shortToast(this, "请先完善确认方式");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns each payment row into a confirm entry, read one row at a time through initFind, then
     * posts the booking. An advance-payment row with an amount above zero must have type and
     * method ids, or confirmList is cleared and nothing is posted. A guarantee row is added only
     * when a guarantor id is set.
     */
    private void showDataAddReserve() {
        confirmList.clear();
        for (int i = 0; i < lineAddView.getChildCount(); i++) {
            AddViewInfoBean infoBean;
            AddViewInfoBean.AddViewInfo addViewInfo;//预收款
            AddViewInfoBean.Guarantee guarantee;//担保
            if (lineAddView.getChildCount() != 0) {
                infoBean = new AddViewInfoBean();
                final View view1 = lineAddView.getChildAt(i);
                initFind(view1, i);
                if (rbYs.isChecked()) {
                    if (!money.getText().toString().equals("")) {
                        BigDecimal bigDecimal = new BigDecimal(money.getText().toString());
                        // compareTo returns 1 only for amounts above zero: "500" is added, while
                        // "0" or "0.00" are skipped without a message.
                        if (bigDecimal.compareTo(new BigDecimal("0")) == 1) {
                            addViewInfo = infoBean.getAddViewInfoList();
                            addViewInfo.setMoney(money.getText().toString());
                            if (tv_type_id.getText().toString().equals("")) {
                                ToastUtils.shortToast(this, "请填写预付款支付类型");
                                confirmList.clear();
                                return;
                            } else {
                                addViewInfo.setType_id(tv_type_id.getText().toString());
                            }
                            if (tv_mode_id.getText().toString().equals("")) {
                                ToastUtils.shortToast(this, "请填写预付款支付方式");
                                confirmList.clear();
                                return;
                            } else {
                                addViewInfo.setPay_type(tv_mode_id.getText().toString());
                            }
                            if (!text_img.getText().toString().equals("")) {
                                addViewInfo.setImage(text_img.getText().toString());
                            }
                            if (!number.getText().toString().equals("")) {
                                addViewInfo.setNum(number.getText().toString());
                            }
                            // Type "1" marks an advance payment in the JSON and "2" a guarantee.
                            // The image id and receipt number are included only when filled.
                            addViewInfo.setType("1");
                            confirmList.add(addViewInfo);
                        }
                    }
                } else if (rbDb.isChecked()) {
                    if (!edit_dbr_id.getText().toString().equals("")) {
                        guarantee = infoBean.getGuaranteeList();
                        guarantee.setType("2");
                        guarantee.setGuarantee(edit_dbr_id.getText().toString());
                        confirmList.add(guarantee);
                    }
                }
            }
        }
        // With entries, Showadd posts them as confirm. With none, Showadds posts the same booking
        // without a confirm parameter.
        if (confirmList.size() != 0) {
            Gson gson = new Gson();
            confirm = gson.toJson(confirmList);
            Log.e("TAG", "contractShowadd   " + confirm);
            Showadd();
        } else {
            confirm = "";
            Log.e("TAG", "contractShowadds   " + confirm);
            Showadds();
        }
    }

    //预定下单 不带预收款
    private void Showadds() {
        // Posts the booking without payment rows. The dates, slots, meal standard, photo ids,
        // service fee and banquet-name JSON all come from fields filled earlier in the chain;
        // banquet_name is serialised here, at posting time.
        String schedID = SPUtils.get(this, "sched_id", "").toString();
        Gson gson = new Gson();
        banquet_name = gson.toJson(banquetNameList);
        String cbname = editCb.getText().toString();
        OkHttpUtils
                .post()
                .url("https://api.booking.example/api/Scheduled/scheduled")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("bid", schedID)
                .addParams("tid", "" + tid)
                .addParams("begin_year", begin_year)
                .addParams("begin_month", begin_month)
                .addParams("begin_day", begin_day)
                .addParams("begin_night", begin_night)
                .addParams("end_year", end_year)
                .addParams("end_month", end_month)
                .addParams("end_day", end_day)
                .addParams("end_night", end_night)
                .addParams("book", editTx.getText().toString())
                .addParams("mobile", textPhoto.getText().toString())
                .addParams("sex", sex)
                .addParams("desk", textDesk.getText().toString())
                .addParams("prepare_desk", prepareDesk.getText().toString())
                .addParams("did", cb_id + "")
                .addParams("d_money", d_money)
                .addParams("d_name", cbname)
                .addParams("cid", cb_did)
                .addParams("source", source_id)
                .addParams("content", editContent.getText().toString())
                .addParams("contract", contract)
                .addParams("other", other)
                .addParams("is_meeting", is_meeting)
                .addParams("increase", increase)
                .addParams("banquet_name", banquet_name)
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
                        // On success it stores aBoolean "1", posts an EventBean with value 0,
                        // returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and closes this
                        // screen.
                        if (beanBean.getCode().equals("0")) {
                            ToastUtils.show(ReserveActivity.this, "" + beanBean.getMsg());
                            SPUtils.put(ReserveActivity.this, "aBoolean", "1");
                            EventBean eventBean = new EventBean();
                            eventBean.setAnInt(0);
                            EventBus.getDefault().post(eventBean);
                            Intent intent = new Intent(mContext, MainActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(ReserveActivity.this, beanBean.getMsg());
                        }
                    }
                });
    }

    //预定下单
    private void Showadd() {
        // Same request and reply handling as Showadds, plus the confirm JSON. Its error handler
        // also shows the error message.
        Gson gson = new Gson();
        banquet_name = gson.toJson(banquetNameList);
        String schedID = SPUtils.get(this, "sched_id", "").toString();
        String cbname = editCb.getText().toString();
        OkHttpUtils
                .post()
                .url("https://api.booking.example/api/Scheduled/scheduled")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("bid", schedID)
                .addParams("tid", "" + tid)
                .addParams("begin_year", begin_year)
                .addParams("begin_month", begin_month)
                .addParams("begin_day", begin_day)
                .addParams("begin_night", begin_night)
                .addParams("end_year", end_year)
                .addParams("end_month", end_month)
                .addParams("end_day", end_day)
                .addParams("end_night", end_night)
                .addParams("book", editTx.getText().toString())
                .addParams("mobile", textPhoto.getText().toString())
                .addParams("sex", sex)
                .addParams("desk", textDesk.getText().toString())
                .addParams("prepare_desk", prepareDesk.getText().toString())
                .addParams("did", cb_id + "")
                .addParams("d_money", d_money)
                .addParams("d_name", cbname)
                .addParams("cid", cb_did)
                .addParams("source", source_id)
                .addParams("content", editContent.getText().toString())
                .addParams("contract", contract)
                .addParams("other", other)
                .addParams("is_meeting", is_meeting)
                .addParams("increase", increase)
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
                        // The toast is posted to the main looper, so it runs on the UI thread
                        // whichever thread the callback uses.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(ReserveActivity.this, "" + e.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "预定下单onResponse   " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("0")) {
                            ToastUtils.show(ReserveActivity.this, "" + beanBean.getMsg());
                            SPUtils.put(ReserveActivity.this, "aBoolean", "1");
                            EventBean eventBean = new EventBean();
                            eventBean.setAnInt(0);
                            EventBus.getDefault().post(eventBean);
                            Intent intent = new Intent(mContext, MainActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(ReserveActivity.this, beanBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Points the shared row fields at the views of view1 and attaches that row's listeners. Each
     * listener reads the row index from view1's tag. It then walks the rows, calling initFind on
     * each until it reaches that index, so the shared fields point at the right row before it
     * writes. p only sets the title.
     */
    private void initFind(View view1, int p) {
        text_title = view1.findViewById(R.id.text_title); //次数
        number = view1.findViewById(R.id.number);//收据编号
        imgview = view1.findViewById(R.id.imgview);   //照片
        money = view1.findViewById(R.id.money);  //金额
        text_img = view1.findViewById(R.id.text_img);//获取图片id
        tv_type = view1.findViewById(R.id.tv_type);//预付款支付类型
        tv_type_id = view1.findViewById(R.id.tv_type_id);//预付款支付类型id
        tv_mode = view1.findViewById(R.id.tv_mode);//预付款支付方式
        tv_mode_id = view1.findViewById(R.id.tv_mode_id);//预付款支付方式id
        rbYs = view1.findViewById(R.id.rb_ys);
        rbDb = view1.findViewById(R.id.rb_db);
        lineDbr = view1.findViewById(R.id.line_dbr);
        edit_dbr = view1.findViewById(R.id.edit_dbr);//保证人
        img_dbr = view1.findViewById(R.id.img_dbr);//保证人下拉
        edit_dbr_id = view1.findViewById(R.id.edit_dbr_id);
        line_ys = view1.findViewById(R.id.line_ys);
        bh = view1.findViewById(R.id.bh);
        // Switches the tapped row to guarantee mode: the guarantor line is shown and the amount
        // line hidden.
        rbDb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int row = (Integer) view1.getTag();
                for (int i = 0; i < lineAddView.getChildCount(); i++) {
                    View view1 = lineAddView.getChildAt(i);
                    initFind(view1, i);
                    if (i == row) {
                        rbDb.setChecked(true);
                        rbYs.setChecked(false);
                        lineDbr.setVisibility(View.VISIBLE);
                        line_ys.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Switches the tapped row back to advance-payment mode, showing the amount line and hiding
        // the guarantor line.
        rbYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int row = (Integer) view1.getTag();
                for (int i = 0; i < lineAddView.getChildCount(); i++) {
                    View view1 = lineAddView.getChildAt(i);
                    initFind(view1, i);
                    if (i == row) {
                        rbDb.setChecked(false);
                        rbYs.setChecked(true);
                        lineDbr.setVisibility(View.GONE);
                        line_ys.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Picks a guarantor in DataGuaranteeDialog and writes its name and id into the row the
        // dialog was opened from.
        img_dbr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int row = (Integer) view1.getTag();
                DataGuaranteeDialog.show(ReserveActivity.this, null, "https://api.booking.example/api/Scheduled/guarantee").setListener(new DataGuaranteeDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String id, String name) {
                        for (int i = 0; i < lineAddView.getChildCount(); i++) {
                            View view1 = lineAddView.getChildAt(i);
                            initFind(view1, i);
                            if (i == row) {
                                edit_dbr.setText("" + name);
                                edit_dbr_id.setText("" + id);
                            }

                        }
                    }
                });
            }
        });
        // Tapping the guarantor text opens the same picker as the arrow button.
        edit_dbr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int row = (Integer) view1.getTag();
                DataGuaranteeDialog.show(ReserveActivity.this,
                        null,
                        "https://api.booking.example/api/Scheduled/guarantee")
                        .setListener(new DataGuaranteeDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String id, String name) {
                                for (int i = 0; i < lineAddView.getChildCount(); i++) {
                                    View view1 = lineAddView.getChildAt(i);
                                    initFind(view1, i);
                                    if (i == row) {
                                        edit_dbr.setText("" + name);
                                        edit_dbr_id.setText("" + id);
                                    }
                                }
                            }
                        });
            }
        });
        // The payment type and method pickers offer the lists loaded by showDataSpTypeMode. The
        // chosen id goes into the row's id text view, which showDataAddReserve reads.
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int row = (Integer) view1.getTag();
                DataReserveAddViewDialog.show(ReserveActivity.this, null, SpTypeList).setListener(new DataReserveAddViewDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String id, String name) {
                        for (int i = 0; i < lineAddView.getChildCount(); i++) {
                            View view1 = lineAddView.getChildAt(i);
                            initFind(view1, i);
                            if (i == row) {
                                tv_type.setText("" + name);
                                tv_type_id.setText("" + id);
                            }
                        }
                    }
                });
            }
        });
        tv_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int row = (Integer) view1.getTag();
                DataReserveAddViewDialog.show(ReserveActivity.this, null, SpModeList).setListener(new DataReserveAddViewDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String id, String name) {
                        for (int i = 0; i < lineAddView.getChildCount(); i++) {
                            View view1 = lineAddView.getChildAt(i);
                            initFind(view1, i);
                            if (i == row) {
                                tv_mode.setText("" + name);
                                tv_mode_id.setText("" + id);
                            }
                        }
                    }
                });
            }
        });
        // Title built from the row number p + 1 as returned by DatePhotoUtils.numberToChinese. The
        // first row gets its own wording.
        String s = DatePhotoUtils.numberToChinese(p + 1);
        if (s.equals("一")) {
            text_title.setText("   首次金额");
        } else {
            text_title.setText("   " + s + "次金额");
        }
        // Single-image picker using request code 123. img records the row so that the upload
        // result can be shown in that row.
        imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                img = (Integer) view1.getTag();
                PictureSelector.create(ReserveActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(100)
                        .maxSelectNum(1)
                        .previewImage(true)
                        .compress(true)
                        .minimumCompressSize(70)
                        .forResult(123);
            }
        });
    }

    //日历、服务费、餐标页面传过来的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusResereBean eventBusBean) {
        // Results from other screens: type 1 is a calendar date (start or end, depending on
        // type_time), 4 the service fee, 5 a menu label. Null events and other types are ignored.
        if (eventBusBean != null) {
            if (eventBusBean.getType() == 1) {
                if (type_time == 1) {
                    if (is_meeting.equals("1")) {
                        // For meeting types, a start after the current end is refused and the
                        // fields stay unchanged. Banquet types accept any start.
                        if (getStringToDate(eventBusBean.getStarttime()) > getStringToDate(textTime2.getText().toString().replace("【日期】", ""))) {
                            ToastUtils.shortToast(this, "开始时间不能大于结束时间");
                            return;
                        }
                    }
                    String[] strings = eventBusBean.getStarttime().split("-");
                    begin_year = strings[0];
                    begin_month = strings[1];
                    begin_day = strings[2];
                    textTime1.setText("【日期】" + eventBusBean.getStarttime());
                    // time is rewritten as year-month-day, so the next start-date click opens the
                    // calendar on the new month.
                    time = begin_year + "-" + begin_month + "-" + begin_day;
                } else {
                    if (is_meeting.equals("1")) {
                        // For meeting types an end before the start is refused; equal dates pass.
                        if (getStringToDate(eventBusBean.getStarttime()) < getStringToDate(textTime1.getText().toString().replace("【日期】", ""))) {
                            ToastUtils.shortToast(this, "结束时间不能小于开始时间");
                            return;
                        }
                    }
                    String[] strings = eventBusBean.getStarttime().split("-");
                    end_year = strings[0];
                    end_month = strings[1];
                    end_day = strings[2];
                    textTime2.setText(eventBusBean.getStarttime());
                }
            } else if (eventBusBean.getType() == 4) {  //服务费
                // An empty amount means the fee was removed, so the id and amount are cleared and
                // the button returns to "+".
                if (!eventBusBean.getMoney().equals("")) {
                    increase_money = eventBusBean.getMoney();
                    increase = eventBusBean.getId();
                    textService.setText("已添加");
                    textService.setTextColor(getResources().getColor(R.color.color_4d89ea));
                    textService.setTextSize(15);
                } else {
                    increase_money = "";
                    increase = "";
                    textService.setText("+");
                    textService.setTextColor(getResources().getColor(R.color.color_333333));
                    textService.setTextSize(20);
                }
            } else if (eventBusBean.getType() == 5) {  //餐标
                if (!eventBusBean.getId().equals("")) {
                    if (!cb_id.equals("")) {
                        cb_id = eventBusBean.getId();
                    }
                }
                // cb_did is replaced by the returned value in every case, and the label button
                // shows as added.
                cb_did = eventBusBean.getDid();
                textCaidan.setText("已添加");
                textCaidan.setTextColor(getResources().getColor(R.color.color_4d89ea));
                textCaidan.setTextSize(15);
            }
        }
    }

    /**
     * 1 after the start-date click and 2 after the end-date click. handleEvent reads it to decide
     * which date a calendar result sets.
     */
    private int type_time;

    /**
     * Parses yyyy-MM-dd into milliseconds for comparing dates. On a parse failure the stack trace
     * is printed and the current time is returned, because date starts as now.
     */
    public static long getStringToDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }


    /**
     * Unregisters what doWork registered, so no events reach a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts four independent requests: managers, sources, guarantors and meal standards. Each
     * fills a default only when the reply code is "0" and its list is non-empty.
     */
    private void showData() {
        // The logged-in user's stored id, used to preselect that user as manager.
        final String userId = SPUtils.get(ReserveActivity.this, "id", "").toString();
        //获取客户经理
        OkHttpUtils
                .post()
                .url("https://api.booking.example/api/zero/view")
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
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ZeroSpSourceBean zeroSpSourceBean = JsonUtils.parseByGson(response, ZeroSpSourceBean.class);
                            if (beanBean.getCode().equals("0")) {
                                // Preselects the manager whose id equals the stored user id.
                                // Without a match, director_id stays empty and submission asks for
                                // a manager.
                                list = zeroSpSourceBean.getData().getList();
                                if (list.size() != 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if (userId.equals("" + list.get(i).getId())) {
                                            director_id = "" + list.get(i).getId();
                                            tvView.setText("" + list.get(i).getUsername());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
        //客户来源
        OkHttpUtils
                .post()
                .url("https://api.booking.example/api/Scheduled/source")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "客户来源onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "客户来源onResponse   " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ZeroSpSourceBean zeroSpSourceBean = JsonUtils.parseByGson(response, ZeroSpSourceBean.class);
                            if (beanBean.getCode().equals("0")) {
                                // The first source in the list becomes the default.
                                list = zeroSpSourceBean.getData().getList();
                                if (list.size() != 0) {
                                    source_id = "" + list.get(0).getId();
                                    tvSource.setText("" + list.get(0).getName());
                                }
                            }
                        }
                    }
                });
        //保证人
        OkHttpUtils
                .post()
                .url("https://api.booking.example/api/Scheduled/guarantee")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "客户来源onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "客户来源onResponse   " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            GuaranteeInfoBean guaranteeInfoBean = JsonUtils.parseByGson(response, GuaranteeInfoBean.class);
                            if (beanBean.getCode().equals("0")) {
                                if (guaranteeInfoBean.getData().getGuarantee().size() != 0) {
                                    // The first guarantor's id and name are kept as defaults.
                                    editdbrid = "" + guaranteeInfoBean.getData().getGuarantee().get(0).getId();
                                    editdbr = guaranteeInfoBean.getData().getGuarantee().get(0).getName();
                                } else {
                                    return;
                                }
                            }
                        }
                    }
                });
        //获取餐标
        OkHttpUtils
                .post()
                .url("https://api.booking.example/api/Scheduled/standard")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("bid", officeid)
                .addParams("tid", "" + tid)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "餐标onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "餐标onResponse   " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            DialogDataReserveCbBean dialogDataReserveCbBean = JsonUtils.parseByGson(response, DialogDataReserveCbBean.class);
                            if (beanBean.getCode().equals("0")) {
                                // Scans the standards returned for the hall and for tid as it
                                // stood when the request was sent. The first entry that passes the
                                // comparison becomes the chosen menu and is shown in editCb.
                                if (dialogDataReserveCbBean.getData().getData().size() != 0) {
                                    List<DialogDataReserveCbBean.DataBeanX.DataBean> data = dialogDataReserveCbBean.getData().getData();
                                    for (int i = 0; i < data.size(); i++) {
                                        if (Float.valueOf(userId) > Float.valueOf(data.get(i).getMoney())) {
                                            cb_id = data.get(i).getId() + "";
                                            cb_did = data.get(i).getDid();
                                            d_money = data.get(i).getMoney();
                                            editCb.setText("" + data.get(i).getName());
                                            textCaidan.setText("已添加");
                                            textCaidan.setTextColor(getResources().getColor(R.color.color_4d89ea));
                                            textCaidan.setTextSize(15);
                                            break;
                                        }
                                    }
                                } else {
                                    return;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Handles three results: the contact pick (0), grid photos (PictureConfig.CHOOSE_REQUEST) and
     * a payment-row receipt image (123). A null Intent returns at once in each case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data == null) {
                    return;
                }
                // Index 0 of the returned array is used as the booker name and index 1 as the
                // phone.
                String[] phoneContacts = DatePhotoUtils.getPhoneContacts(this, data.getData());
                editTx.setText("" + phoneContacts[0]);
                // Dashes and spaces are removed from the number, so "12-34 56" becomes "123456".
                textPhoto.setText("" + phoneContacts[1].trim().replace("-", "").replace(" ", ""));
                break;
            case PictureConfig.CHOOSE_REQUEST:// 合同照片、其他照片
                if (data == null) {
                    return;
                }
                // Photos picked for the grids: the add tile is removed, the compressed paths are
                // appended, and the grid is rebuilt, which puts the tile back while the list holds
                // fewer than 20 entries.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null) {
                    if (img_type == 2) {
                        if (mlist_qita.size() != 0) {
                            if (mlist_qita.get(0).equals("")) {
                                mlist_qita.remove(0);
                            }
                        }
                        for (int i = 0; i < selectList.size(); i++) {
                            mlist_qita.add(selectList.get(i).getCompressPath());
                        }
                        showRVQTImg();
                    } else if (img_type == 1) {
                        if (mlist_hetong.size() != 0) {
                            if (mlist_hetong.get(0).equals("")) {
                                mlist_hetong.remove(0);
                            }
                        }
                        for (int i = 0; i < selectList.size(); i++) {
                            mlist_hetong.add(selectList.get(i).getCompressPath());
                        }
                        showRVHtImg();
                    }
                }
                break;
            // The real path of the picked receipt image is preferred, with the compressed path as
            // the fallback.
            case 123:
                //确认方式图片上传  进行了单张上传
                if (data == null) {
                    return;
                }
                final String[] imgString = new String[1];
                List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                String path;
                if (selectList1.get(0).getRealPath() != null) {
                    path = selectList1.get(0).getRealPath();
                } else {
                    path = selectList1.get(0).getCompressPath();
                }
                PostFormBuilder builder = OkHttpUtils.post().url("https://api.booking.example/api/toget/uploads");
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

                        // On success, stores the upload's URL and id against the row index held in
                        // img.
                        if (imgBean.getCode().equals("0")) {
                            imgString[0] = imgBean.getData().get(0).getUrl();
                            AddViewImg addViewImg = new AddViewImg();
                            addViewImg.setImg_type(img);
                            addViewImg.setImgurl(imgString[0]);
                            addViewImg.setId(imgBean.getData().get(0).getId());
                            addViewImgList.add(addViewImg);
                        }
                        // Refreshes every row. Each stored upload whose row index matches writes
                        // its id and image, and because the list is walked in order, the latest
                        // upload for a row is the one shown.
                        for (int i = 0; i < lineAddView.getChildCount(); i++) {
                            final View view1 = lineAddView.getChildAt(i);
                            initFind(view1, i);
                            for (int j = 0; j < addViewImgList.size(); j++) {
                                if (i == addViewImgList.get(j).getImg_type()) {
                                    text_img.setText("" + addViewImgList.get(j).getId());
                                    Glide.with(ReserveActivity.this).load(addViewImgList.get(j).getImgurl()).into(imgview);
                                }
                            }
                        }
                    }
                });
                break;
        }
    }

    //预定做上传图片
    public void showFileImg() {
        // Start of the upload chain; the add tile is removed from the other photos first. Other
        // photos, if any, are uploaded first and their reply starts the contract upload. Otherwise
        // the contract list is checked, and with neither list holding photos the booking is posted
        // at once.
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
            if (mlist_hetong.size() != 0) {
                // The add tile is put back into the now empty other list before the contract
                // upload starts.
                mlist_qita.add("");
                initUploadHT();
            } else {
                // Both lists get their add tile back before the booking is posted without uploads.
                mlist_qita.add("");
                mlist_hetong.add("");
                showDataAddReserve();
            }
        }
    }

    //其他照片
    private void initUploadQT() {
        // Sends every non-empty path in the other list in one multipart request; the empty check
        // skips any add tile.
        PostFormBuilder builder = OkHttpUtils.
                post()
                .url("https://api.booking.example/api/toget/uploads")
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString());
        for (int i = 0; i < mlist_qita.size(); i++) {
            String path = mlist_qita.get(i);
            if (path != null && !path.isEmpty()) {
                File file = new File(path);
                builder.addFile("file[]", file.getName(), file);
            }

        }
        showLoadingDialog();
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "onError: " + e.getMessage());
                hideLoadingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoadingDialog();
                Log.e("TAG", "其他图片onResponse~~~~~~~~    " + response);
                ImgBean imgBean = JsonUtils.parseByGson(response, ImgBean.class);
                StringBuffer stringBuffer = new StringBuffer();
                if (imgBean.getCode().equals("0")) {
                    // Ids are joined with a trailing comma that is then cut, so ids 12 and 15 give
                    // "12,15".
                    for (int i = 0; i < imgBean.getData().size(); i++) {
                        stringBuffer.append(imgBean.getData().get(i).getId() + ",");
                    }
                    if (!stringBuffer.toString().equals("")) {
                        other = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
                    }
                }
                // The contract upload follows whether or not this reply succeeded; on failure,
                // other keeps its previous value. A network error ends the chain, since onError
                // does not continue it.
                initUploadHT();
            }
        });
    }

    //合同照片
    private void initUploadHT() {
        // Uploads the contract list the same way. When reached from initUploadQT, the list may
        // still hold its add tile at index 0, which the empty check skips.
        PostFormBuilder builder = OkHttpUtils.
                post()
                .url("https://api.booking.example/api/toget/uploads")
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString());
        for (int i = 0; i < mlist_hetong.size(); i++) {
            String path = mlist_hetong.get(i);
            if (path != null && !path.isEmpty()) {
                File file = new File(path);
                builder.addFile("file[]", file.getName(), file);
            }

        }
        showLoadingDialog();
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "onError: " + e.getMessage());
                hideLoadingDialog();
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
                    if (!stringBuffer.toString().equals("")) {
                        contract = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
                    }
                }
                // Continues to building the payment entries and posting the booking.
                showDataAddReserve();
            }
        });
    }

    /**
     * One entry of the banquet name list that Gson turns into the banquet_name parameter. bid is
     * the value item's id; name and value are the two fields typed for it.
     */
    public class BanquetNameBean {
        private String bid;
        private String name;
        private String value;

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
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
     * A receipt image uploaded for a payment row. img_type is the row index, id is the server id
     * put into the row's text_img, and imgurl is the URL loaded into its image view.
     */
    public class AddViewImg {
        private String imgurl;
        private int img_type;
        private String id;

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
     * Hides the soft keyboard for the window's decor view. It does nothing if the decor view does
     * not exist yet.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 打开本地通讯录，结果在onActivityResult中处理
     */
    protected void judgePermission() {
        // 版本判断。当手机系统大于 23 时，才有必要去判断权限是否获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, it either requests the contacts permission (request 350) or
            // opens the contact picker directly, and a grant continues in
            // onRequestPermissionsResult. Below 23 the method does nothing.
            String[] mPermissionList = new String[]{Manifest.permission.READ_CONTACTS};
            if (ContextCompat.checkSelfPermission(this, mPermissionList[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, mPermissionList, 350);
            } else {
                //跳转到联系人界面
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
            }
        }
    }

    /**
     * Every permission result is handled the same way, whatever the request code. If no result is
     * denied the contact picker opens; otherwise dealwithPermiss decides whether to guide the user
     * to settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasAllPermission = true;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                hasAllPermission = false;
                break;
            }
        }
        if (hasAllPermission) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 0);
        } else {
            dealwithPermiss(this, permissions[0]);
        }
    }

    /**
     * 权限被拒绝且不再提示时，引导用户去设置页开启
     *
     * @param context
     * @param permission
     */
    public void dealwithPermiss(final Activity context, String permission) {
        // shouldShowRequestPermissionRationale returns false, for example after the user chose not
        // to be asked again, and only then is the dialog shown. Its positive button opens this
        // app's details page in system settings.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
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
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(ReserveActivity.this, "取消授权", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .show();
        }
    }

}
