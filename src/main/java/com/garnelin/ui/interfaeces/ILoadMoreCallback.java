/*
 * Single no-argument callback for requesting more list items.
 */
package com.garnelin.ui.interfaeces;

/**
 * 列表加载更多
 */
public interface ILoadMoreCallback {
    void callLoadMore();
}
