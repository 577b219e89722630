package permission;

import java.util.ArrayList;
import java.util.Arrays;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static ArrayList<String> asList(String... permissions) {
        return new ArrayList<>(Arrays.asList(permissions));
    }
}
