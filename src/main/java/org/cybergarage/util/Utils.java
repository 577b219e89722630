package org.cybergarage.util;

public class Utils {
    // Converts an "H:MM:SS" time string to seconds; returns 0 when there is no ':' after the first character.
    public static int getRealTime(String time) {
        int result = 0;
        if (time.indexOf(":") > 0) {
            String[] parts = time.split(":");
            int seconds = Integer.parseInt(parts[2]);
            int minutesAndSeconds = Integer.parseInt(parts[1]) * 60 + seconds;
            result = Integer.parseInt(parts[0]) * 3600 + minutesAndSeconds;
        }
        return result;
    }

}
