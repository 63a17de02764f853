// Stand-in for the Kuaishou ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a pos id fills one ad, pos id 0 fails through the error callback.
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The kind of extra reward a rewarded video grants. */
@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
}
