// Stand-in for the BytePlus effects/beauty SDK (LabCV, not served; native code). The renderer is a
// host: the stand-in loads no library and renders nothing; it keeps the settings it is given.
package com.effectsar.labcv.effectsdk;

import java.util.HashMap;
import java.util.Map;

public class RenderManager {
    private final Map<String, Float> composerNodes = new HashMap<>();
    private final Map<Integer, Float> intensities = new HashMap<>();
    private String filter;
    private String sticker;

    public static void loadLib() {
    }

    public void updateComposerNodes(String path, String key, float value) {
        composerNodes.put(path + ":" + key, value);
    }

    public void setFilter(String path) {
        filter = path;
    }

    public void setSticker(String path) {
        sticker = path;
    }

    public void updateIntensity(int type, float value) {
        intensities.put(type, value);
    }
}
