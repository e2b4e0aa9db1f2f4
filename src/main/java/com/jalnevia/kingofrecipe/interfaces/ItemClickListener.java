/*
 * Callback that hands the clicked row's typed item to its owner.
 */
package com.jalnevia.kingofrecipe.interfaces;

public interface ItemClickListener<T> {
    void onItemClick(T item);
}
