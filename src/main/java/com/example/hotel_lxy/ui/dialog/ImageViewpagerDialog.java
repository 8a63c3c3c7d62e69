/*
 * Shows full-screen images that can be swiped and zoomed, starting at a chosen page, with a
 * counter such as 2/5. The static show stores the URL list and start index in static fields before
 * showDialog. The first show() runs onCreate and init, which drop empty strings, make one
 * PhotoView per remaining entry and bind them to a ViewPager through DemoPagerAdapter. The adapter
 * loads each image with Glide when its page is created. Tapping a photo, or tapping outside,
 * closes the dialog.
 */
package com.example.hotel_lxy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.example.hotel_lxy.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewpagerDialog extends Dialog {

    private Context mContext;
    private OnDialogClickListener listener;

    /**
     * The static source list, written by show and read once in init.
     */
    private static List<String> imgs;
    /**
     * A copy of imgs with the empty strings removed; its size sets the page count and the counter
     * total.
     */
    List<String> img=new ArrayList<>();

    /**
     * The static start index, written by show and used as the first pager page.
     */
    private static int num;
    /**
     * One PhotoView for each entry of img, made up front and reused by the adapter at the same
     * index.
     */
    private List<PhotoView> mImageList = new ArrayList<>();

    public ImageViewpagerDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;

    }

    private View init(){
        View inflate=View.inflate(mContext, R.layout.dialog_view_img,null);

        ViewPager viewPager = (ViewPager) inflate.findViewById(R.id.viewPager);

        TextView text_title=inflate.findViewById(R.id.text_title);

        // Entries equal to "" are dropped, so ["a","","b"] becomes ["a","b"]. Each entry must be
        // non-null, because equals is called on it.
        for(int i=0;i<imgs.size();i++){
            if(!imgs.get(i).equals("")){
                img.add(imgs.get(i));
            }
        }

        for (int i = 0; i < img.size(); i++) {
            PhotoView photoView = new PhotoView(mContext);
            mImageList.add(photoView);
        }

        // 设置Adapter
        viewPager.setAdapter(new DemoPagerAdapter());

        // 切换前几页
        viewPager.setCurrentItem(num);

        //设置滑动事件
        text_title.setText((num+1)+"/"+img.size());
        // The counter starts at num+1 and then follows the pager; with num 1 and three images it
        // first shows 2/3. onPageScrolled reports the page at the left edge of a scroll, so the
        // text changes while the user drags.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                text_title.setText((position+1)+"/"+img.size());
            }

            @Override
            public void onPageSelected(int position) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return inflate;

    }

    /**
     * ViewPager适配器
     */
    public class DemoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count equals the number of non-empty URLs.
            return mImageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view comes from mImageList, so a given position always returns the same
            // PhotoView, and Glide loads the image again each time the page is created.
            PhotoView photoView = mImageList.get(position);

            Glide.with(mContext)
                    .load(img.get(position))
                    .into(photoView);

            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView);

            // 点击事件监听
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Tapping the photo closes the whole dialog.
                    dismiss();
                }

                public void onOutsidePhotoTap() {

                }
            });
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same PhotoView that instantiateItem added for this position.
            container.removeView(mImageList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, so comparing identity matches them.
            return view == object;
        }
    }


    public OnDialogClickListener getListener() {
        return listener;
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener {

        void sure();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside taps close the dialog, in addition to photo taps.
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    //显示
    public void showDialog() {
        if (!isShowing()) {
            //设置窗口大小
            show();
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // The window fills the screen in both directions and is placed with BOTTOM gravity.
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attributes);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * img and position are stored in static fields before showDialog. position becomes the pager
     * index after the empty entries are filtered out, so it counts entries of the filtered list.
     */
    public static ImageViewpagerDialog show(Context context, OnDialogClickListener listener, List<String> img,int position) {

        ImageViewpagerDialog dialog = new ImageViewpagerDialog(context, R.style.BottomDialogStyle);

        dialog.setListener(listener);

        imgs=img;
        num=position;

        dialog.showDialog();
        return dialog;
    }

}
