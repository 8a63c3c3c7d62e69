/*
 * Drives the login screen through three requests: a send-code request guarded by a countdown, a
 * login post of mobile, password and code, and a follow-up profile request. On start, a non-empty
 * saved token skips the form, refreshes the profile and opens the main screen. A successful login
 * saves the account through UserDao, adding or updating it by phone number. It writes the token,
 * id, mobile and other values through SPUtils, opens the main screen and then calls showGetUser,
 * which stores profile and role values from the returned JSON. The isClicked flag and the timer
 * field are shared by the code and login paths.
 */
package com.example.hotel_lxy.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.GetUserBean;
import com.example.hotel_lxy.bean.LoginBean;
import com.example.hotel_lxy.sql.UserDao;
import com.example.hotel_lxy.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.text_code)
    TextView textCode;
    @BindView(R.id.edit_pass)
    EditText editPass;
    @BindView(R.id.text_agreement)
    TextView textAgreement;
    @BindView(R.id.text_privacy)
    TextView textPrivacy;
    @BindView(R.id.text_login)
    TextView textLogin;
    @BindView(R.id.edit_code)
    EditText editCode;

    /**
     * Countdown shown on the send-code button, or null when none is running; showGetCode, a failed
     * send and a successful login each cancel it and set it back to null.
     */
    CountDownTimer timer;
    //记录是否点击获取验证码
    private boolean isClicked = false;
    /**
     * Created in doWork and used only in the login response.
     */
    private UserDao userDao;
    /**
     * Today's date in yyyy-MM-dd form, set in doWork and saved under "currentDate" both on the
     * token path and after login.
     */
    String currentDate;

    /**
     * Opens this screen through the router path from ARouterPath, so callers need no Activity
     * reference.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getLoginActivity()).navigation();
    }

    /**
     * Dereferences the bound text views, so it relies on them being bound before it runs.
     */
    @Override
    public void doWork() {
        super.doWork();

        userDao = new UserDao(this);

        // Paint.setFlags replaces any flags already on the paint rather than adding the underline
        // to them.
        textAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        // The stored start and end times are emptied on every visit to this screen, with or
        // without a token.
        SPUtils.put(LoginActivity.this, "startTime", "");
        SPUtils.put(LoginActivity.this, "end_time", "");
        // A non-empty saved token counts as logged in: the profile request is started but not
        // waited for, the main screen opens with "0" and this screen closes.
        if (!SPUtils.get(this, "token", "").toString().equals("")) {
            SPUtils.put(this, "homeorder", "#-#-#-#-#");
            SPUtils.put(this, "currentDate", "" + currentDate);
            showGetUser();
            MainActivity.start("0");
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * The loading dialog shown here is hidden in both callbacks. A network error is only logged,
     * so the user sees no message.
     */
    private void getLogin() {
        showLoadingDialog("请求中");
        OkHttpUtils.post().url("https://sh.hotel-app.example/api/userlogin/login")
                .addParams("mobile", editName.getText().toString().trim())
                .addParams("password", editPass.getText().toString().trim())
                .addParams("code", editCode.getText().toString().trim())
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "登录Exception~~~~~~~~    " + e.getMessage());
                hideLoadingDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                hideLoadingDialog();
                Log.e("TAG", "登录onResponse~~~~~~~~");
                // The body is parsed twice: first as BeanBean for code and msg, then, only when
                // code is "0", as LoginBean for the user data.
                BeanBean beanBean = JsonUtils.parseByGson(s, BeanBean.class);
                if (beanBean.getCode().equals("0")) {
                    LoginBean bean = JsonUtils.parseByGson(s, LoginBean.class);
                    // Looks the account up by the untrimmed field text, while the request sent
                    // trimmed text; a missing row is added, an existing one updated.
                    if (userDao.getPhoneNumber(editName.getText().toString()) == null) {
                        // The "" + prefix turns every value into text, so a null avatar, for
                        // example, is stored as the string "null".
                        userDao.add("" + editName.getText().toString(), "" + editPass.getText().toString(),
                                "" + bean.getData().getId(),
                                "" + bean.getData().getAvatar(), "" + bean.getData().getMobile(),
                                "" + bean.getData().getToken());
                    } else {
                        userDao.update("" + editName.getText().toString(), "" + editPass.getText().toString(),
                                "" + bean.getData().getId(),
                                "" + bean.getData().getAvatar(), "" + bean.getData().getMobile(),
                                "" + bean.getData().getToken());
                    }
                    // Saves the session: token, the typed account under both "name" and "names",
                    // the server id, mobile and username, plus today's date and the homeorder
                    // default.
                    SPUtils.put(LoginActivity.this, "token", "" + bean.getData().getToken());
                    SPUtils.put(LoginActivity.this, "name", "" + editName.getText().toString());
                    SPUtils.put(LoginActivity.this, "names", "" + editName.getText().toString());
                    SPUtils.put(LoginActivity.this, "id", "" + bean.getData().getId());
                    SPUtils.put(LoginActivity.this, "mobile", "" + bean.getData().getMobile());
                    SPUtils.put(LoginActivity.this, "username", "" + bean.getData().getUsername());
                    SPUtils.put(LoginActivity.this, "currentDate", "" + currentDate);
                    SPUtils.put(LoginActivity.this, "homeorder", "#-#-#-#-#");
                    // Stopping the countdown keeps it from updating the button of a screen that is
                    // about to close.
                    MainActivity.start("0");
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    // showGetUser reads the token from SPUtils, so it must run after the token is
                    // saved above.
                    showGetUser();
                    finish();
                } else {
                    // Any code other than "0" toasts the server's msg and leaves the typed form as
                    // it is.
                    ToastUtils.shortToast(LoginActivity.this, beanBean.getMsg());
                }
            }
        });
    }

    /**
     * 获取验证码倒计时
     */
    private void showGetCode() {
        // Taps are ignored while a countdown runs; isClicked is set before the timer starts and
        // cleared by onFinish or by a failed send.
        if (!isClicked) {
            if (editName.getText().toString().equals("")) {
                showToast("请填写登录账号！");
            } else {
                isClicked = true;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // Runs 60000 ms in 1000 ms steps; onTick shows whole seconds by integer division,
                // e.g. 45500 ms left shows 45, and onFinish restores the label and allows taps
                // again.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        textCode.setText(millisUntilFinished / 1000 + "秒倒计时");

                    }

                    @Override
                    public void onFinish() {
                        textCode.setText("发送验证码");
                        isClicked = false;
                    }
                }.start();
                //发送验证码
                showDataSendCode();

            }
        }
    }

    /**
     * 验证码接口
     */
    private void showDataSendCode() {
        // Sends the mobile and password without trimming them, unlike the login request.
        showLoadingDialog("请求中");
        OkHttpUtils.post().url("https://sh.hotel-app.example/api/userlogin/sendcode")
                .addParams("mobile", editName.getText().toString())
                .addParams("password", editPass.getText().toString())
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "验证码Exception~~~~~~~~    " + e.getMessage());
                hideLoadingDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                hideLoadingDialog();
                Log.e("TAG", "验证码onResponse~~~~~~~~    " + s);
                BeanBean beanBean = JsonUtils.parseByGson(s, BeanBean.class);
                // Both outcomes toast the server's msg. Only a failure code cancels the countdown,
                // restores the label and allows another tap, while a network error leaves the
                // countdown running to its end.
                if (beanBean.getCode().equals("0")) {
                    ToastUtils.shortToast(LoginActivity.this, beanBean.getMsg());
                } else {
                    ToastUtils.shortToast(LoginActivity.this, beanBean.getMsg());
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                        textCode.setText("发送验证码");
                        isClicked = false;
                    }
                }
            }
        });
    }

    /**
     * 手机号校验
     *
     * @param phone 传入手机号校验
     */
    public static boolean isPhone(String phone) {
        // Any length other than 11 returns false before the pattern is used, and a null phone
        // throws at length(). The pattern needs one of the listed prefixes followed by eight
        // digits, e.g. "13812345678" matches through 13[0-9].
        if (phone.length() != 11) {
            return false;
        } else {
            Pattern p = Pattern.compile("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(167)|(165)|(17[0,1,2,3,5,6,7,8])|(18[0-9])|(19[0-9]))\\d{8}$");
            Matcher m = p.matcher(phone);
            return m.matches();
        }
    }

    /**
     * One handler serves all four bound clickables and dispatches on the view id.
     */
    @OnClick({R.id.text_agreement, R.id.text_login, R.id.text_privacy, R.id.text_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two links open fixed pages in WebActivity, each with its own title.
            case R.id.text_agreement:
                //用户协议
                WebActivity.start("https://api.hotel-app.example/about/1.html", "用户协议");
                break;
            case R.id.text_privacy:
                //隐私协议
                WebActivity.start("https://api.hotel-app.example/about/2.html", "隐私协议");
                break;
            case R.id.text_code:
                //发送验证码
                showGetCode();
                break;
            case R.id.text_login:

                // Account, password and code must be non-empty, checked in that order so only the
                // first missing one is reported. A space-only entry passes here but is trimmed to
                // empty in the request.
                if (editName.getText().toString().equals("")) {
                    showToast("登录账号不能为空");
                } else if ("".equals(editPass.getText().toString())) {
                    showToast("密码不能为空！");
                } else if ("".equals(editCode.getText().toString())) {
                    showToast("请填写验证码！");
                } else {
                    getLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the saved token in a "flag" header with no body params and shows no dialog. Unlike the
     * other callbacks it parses with parseObject. On code "0" it stores receipt_status, config,
     * the profile's hotel values and each role value read below under keys named after their
     * getters; other codes are ignored.
     */
    private void showGetUser() {
        OkHttpUtils.post().url("https://sh.hotel-app.example/api/user/get_user")
                .addHeader("flag", SPUtils.get(LoginActivity.this, "token", "").toString())
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "个人信息Exception~~~~~~~~    " + e.getMessage());
                hideLoadingDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e("TAG", "个人信息onResponse~~~~~~~~    " + s);
                BeanBean beanBean = JsonUtils.parseObject(s, BeanBean.class);
                if (beanBean.getCode().equals("0")) {
                    GetUserBean bean = JsonUtils.parseObject(s, GetUserBean.class);
                    // Overwrites the username saved by the login response with the profile's
                    // value.
                    SPUtils.put(LoginActivity.this, "username", bean.getData().getList().getUsername() + "");
                    SPUtils.put(LoginActivity.this, "hotel", bean.getData().getList().getHotel() + "");
                    SPUtils.put(LoginActivity.this, "xiaokongbiao", bean.getData().getRole().getXiaokongbiao() + "");
                    SPUtils.put(LoginActivity.this, "notenabled", bean.getData().getRole().getNotenabled() + "");
                    SPUtils.put(LoginActivity.this, "addzero", bean.getData().getRole().getAddzero() + "");
                    SPUtils.put(LoginActivity.this, "szkehujl", bean.getData().getRole().getSzkehujl() + "");
                    SPUtils.put(LoginActivity.this, "addscheduled", bean.getData().getRole().getAddscheduled() + "");
                    SPUtils.put(LoginActivity.this, "jcklingdianck", bean.getData().getRole().getJcklingdianck() + "");
                    SPUtils.put(LoginActivity.this, "xzyudingren", bean.getData().getRole().getXzyudingren() + "");
                    SPUtils.put(LoginActivity.this, "notenabled", bean.getData().getRole().getNotenabled() + "");
                    SPUtils.put(LoginActivity.this, "ldchakanqb", bean.getData().getRole().getLdchakanqb() + "");
                    SPUtils.put(LoginActivity.this, "ldmodifypersonal", bean.getData().getRole().getLdmodifypersonal() + "");
                    SPUtils.put(LoginActivity.this, "ldmodifyall", bean.getData().getRole().getLdmodifyall() + "");
                    SPUtils.put(LoginActivity.this, "retreatall", bean.getData().getRole().getRetreatall() + "");
                    SPUtils.put(LoginActivity.this, "retreatpersonal", bean.getData().getRole().getRetreatpersonal() + "");
                    SPUtils.put(LoginActivity.this, "seatall", bean.getData().getRole().getSeatall() + "");
                    SPUtils.put(LoginActivity.this, "seatpersonal", bean.getData().getRole().getSeatpersonal() + "");
                    SPUtils.put(LoginActivity.this, "overturnall", bean.getData().getRole().getOverturnall() + "");
                    SPUtils.put(LoginActivity.this, "overturnpersonal", bean.getData().getRole().getOverturnpersonal() + "");
                    SPUtils.put(LoginActivity.this, "ckqbyingxiao", bean.getData().getRole().getCkqbyingxiao() + "");
                    SPUtils.put(LoginActivity.this, "sayall", bean.getData().getRole().getSayall() + "");
                    SPUtils.put(LoginActivity.this, "saypersonal", bean.getData().getRole().getSaypersonal() + "");
                    SPUtils.put(LoginActivity.this, "saytop", bean.getData().getRole().getSaytop() + "");
                    SPUtils.put(LoginActivity.this, "sayvisitall", bean.getData().getRole().getSayvisitall() + "");
                    SPUtils.put(LoginActivity.this, "addvisit", bean.getData().getRole().getAddvisit() + "");
                    SPUtils.put(LoginActivity.this, "saybanquetdata", bean.getData().getRole().getSaybanquetdata() + "");
                    SPUtils.put(LoginActivity.this, "sayzerodata", bean.getData().getRole().getSayzerodata() + "");
                    SPUtils.put(LoginActivity.this, "banquetclient", bean.getData().getRole().getBanquetclient() + "");
                    SPUtils.put(LoginActivity.this, "zeroclient", bean.getData().getRole().getZeroclient() + "");
                    SPUtils.put(LoginActivity.this, "modifybanquet", bean.getData().getRole().getModifybanquet() + "");
                    SPUtils.put(LoginActivity.this, "modifyzero", bean.getData().getRole().getModifyzero() + "");
                    SPUtils.put(LoginActivity.this, "receipt_status", bean.getData().getReceipt_status() + "");
                    SPUtils.put(LoginActivity.this, "config", bean.getData().getConfig() + "");
                    SPUtils.put(LoginActivity.this, "hotel_mobile", bean.getData().getList().getHotel_mobile() + "");
                    SPUtils.put(LoginActivity.this, "hotel_addr", bean.getData().getList().getHotel_addr() + "");


                }
            }
        });
    }
}
