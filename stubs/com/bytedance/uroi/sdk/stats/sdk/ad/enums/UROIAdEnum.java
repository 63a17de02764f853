// Stand-in for the UROI statistics SDK's ad enums (the SDK can't be had).
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {
    public enum ADN { bytedance_pangle, gdt, baidu, other }

    public enum Operate { ad_show, ad_click }

    public enum UnionType { waterfall_target, unknown_price }
}
