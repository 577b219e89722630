/*
 * Builds a one-line CPU and battery status string for monitoring by reading kernel files under
 * /proc and /sys. getCpuInfoConfig is the only public entry. It throttles its calls through a
 * shared static counter and then calls the private readers. Each reader opens its own file, logs
 * any failure through LogMonitor and returns an empty, null or zero fallback, so one unreadable
 * file never aborts the rest. Sections with blank readings are left out, but the min-max frequency
 * range is appended on every collecting call.
 */
package com.sh.ott.video.monitor.utils.config;


import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;

import com.sh.ott.video.monitor.utils.logutils.LogMonitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Pattern;

public class CpuConfig {
    private static final String TAG = "CpuConfig";

    /**
     * Call counter shared by every caller of getCpuInfoConfig; it is wound back to 0 once it
     * reaches 5.
     */
    private static int index = 0;

    public static String getCpuInfoConfig(Context context) {
        // Only every fifth call collects the CPU info; the others return an empty string.
        int temp = index++;
        // Starting from 0, the first call sees temp 0 and collects. Calls two to five see 1 to 4
        // and return empty, and the fifth also resets index to 0, so the sixth call sees 0 and
        // collects again.
        if (temp % 5 != 0) {
            if (index >= 5) {
                index = 0;
            }
            return "";
        }
        StringBuilder cpu = new StringBuilder();

        String cpuFreq = getCpuCurFreq(context);
        String governor = getCpuGovernor();
        String voltage = getCpuVoltage();
        String temparature = getCpuTemparature();
        // A blank reading drops its whole labelled section instead of printing an empty bracket.
        if (ConfigUtils.isNotBlank(cpuFreq)) {
            cpu.append("CpuFreq[").append(getCpuCurFreq(context)).append("] ");
        }
        // Min and max each fall back to 0 when their file cannot be read or parsed, which gives
        // Freq[0-0].
        cpu.append("Freq[").append(getCpuMinFreq()).append('-').append(getCpuMaxFreq()).append("] ");
        if (ConfigUtils.isNotBlank(governor)) {
            cpu.append("Governor[").append(getCpuGovernor()).append("] ");
        }
        if (ConfigUtils.isNotBlank(voltage)) {
            cpu.append("Voltage[").append(voltage).append("] ");
        }
        if (ConfigUtils.isNotBlank(temparature)) {
            cpu.append("Temp[").append(temparature).append("] ");
        }
        // BatteryManager.getIntProperty exists only from API 21. The capacity is a percentage, and
        // an exception here is logged without losing the sections already built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
                int battery = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                cpu.append("battery[").append(battery).append(']');
            } catch (Exception e) {
                LogMonitor.e(TAG, e);
            }
        }
        return cpu.toString();
    }

    /**
     * Joins every line of the file with a trailing space. On failure it returns whatever was read
     * before the error, possibly an empty string.
     */
    private static String getCpuVoltage() {
        String result = "";
        StringBuilder voltage = new StringBuilder();
        BufferedReader br = null;
        String line;

        try {
            br = new BufferedReader(new FileReader("/proc/cpufreq/MT_CPU_DVFS_LL/cpufreq_oppidx"));
            while ((line = br.readLine()) != null) {
                voltage.append(line);
                voltage.append(" ");
            }
            br.close();
        } catch (Exception e) {
            LogMonitor.e(TAG, e);
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                LogMonitor.e(TAG, e);
            }
        }

        result = voltage.toString();
        return result;
    }

    private static String getCpuCurFreq(Context context) {
        StringBuilder curFreq = new StringBuilder();
        BufferedReader br = null;
        // One entry is appended per counted core, unless an exception stops the loop early.
        final int cores = getNumCpuCores();
        try {
            for (int i = 0; i < cores; i++) {
                try {
                    String fileFreq = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_cur_freq";
                    File file = new File(fileFreq);
                    if (file.exists()) {
                        br = new BufferedReader(new FileReader(fileFreq));
                        String line;
                        if ((line = br.readLine()) != null) {
                            // %2$s selects the second argument, so each entry is only the raw
                            // reading plus Hz, such as 1200000Hz, and the index i is not printed.
                            curFreq.append(String.format(Locale.ENGLISH, "%2$sHz ", i, line));
                        }
                    } else {
                        // A counted core without this file is reported as Stopped, which keeps
                        // entries aligned with core order.
                        curFreq.append("Stopped ");
                    }
                    // Closing and nulling the reader for each core stops the finally block from
                    // closing it twice, while the finally block still closes a reader left open by
                    // an exception.
                    if (br != null) {
                        br.close();
                        br = null;
                    }
                } catch (Exception e) {
                    // Any failure stops reading the remaining cores.
                    LogMonitor.e(TAG, e);
                    break;
                }
            }
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                LogMonitor.e(TAG, e);
            }
        }
        return curFreq.toString();
    }

    private static long getCpuMinFreq() {
        long result = 0;
        try {
            // Reads cpu0's limit only; a missing file or non-numeric text leaves the result at 0.
            BufferedReader br = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
            String line;
            if ((line = br.readLine()) != null) {
                result = Long.parseLong(line);
            }
            br.close();
        } catch (Exception e) {
            LogMonitor.e(TAG, e);
        }
        return result;
    }

    private static long getCpuMaxFreq() {
        long result = 0;
        try {
            BufferedReader br = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            String line;

            if ((line = br.readLine()) != null) {
                result = Long.parseLong(line);
            }
            br.close();
        } catch (Exception e) {
            LogMonitor.e(TAG, e);
        }
        return result;
    }

    private static String getCpuGovernor() {
        String result = null;
        try {
            // Returns null rather than an empty string when the file is missing, unreadable or
            // empty.
            BufferedReader br = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor"));
            String line;

            if ((line = br.readLine()) != null) {
                result = line;
            }

            br.close();
        } catch (Exception e) {
            LogMonitor.e(TAG, e);
        }
        return result;
    }

    private static int getNumCpuCores() {
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    // Matches names such as cpu0 to cpu7, giving 8, and skips other entries like
                    // cpufreq or cpuidle.
                    return Pattern.matches("cpu[0-9]+", pathname.getName());
                }
            });
            return files.length;
        } catch (Exception e) {
            LogMonitor.e(TAG, e);
            // Falls back to a single core so getCpuCurFreq still tries cpu0.
            return 1;
        }

    }

    private static String getCpuTemparature() {
        String result = "";
        String temType = null;
        String tem = null;
        try {
            BufferedReader br = new BufferedReader(new FileReader("/sys/class/thermal/thermal_zone1/type"));
            String line;
            if ((line = br.readLine()) != null) {
                temType = line;
            }
            br.close();

            br = new BufferedReader(new FileReader("/sys/class/thermal/thermal_zone1/temp"));
            line = br.readLine();
            br.close();
            // An empty temp file returns the empty result even if the type line was read.
            if (line != null) {
                final long temp = Long.parseLong(line);
                if (temp < 0) {
                    tem = "Unknow";
                } else {
                    // Converts millidegrees to degrees Celsius, e.g. 45000 becomes 45.0°C. The
                    // result then reads as the zone type, a colon and this value.
                    float temparature = (float) (temp / 1000.0);
                    tem = new StringBuilder().append(temparature).append("\u00b0C").toString();
                }
            } else {
                return result;
            }

            result = new StringBuilder().append(temType).append(" : ").append(tem).toString();
        } catch (Exception e) {
            // Any read or parse failure leaves result empty, so the Temp section is omitted.
            LogMonitor.e(TAG, e);
        }
        return result;
    }
}
