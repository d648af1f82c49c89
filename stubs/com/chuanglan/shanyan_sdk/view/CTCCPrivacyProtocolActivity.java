// Stand-in for Shanyan one-key login (not served; native code): the page that shows a carrier's terms, opened
// with the extras "url" and "title". The stand-in page is empty.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;

public class CTCCPrivacyProtocolActivity extends Activity {
}
