/*
 * Shows one row per month, each with a title and a nested seven-column grid of day cells run by
 * RVAdapter2. When a day is tapped, the child adapter reports the date to this adapter's callback,
 * which zero-pads the month and day and passes the result to the listener registered through
 * setOnDeleteListener. The type value is handed unchanged to every child adapter, which uses it to
 * decide whether past dates can be picked.
 */
package com.example.hotel_lxy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.bean.BeanDate;

import java.util.List;

public class RVAdapter extends RecyclerView.Adapter<RVAdapter.ViewHolder> {
    private Context context;
    private List<BeanDate> data;
    /**
     * Replaced on every bind, so it only refers to the child adapter of the most recently bound
     * row.
     */
    private RVAdapter2 rvAdapter2;
    private OnDeleteListener mOnDeleteListener;
    private int type;

    public RVAdapter(Context context, List<BeanDate> data,int type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(data.get(position).getTitle());
        // Seven columns give one column per weekday; RVAdapter2 relies on this when it uses
        // position % 7 to colour weekend cells.
        holder.recyclerview2.setLayoutManager(new GridLayoutManager(context, 7));
        // A new child adapter is built on each bind, using the row's title as its year-month text
        // and the row's day list as its data.
        rvAdapter2 = new RVAdapter2(context,data.get(position).getMlist(), data.get(position).getTitle(),type);
        holder.recyclerview2.setAdapter(rvAdapter2);
        rvAdapter2.setOnDeleteListener(new OnDeleteListener() {
            @Override
            public void delete(String date) {
                // For example, "2024-5-3" splits into 2024, 5 and 3, becomes "2024-05-03" and is
                // forwarded; "12" is not padded. The input needs at least three numeric parts or
                // the parse throws.
                String[] split = date.split("-");
                String month = split[1]; //月份
                if (Integer.valueOf(split[1]) < 10) {
                    month = "0" + split[1];
                }
                String day = split[2]; //日份
                if (Integer.valueOf(split[2]) < 10) {
                    day = "0" + split[2];
                }
                mOnDeleteListener.delete(split[0] + "-" + month + "-" + day);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private RecyclerView recyclerview2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            recyclerview2 = itemView.findViewById(R.id.recyclerview2);
        }
    }


    public interface OnDeleteListener {
        void delete(String date);
    }


    public void setOnDeleteListener(OnDeleteListener mOnDeleteListener) {
        this.mOnDeleteListener = mOnDeleteListener;
    }
}
