// Stand-in for the Baidu (mobads) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.baidu.mobads.sdk.api;

public class RequestParameters {

    public static class Builder {

        /**
         * Sizes and extras are ignored here; the SDK sends them with the request.
         */
        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public Builder addCustExt(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
