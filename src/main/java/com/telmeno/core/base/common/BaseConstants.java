package com.telmeno.core.base.common;

import unnamed.StringDecoder;

public interface BaseConstants {
    /**
     * Interface fields are static final, so each value is computed once when the interface is
     * first initialized.
     */
    interface Path {
        String IMAGE_CACHE_PATH = StringDecoder.decode("");
        String LOG_TEST_FILE = StringDecoder.decode("");
        String DOWNLOAD_APP_PATH = StringDecoder.decode("");
    }
}
