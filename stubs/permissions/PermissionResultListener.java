// Stand-in for the XXPermissions-like permission-request library (not served): the result of a
// permission request.
package permissions;

import java.util.ArrayList;

public interface PermissionResultListener {
    void onResult(ArrayList<PermissionItem> granted, ArrayList<PermissionItem> denied);
}
