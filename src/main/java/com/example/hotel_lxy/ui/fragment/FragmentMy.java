/*
 * Personal-center screen: it shows the user's avatar, name and ID, a carousel of images and a
 * feedback form, and it lets the user pick, crop and upload a new avatar. doWork wires the click
 * handlers and loads the carousel from user/index, while onResume and onHiddenChanged(false)
 * reload the profile from user/get_user. An avatar change runs as a chain: frame tap, then the
 * picture picker, onActivityResult, the file upload, and finally the avatar call with the returned
 * id. Each request sends the stored token in a "flag" header, and most handlers treat code "0" as
 * success and code "4" as a sign-out that clears the token and opens the login screen. list_img is
 * shared between the carousel loader and DemoPagerAdapter.
 */
package com.example.hotel_lxy.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.GetUserBean;
import com.example.hotel_lxy.bean.ImgBean;
import com.example.hotel_lxy.bean.MyBean;
import com.example.hotel_lxy.sql.UserDao;
import com.example.hotel_lxy.ui.activity.LoginActivity;
import com.example.hotel_lxy.ui.activity.SetUpActivity;
import com.example.hotel_lxy.ui.activity.WebActivity;
import com.example.hotel_lxy.utils.DatePhotoUtils;
import com.example.hotel_lxy.utils.GlideEngine;
import com.example.hotel_lxy.utils.SPUtils;
import com.example.hotel_lxy.view.ImageViewPlus;
import com.example.hotel_lxy.view.UIndicator;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tmall.ultraviewpager.UltraViewPager;
import com.ysxsoft.common_base.base.BaseFragment;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 个人中心
 */
public class FragmentMy extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.img_setup)
    ImageView imgSetup;
    @BindView(R.id.frame_gr)
    FrameLayout frameGr;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.ui_submit_info)
    UIndicator uiSubmitInfo;
    @BindView(R.id.vp_submit_info)
    UltraViewPager vpSubmitInfo;
    @BindView(R.id.text_id)
    TextView textId;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.text_tijiao)
    TextView textTijiao;
    @BindView(R.id.img_src)
    ImageViewPlus imgSrc;
    @BindView(R.id.text_agreement)
    TextView textAgreement;
    @BindView(R.id.text_privacy)
    TextView textPrivacy;
    /**
     * Created in doWork, so it is null until the view has been set up; the avatar callback uses it
     * to store the new avatar URL locally.
     */
    private UserDao userDao;
    /**
     * Read by DemoPagerAdapter each time a page is built; showDateUltraViewpaget clears and
     * refills it before it creates a new adapter.
     */
    List<String> list_img = new ArrayList<>();
    String nickname;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_activity;
    }

    @Override
    protected void doWork(View view) {
        userDao = new UserDao(getActivity());
        // setFlags replaces every paint flag with underline alone, which drops anti-aliasing, so
        // the next line turns it back on.
        textAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        textAgreement.getPaint().setAntiAlias(true);//抗锯齿
        textPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        textPrivacy.getPaint().setAntiAlias(true);//抗锯齿
        line1.setOnClickListener(this);
        textAgreement.setOnClickListener(this);
        textPrivacy.setOnClickListener(this);
        imgSetup.setOnClickListener(this);
        textTijiao.setOnClickListener(this);
        // The avatar frame has its own listener instead of going through onClick, so its id needs
        // no case in the switch.
        frameGr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //上传头像
                showImg();
            }
        });
        SPUtils.get(getActivity(), "names", "").toString();
        //接口  我的
        showDateMyMessage();

    }

    /**
     * Opens the gallery for one image, cropped square (7:7) under a circular dim overlay and
     * compressed; the choice comes back in onActivityResult.
     */
    private void showImg() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(100)
                .maxSelectNum(1)
                .isEnableCrop(true)
                .previewImage(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .isZoomAnim(false)
                .showCropGrid(false)
                .scaleEnabled(true)
                .rotateEnabled(false)
                .withAspectRatio(7, 7)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the result has no selected media, for example after the picker is
        // closed without a choice.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.size() == 0) {
            return;
        }
        // Only the first item is used because maxSelectNum is 1, and the compressed path is taken
        // because compression was turned on in showImg.
        String path = selectList.get(0).getCompressPath();
        //上传图片，用返回的图片ID 进行下一步操作
        showImgview(path);

    }

    /**
     * 上传图片
     */

    private void showImgview(String path) {
        Log.e("TAG", path + "");
        // Multipart POST; the token from preferences goes in the "flag" header, as in the
        // fragment's other requests.
        PostFormBuilder mPostFormBuilder = OkHttpUtils.post()
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("flag", SPUtils.get(getContext(), "token", "").toString())
                .url("https://api.hotel-app.example/api/toget/uploads");
        // With a null or empty path the request is still sent, just without a file part.
        if (path != null && !path.isEmpty()) {
            File file = new File(path);
            //第一个参数是服务器的字段
            mPostFormBuilder.addFile("file[]", file.getName(), file);
        }
        // The loading dialog is hidden in both callbacks, so it closes whether the upload succeeds
        // or fails.
        showLoadingDialog();
        RequestCall requestCall = mPostFormBuilder.build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideLoadingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                hideLoadingDialog();
                Log.e("TAG", "合同图片onResponse~~~~~~~~    " + response);
                ImgBean imgBean = JsonUtils.parseByGson(response, ImgBean.class);
                // Only code "0" goes on; the first uploaded entry's id registers the avatar, and
                // its URL is kept to show once that succeeds. Any other code just closes the
                // dialog.
                if (imgBean.getCode().equals("0")) {
                    String avatarId = imgBean.getData().get(0).getId();
                    //增加头像接口
                    showAddDate(avatarId, imgBean.getData().get(0).getUrl());
                }
            }
        });
    }

    /**
     * 添加头像
     */
    private void showAddDate(String avatarId, final String url) {
        // The second step of the avatar change: it sends the id of the uploaded image. url is
        // final so the callback can show it without fetching the profile again.
        String token = SPUtils.get(getContext(), "token", "").toString();
        OkHttpUtils
                .post()
                .url("https://api.hotel-app.example/api/user/avatar")
                .addHeader("flag", token)
                .addParams("avatar", avatarId)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "添加头像onError   " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "添加头像onResponse   " + response);
                        BeanBean bean = JsonUtils.parseByGson(response, BeanBean.class);
                        // On success the image is shown at once, the local user row keyed by the
                        // stored "names" value gets the new URL, and the user/index data
                        // (carousel) is reloaded.
                        if (bean.getCode().equals("0")) {
                            Glide.with(getActivity()).load(url).into(imgSrc);
                            Log.e("TAG", SPUtils.get(getContext(), "names", "").toString());
                            userDao.updateavatar(SPUtils.get(getContext(), "names", "").toString(), url);

                            showDateMyMessage();
                        } else if (bean.getCode().equals("4")) {
                            SPUtils.put(getContext(), "token", "");
                            // NEW_TASK together with CLEAR_TASK drops the current back stack, so
                            // Back from the login screen cannot come back to this signed-out
                            // screen.
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }


    @Override
    public void onResume() {
        // Refreshes name and avatar each time the fragment resumes, so changes made on other
        // screens show up.
        super.onResume();
        //接口  个人信息
        showDateMyMessages();
    }

    /**
     * 我的接口
     */
    private void showDateMyMessage() {
        String token = SPUtils.get(getContext(), "token", "").toString();
        OkHttpUtils
                .post()
                .url("https://api.hotel-app.example/api/user/index")
                .addHeader("flag", token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "我的首页onResponse~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "我的首页onResponse~~~~~~~~    " + response);
                        // The same response is parsed twice: MyBean for the carousel data and
                        // BeanBean for the status code that picks the branch.
                        MyBean myBean = JsonUtils.parseByGson(response, MyBean.class);
                        BeanBean bean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (bean.getCode().equals("4")) {
                            SPUtils.put(getContext(), "token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else if (bean.getCode().equals("0")) {
                            // Only a successful response reaches the carousel; on error nothing is
                            // drawn and the earlier pages stay.
                            showDateUltraViewpaget(myBean.getData().getCarousel());
                        }

                    }
                });
    }
    /**
     * 个人信息
     */
    private void showDateMyMessages() {
        String token = SPUtils.get(getContext(), "token", "").toString();
        OkHttpUtils
                .post()
                .url("https://api.hotel-app.example/api/user/get_user")
                .addHeader("flag", token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("TAG", "我的首页1onResponse~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("TAG", "我的首页1onResponse~~~~~~~~    " + response);

                        BeanBean bean = JsonUtils.parseByGson(response, BeanBean.class);

                        if (bean.getCode().equals("4")) {
                            SPUtils.put(getContext(), "token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else if (bean.getCode().equals("0")) {
                            GetUserBean getUserBean = JsonUtils.parseObject(response, GetUserBean.class);

                            Glide.with(getActivity()).load(getUserBean.getData().getList().getAvatar()).into(imgSrc);
                            myName.setText(getUserBean.getData().getList().getUsername() + "");
                            // The ID line shows the locally stored "names" value, not a field from
                            // this response.
                            String names = SPUtils.get(getActivity(), "names", "").toString();
                            textId.setText("ID: " + names);
                        }

                    }
                });
    }

    /**
     * 请求网络  轮播图
     */
    private void showDateUltraViewpaget(List<MyBean.CarouselBean> carousel) {
        // An empty carousel falls back to three copies of a fixed image URL, so the pager and
        // indicator always get at least one page.
        if (carousel.size() != 0) {

            list_img.clear();
            for (int i = 0; i < carousel.size(); i++) {
                list_img.add(carousel.get(i).getImage());
            }
        } else {
            list_img.clear();
            list_img.add("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3271024615,3425336920&fm=26&gp=0.jpg");
            list_img.add("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3271024615,3425336920&fm=26&gp=0.jpg");
            list_img.add("https://dss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3271024615,3425336920&fm=26&gp=0.jpg");
        }

        // A new adapter is made on each load instead of notifying the old one; it reads list_img
        // when pages are built.
        DemoPagerAdapter pagerAdapter = new DemoPagerAdapter(getContext());
        vpSubmitInfo.setAdapter(pagerAdapter);
        // The indicator is attached to the inner ViewPager after the adapter is set, so it sees
        // the current page count.
        uiSubmitInfo.attachToViewPager(vpSubmitInfo.getViewPager());
    }

    @Override
    public void onClick(View view) {
        // Handles the views given this listener in doWork; the avatar frame uses its own listener.
        switch (view.getId()) {
            case R.id.img_setup:
                //设置界面
                SetUpActivity.start();
                break;
            case R.id.line1:

                // A tap on line1 makes the feedback box focusable, focuses it and opens the
                // keyboard, so the user can start typing right away.
                editContent.setFocusable(true);
                editContent.setFocusableInTouchMode(true);
                editContent.requestFocus();
                initInput();

                break;
            case R.id.text_agreement:
                WebActivity.start("https://www.hotel-app.example/about/1.html", "用户协议");

                break;
            case R.id.text_privacy:
                WebActivity.start("https://www.hotel-app.example/about/2.html", "隐私协议");

                break;
            case R.id.text_tijiao:
                //提交意见反馈接口
                if (!DatePhotoUtils.isMobileNumber(editMobile.getText().toString())) {
                    ToastUtils.show(getContext(), "请输入正确手机号");
                    return;
                }

                if (editContent.getText().toString().equals("")) {
                    ToastUtils.show(getContext(), "请输入意见");
                    return;
                }
                if (editMobile.getText().toString().equals("")) {
                    ToastUtils.show(getContext(), "手机号不能为空");
                    return;
                }

                showOpinion();
                break;
        }
    }

    private void initInput() {
        // showSoftInput with flags 0 asks for the keyboard for editContent, which gained focus
        // just before this call.
        InputMethodManager imm = (InputMethodManager) editContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示软键盘
        imm.showSoftInput(editContent, 0);
    }

    private void showOpinion() {
        // Sends the current text of both fields; the loading dialog is closed in both callbacks.
        String token = SPUtils.get(getContext(), "token", "").toString();
        showLoadingDialog();
        OkHttpUtils
                .post()
                .url("https://api.hotel-app.example/api/user/opinion")
                .addHeader("flag", token)
                .addParams("content", editContent.getText().toString())
                .addParams("mobile", editMobile.getText().toString())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("TAG", "意见反馈Exception~~~~~~~~    " + e.getMessage());
                        showToast(e.getMessage());
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "意见反馈onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        // Success clears both fields and their focus; code "4" signs the user out,
                        // and any other code shows the server's msg.
                        if (bean.getCode().equals("0")) {
                            editContent.setText("");
                            editMobile.setText("");
                            editMobile.clearFocus();
                            editContent.clearFocus();
                            ToastUtils.show(getActivity(), "感谢你的反馈意见");
                        } else if (bean.getCode().equals("4")) {
                            SPUtils.put(getContext(), "token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(getActivity(), bean.getMsg());
                        }
                    }

                });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown or hidden through a transaction gets no onResume, so the profile is
        // reloaded here when it becomes visible again.
        if (hidden) {
            Log.e("TAG", hidden + " ");
        } else {
            showDateMyMessages();
        }
    }

    /**
     * 轮播图
     */
    public class DemoPagerAdapter extends PagerAdapter {
        /**
         * The adapter builds its pages from the enclosing fragment's list_img and uses this
         * context only to load images with Glide.
         */
        private Context context;

        public DemoPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Follows list_img at the time of the call; this works because each carousel load
            // installs a new adapter.
            return list_img.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added to container by hand; the root layout is
            // returned as the page's key object.
            LinearLayout rl = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.home_image_item, null);
            ImageView imageView = (ImageView) rl.findViewById(R.id.iv);
            rl.setId(R.id.iv);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Log.e("TAG", "图片  " + list_img.get(position));
            Glide.with(context).load(list_img.get(position)).into(imageView);
            container.addView(rl);

            return rl;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same root layout that instantiateItem added and returned for this
            // position.
            container.removeView((LinearLayout) object);

        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key object is the page view itself, so a view belongs to a page only if it is
            // that same object.
            return view == object;
        }

    }


}
