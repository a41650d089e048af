// Stand-in for SmartRefreshLayout 1.x RefreshLayout (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * What the refresh and load-more listeners receive. A delay postpones the end of the state by
 * that many milliseconds.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);
}
