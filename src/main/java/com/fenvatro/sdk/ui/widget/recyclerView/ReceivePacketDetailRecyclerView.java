/*
 * Binds the generic BaseRecyclerView to ReceivePacketInfo items shown through
 * ReceivePacketDetailAdapter. Each constructor simply forwards its arguments to the matching super
 * constructor.
 */
package com.fenvatro.sdk.ui.widget.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvatro.sdk.models.packet.receive.ReceivePacketInfo;
import com.fenvatro.sdk.ui.adapter.ReceivePacketDetailAdapter;
import com.garnelin.ui.recyclerView.BaseRecyclerView;

public class ReceivePacketDetailRecyclerView extends BaseRecyclerView<ReceivePacketInfo, ReceivePacketDetailAdapter> {
    public ReceivePacketDetailRecyclerView(Context context) {
        super(context);
    }

    /**
     * This is the constructor LayoutInflater calls when the view is declared in an XML layout.
     */
    public ReceivePacketDetailRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReceivePacketDetailRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
