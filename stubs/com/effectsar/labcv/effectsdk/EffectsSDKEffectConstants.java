// Stand-in for the BytePlus effects/beauty SDK (LabCV, not served; native code): effect constants.
package com.effectsar.labcv.effectsdk;

public class EffectsSDKEffectConstants {
    public enum IntensityType {
        Filter(12);

        private final int id;

        IntensityType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
