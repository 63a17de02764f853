// Stand-in for the GDT (Tencent) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.qq.e.ads.cfg;

public class VideoOption {

    public static final class Builder {

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        /**
         * Drops every setting the SDK's option keeps.
         */
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
