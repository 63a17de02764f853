package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.base.IModuleService;

public interface ISupportService extends IModuleService {
    void launchWithdrawActivity(Context context);

    /**
     * sceneAdPath carries the entrance and source that the dialog was opened from.
     */
    void launchGeneralDialog(Context context, int type, String title, SceneAdPath sceneAdPath);
}
