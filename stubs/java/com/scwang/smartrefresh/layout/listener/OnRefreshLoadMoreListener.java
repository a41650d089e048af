// Stand-in for SmartRefreshLayout 1.x OnRefreshLoadMoreListener (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
