/*
 * Shows a reservation form for one room and arrival period passed in as launch extras, fills a
 * default director and customer source from the server, and posts the completed form. start()
 * packs the five extras, and doWork() injects them, writes the header lines, wires the clicks and
 * calls showData(). The two preload callbacks and the two selection dialogs all write the shared
 * director_id and source_id, which showAddZero() later sends along with the typed customer data.
 * Any reply whose code is "4" clears the saved token and reopens LoginActivity in a fresh task.
 */
package com.example.hotel_lxy.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.ZeroSpSourceBean;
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

import java.util.List;

import okhttp3.Call;

/*
 *   零点预定
 * */
public class ZeroPointReserveActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.text_txl)
    TextView textTxl;
    /**
     * Customer name, typed by hand or filled from a picked contact in onActivityResult.
     */
    @BindView(R.id.edit_name)
    EditText editName;
    /**
     * Customer phone; both submit buttons require its text to be exactly 11 characters long,
     * without checking what those characters are.
     */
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
    /**
     * Its checked state alone decides the sex parameter: checked sends 1, and anything else,
     * including neither button checked, sends 2.
     */
    @BindView(R.id.rb_nan)
    RadioButton rbNan;
    @BindView(R.id.rb_nv)
    RadioButton rbNv;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    /**
     * Head count, sent as people without validation, so an empty field goes out as an empty
     * string.
     */
    @BindView(R.id.text_number)
    EditText textNumber;
    /**
     * Free-text remark, sent as content.
     */
    @BindView(R.id.edit_qt)
    EditText editQt;

    /**
     * Filled by ARouter.inject in doWork, not at construction; sent as eid on submit.
     */
    @Autowired(name = "id")
    String id;
    @Autowired(name = "name")
    String name;
    /**
     * Meal period code: "1" labels the header as midday and any other value as evening. It is sent
     * back as noon, and showDataTime passes "2" to the date dialog only when this is "2".
     */
    @Autowired(name = "time_type")
    String time_type;
    /**
     * Sent as end_time and passed to StoreDateDialog.show as its last argument.
     */
    @Autowired(name = "time")
    String time;
    /**
     * Appended directly after time in the header line; its extra key is the capitalised "Way".
     */
    @Autowired(name = "Way")
    String Way;

    /**
     * Opens this screen through ARouter with the five values as string extras under the keys the
     * Autowired fields declare. The parameter order differs from the extra order, so callers must
     * pass way fourth and time_type last.
     */
    public static void start(String id, String name,String time,String way,String time_type) {
        ARouter.getInstance()
                .build(ARouterPath.getZeroPointReserveActivity())
                .withString("id", id)
                .withString("name", name)
                .withString("time", time)
                .withString("Way", way)
                .withString("time_type", time_type)
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call; doWork dereferences several of them, so
        // it can only work after binding.
        ButterKnife.bind(this);
    }

    /**
     * Holds the last list parsed by either preload in showData; both callbacks overwrite it, so it
     * ends up with whichever response arrived last.
     */
    List<ZeroSpSourceBean.DataBean.ListBean> list;
    /**
     * Director id sent on submit; it stays empty until the director preload finds a match or the
     * user picks one from the dialog.
     */
    private String director_id = "";
    /**
     * Customer source id sent on submit; it stays empty until the source preload returns a
     * non-empty list or the user picks one.
     */
    private String source_id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zero_point_reserve;
    }

    @Override
    public void doWork() {
        super.doWork();
        // Fills id, name, time_type, time and Way from the launch Intent; every line below reads
        // them, so this must come first.
        ARouter.getInstance().inject(this);
        Log.e("TAG", time + "  雅间id");
        textTitleName.setText("【雅间名称】" + name);
        // Example: time "T", Way "W" and time_type "1" give "【到店日期】 TW  中午"; any other time_type
        // gives the 晚上 suffix instead.
        if (time_type.equals("1")) {
            textTime.setText("【到店日期】 " + time + Way+ "  中午");
        } else {
            textTime.setText("【到店日期】 " + time + Way+ "  晚上");

        }

        back.setOnClickListener(this);
        textTxl.setOnClickListener(this);
        lineTime.setOnClickListener(this);
        tvView.setOnClickListener(this);
        tvSource.setOnClickListener(this);
        textAdd.setOnClickListener(this);
        textAddMess.setOnClickListener(this);
        textDate.setOnClickListener(this);
        // Reads the group's current selection instead of the checkedId argument and unchecks the
        // opposite button, so at most one of rbNan and rbNv stays checked.
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int redioid = group.getCheckedRadioButtonId();
                switch (redioid) {
                    //男
                    case R.id.rb_nan:
                        rbNv.setChecked(false);
                        break;
                    //女
                    case R.id.rb_nv:
                        rbNan.setChecked(false);
                        break;
                }
            }
        });
        // Starts both preload requests; their results arrive asynchronously, after doWork has
        // returned.
        showData();

    }

    /**
     * Sends two independent POSTs back to back with the saved token as the flag header; neither
     * waits for the other, so they can finish in either order.
     */
    private void showData() {
        OkHttpUtils.post().url("https://api.hotel.example/api/zero/view")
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
                        // The body is parsed first as BeanBean for its code and, when the code is
                        // not "4", again as ZeroSpSourceBean for the data list.
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ZeroSpSourceBean zeroSpSourceBean = JsonUtils.parseByGson(response, ZeroSpSourceBean.class);
                            // Only code "0" fills the form; any other code except "4" leaves the
                            // director label and director_id untouched.
                            if (beanBean.getCode().equals("0")) {
                                list = zeroSpSourceBean.getData().getList();
                                if (list.size() != 0) {
                                    // Picks the first entry whose id JurisdictionUtils.getuserid
                                    // accepts, stores its id and username, and returns at once; if
                                    // no entry is accepted, director_id stays empty. For entries
                                    // with ids 5 and 9 where only 9 is accepted, director_id
                                    // becomes "9".
                                    for (int i = 0; i < list.size(); i++) {
                                        if (JurisdictionUtils.getuserid(mContext, list.get(i).getId() + "")) {
                                            director_id = list.get(i).getId() + "";
                                            tvView.setText(list.get(i).getUsername() + "");
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
        OkHttpUtils
                .post()
                .url("https://api.hotel.example/api/zero/source")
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
                        // Same code handling as the director request: "4" forces a fresh login,
                        // and "0" with data fills the field.
                        if (beanBean.getCode().equals("4")) {
                            SPUtils.put(mContext, "token", "");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ZeroSpSourceBean zeroSpSourceBean = JsonUtils.parseByGson(response, ZeroSpSourceBean.class);
                            if (beanBean.getCode().equals("0")) {
                                list = zeroSpSourceBean.getData().getList();
                                // The first source in the list becomes the default; an empty list
                                // leaves source_id empty and the label unchanged.
                                if (list.size() != 0) {
                                    source_id = list.get(0).getId() + "";
                                    tvSource.setText(list.get(0).getName() + "");
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's ID; all eight views registered in doWork share this
        // listener.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.text_txl:
                judgePermission();
                break;
            case R.id.line_time:
            // The date row and the date text both open the same date dialog.
            case R.id.text_date:
                showDataTime();
                break;
            case R.id.tv_view:
                // Choosing a director needs the permission checked by
                // JurisdictionUtils.getXzyudingren; without it a toast appears and director_id
                // keeps its preloaded value.
                if (!JurisdictionUtils.getXzyudingren(ZeroPointReserveActivity.this)) {
                    ToastUtils.longToast(ZeroPointReserveActivity.this, "当前账号没有操作权限哦");
                } else {
                    DataSelectionDialogs
                            .show(ZeroPointReserveActivity.this, null, "https://api.hotel.example/api/zero/view")
                            .setListener(new DataSelectionDialogs.OnDialogClickListener() {
                                @Override
                                public void onPositiveClick(String id, String name) {
                                    // A pick replaces whatever director the preload chose.
                                    director_id = id + "";
                                    tvView.setText(name + "");
                                }
                            });
                }
                break;
            case R.id.tv_source:
                // Unlike the director list, the source list opens without a permission check.
                DataSelectionDialogs
                        .show(ZeroPointReserveActivity.this, null, "https://api.hotel.example/api/zero/source")
                        .setListener(new DataSelectionDialogs.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String id, String name) {
                                source_id = id + "";
                                tvSource.setText(name + "");
                            }
                        });
                break;
            case R.id.text_add:
                // The phone length is checked here, before showAddZero checks name and date, so a
                // bad phone is reported first.
                if (editPhoto.getText().toString().length() != 11) {
                    ToastUtils.show(this, "请输入正确的手机号码");
                    return;
                }
                // This button sends type 1 and text_add_mess sends type 2; both go through the
                // same checks and the same request.
                showAddZero(1);
                break;
            case R.id.text_add_mess:
                if (editPhoto.getText().toString().length() != 11) {
                    ToastUtils.show(this, "请输入正确的手机号码");
                    return;
                }
                showAddZero(2);
                break;

        }
    }

    private void showDataTime() {
        // Only "2" passes "2" to the dialog, and every other value passes "1". Both branches write
        // the chosen string unchanged to textDate, which showAddZero sends as time.
        if (time_type.equals("2")) {
            StoreDateDialog.show(ZeroPointReserveActivity.this, null, "2",time)
                    .setListener(new StoreDateDialog.OnDialogClickListener() {
                        @Override
                        public void onPositiveClick(String name) {
                            textDate.setText("" + name);
                        }
                    });
        } else {
            StoreDateDialog.show(ZeroPointReserveActivity.this, null,"1",time)
                    .setListener(new StoreDateDialog.OnDialogClickListener() {
                        @Override
                        public void onPositiveClick(String name) {
                            textDate.setText("" + name);
                        }
                    });
        }
    }

    private void showAddZero(int i) {
        // Name and then arrival date must be non-empty; the first check that fails shows its toast
        // and stops the submit.
        if (editName.getText().toString().equals("")) {
            ToastUtils.show(this, "客户姓名不能为空");
            return;
        }
        if (textDate.getText().toString().equals("")) {
            ToastUtils.show(this, "到店时间不能为空");
            return;
        }
        int sex;
        // Example: with rbNv checked, or with no button checked, sex becomes 2.
        if (rbNan.isChecked()) {
            sex = 1;
        } else {
            sex = 2;
        }
        // Posts the whole form; director_id and source_id go out as empty strings if neither a
        // preload nor a dialog set them. Example: pressing text_add with rbNan checked sends sex
        // "1" and type "1".
        OkHttpUtils.post().url("https://api.hotel.example/api/zero/reservation")
                .addHeader("flag", SPUtils.get(this, "token", "").toString())
                .addParams("eid", id)
                .addParams("end_time", time)
                .addParams("noon", time_type)
                .addParams("people", textNumber.getText().toString())
                .addParams("name", editName.getText().toString())
                .addParams("sex", sex + "")
                .addParams("mobile", editPhoto.getText().toString())
                .addParams("time", textDate.getText().toString())
                .addParams("director_id", director_id)
                .addParams("content", editQt.getText().toString())
                .addParams("source_id", source_id)
                .addParams("type", i + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "零点预定onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "零点预定onResponse   " + response);
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        // Code "0" shows the server message and closes the screen, "4" forces a
                        // fresh login, and any other code only shows the server message and keeps
                        // the form for another try. Network failures are only logged.
                        if (beanBean.getCode().equals("0")) {
                            ToastUtils.show(ZeroPointReserveActivity.this, beanBean.getMsg());
                            finish();
                        } else {
                            if (beanBean.getCode().equals("4")) {
                                SPUtils.put(mContext, "token", "");
                                Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                ToastUtils.show(ZeroPointReserveActivity.this, beanBean.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the contact picker started by judgePermission or
        // onRequestPermissionsResult; a null data Intent, as when the picker is dismissed, leaves
        // the form unchanged.
        if (requestCode == 0) {
            if (data == null) {
                return;
            }
            //处理返回的data,获取选择的联系人信息
            Uri uri = data.getData();
            // Index 0 of the returned array is used as the name and index 1 as the number.
            String[] contacts = DatePhotoUtils.getPhoneContacts(this, uri);
            editName.setText(contacts[0] + "");
            // Strips outer whitespace, inner spaces and hyphens so the number can pass the
            // 11-character check: "123 4567-8901" becomes "12345678901".
            editPhoto.setText(contacts[1].trim().replace(" ", "").replace("-", "") + "");
        }
    }


    /**
     * 拉起通讯录读取权限
     */
    protected void judgePermission() {
        // Runtime permission checks apply from Android 6.0 (API 23). 350 is the permission request
        // code, and 0 is the picker request code that onActivityResult matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
            String[] permissions = new String[]{android.Manifest.permission.READ_CONTACTS};
            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                //未授权则申请通讯录权限
                ActivityCompat.requestPermissions(ZeroPointReserveActivity.this, permissions, 350);
            } else {
                //已获取权限，打开通讯录选择联系人
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
            }
        }
    }

    /**
     * 6.0权限回调结果处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true and turns false at the first denied result. The request code is not checked,
        // so any permission result that reaches this activity is handled as the contacts request.
        boolean hasAllGranted = true;
        //在用户已经拒绝授权的情况下，如果shouldShowRequestPermissionRationale返回false则可
        // 以推断出用户选择了“不在提示”选项，在这种情况下需要引导用户至设置页手动授权
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                hasAllGranted = false;
                break;
            }
        }
        if (hasAllGranted) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
        } else {
            // Only the first requested permission is passed on, which here is READ_CONTACTS.
            dealwithPermiss(this, permissions[0]);
        }

    }

    //弹窗引导用户至设置页手动授权
    public void dealwithPermiss(final Activity context, String permiss) {
        // The settings dialog appears only when the platform reports that no rationale should be
        // shown, which includes the case where the user chose not to be asked again. Otherwise
        // nothing is shown, and the next tap on text_txl requests the permission again.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(context, permiss)) {
            new AlertDialog.Builder(this)
                    .setTitle("操作提示")
                    .setMessage("注意：当前缺少必要权限！\n请点击“设置”-“权限”-打开所需权限\n最后点击两次后退按钮，即可返回")
                    .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Opens this app's details page in system settings, addressed by its
                            // package name, where the permission can be granted by hand.
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getApplicationContext().getPackageName(), null);
                            intent.setData(uri);
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling only shows a short toast; the contact picker is not
                            // opened.
                            Toast.makeText(ZeroPointReserveActivity.this, "取消授权", Toast.LENGTH_SHORT).show();
                        }
                    }).show();
        }
    }
}
