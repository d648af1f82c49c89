// Stand-in for the Tencent IM SDK (imsdk-plus, not served; needs native code). The IM server is a
// host: this stand-in keeps the groups and their members, roles and mutes in memory for the run
// and answers on the main thread, so the screens work on what the app itself did.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class V2TIMManager {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_MEMBER_NOT_FOUND = 10007;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** groupID -> (userID -> member), in join order. */
    static final Map<String, Map<String, V2TIMGroupMemberFullInfo>> GROUPS = new LinkedHashMap<>();

    private static int sdkAppID;
    private static String loginUser = "";
    private static final V2TIMUserFullInfo selfInfo = new V2TIMUserFullInfo();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    /** Starts the SDK for the app's IM application; false for an id of 0 or less. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        synchronized (GROUPS) {
            if (sdkAppID <= 0) return false;
            V2TIMManager.sdkAppID = sdkAppID;
            return true;
        }
    }

    /** Sign-in of the app's user, after initSDK; the group calls need it first. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (GROUPS) {
            if (sdkAppID <= 0) {
                post(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            String user = userID == null ? "" : userID;
            if (!user.equals(loginUser)) {
                selfInfo.nickName = null;
                selfInfo.faceUrl = null;
            }
            loginUser = user;
        }
        post(callback, 0, null);
    }

    /** Signs the user out; the groups stay on the stand-in server. */
    public void logout(V2TIMCallback callback) {
        synchronized (GROUPS) {
            loginUser = "";
        }
        post(callback, 0, null);
    }

    /** The signed-in user's id, or null before login. */
    public String getLoginUser() {
        synchronized (GROUPS) {
            return loginUser.isEmpty() ? null : loginUser;
        }
    }

    static boolean loggedIn() {
        return !loginUser.isEmpty();
    }

    /** The signed-in user's nickname and face, also shown in the groups they are in. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        synchronized (GROUPS) {
            if (loginUser.isEmpty()) {
                post(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (info.nickName != null) selfInfo.nickName = info.nickName;
            if (info.faceUrl != null) selfInfo.faceUrl = info.faceUrl;
            for (Map<String, V2TIMGroupMemberFullInfo> members : GROUPS.values()) {
                V2TIMGroupMemberFullInfo me = members.get(loginUser);
                if (me != null) {
                    me.nickName = selfInfo.nickName;
                    me.faceUrl = selfInfo.faceUrl;
                }
            }
        }
        post(callback, 0, null);
    }

    /** Joins the logged-in user to the group; the stand-in server opens a group on first join. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        synchronized (GROUPS) {
            if (loginUser.isEmpty()) {
                post(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Map<String, V2TIMGroupMemberFullInfo> members = GROUPS.get(groupID);
            if (members == null) {
                members = new LinkedHashMap<>();
                GROUPS.put(groupID, members);
            }
            if (!members.containsKey(loginUser)) {
                V2TIMGroupMemberFullInfo member = new V2TIMGroupMemberFullInfo();
                member.userID = loginUser;
                member.nickName = selfInfo.nickName;
                member.faceUrl = selfInfo.faceUrl;
                members.put(loginUser, member);
            }
        }
        post(callback, 0, null);
    }

    static void post(V2TIMCallback callback, int code, String desc) {
        if (callback == null) return;
        MAIN.post(() -> {
            if (code == 0) callback.onSuccess();
            else callback.onError(code, desc);
        });
    }

    static <T> void post(V2TIMValueCallback<T> callback, T value, int code, String desc) {
        if (callback == null) return;
        MAIN.post(() -> {
            if (code == 0) callback.onSuccess(value);
            else callback.onError(code, desc);
        });
    }
}
