/*
 * Click listener that reports only the clicked position, so the implementer looks up the item
 * itself.
 */
package com.fenvatro.sdk.interfaces.listener;

public interface IRecyclerItemClickListener {

    void onItemClick(int position);
}
