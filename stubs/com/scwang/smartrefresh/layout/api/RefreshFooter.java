// Stand-in for SmartRefreshLayout 1.x: not the real library; the view shown below the content
// while loading more, or saying there is no more data.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows or hides the "no more data" text; returns whether the footer shows it. */
    boolean setNoMoreData(boolean noMoreData);
}
