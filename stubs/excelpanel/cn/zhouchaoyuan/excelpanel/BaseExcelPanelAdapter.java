// Stand-in for the ExcelPanel library (cn.zhouchaoyuan.excelpanel): the data and view holders behind an ExcelPanel.
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** T: top header item (one per column), L: left header item (one per row), M: cell item. */
public abstract class BaseExcelPanelAdapter<T, L, M> {
    private List<L> leftData;
    private List<T> topData;
    private List<List<M>> majorData;
    ExcelPanel panel;
    boolean header;
    boolean footer;

    public BaseExcelPanelAdapter(Context context) {
    }

    public void setAllData(List<L> leftData, List<T> topData, List<List<M>> majorData) {
        this.leftData = leftData;
        this.topData = topData;
        this.majorData = majorData;
        notifyDataSetChanged();
    }

    public T getTopItem(int position) {
        return topData != null && position >= 0 && position < topData.size() ? topData.get(position) : null;
    }

    public L getLeftItem(int position) {
        return leftData != null && position >= 0 && position < leftData.size() ? leftData.get(position) : null;
    }

    public M getMajorItem(int leftPosition, int topPosition) {
        List<M> row = majorData != null && leftPosition >= 0 && leftPosition < majorData.size() ? majorData.get(leftPosition) : null;
        return row != null && topPosition >= 0 && topPosition < row.size() ? row.get(topPosition) : null;
    }

    int topCount() {
        return topData == null ? 0 : topData.size();
    }

    int leftCount() {
        return leftData == null ? 0 : leftData.size();
    }

    /** Lets the panel ask for history once the first column is scrolled into view. */
    public void enableHeader() {
        header = true;
    }

    /** Lets the panel ask for more once the last column is scrolled into view. */
    public void enableFooter() {
        footer = true;
    }

    public void notifyDataSetChanged() {
        if (panel != null) {
            panel.refresh();
        }
    }

    public abstract RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(RecyclerView.ViewHolder holder, int leftPosition, int topPosition);

    public abstract RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract View onCreateTopLeftView();
}
