/*
 * Edits one existing reservation, identified by the routed id. doWork injects the id, wires the
 * click handlers and calls showData, which posts the id with the stored token and fills the form
 * from the response. The date, director and source pickers and the contacts picker change form
 * fields and the kept ids. text_add checks the phone and name, then calls showSave, which posts
 * every field back and closes the screen on success. Both requests pass their response through
 * checkCode, which sends an expired login to LoginActivity. end_time, noon, director_id and
 * source_id carry server values between the load, the pickers and the save.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.net.Api;
import com.example.hotel_lxy.ui.dialog.DataSelectionDialogs;
import com.example.hotel_lxy.ui.dialog.StoreDateDialog;
import com.example.hotel_lxy.utils.DatePhotoUtils;
import com.example.hotel_lxy.utils.JurisdictionUtils;
import com.example.hotel_lxy.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/*
 *   修改零点预定
 * */
public class SetUpZeroPointReserveActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.text_txl)
    TextView textTxl;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_photo)
    EditText editPhoto;
    @BindView(R.id.line_time)
    LinearLayout lineTime;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.text_add)
    TextView textAdd;
    @BindView(R.id.text_add_mess)
    TextView textAddMess;
    @BindView(R.id.rb_nan)
    RadioButton rbNan;
    @BindView(R.id.rb_nv)
    RadioButton rbNv;
    @BindView(R.id.text_number)
    EditText textNumber;
    @BindView(R.id.edit_qt)
    EditText editQt;

    /**
     * Filled by the generated ARouter injector from the "id" extra set in start; it stays null
     * until ARouter.inject runs in doWork.
     */
    @Autowired
    String id;
    /**
     * director_id and source_id start as the loaded record's ids and are replaced when a choice is
     * made in the tv_view or tv_source dialog; showSave sends whatever they hold at that point.
     */
    private String director_id;
    private String source_id;
    /**
     * end_time and noon come from the loaded record and are passed to StoreDateDialog when the
     * time row or date is tapped; they are null until showData has a successful answer.
     */
    private String end_time;
    private String noon;

    /**
     * Gson target for the load response: parseByGson fills it by matching the JSON keys under
     * data.list to these field names, and showData reads the private fields directly, which
     * nesting in this class allows.
     */
    public static class ModifyBean {
        private Data data;

        public static class Data {
            private ListBean list;
        }

        public static class ListBean {
            private String elegant;
            private String name;
            /**
             * sex is parsed as an int here, while showSave sends it back as the text "1" or "2".
             */
            private int sex;
            private String mobile;
            private String people;
            private String end_time;
            private String noon;
            private String time;
            private String director_id;
            private String director;
            private String source_id;
            private String source;
            private String content;
        }
    }

    /**
     * Routes to this screen with the reservation id as the "id" extra, which the injector reads
     * back into the id field.
     */
    public static void start(String id) {
        ARouter.getInstance()
                .build(ARouterPath.getSetUpZeroPointReserveActivity())
                .withString("id", id)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zero_point_reserve;
    }

    @Override
    public void doWork() {
        super.doWork();
        // Injection has to come before showData, which posts id.
        ARouter.getInstance().inject(this);
        // The layout's add button is relabelled to save, and its extra message line is hidden.
        textAdd.setText("保存");
        textAddMess.setVisibility(View.GONE);
        back.setOnClickListener(this);
        textTxl.setOnClickListener(this);
        lineTime.setOnClickListener(this);
        textDate.setOnClickListener(this);
        tvView.setOnClickListener(this);
        tvSource.setOnClickListener(this);
        textAdd.setOnClickListener(this);
        showData();
    }

    private void showData() {
        // The value stored under "token" in SPUtils goes as the "flag" header; an empty string is
        // sent when none is stored.
        OkHttpUtils.post().url(Api.POST_ZERO_MODIFY)
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString())
                .addParams("id", id)
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A network failure is only logged, and the form stays empty.
                Log.e("TAG", "修改零点预定onError   " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int i) {
                if (checkCode(response)) {
                    // The response is parsed a second time, after checkCode, into ModifyBean to
                    // reach data.list.
                    ModifyBean.ListBean bean = JsonUtils.parseByGson(response, ModifyBean.class).data.list;
                    end_time = bean.end_time;
                    noon = bean.noon;
                    director_id = bean.director_id;
                    source_id = bean.source_id;
                    textTitleName.setText("【雅间名称】" + bean.elegant);
                    // noon "1" prints as 中午 and any other value prints as 晚上; for example, noon
                    // "2" gives the 晚上 label after end_time.
                    textTime.setText("【到店日期】 " + bean.end_time + ("1".equals(bean.noon) ? "  中午" : "  晚上"));
                    editName.setText(bean.name);
                    editPhoto.setText(bean.mobile);
                    // Exactly one radio button ends up checked: sex 1 selects rbNan, and any other
                    // value, such as 2 or 0, selects rbNv.
                    rbNan.setChecked(bean.sex == 1);
                    rbNv.setChecked(bean.sex != 1);
                    textNumber.setText(bean.people);
                    textDate.setText(bean.time);
                    tvView.setText(bean.director);
                    tvSource.setText(bean.source);
                    editQt.setText(bean.content);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.text_txl:
                // If READ_CONTACTS is not granted, it is requested with request code 350; the
                // picker then opens from onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_CONTACTS}, 350);
                } else {
                    // Request code 0 is the one onActivityResult checks for.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                }
                break;
            // The time row and the date text both open the same picker; the chosen text replaces
            // textDate and is sent as "time" on save.
            case R.id.line_time:
            case R.id.text_date:
                StoreDateDialog.show(this, null, noon, end_time)
                        .setListener(new StoreDateDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String name) {
                                textDate.setText("" + name);
                            }
                        });
                break;
            case R.id.tv_view:
                // Picking a director needs the right checked by JurisdictionUtils.getXzyudingren;
                // without it a long toast shows and no dialog opens. The source picker below has
                // no such check.
                if (!JurisdictionUtils.getXzyudingren(this)) {
                    ToastUtils.longToast(this, "当前账号没有操作权限哦");
                    return;
                }
                DataSelectionDialogs.show(this, null, Api.POST_ZERO_VIEW)
                        .setListener(new DataSelectionDialogs.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String id, String name) {
                                // The picked id replaces the loaded director_id, so the save sends
                                // the new one.
                                director_id = id + "";
                                tvView.setText(name + "");
                            }
                        });
                break;
            case R.id.tv_source:
                DataSelectionDialogs.show(this, null, Api.POST_ZERO_SOURCE)
                        .setListener(new DataSelectionDialogs.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String id, String name) {
                                source_id = id + "";
                                tvSource.setText(name + "");
                            }
                        });
                break;
            case R.id.text_add:
                // The phone must be exactly 11 characters, untrimmed, so "1381234567" (10
                // characters) or an 11-digit number with a trailing space (12) is rejected. The
                // phone is checked before the name, so only the first failure is shown.
                if (editPhoto.getText().toString().length() != 11) {
                    ToastUtils.show(this, "请输入正确的手机号码");
                    return;
                }
                // Only an empty name is rejected; a name made only of spaces passes.
                if (editName.getText().toString().equals("")) {
                    ToastUtils.show(this, "客户姓名不能为空");
                    return;
                }
                showSave();
                break;
        }
    }

    /**
     * Posts the whole form with the routed id; sex is "1" when rbNan is checked and "2" otherwise.
     */
    private void showSave() {
        OkHttpUtils.post().url(Api.POST_ZERO_MODIFY_SAVE)
                .addHeader("flag", SPUtils.get(this, "token", "").toString())
                .addParams("id", id)
                .addParams("people", textNumber.getText().toString())
                .addParams("name", editName.getText().toString())
                .addParams("sex", rbNan.isChecked() ? "1" : "2")
                .addParams("mobile", editPhoto.getText().toString())
                .addParams("time", textDate.getText().toString())
                .addParams("director_id", director_id + "")
                .addParams("content", editQt.getText().toString())
                .addParams("source_id", source_id + "")
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "修改零点预定onError   " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int i) {
                // On code "0" the server's message is shown and the screen closes; any other code
                // is handled inside checkCode.
                if (checkCode(response)) {
                    ToastUtils.show(mContext, JsonUtils.parseByGson(response, BeanBean.class).getMsg());
                    finish();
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
            SPUtils.put(mContext, "token", "");
            // The token is cleared first, then LoginActivity starts with NEW_TASK and CLEAR_TASK,
            // which removes this screen and the rest of the task, so back cannot return here.
            startActivity(new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            return false;
        }
        if (!bean.getCode().equals("0")) {
            // Codes other than "0" and "4" show the server's message, and the result is still
            // false.
            ToastUtils.show(mContext, bean.getMsg());
        }
        return bean.getCode().equals("0");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact picker's request code 0 is handled, and only when data came back.
        if (requestCode == 0 && data != null) {
            String[] contacts = DatePhotoUtils.getPhoneContacts(this, data.getData());
            editName.setText(contacts[0] + "");
            // Spaces and dashes are stripped, so "138 1234-5678" becomes "13812345678", which
            // passes the 11-character save check.
            editPhoto.setText(contacts[1].trim().replace(" ", "").replace("-", "") + "");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not compared, so any permission result whose first entry is granted
        // opens the contact picker.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
        }
    }
}
