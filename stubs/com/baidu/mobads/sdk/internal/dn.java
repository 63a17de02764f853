// Stand-in for the Baidu (mobads) ad SDK's internal class of this name (the splash ad's inner ad, read by
// reflection): an ad service that is not rebuilt. It holds nothing; the reflective reads fall back as the code allows.
package com.baidu.mobads.sdk.internal;

public class dn {
}
