package com.ysxsoft.common_base.base.frame.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hotel_lxy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;

import java.util.List;

/**
 * Drives a paged list: finds recyclerView, smartRefresh and multipleStatusView in the root,
 * fills rows through the IListAdapter, reloads page 1 on pull-down, and appends later pages.
 * The screen calls resetPage() before passing page 1 to setData, and asks nextPage() for more.
 */
public class ListManager<T> {

    private final IListAdapter<T> listAdapter;
    private BaseQuickAdapter<T, BaseViewHolder> adapter;
    private SmartRefreshLayout smartRefresh;
    private MultipleStatusView statusView;
    private int page;

    public ListManager(IListAdapter<T> listAdapter) {
        this.listAdapter = listAdapter;
    }

    public void init(View root) {
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        smartRefresh = root.findViewById(R.id.smartRefresh);
        statusView = root.findViewById(R.id.multipleStatusView);
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(listAdapter.getItemLayoutId()) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                listAdapter.fillView(helper, item);
            }
        };
        recyclerView.setLayoutManager(listAdapter.getLayoutManager());
        recyclerView.setAdapter(adapter);
        // Pages after the first come from the adapter's load-more, not from pulling up.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(refreshLayout -> listAdapter.request(1));
        statusView.setOnRetryClickListener(v -> {
            statusView.showLoading();
            listAdapter.request(1);
        });
        statusView.showLoading();
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public SmartRefreshLayout getSmartRefresh() {
        return smartRefresh;
    }

    public int nextPage() {
        return page + 1;
    }

    public void resetPage() {
        page = 0;
    }

    /**
     * Ends the pull-down and the pending load-more; a list still empty then shows the error view
     * (setData, called next on success, replaces it).
     */
    public void releaseRefresh() {
        smartRefresh.finishRefresh();
        adapter.loadMoreComplete();
        if (adapter.getData().isEmpty()) {
            statusView.showError();
        }
    }

    /**
     * Shows the rows of the next page: page 1 replaces the list, later pages are appended, and an
     * empty page ends the load-more.
     */
    public void setData(List<T> list) {
        if (page++ == 0) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        if (list.isEmpty()) {
            adapter.loadMoreEnd(false);
        }
        if (adapter.getData().isEmpty()) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
        }
    }
}
