/*
 * View callback for showing the code of one stored gift inside the gift list page.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.gift.root;

import com.fenvatro.sdk.models.sql.SqlGiftModel;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

@Deprecated
public interface GiftRootContract {
    interface View extends IPBaseView {
       void showGiftCode(SqlGiftModel gift);
    }
}
