/*
 * Lists the payment and confirmation records of a reservation, each row using one of two layouts.
 * getItemViewType sends records whose getType() is 1 to the layout with an image, amount, receipt
 * number and payment name, and all other records to a shorter layout with only a name. Both
 * layouts show the add time formatted by DateUtils.getDateHh and a title built from the row's
 * 1-based position in Chinese, with 首次 for the first row. Tapping the image in the first layout
 * opens ImageDialog with that record's image.
 */
package com.example.hotel_lxy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.ReserveInfoBean;
import com.example.hotel_lxy.ui.dialog.ImageDialog;
import com.example.hotel_lxy.utils.DatePhotoUtils;
import com.example.hotel_lxy.utils.DateUtils;
import com.example.hotel_lxy.utils.JurisdictionUtils;

import java.util.List;

public class ReserveInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ReserveInfoBean.DataBeanX.ScheduledDepositBean> newArrsBean;
    /**
     * View type ids returned by getItemViewType and matched by the switch in onCreateViewHolder.
     */
    public final static int ITEMONE = 1;
    public final static int ITEMTWO = 2;
    private OnDeleteListener mOnDeleteListener;

    public ReserveInfoAdapter(Context context, List<ReserveInfoBean.DataBeanX.ScheduledDepositBean> newArrs) {
        this.context = context;
        this.newArrsBean = newArrs;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns only ITEMONE or ITEMTWO, so one of the two cases always creates
        // a holder and the default branch is never reached.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEMONE:
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_reserve_info_one, parent, false);
                holder = new OneItemHolder(view1);
                break;
            case ITEMTWO:
                View view = LayoutInflater.from(context).inflate(R.layout.item_reserve_info_two, parent, false);
                holder = new TwoItemHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OneItemHolder) {
            // When there is only one record, view1 is hidden in that row.
            if (newArrsBean.size() == 1) {
                ((OneItemHolder) holder).view1.setVisibility(View.GONE);
            }
            // Glide loads the record's image value into img asynchronously.
            Glide.with(context).load(newArrsBean.get(position).getImage()).into(((OneItemHolder) holder).img);
            ((OneItemHolder) holder).text_money.setText(newArrsBean.get(position).getMoney() + newArrsBean.get(position).getType_name());
            // The receipt number row is shown only when JurisdictionUtils.getReceiptStatus returns
            // true for this context.
            if (!JurisdictionUtils.getReceiptStatus(context)) {
                ((OneItemHolder) holder).text_num.setVisibility(View.GONE);
            } else {
                ((OneItemHolder) holder).text_num.setText("收据编号：" + newArrsBean.get(position).getNum());
            }
            ((OneItemHolder) holder).text_type.setText("" + newArrsBean.get(position).getPay_name());
            // getAddtime must parse as a Long, or Long.valueOf throws NumberFormatException while
            // the row is being bound.
            String dateHh = DateUtils.getDateHh(Long.valueOf(newArrsBean.get(position).getAddtime()));
            ((OneItemHolder) holder).text_time.setText("" + dateHh);
            // Position 0 converts the number 1; when the result equals 一 the title becomes 首次确认方式,
            // otherwise the ordinal is placed before 次确认方式.
            String ordinal = DatePhotoUtils.numberToChinese(position + 1);
            if (ordinal.equals("一")) {
                ((OneItemHolder) holder).text_title.setText("首次确认方式");
            } else {
                ((OneItemHolder) holder).text_title.setText(ordinal + "次确认方式");
            }
            ((OneItemHolder) holder).img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the row was bound to choose which image to
                    // show.
                    ImageDialog.show(context, null, newArrsBean.get(position).getImage());
                }
            });

        } else if (holder instanceof TwoItemHolder) {
            // Same single-record rule as in the first layout.
            if (newArrsBean.size() == 1) {
                ((TwoItemHolder) holder).view1.setVisibility(View.GONE);
            }
            ((TwoItemHolder) holder).text_type.setText("" + newArrsBean.get(position).getG_name());
            String dateHh = DateUtils.getDateHh(Long.valueOf(newArrsBean.get(position).getAddtime()));
            ((TwoItemHolder) holder).text_time.setText("" + dateHh);
            // Same ordinal title rule as in the first layout, for example position 1 converts the
            // number 2.
            String ordinal = DatePhotoUtils.numberToChinese(position + 1);
            if (ordinal.equals("一")) {
                ((TwoItemHolder) holder).text_title.setText("首次确认方式");
            } else {
                ((TwoItemHolder) holder).text_title.setText(ordinal + "次确认方式");
            }
        }
    }

    public void setOnDeleteListener(OnDeleteListener mOnDeleteListener) {
        this.mOnDeleteListener = mOnDeleteListener;
    }

    public interface OnDeleteListener {
        void delete();
    }


    @Override
    public int getItemCount() {
        return newArrsBean.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A type of 1 selects the image layout; every other value, including 0 or negatives,
        // selects the short layout.
        if (newArrsBean.get(position).getType() == 1) {
            return ITEMONE;
        } else {
            return ITEMTWO;
        }
    }

    /**
     * Holder for the image layout; each field maps to a view id in item_reserve_info_one.
     */
    class OneItemHolder extends RecyclerView.ViewHolder {
        TextView text_title;
        TextView text_money;
        TextView text_num;
        TextView text_type;
        TextView text_time;
        ImageView img;
        View view1;

        public OneItemHolder(View view) {
            super(view);
            text_title = view.findViewById(R.id.text_title);
            text_money = view.findViewById(R.id.text_money);
            text_num = view.findViewById(R.id.text_num);
            text_type = view.findViewById(R.id.text_type);
            text_time = view.findViewById(R.id.text_time);
            img = view.findViewById(R.id.img);
            view1 = view.findViewById(R.id.view1);
        }
    }

    /**
     * Holder for the short layout; it has no image, amount or receipt views, so the bind step
     * fills only the title, name and time.
     */
    class TwoItemHolder extends RecyclerView.ViewHolder {
        TextView text_title;
        TextView text_type;
        TextView text_time;
        View view1;

        public TwoItemHolder(View view) {
            super(view);
            text_title = view.findViewById(R.id.text_title);
            text_type = view.findViewById(R.id.text_type);
            text_time = view.findViewById(R.id.text_time);
            view1 = view.findViewById(R.id.view1);
        }
    }
}
