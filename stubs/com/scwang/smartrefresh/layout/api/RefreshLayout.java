// Stand-in for SmartRefreshLayout 1.x: not the real library; the calls a pull-to-refresh layout
// takes from the app (finish refresh / load more, switches, automatic start).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    boolean autoRefresh();

    boolean autoLoadMore();
}
