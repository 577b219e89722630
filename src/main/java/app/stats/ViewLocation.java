/*
 * Captures a view's on-screen position and size once, at construction, and serialises them as JSON
 * with the names left, top, width and height.
 */
package app.stats;

import android.annotation.SuppressLint;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public final class ViewLocation {
    public final int left, top;

    public final int width, height;

    public ViewLocation(View view) {
        int[] location = new int[2];
        // Fills the array with screen coordinates, x then y.
        view.getLocationOnScreen(location);
        left = location[0];
        top = location[1];
        // Size at construction time; a view that has not been laid out yet reports 0 for both.
        width = view.getWidth();
        height = view.getHeight();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject location = new JSONObject();
        location.put("left", left);
        location.put("top", top);
        location.put("width", width);
        location.put("height", height);
        return location;
    }

    @Override
    public String toString() {
        try {
            return toJson().toString();
        } catch (JSONException e) {
            // toString never throws; a JSON failure yields an empty string.
            return "";
        }
    }
}
