package com.telmeno.core.adcore.web;

/**
 * 样式 1 的通用网页（全屏，无标题栏）
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
