// Stand-in for the ExcelPanel library (cn.zhouchaoyuan.excelpanel): a grid with a fixed corner, a top header row
// scrolling sideways, a left column scrolling up and down, and cells scrolling both ways with them.
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ExcelPanel extends LinearLayout {
    private final LinearLayout topRow;
    private final FrameLayout corner = new FrameLayout(getContext());
    private final LinearLayout left = new LinearLayout(getContext());
    private final List<RecyclerView.ViewHolder> leftHolders = new ArrayList<>();
    private final RecyclerView top;
    private final RecyclerView content;
    private final Columns topColumns = new Columns(true);
    private final Columns cellColumns = new Columns(false);
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private BaseExcelPanelAdapter<?, ?, ?> adapter;
    private OnLoadMoreListener loadMoreListener;
    private int leftCellWidth = LayoutParams.WRAP_CONTENT;
    private int topCellHeight = LayoutParams.WRAP_CONTENT;
    private int normalCellWidth = LayoutParams.WRAP_CONTENT;
    private boolean syncing;

    public ExcelPanel(Context context) {
        this(context, null);
    }

    public ExcelPanel(Context context, AttributeSet attrs) {
        // The attributes reach only LinearLayout here, so cell sizes set in XML through
        // left_cell_width, top_cell_height and normal_cell_width have no effect in this stub,
        // unlike the library, which reads them from those attributes; every size stays
        // WRAP_CONTENT until setLeftCellWidth is called.
        super(context, attrs);
        setOrientation(VERTICAL);
        topRow = new LinearLayout(context);
        top = list(context);
        topRow.addView(corner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        topRow.addView(top, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(topRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout body = new LinearLayout(context);
        left.setOrientation(VERTICAL);
        content = list(context);
        body.addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        body.addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        NestedScrollView scroll = new NestedScrollView(context);
        scroll.addView(body, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int x, int y, int oldX, int oldY) {
                scrolled(0, y - oldY);
            }
        });
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    private RecyclerView list(Context context) {
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dx == 0) {
                    return;
                }
                // the header row and the cells move together, whichever was dragged
                if (!syncing) {
                    syncing = true;
                    (recyclerView == top ? content : top).scrollBy(dx, 0);
                    syncing = false;
                }
                if (recyclerView == content) {
                    scrolled(dx, 0);
                }
            }
        });
        return rv;
    }

    public void setAdapter(BaseExcelPanelAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
        adapter.panel = this;
        corner.removeAllViews();
        corner.addView(adapter.onCreateTopLeftView());
        left.removeAllViews();
        leftHolders.clear();
        top.setAdapter(topColumns);
        content.setAdapter(cellColumns);
        refresh();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Position of the first column (top item) in view, or -1. */
    public int findFirstVisibleItemPositionLast() {
        return ((LinearLayoutManager) content.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /** Called when size columns are put before the present ones: keeps the same columns in view. */
    public void addHistorySize(int size) {
        LinearLayoutManager lm = (LinearLayoutManager) content.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        if (first < 0) {
            return;
        }
        int offset = lm.findViewByPosition(first).getLeft();
        lm.scrollToPositionWithOffset(first + size, offset);
        ((LinearLayoutManager) top.getLayoutManager()).scrollToPositionWithOffset(first + size, offset);
    }

    /** Sizes in px of the left column and corner width, the top row height and each column width. */
    public void setLeftCellWidth(int leftCellWidth, int topCellHeight, int normalCellWidth) {
        this.leftCellWidth = leftCellWidth;
        this.topCellHeight = topCellHeight;
        this.normalCellWidth = normalCellWidth;
        corner.getLayoutParams().width = leftCellWidth;
        left.getLayoutParams().width = leftCellWidth;
        topRow.getLayoutParams().height = topCellHeight;
        requestLayout();
        topColumns.notifyDataSetChanged();
        cellColumns.notifyDataSetChanged();
    }

    void refresh() {
        topColumns.notifyDataSetChanged();
        cellColumns.notifyDataSetChanged();
        fill(left, leftHolders, -1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (leftCellWidth == LayoutParams.WRAP_CONTENT) {
            // with no width set, the corner and the left column take the wider of the two
            corner.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            left.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            corner.measure(spec, spec);
            left.measure(spec, spec);
            int width = Math.max(corner.getMeasuredWidth(), left.getMeasuredWidth());
            corner.getLayoutParams().width = width;
            left.getLayoutParams().width = width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void scrolled(int dx, int dy) {
        for (OnScrollListener l : scrollListeners) {
            l.onScrolled(this, dx, dy);
        }
        if (dx == 0 || loadMoreListener == null || adapter == null) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) content.getLayoutManager();
        if (dx > 0 && adapter.footer && lm.findLastVisibleItemPosition() == adapter.topCount() - 1) {
            adapter.footer = false;
            loadMoreListener.onLoadMore();
        } else if (dx < 0 && adapter.header && lm.findFirstVisibleItemPosition() == 0) {
            adapter.header = false;
            loadMoreListener.onLoadHistory();
        }
    }

    /** Makes one holder per row in group and binds it: left headers when topPosition is -1, else that column's cells. */
    private void fill(ViewGroup group, List<RecyclerView.ViewHolder> holders, int topPosition) {
        int rows = adapter == null ? 0 : adapter.leftCount();
        while (holders.size() < rows) {
            RecyclerView.ViewHolder holder = topPosition < 0
                    ? adapter.onCreateLeftViewHolder(group, 0) : adapter.onCreateCellViewHolder(group, 0);
            holders.add(holder);
            group.addView(holder.itemView);
        }
        while (holders.size() > rows) {
            group.removeView(holders.remove(holders.size() - 1).itemView);
        }
        for (int i = 0; i < rows; i++) {
            if (topPosition < 0) {
                adapter.onBindLeftViewHolder(holders.get(i), i);
            } else {
                adapter.onBindCellViewHolder(holders.get(i), i, topPosition);
            }
        }
    }

    private static class Slot extends RecyclerView.ViewHolder {
        final List<RecyclerView.ViewHolder> inner = new ArrayList<>();

        Slot(LinearLayout itemView) {
            super(itemView);
        }
    }

    /** One item per top position: its header for the top row, its column of cells for the grid. */
    private class Columns extends RecyclerView.Adapter<Slot> {
        private final boolean header;

        Columns(boolean header) {
            this.header = header;
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : adapter.topCount();
        }

        @NonNull
        @Override
        public Slot onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout column = new LinearLayout(parent.getContext());
            column.setOrientation(VERTICAL);
            Slot slot = new Slot(column);
            if (header) {
                RecyclerView.ViewHolder holder = adapter.onCreateTopViewHolder(column, viewType);
                slot.inner.add(holder);
                column.addView(holder.itemView);
            }
            return slot;
        }

        @Override
        public void onBindViewHolder(@NonNull Slot slot, int position) {
            slot.itemView.setLayoutParams(new RecyclerView.LayoutParams(normalCellWidth,
                    header ? topCellHeight : LayoutParams.WRAP_CONTENT));
            if (header) {
                adapter.onBindTopViewHolder(slot.inner.get(0), position);
            } else {
                fill((ViewGroup) slot.itemView, slot.inner, position);
            }
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(ExcelPanel panel, int dx, int dy) {
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();

        void onLoadHistory();
    }
}
