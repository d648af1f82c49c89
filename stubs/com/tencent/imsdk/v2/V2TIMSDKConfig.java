// Stand-in for the Tencent IM SDK (imsdk-plus, not served; needs native code): the settings
// initSDK takes; the stand-in keeps none.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
