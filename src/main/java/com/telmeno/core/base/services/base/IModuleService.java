package com.telmeno.core.base.services.base;

import android.app.Application;

public interface IModuleService {
    /**
     * Every module service receives the Application through this call.
     */
    void init(Application application);
}
