// Stand-in for the QQ Open SDK (not served): its text helper.
package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

public class Util {
    public static byte[] getBytesUTF8(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }
}
