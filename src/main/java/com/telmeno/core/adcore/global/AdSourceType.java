package com.telmeno.core.adcore.global;

/**
 * Only the names identify these constants; no codes are attached, so renaming one changes what
 * valueOf accepts.
 */
public enum AdSourceType {
    SPLASH, FEED, INTERACTION, FULL_VIDEO, REWARD_VIDEO
}
