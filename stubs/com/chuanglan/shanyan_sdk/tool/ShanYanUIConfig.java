// Stand-in for Shanyan one-key login (not served; native code): the look of the sign-in page.
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {
}
