package permission;

import android.Manifest;

/** The runtime permissions the app asks for, in the groups its screens request them. */
public final class PermissionList {
    private PermissionList() {
    }

    public static final class Group {
        private Group() {
        }

        /**
         * What the launcher needs before it loads its pages: storage (the older launcher asks for
         * PermissionConstants.STORAGE at the same point).
         */
        public static final String[] REQUIRED = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }
}
