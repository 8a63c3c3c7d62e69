// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): pull-up / end-of-list load-more callback.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
