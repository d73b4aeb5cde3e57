/*
 * Binds the generic BaseRecyclerView to RedPacketFloatingFunctionModel items shown through
 * RedPacketFloatingFunctionAdapter. Each of the three constructors only forwards to the matching
 * super constructor.
 */
package com.fenvatro.sdk.ui.widget.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvatro.sdk.models.ui.RedPacketFloatingFunctionModel;
import com.fenvatro.sdk.ui.adapter.RedPacketFloatingFunctionAdapter;
import com.garnelin.ui.recyclerView.BaseRecyclerView;

public class RedPacketFloatingFunctionRecyclerView extends BaseRecyclerView<RedPacketFloatingFunctionModel, RedPacketFloatingFunctionAdapter>  {
    public RedPacketFloatingFunctionRecyclerView(Context context) {
        super(context);
    }

    /**
     * This is the constructor LayoutInflater calls when the view is declared in an XML layout
     * file.
     */
    public RedPacketFloatingFunctionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedPacketFloatingFunctionRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
