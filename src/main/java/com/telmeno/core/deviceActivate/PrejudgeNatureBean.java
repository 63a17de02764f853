package com.telmeno.core.deviceActivate;

/**
 * 自然量预判结果
 */
public class PrejudgeNatureBean {
}
