// Stand-in for UMeng share (share-core, not served): the share platforms. No share or sign-in
// service is reachable here, so none is listed.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
}
