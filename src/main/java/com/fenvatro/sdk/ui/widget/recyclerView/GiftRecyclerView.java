/*
 * Binds the generic BaseRecyclerView to GiftModel items shown through GiftAdapter. Each
 * constructor only forwards to the matching super constructor.
 */
package com.fenvatro.sdk.ui.widget.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvatro.sdk.models.GiftModel;
import com.fenvatro.sdk.ui.adapter.GiftAdapter;
import com.garnelin.ui.recyclerView.BaseRecyclerView;

public class GiftRecyclerView extends BaseRecyclerView<GiftModel, GiftAdapter> {
    public GiftRecyclerView(Context context) {
        super(context);
    }

    /**
     * This is the constructor LayoutInflater calls when the view is declared in XML.
     */
    public GiftRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
