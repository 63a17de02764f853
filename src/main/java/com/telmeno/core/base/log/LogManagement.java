package com.telmeno.core.base.log;

import java.util.HashSet;
import java.util.Set;

public class LogManagement {
	
	public static LogManagement getInstance() {
		return InnerLogManagement.instance;
	}
	
	private static class InnerLogManagement {
		private static final LogManagement instance = new LogManagement();
	}
	
	
	/**
	 * 默认关闭的日志列表
	 */
	private static final Set<LogConfigE> defaultLogConfigs = new HashSet<LogConfigE>();
	static {
		defaultLogConfigs.add(LogConfigE.USER_TAG);
		defaultLogConfigs.add(LogConfigE.AD_LOAD);
		defaultLogConfigs.add(LogConfigE.HIGH_ECPM);
		defaultLogConfigs.add(LogConfigE.AD_SOURCE);
		defaultLogConfigs.add(LogConfigE.AD_STATIST_LOG);
		defaultLogConfigs.add(LogConfigE.AD_STAT_UPLOAD_TAG);
		defaultLogConfigs.add(LogConfigE.RECORD_AD_SHOW_COUNT);
		defaultLogConfigs.add(LogConfigE.NET_REQUEST);
		defaultLogConfigs.add(LogConfigE.INNER_SENSORS_DATA);
		defaultLogConfigs.add(LogConfigE.WIND_CONTROL);
		defaultLogConfigs.add(LogConfigE.BEHAVIOR);
		defaultLogConfigs.add(LogConfigE.PUSH);
		defaultLogConfigs.add(LogConfigE.AD_LOADER_INTERCEPT);
		defaultLogConfigs.add(LogConfigE.AD_CACHE_NOTIFY);
		defaultLogConfigs.add(LogConfigE.AD_CACHE_POOL);
	}
	
	private final Set<LogConfigE> enabledLogConfigs = new HashSet<LogConfigE>();
	
	private LogManagement() {
		enabledLogConfigs.addAll(defaultLogConfigs);
	}

	public void initEnableLog(LogConfigE[] enableLogConfigs) {
		enabledLogConfigs.clear();
		enabledLogConfigs.addAll(defaultLogConfigs);
		if (enableLogConfigs != null) {
			for (LogConfigE config : enableLogConfigs) {
				enabledLogConfigs.remove(config);
			}
		}
	}

	public boolean isDisEnable(String tag) {
		if (tag == null) return false;

		for (final LogConfigE config : enabledLogConfigs) {
			if (tag.contains(config.getValue())) return true;
		}
		return false;
	}
}
