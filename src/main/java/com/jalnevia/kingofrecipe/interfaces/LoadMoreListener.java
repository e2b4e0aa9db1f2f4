/*
 * A single no-argument callback; its owner decides what loading more does.
 */
package com.jalnevia.kingofrecipe.interfaces;

public interface LoadMoreListener {
    void onLoadMore();
}
