package com.telmeno.core.base.services;

import com.telmeno.core.base.services.base.IModuleService;

/**
 * Adds nothing beyond the init that every module service has.
 */
public interface IInnerBuyService extends IModuleService {
}
