package com.zennerel.extension.treaty.models;

/**
 * 协议类型
 */
public enum TreatyType {
    USER_TREATY,// 用户协议
    USER_PRIVACY,// 隐私政策
    VIRTUAL_CURRENCY,// 虚拟货币协议
    DATA_SHARING,// 第三方数据共享清单
    USER_INFO_MANIFEST,// 个人信息收集清单
    UNION_TREATY// 联运协议
}
