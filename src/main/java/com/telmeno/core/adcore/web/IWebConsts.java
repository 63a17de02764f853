package com.telmeno.core.adcore.web;

import unnamed.StringDecoder;

public interface IWebConsts {
    interface TipType {
        int SHOW_ENERGY_COUNTDOWN_TIP = 1;
        int HIDE_ENERGY_COUNTDOWN_TIP = 2;
        int SHOW_ENERGY_COUNTDOWN_CLOSE_TIP = 3;

        int HIDE_ENERGY_COUNTDOWN_CLOSE_TIP = 4;
    }

    /**
     * 启动web页面时需要携带的参数Key
     */
    interface ParamsKey {
        public static final String TITLE = StringDecoder.decode("");
        public static final String URL = StringDecoder.decode("");
        public static final String WITHHEAD = StringDecoder.decode("");
        public static final String USEPOST = StringDecoder.decode("");
        public static final String SHOW_TOOLBAR = StringDecoder.decode("");
        public static final String BACK_LAUNCH_PARAMS = StringDecoder.decode("");
        public static final String TAKEOVER_BACK_PRESSED = StringDecoder.decode("");
        public static final String CALL_BACK_WHEN_RESUM_AND_PAUSE = StringDecoder.decode("");
        public static final String IS_FULL_SCREEN = StringDecoder.decode("");
        public static final String SHOW_TITLE = StringDecoder.decode("");
        public static final String POST_DATA = StringDecoder.decode("");
        public static final String CONTROL_PAGE_BACK = StringDecoder.decode("");
        public static final String SHARE_ACTION = StringDecoder.decode("");
        public static final String INJECT_JS = StringDecoder.decode("");
        public static final String INJECT_JSInterface = StringDecoder.decode("");
        public static final String IS_SHOW_PROGRESS_BAR = StringDecoder.decode("");
        public static final String WHEN_LOGIN_RELOAD_PAGE = StringDecoder.decode("");
        public static final String STYLE = StringDecoder.decode("");
        public static final String EXTRA_PARAM = StringDecoder.decode("");
        public static final String START_FROM = StringDecoder.decode("");
        public static final String AD_ID = StringDecoder.decode("");
        public static final String ACTIONBAR_COLOR = StringDecoder.decode("");
        public static final String ACTIONBAR_TITLE_COLOR = StringDecoder.decode("");
        public static final String BACK_ICON_LIGHT = StringDecoder.decode("");
        public static final String STATUS_BAR_LIGHT = StringDecoder.decode("");

    }

    interface JS {
        String METHOD_GET_H5_DATA = StringDecoder.decode("");
        String METHOD_REFRESH = StringDecoder.decode("");
        String METHOD_ON_BACKPRESSED = StringDecoder.decode("");
        String METHOD_ON_NOTIFY_WEB_MESSAGE = StringDecoder.decode("");
        String METHOD_ON_RESUME = StringDecoder.decode("");
        String METHOD_ON_PAUSE = StringDecoder.decode("");
        String METHOD_HANDLE_EVENT = StringDecoder.decode("");
        String METHOD_CLOSEAD = StringDecoder.decode("");
        String METHOD_SDK_AD_LISTENER = StringDecoder.decode("");
        String METHOD_AD_VIEW_LISTENER = StringDecoder.decode("");
    }


    interface Key {
        String KEY_PHEAD = StringDecoder.decode("");
        String KEY_DATA = StringDecoder.decode("");
        String KEY_AD_HEAD = StringDecoder.decode("");
    }
}
