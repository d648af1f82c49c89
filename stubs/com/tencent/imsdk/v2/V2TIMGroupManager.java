// Stand-in for the Tencent IM SDK (imsdk-plus, not served; needs native code): group calls on the
// in-memory IM server kept by V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    static final int PAGE_SIZE = 50;

    /** filter 0 lists every member; nextSeq is where the page starts and 0 ends the list. */
    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        V2TIMGroupMemberInfoResult result = new V2TIMGroupMemberInfoResult();
        synchronized (V2TIMManager.GROUPS) {
            if (!V2TIMManager.loggedIn()) {
                V2TIMManager.post(callback, null, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Map<String, V2TIMGroupMemberFullInfo> members = V2TIMManager.GROUPS.get(groupID);
            if (members == null) {
                V2TIMManager.post(callback, null, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            List<V2TIMGroupMemberFullInfo> all = new ArrayList<>();
            for (V2TIMGroupMemberFullInfo m : members.values()) {
                // A non-zero filter keeps members whose role equals it exactly, whereas the real
                // SDK's filter constants are separate flags, not role values.
                if (filter == 0 || m.role == filter) all.add(copy(m));
            }
            // nextSeq is taken as a list index, clamped into 0..size, unlike the SDK, where it is
            // an opaque cursor from the previous page; for example, 120 members give pages 0..50,
            // 50..100 and 100..120, with nextSeq 50, 100 and then 0.
            int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
            int to = Math.min(from + PAGE_SIZE, all.size());
            result.memberInfoList = new ArrayList<>(all.subList(from, to));
            result.nextSeq = to < all.size() ? to : 0;
        }
        V2TIMManager.post(callback, result, 0, null);
    }

    /** seconds 0 lifts the mute; muteUntil is kept in epoch seconds. */
    public void muteGroupMember(String groupID, String userID, int seconds, V2TIMCallback callback) {
        // Any logged-in caller may mute here, and setGroupMemberRole below works the same way; the
        // real SDK checks that the caller is the owner or an admin and returns an error if not.
        synchronized (V2TIMManager.GROUPS) {
            V2TIMGroupMemberFullInfo member = find(groupID, userID, callback);
            if (member == null) return;
            member.muteUntil = seconds <= 0 ? 0 : System.currentTimeMillis() / 1000L + seconds;
        }
        V2TIMManager.post(callback, 0, null);
    }

    public void setGroupMemberRole(String groupID, String userID, int role, V2TIMCallback callback) {
        synchronized (V2TIMManager.GROUPS) {
            V2TIMGroupMemberFullInfo member = find(groupID, userID, callback);
            if (member == null) return;
            member.role = role;
        }
        V2TIMManager.post(callback, 0, null);
    }

    private static V2TIMGroupMemberFullInfo find(String groupID, String userID, V2TIMCallback callback) {
        if (!V2TIMManager.loggedIn()) {
            V2TIMManager.post(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        Map<String, V2TIMGroupMemberFullInfo> members = V2TIMManager.GROUPS.get(groupID);
        if (members == null) {
            V2TIMManager.post(callback, V2TIMManager.ERR_GROUP_NOT_FOUND, "group not found");
            return null;
        }
        V2TIMGroupMemberFullInfo member = members.get(userID);
        if (member == null) {
            V2TIMManager.post(callback, V2TIMManager.ERR_MEMBER_NOT_FOUND, "member not found");
        }
        return member;
    }

    private static V2TIMGroupMemberFullInfo copy(V2TIMGroupMemberFullInfo m) {
        V2TIMGroupMemberFullInfo c = new V2TIMGroupMemberFullInfo();
        c.userID = m.userID;
        c.nickName = m.nickName;
        c.faceUrl = m.faceUrl;
        c.role = m.role;
        c.muteUntil = m.muteUntil;
        return c;
    }
}
