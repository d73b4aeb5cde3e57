/*
 * Binds the generic BaseRecyclerView to NormalFloatingFunctionModel items shown through
 * NormalFloatingFunctionAdapter. Each of the three constructors only forwards to the matching
 * super constructor.
 */
package com.fenvatro.sdk.ui.widget.recyclerView;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvatro.sdk.models.ui.NormalFloatingFunctionModel;
import com.fenvatro.sdk.ui.adapter.NormalFloatingFunctionAdapter;
import com.garnelin.ui.recyclerView.BaseRecyclerView;

public class NormalFloatingFunctionRecyclerView extends BaseRecyclerView<NormalFloatingFunctionModel, NormalFloatingFunctionAdapter>  {
    public NormalFloatingFunctionRecyclerView(Context context) {
        super(context);
    }

    /**
     * This is the constructor LayoutInflater calls when the view is declared in an XML layout
     * file.
     */
    public NormalFloatingFunctionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalFloatingFunctionRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
