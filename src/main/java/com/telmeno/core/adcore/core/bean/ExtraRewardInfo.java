package com.telmeno.core.adcore.core.bean;

/**
 * Has no fields, so a receiver learns nothing beyond the call itself.
 */
public class ExtraRewardInfo {
}
