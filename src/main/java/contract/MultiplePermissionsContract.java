/*
 * Turns the result of a permission request into a map from each permission name to whether it was
 * granted. It reads the permission names and grant codes that the request stores as intent extras,
 * drops null names, pairs names with results by position, and builds the map from those pairs. A
 * cancelled result, a null intent or either extra missing gives an empty map.
 */
package contract;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.util.Pair;

import collections.CollectionUtils;

import core.BaseComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class MultiplePermissionsContract extends BaseComponent {
    @Override // core.BaseComponent
    public final Object parseResult(Intent intent, int resultCode) {
        // The empty map is returned for a non-OK result code, a null intent, or when either extra
        // is absent.
        Map map = Collections.EMPTY_MAP;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (intArrayExtra != null && stringArrayExtra != null) {
                ArrayList grantedList = new ArrayList(intArrayExtra.length);
                for (int grantResult : intArrayExtra) {
                    // Only PERMISSION_GRANTED maps to true; any other code, such as
                    // PERMISSION_DENIED, maps to false.
                    grantedList.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
                }
                ArrayList permissionList = new ArrayList();
                for (String permission : stringArrayExtra) {
                    if (permission != null) {
                        permissionList.add(permission);
                    }
                }
                // Pairs each non-null permission with whether it was granted
                Iterator permissionIterator = permissionList.iterator();
                Iterator grantedIterator = grantedList.iterator();
                // The capacity is the smaller of the two sizes, because pairing stops at the end
                // of the shorter list.
                ArrayList pairs = new ArrayList(Math.min(CollectionUtils.sizeOrDefault(permissionList), CollectionUtils.sizeOrDefault(grantedList)));
                // Three names with two results give two pairs; the third name is left out of the
                // map.
                while (permissionIterator.hasNext() && grantedIterator.hasNext()) {
                    pairs.add(new Pair(permissionIterator.next(), grantedIterator.next()));
                }
                return CollectionUtils.toMap(pairs);
            }
        }
        return map;
    }
}
