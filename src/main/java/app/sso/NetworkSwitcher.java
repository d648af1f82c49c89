/*
 * Runs the bundled SDK's network switch only when two device checks pass and the app's own APK
 * holds the native core library for one of the device's ABIs. switchNetworkIfNeeded opens the APK
 * at the application's sourceDir and asks findSoLibEntry for a match. findSoLibEntry tries
 * Build.SUPPORTED_ABIS in order. If the library is missing or the APK cannot be read, the switch
 * is skipped. Every failure is logged, and no exception leaves switchNetworkIfNeeded.
 */
package app.sso;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.log.CoroutineBacklogHelpers;
import app.net.parse.JsonResponseParser;
import app.util.helper.DeviceCheck;

public final class NetworkSwitcher extends JsonResponseParser {

    public static volatile NetworkSwitcher instance;

    public NetworkSwitcher() {
        super(0);
    }

    public final void switchNetworkIfNeeded(Context context) {
        try {
            // The && short-circuits, so canSwitch is only evaluated once the switch is enabled.
            if (DeviceCheck.isSwitchEnabled() && DeviceCheck.canSwitch(context)) {
                try {
                    final ApplicationInfo applicationInfo = context.getApplicationInfo();
                    // Without an APK path there is nothing to scan, so the method returns quietly
                    // without logging.
                    if (applicationInfo == null || applicationInfo.sourceDir == null) return;

                    ZipEntry zipEntry;
                    // The zip is closed before the entry is tested; only whether the entry exists
                    // matters afterwards.
                    try (ZipFile zipFile = new ZipFile(applicationInfo.sourceDir)) {
                        zipEntry = findSoLibEntry(zipFile);
                    }
                    if (zipEntry == null) {
                        CoroutineBacklogHelpers.logInfo("NetworkShanYanLogger", "not exist soFile");
                        return;
                    }
                } catch (Exception e) {
                    // Any failure while opening or searching the APK ends the method before the
                    // switch is attempted.
                    CoroutineBacklogHelpers.logInfo("NetworkShanYanLogger", "isExistSoFile  Exception", e);
                    return;
                }

                try {
                    com.chuanglan.shanyan_sdk.utils.NetworkUtils.switchNetwork(context);
                    CoroutineBacklogHelpers.logInfo("NetworkShanYanLogger", "switchNetwork s.n");
                } catch (Throwable th) {
                    CoroutineBacklogHelpers.logInfo("NetworkShanYanLogger", "switchNetwork Exception", th);
                }
            }
        } catch (Throwable th) {
            // This outer catch covers Throwables raised by the two device checks.
            CoroutineBacklogHelpers.logInfo("NetworkShanYanLogger", "switchNetwork check Exception", th);
        }
    }

    // Returns the bundled core library entry for the first supported ABI that has one.
    public static ZipEntry findSoLibEntry(ZipFile zipFile) {
        // For ABIs ["arm64-v8a", "armeabi-v7a"], lib/arm64-v8a/libShanYCore.so is tried first,
        // then the armeabi-v7a path; the first hit wins.
        String[] supportedABIs = Build.SUPPORTED_ABIS;
        if (supportedABIs != null && supportedABIs.length > 0) {
            for (String supportedABI : supportedABIs) {
                String cupABI = "lib/" + supportedABI + "/libShanYCore.so";
                ZipEntry entry = zipFile.getEntry(cupABI);
                CoroutineBacklogHelpers.logDebug("NetworkShanYanLogger", "getZipEntry cupABI", supportedABI);
                if (entry != null) {
                    CoroutineBacklogHelpers.logDebug("NetworkShanYanLogger", "getZipEntry exist cupABI", supportedABI);
                    return entry;
                }
            }
        }
        // Reached when the ABI list is null, empty or has no matching entry.
        return null;
    }
}
