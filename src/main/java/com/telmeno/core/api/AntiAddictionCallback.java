package com.telmeno.core.api;

/**
 * What the limit dialogs run when the player must leave the game.
 */
public interface AntiAddictionCallback {
    /**
     * Run from the limit dialogs; the implementation decides how the game exits.
     */
    void onExit();
}
