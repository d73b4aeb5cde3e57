/*
 * Reads channel-pack settings from app metadata through MetaDataUtils, passing an empty string or
 * false as each lookup's fallback, and derives an enterprise ID from the SdkName setting.
 */
package com.fenvatro.sdk.manager;

import android.content.Context;

import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.utils.MetaDataUtils;

/**
 * 描述：Channel pack配置
 */
public class ChannelConfigs {  
    public static String getImplSdkName(Context context) { 
    	return  MetaDataUtils.loadMetaDataValue(context, "ImplSdkName", ""); 
    }  
    public static String getImplSdkProxyName(Context context) {
    	return  MetaDataUtils.loadMetaDataValue(context, "ImplSdkProxyName", "");
    }

    public static String getCompany(Context context) {
    	return  MetaDataUtils.loadMetaDataValue(context, "Company", "");
	}
    
    public static String getSdkName(Context context) {
    	return  MetaDataUtils.loadMetaDataValue(context, "SdkName", "");
	}

	/**
	 * Compares SdkName by exact string match against three fixed names, each mapped to its own ID;
	 * an unmatched name returns an empty string, as does any exception, which is logged first.
	 */
	public static String getEnterpriseId(Context context) {
		try {
			String sdkName = getSdkName(context);
			String enterpriseId;
			if (sdkName.equals("5aw游戏")) {
				enterpriseId = "1000";
			} else if (sdkName.equals("我爱玩")) {
				enterpriseId = "1001";
			} else if (sdkName.equals("星火互娱")) {
				enterpriseId = "1004";
			} else {
				enterpriseId = "";
			}
			return enterpriseId;
		} catch (Exception e) {
			Logger.error(e);
		}
		return "";
	}
	
    public static boolean isAutoLogin(Context context) {
    	return  MetaDataUtils.loadMetaDataValue(context, "isAutoLogin", false);
	}
}
