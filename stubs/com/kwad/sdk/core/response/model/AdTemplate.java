// Stand-in for the Kuaishou ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a pos id fills one ad, pos id 0 fails through the error callback.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

/** The SDK's response for one ad, which the loaders read by reflection. */
public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
