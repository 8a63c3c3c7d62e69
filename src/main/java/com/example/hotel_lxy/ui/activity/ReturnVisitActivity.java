/*
 * Lets a user record a follow-up visit for the record given by id and shows that record's visit
 * history. doWork loads the history list, renders the picked-image grid from mlist and hooks the
 * submit button. Submit checks the time and content, uploads any picked images first, and then
 * posts the visit with the returned image ids in other. mlist is shared by the grid, the picker
 * and the upload, and keeps an empty-string placeholder at index 0 that stands for the add-image
 * tile. Server code "0" means success, and code "4" clears the stored token and sends the user
 * back to login.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.EventBusBean;
import com.example.hotel_lxy.bean.ImgBean;
import com.example.hotel_lxy.bean.ReturnVisitBean;
import com.example.hotel_lxy.ui.dialog.ImageViewpagerDialog;
import com.example.hotel_lxy.ui.main.CalendarActivity;
import com.example.hotel_lxy.utils.GlideEngine;
import com.example.hotel_lxy.utils.JurisdictionUtils;
import com.example.hotel_lxy.utils.SPUtils;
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReturnVisitActivity extends BaseActivity {
    /**
     * The record id and the owner's user id, set from the launching intent's extras by ARouter
     * injection in doWork; id is sent with both requests and user_id feeds the permission check.
     */
    String id;
    String user_id;
    @BindView(R.id.rv_return_img)
    RecyclerView rvReturnImg;
    @BindView(R.id.rv_speed_of)
    RecyclerView rvSpeedOf;
    @BindView(R.id.add_Returnvisit)
    TextView addReturnvisit;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.text_content)
    EditText textContent;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.line1)
    LinearLayout line1;
    /**
     * Ids returned by the image upload, each followed by a comma (ids 5 and 8 give "5,8,"); empty
     * when no images are sent, and reset after a successful save.
     */
    private String other = "";

    /**
     * Opens this screen through ARouter, putting id and user_id as string extras under the keys
     * the injection reads back.
     */
    public static void start(String id, String user_id) {
        ARouter.getInstance()
                .build(ARouterPath.getReturnVisitActivity())
                .withString("id",id)
                .withString("user_id",user_id)
                .navigation();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_visit;
    }

    @Override
    public void doWork() {
        // Injection must run first so that id is set before showDataSpeedOf posts it; this
        // EventBus registration is paired with the unregister in onDestroy.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        super.doWork();
        // Makes the first visit type the default, so showAddDate sends 1 unless another button is
        // checked.
        rb1.setChecked(true);
        showDataSpeedOf();
        showRVImg();
        addReturnvisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting is allowed if either permission check passes; otherwise a long toast
                // is shown and nothing is sent.
                if (JurisdictionUtils.getAddvisit(ReturnVisitActivity.this) || JurisdictionUtils.getuserid(ReturnVisitActivity.this, user_id)) {
                    if (textTime.getText().toString().equals("")) {
                        ToastUtils.shortToast(ReturnVisitActivity.this, "请选择回访时间");
                    } else {
                        if (textContent.getText().toString().equals("")) {
                            ToastUtils.shortToast(ReturnVisitActivity.this, "请填写回访内容");
                        } else {
                            // A list of size 1 holds only the add-image placeholder, so the visit
                            // is saved with no upload; a larger list goes through showImgview,
                            // which saves only after the upload succeeds.
                            if (mlist.size() > 0) {
                                if ((mlist.size() - 1) == 0) {
                                    showAddDate();
                                } else {
                                    showImgview();
                                }
                            } else {
                                showAddDate();
                            }
                        }
                    }
                } else {
                    ToastUtils.longToast(ReturnVisitActivity.this, "当前账号没有操作权限哦");
                }
            }
        });
        textTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the calendar; this screen reads no result back here, and textTime is
                // filled in handleEvent.
                CalendarActivity.start(4);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReturnVisitActivity.this.finish();
            }
        });
        line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content field is made focusable and focused before the keyboard is
                // requested, because showSoftInput acts on the view that has focus.
                textContent.setFocusable(true);
                textContent.setFocusableInTouchMode(true);
                textContent.requestFocus();
                initInput();
            }
        });
    }

    private void initInput() {
        InputMethodManager imm = (InputMethodManager)textContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(textContent, 0);
    }

    /**
     * Uploads every non-empty path in mlist as a file[] part of one multipart request. On code "0"
     * it joins the returned ids into other and calls showAddDate. On a network error or any other
     * code it only hides the loading dialog and calls showRVImg, which puts back the placeholder
     * removed below, so the add tile reappears.
     */
    private void showImgview() {
        // drop the "add image" placeholder before uploading
        if (mlist.size() > 0 && mlist.get(0).equals("")) {
            mlist.remove(0);
        }
        // The token stored under "token" goes in the flag header, as it does in the other two
        // requests.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("flag", SPUtils.get(mContext, "token", "").toString()).url("https://api.hotel.example/api/toget/uploads");
        for (int i = 0; i < mlist.size(); i++) {
            String url = mlist.get(i);
            // Null or empty entries are skipped, so a leftover placeholder is not sent as a file.
            if (url != null && !url.isEmpty()) {
                File file = new File(url);
                postFormBuilder.addFile("file[]", file.getName(), file);
            }
        }
        showLoadingDialog();
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoadingDialog();
                showRVImg();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoadingDialog();
                Log.e("TAG", "合同图片onResponse~~~~~~~~    " + response);
                ImgBean imgBean = JsonUtils.parseByGson(response, ImgBean.class);
                StringBuffer br = new StringBuffer();
                if (imgBean.getCode().equals("0")) {
                    for (int i = 0; i < imgBean.getData().size(); i++) {
                        br.append(imgBean.getData().get(i).getId() + ",");
                    }
                    other = br.toString();
                    showAddDate();
                } else {
                    showRVImg();
                }
            }
        });
    }

    /**
     * Posts id, time, content, other and the checked type (rb1 gives 1, rb2 gives 2, rb3 gives 3,
     * and none checked keeps 1). On code "0" it clears the form, empties mlist and other, redraws
     * the grid with only the placeholder and reloads the history so the new visit shows. On code
     * "4" it clears the token and opens LoginActivity as a new task, which drops the existing back
     * stack.
     */
    private void showAddDate() {
        int type = 1;
        if (rb1.isChecked()) {
            type = 1;
        } else {
            if (rb2.isChecked()) {
                type = 2;
            } else {
                if (rb3.isChecked()) {
                    type = 3;
                }
            }
        }
        Object token = SPUtils.get(this, "token", "");
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://api.hotel.example/api/market/history_save").addHeader("flag", token.toString())
                .addParams("id", id)
                .addParams("time", textTime.getText().toString())
                .addParams("content", textContent.getText().toString())
                .addParams("other", other + "")
                .addParams("type", type + "");
        postFormBuilder.tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "添加回访onError   " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "添加回访onResponse   " + response);
                BeanBean bean = JsonUtils.parseByGson(response, BeanBean.class);
                if (bean.getCode().equals("0")) {
                    textTime.setText("");
                    textContent.setText("");
                    mlist.clear();
                    other = "";
                    showRVImg();
                    showDataSpeedOf();
                } else {
                    if (bean.getCode().equals("4")) {
                        SPUtils.put(ReturnVisitActivity.this, "token", "");
                        Intent intent = new Intent(ReturnVisitActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Paths of the picked images, which are the picker's compressed paths, with an empty string at
     * index 0 for the add tile while fewer than 20 entries are held.
     */
    private List<String> mlist = new ArrayList<>();

    /**
     * Inserts the placeholder at index 0 unless the list already has 20 entries, then builds a new
     * 3-column grid adapter over mlist. It does not check whether a placeholder is already there,
     * so it relies on the caller having removed it or cleared the list.
     */
    private void showRVImg() {
        if (mlist.size() != 20) {
            mlist.add(0, "");
        }
        rvReturnImg.setLayoutManager(new GridLayoutManager(this, 3));
        RBaseAdapter rBaseAdapter = new RBaseAdapter<String>(this, R.layout.item_returnvist_img, mlist) {
            @Override
            protected int getViewType(String item, int position) {
                return 0;
            }

            @Override
            protected void fillItem(RViewHolder holder, final String item, final int position) {
                RoundImageView roundImageView = holder.itemView.findViewById(R.id.img_round);
                ImageView imageView = holder.itemView.findViewById(R.id.img_detele);
                // A real path gets a visible delete icon and its image; the placeholder shows the
                // add icon and hides the delete icon.
                if (!item.equals("")) {
                    imageView.setVisibility(View.VISIBLE);
                    //显示图片
                    Glide.with(ReturnVisitActivity.this).load(item).into(roundImageView);
                } else {
                    imageView.setVisibility(View.GONE);
                    Glide.with(ReturnVisitActivity.this).load(R.mipmap.icon_rv_img).into(roundImageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the tapped entry and adds the placeholder back at index 0 if the
                        // list is under 20 and has none; for example, deleting one of 20 images
                        // leaves 19 and brings the add tile back.
                        mlist.remove(position);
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
                        // Tapping the placeholder opens the picker, and tapping an image opens the
                        // viewer on mlist. The index is shifted down by one when the placeholder
                        // holds index 0.
                        if (item.equals("")) {
                            showImg();
                        } else {
                            if (!mlist.get(0).equals("")) {
                                ImageViewpagerDialog.show(ReturnVisitActivity.this, null, mlist, position);
                            } else {
                                ImageViewpagerDialog.show(ReturnVisitActivity.this, null, mlist, position - 1);
                            }
                        }
                    }
                });
            }
        };
        rvReturnImg.setAdapter(rBaseAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is read as picker output, whatever the request code. The placeholder is
        // removed, the compressed paths are appended after the existing images and showRVImg puts
        // the placeholder back at the front. Any other result only redraws the grid, which
        // restores the placeholder that showImg removed before the picker opened.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images != null) {
                //添加图片
                if (mlist.size() != 0) {
                    if (mlist.get(0).equals("")) {
                        mlist.remove(0);
                    }
                }
                for (int i = 0; i < images.size(); i++) {
                    mlist.add(images.get(i).getCompressPath());
                }
                showRVImg();
            }
        } else {
            showRVImg();
        }
    }

    /**
     * Removes the placeholder so that the count covers real images only, then opens the gallery
     * picker for the rest of the 20-image limit; for example, 7 images held allows 13 more. The
     * result comes back in onActivityResult.
     */
    private void showImg() {
        if (mlist.size() > 0) {
            if (mlist.get(0).equals("")) {
                mlist.remove(0);
            }
        }
        int maxSize = 20 - mlist.size();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(100)
                .maxSelectNum(maxSize)
                .previewImage(true)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Posts id with the token to load the visit history. Code "4" clears the token and opens
     * login, and code "0" fills rvSpeedOf with one row per visit. Other codes and network errors
     * leave the list as it was.
     */
    private void showDataSpeedOf() {
        Object token = SPUtils.get(this, "token", "");
        OkHttpUtils.post().url("https://api.hotel.example/api/market/history").addHeader("flag", token.toString())
                .addParams("id", id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "营销首页onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "回访onResponse   " + response);
                        BeanBean bean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (bean.getCode().equals("4")) {
                            SPUtils.put(ReturnVisitActivity.this, "token", "");
                            Intent intent = new Intent(ReturnVisitActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            if (bean.getCode().equals("0")) {
                                ReturnVisitBean returnVisitBean = JsonUtils.parseByGson(response, ReturnVisitBean.class);
                                rvSpeedOf.setLayoutManager(new LinearLayoutManager(ReturnVisitActivity.this));
                                RBaseAdapter rBaseAdapter = new RBaseAdapter<ReturnVisitBean.DataBean.ListBean>(ReturnVisitActivity.this, R.layout.item_return_speed_activity, returnVisitBean.getData().getList()) {
                                    @Override
                                    protected int getViewType(ReturnVisitBean.DataBean.ListBean item, int position) {
                                        return 0;
                                    }

                                    @Override
                                    protected void fillItem(RViewHolder holder, ReturnVisitBean.DataBean.ListBean item, int position) {
                                        // Types 1, 2 and 3 are the values showAddDate sends for
                                        // rb1 to rb3, and other values set no type text. Rows are
                                        // numbered from the list size down, so with 5 visits the
                                        // first row shows 5 and the last shows 1.
                                        TextView textNumber = holder.itemView.findViewById(R.id.text_number);
                                        TextView textAddtime = holder.itemView.findViewById(R.id.text_addtime_manager);
                                        TextView textType = holder.itemView.findViewById(R.id.text_type);
                                        TextView textContent = holder.itemView.findViewById(R.id.text_content);
                                        RecyclerView rvSpeedList = holder.itemView.findViewById(R.id.rv_speed_list);
                                        //设置类型
                                        if (item.getType() == 1) {
                                            textType.setText("方式：电话");
                                        } else {
                                            if (item.getType() == 2) {
                                                textType.setText("方式：微信");
                                            } else {
                                                if (item.getType() == 3) {
                                                    textType.setText("方式：面谈");
                                                }
                                            }
                                        }
                                        //设置跟进时间
                                        textAddtime.setText("时间：" + item.getAddtime() + " 跟进员： " + item.getManager());
                                        //设置编号
                                        textNumber.setText((returnVisitBean.getData().getList().size() - position) + "");
                                        //设置跟进内容
                                        textContent.setText("跟进内容：" + item.getContent());
                                        //显示图片
                                        List<String> images = item.getImage();
                                        // Each row gets its own 3-column grid over that visit's
                                        // image urls, and a tap opens the viewer on that visit's
                                        // images at the tapped index.
                                        rvSpeedList.setLayoutManager(new GridLayoutManager(ReturnVisitActivity.this, 3));
                                        RBaseAdapter rBaseAdapter = new RBaseAdapter<String>(ReturnVisitActivity.this, R.layout.item_item_img, item.getImage()) {
                                            @Override
                                            protected int getViewType(String item, int position) {
                                                return 0;
                                            }

                                            @Override
                                            protected void fillItem(RViewHolder holder, final String item, final int position) {
                                                ImageView imageView = holder.itemView.findViewById(R.id.img);
                                                Glide.with(ReturnVisitActivity.this).load(item).into(imageView);
                                                holder.itemView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ImageViewpagerDialog.show(ReturnVisitActivity.this, null, images, position);
                                                    }
                                                });
                                            }
                                        };
                                        rvSpeedList.setAdapter(rBaseAdapter);
                                    }
                                };
                                rvSpeedOf.setAdapter(rBaseAdapter);
                            }
                        }
                    }
                });
    }

    /**
     * Copies the start time of any posted non-null EventBusBean into the time field on the main
     * thread; this is the only code in the class that puts a non-empty value there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusBean bean) {
        if (bean != null) {
            textTime.setText(bean.getStarttime());
        }
    }

    /**
     * Unregisters from EventBus to match the registration in doWork.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
