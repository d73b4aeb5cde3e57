package com.fenvatro.sdk.ui.floating.redPacket.frame.gift.root;

import com.fenvatro.sdk.models.sql.SqlGiftModel;
import com.garnelin.ui.interfaeces.IBaseView;

@Deprecated
public interface GiftRootContract {
    interface View extends IBaseView {
       /**
        * Shows the code of the given gift.
        */
       void showGiftCode(SqlGiftModel gift);
    }
}
