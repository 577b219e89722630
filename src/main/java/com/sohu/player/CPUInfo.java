/*
 * Reads CPU details once from /proc/cpuinfo and sysfs and exposes them through a lazily created
 * shared instance. The constructor scans /proc/cpuinfo line by line, and each line fills one
 * field: processor name and family, core count, BogoMIPS, feature bit mask, architecture number or
 * hardware name. After the scan it falls back to Build.HARDWARE for the hardware name and stores
 * the maximum frequency from getCPUMaxFreqKHz. The static helpers count cores through a chain of
 * sysfs sources. They also derive the highest per-core maximum frequency, with the "cpu MHz" entry
 * of /proc/cpuinfo as the fallback.
 */
package com.sohu.player;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取CPU信息
 *
 */
public class CPUInfo {

    /**
     * The single shared instance, built on the first getInstance call and reused after that.
     */
    private static CPUInfo mInstance = null;
    /**
     * Sentinel returned by the core-count and frequency helpers when a value cannot be read.
     */
    public final static int CPUINFO_UNKNOWN = -1;
    /**
     * Text after "Processor:" or "model name:". A later matching line overwrites an earlier one,
     * so the last one in the file wins.
     */
    private String mProcessor = null;
    // 处理器数目
    private int mProcessorNumber = 0;
    // CPUFamily
    private int mCPUFamily;
    // CPUArch
    private int mArch = 0;
    // CPUFeatures
    private int mFeatures = 0;
    // CPU的主频
    private String mBogoMIPS;
    /**
     * Value of the "Hardware" line, replaced by Build.HARDWARE after parsing if it stayed null or
     * empty.
     */
    private String mHardware = null;
    private boolean mFakeArmV7 = false;
    /**
     * First space-separated word of mProcessor, used only in getInfomation.
     */
    private String mProcessorShort = null;
    /**
     * Highest maximum frequency in kHz, or CPUINFO_UNKNOWN.
     */
    private int mFrequence = 0;

    /**
     * Bit flags OR'd into mFeatures by setFeatures. Each is a distinct power of two, so several
     * can be set together.
     */
    private final static int SWP = 1;
    private final static int HALF = 2;
    private final static int THUMB = 4;
    private final static int FASTMULT = 8;
    private final static int VFP = 16;
    private final static int EDSP = 32;
    private final static int JAVA = 1024;
    private final static int VFPV3 = 64;
    private final static int VFPV3D16 = 128;
    private final static int VFPV3D32 = 256;
    private final static int NEON = 512;

    /**
     * Values for mCPUFamily. setFamily only ever assigns ARM, so a processor without "ARM"/"arm"
     * in its name leaves the family at 0.
     */
    public final static int ARM = 1;
    public final static int X86 = 2;

    /**
     * Thresholds compared against mArch by the isARMvN checks.
     */
    private static final int ARM_V6 = 6;
    private static final int ARM_V7 = 7;
    private static final int ARM_V8 = 8;

    private CPUInfo() {
        File file = new File("/proc/cpuinfo");
        BufferedReader reader = null;
        InputStreamReader isr = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis);
            reader = new BufferedReader(isr);
            // The patterns are case-sensitive. Capital "Processor" captures the model text, while
            // lowercase "processor" marks one per-core entry.
            Pattern pProcessor = Pattern.compile("Processor\\s*:\\s*(.*)");
            Pattern pProcessor_model_name = Pattern
                    .compile("model name\\s*:\\s*(.*)");
            Pattern pprocessors = Pattern.compile("processor\\s*:\\s*\\d*");
            Pattern pBogoMIPS = Pattern.compile("BogoMIPS\\s*:\\s*(.*)");
            Pattern pFeatures = Pattern.compile("Features\\s*:\\s*(.*)");
            // Captures a single digit only. Text values such as "AArch64" fail here and are
            // handled by pCPUArch1.
            Pattern pCPUArch = Pattern.compile("CPU architecture\\s*:\\s*(\\d)");
            Pattern pCPUArch1 = Pattern.compile("CPU architecture\\s*:\\s*(.*)");
            Pattern pHardware = Pattern.compile("Hardware\\s*:\\s*(.*)");
            Matcher m;
            String line;
            String str;

            // Each line is tested against the patterns in this order, and the first match ends
            // processing of that line through continue.
            while ((line = reader.readLine()) != null) {
                DLog.v("CPUInfo", "/proc/cpuinfo    " + line);
                m = pProcessor.matcher(line);
                if (m.find()) {
                    mProcessor = m.group(1);
                    setFamily(mProcessor);
                    continue;
                }
                m = pProcessor_model_name.matcher(line);
                if (m.find()) {
                    mProcessor = m.group(1);
                    setFamily(mProcessor);
                    continue;
                }
                // Each "processor : N" line adds one, so a file with entries 0 to 3 gives 4.
                m = pprocessors.matcher(line);
                if (m.find()) {
                    mProcessorNumber++;
                    continue;
                }
                m = pBogoMIPS.matcher(line);
                if (m.find()) {
                    mBogoMIPS = m.group(1);
                    continue;
                }

                m = pFeatures.matcher(line);
                if (m.find()) {
                    str = m.group(1);
                    setFeatures(str);
                    continue;
                }

                // For example, "CPU architecture: 7" stores 7. "CPU architecture: AArch64" has no
                // digit and falls through to the next pattern.
                m = pCPUArch.matcher(line);
                if (m.find()) {
                    str = m.group(1);
                    try {
                        mArch = Integer.valueOf(str);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                DLog.v("CPUInfo:pCPUArch1");
                m = pCPUArch1.matcher(line);
                if (m.find()) {
                    str = m.group(1);
                    try {
                        DLog.v("CPUInfo", "str:" + str);
                        // Only the text AArch64 (any case) maps to 8. Other non-numeric values
                        // leave mArch unchanged.
                        if (str.equalsIgnoreCase("AArch64")) {
                            mArch = 8;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                m = pHardware.matcher(line);
                if (m.find()) {
                    mHardware = m.group(1);
                    continue;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Reader, stream reader and file stream are closed in turn. One IOException skips
                // the closes that follow it.
                if (reader != null) {
                    reader.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Runs even when reading /proc/cpuinfo failed, so the hardware name has a value whenever
        // Build.HARDWARE does.
        if (TextUtils.isEmpty(mHardware)) {
            mHardware = Build.HARDWARE;
        }

        // Computed after the scan. When no sysfs frequency file is readable, it reopens
        // /proc/cpuinfo for the "cpu MHz" line.
        mFrequence = getCPUMaxFreqKHz();
    }

    /**
     * Synchronized so concurrent first calls build only one instance. The first caller pays for
     * all the file reading done in the constructor.
     */
    public synchronized static CPUInfo getInstance() {
        if (null == mInstance) {
            mInstance = new CPUInfo();
        }
        return mInstance;
    }

    public int getFamily() {
        return mCPUFamily;
    }

    public int getProcessorNumber() {
        return mProcessorNumber;
    }

    public int getArch() {
        return mArch;
    }

    public String getBogoMIPS() {
        return mBogoMIPS;
    }

    public int getmFrequence() {
        return mFrequence;
    }

    /**
     * True for ARMv6 and newer on the ARM family. With mArch 7, both isARMv6 and isARMv7 return
     * true.
     */
    public boolean isARMv6() {
        return mCPUFamily == ARM && mArch >= ARM_V6;
    }

    public boolean isARMv7() {
        return mCPUFamily == ARM && mArch >= ARM_V7;
    }

    /**
     * Unlike the v6 and v7 checks, only the architecture number is tested here, not the family.
     */
    public boolean isARMv8() {
        return mArch >= ARM_V8;
    }

    /**
     * The NEON bit (512) is set when any Features line contains "neon".
     */
    public boolean isSupportNEON() {
        return (mFeatures & NEON) != 0;
    }

    public boolean isSupportVFPV3() {
        return (mFeatures & VFPV3) != 0;
    }

    public String getHardware() {
        return mHardware;
    }

    /**
     * Joins the short processor name, the decimal feature mask and the hardware name with
     * underscores. Processor "ARMv7 Processor rev 1" with features swp, half, thumb, fastmult,
     * vfp, edsp, neon and vfpv3 gives "ARMv7_639_" followed by the hardware name.
     */
    public String getInfomation() {
        StringBuilder sb = new StringBuilder();
        sb.append(notNullString(mProcessorShort)).append("_")
                .append(notNullString(String.valueOf(mFeatures))).append("_")
                .append(notNullString(mHardware));
        return sb.toString();
    }

    private String notNullString(String str) {
        return (str == null) ? "" : str;
    }

    /**
     * "ARMv7 Processor rev 1 (v7l)" gives the short name "ARMv7". With no space, or a space at
     * index 0, the whole string is kept.
     */
    private void setFamily(String processor) {
        if (processor != null) {
            int pos = processor.indexOf(" ");
            if (pos > 0)
                mProcessorShort = processor.substring(0, pos);
            else
                mProcessorShort = processor;
        }

        // The family is only ever set, never cleared, so once any processor line names ARM the
        // family stays ARM.
        if (processor.contains("ARM")
                || processor.contains("arm"))
            mCPUFamily = ARM;
    }

    /**
     * Matching is by substring, so "vfpv3d16" also sets VFP and VFPV3: 16 + 64 + 128 = 208. Bits
     * accumulate over every Features line in the file.
     */
    private void setFeatures(String features) {
        if (features.contains("swp"))
            mFeatures |= SWP;
        if (features.contains("half"))
            mFeatures |= HALF;
        if (features.contains("thumb"))
            mFeatures |= THUMB;
        if (features.contains("fastmult"))
            mFeatures |= FASTMULT;
        if (features.contains("vfp"))
            mFeatures |= VFP;
        if (features.contains("edsp"))
            mFeatures |= EDSP;
        if (features.contains("vfpv3"))
            mFeatures |= VFPV3;
        if (features.contains("vfpv3d16"))
            mFeatures |= VFPV3D16;
        if (features.contains("vfpv3d32"))
            mFeatures |= VFPV3D32;
        if (features.contains("neon"))
            mFeatures |= NEON;
        if (features.contains("java"))
            mFeatures |= JAVA;
        DLog.v("CPUInfo", "mFeatures:" + mFeatures);
    }

    /**
     * Tries /sys/devices/system/cpu/possible, then present, then counts the cpuN entries. On API
     * 10 and below it returns 1 without reading anything.
     */
    public static int getNumberOfCPUCores() {
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            return 1;
        }
        int cores;
        try {
            cores = getCoresFromFileInfo("/sys/devices/system/cpu/possible");
            if (cores == CPUINFO_UNKNOWN) {
                cores = getCoresFromFileInfo("/sys/devices/system/cpu/present");
            }
            if (cores == CPUINFO_UNKNOWN) {
                cores = getCoresFromCPUFileList();
            }
        } catch (SecurityException e) {
            // File.listFiles returns null when the directory cannot be listed. The resulting
            // NullPointerException is caught below and also yields CPUINFO_UNKNOWN.
            cores = CPUINFO_UNKNOWN;
        } catch (NullPointerException e) {
            cores = CPUINFO_UNKNOWN;
        }
        return cores;
    }

    /**
     * Only the first line of the file is parsed. An open or read failure gives CPUINFO_UNKNOWN.
     */
    private static int getCoresFromFileInfo(String fileLocation) {
        InputStream is = null;
        try {
            is = new FileInputStream(fileLocation);
            BufferedReader buf = new BufferedReader(new InputStreamReader(is));
            String fileContents = buf.readLine();
            buf.close();
            return getCoresFromFileString(fileContents);
        } catch (IOException e) {
            return CPUINFO_UNKNOWN;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Accepts only the form "0-N" and returns N + 1. For example "0-7" gives 8, while "0" or
     * "0-3,5" give CPUINFO_UNKNOWN.
     */
    static int getCoresFromFileString(String str) {
        if (str == null || !str.matches("0-[\\d]+$")) {
            return CPUINFO_UNKNOWN;
        }
        return Integer.valueOf(str.substring(2)) + 1;
    }

    /**
     * Checks the number of cores available in the currently available CPU
     * files.
     *
     * @return - number of CPU cores in the current device.
     */
    private static int getCoresFromCPUFileList() {
        // Counts the directory entries accepted by CPU_FILTER.
        return new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;
    }

    /**
     * Reads the highest maximum frequency of all CPU cores from
     * {@code /sys/devices/system/cpu/cpuN/cpufreq/cpuinfo_max_freq}, falling
     * back to the "cpu MHz" entry of {@code /proc/cpuinfo}.
     *
     * @return maximum CPU frequency in kHz; -1 if unknown.
     */
    private static int getCPUMaxFreqKHz() {
        int maxFreq = CPUINFO_UNKNOWN;
        try {
            // The core count is the loop bound. When it is CPUINFO_UNKNOWN the loop does not run,
            // and the /proc/cpuinfo fallback is used.
            for (int i = 0; i < getNumberOfCPUCores(); i++) {
                String filename = "/sys/devices/system/cpu/cpu" + i
                        + "/cpufreq/cpuinfo_max_freq";
                File cpuInfoMaxFreqFile = new File(filename);
                if (cpuInfoMaxFreqFile.exists() && cpuInfoMaxFreqFile.canRead()) {
                    byte[] buffer = new byte[128];
                    FileInputStream stream = new FileInputStream(
                            cpuInfoMaxFreqFile);
                    try {
                        // A single read of up to 128 bytes. The leading run of digits is parsed,
                        // so "1804800\n" gives 1804800, and the largest value across cores is
                        // kept.
                        stream.read(buffer);

                        int endIndex = 0;
                        // Trim the first number out of the byte buffer.
                        while (Character.isDigit(buffer[endIndex])
                                && endIndex < buffer.length) {
                            endIndex++;
                        }
                        String str = new String(buffer, 0, endIndex);
                        // An empty digit run throws NumberFormatException, which is caught below
                        // and skips that core.
                        Integer freqBound = Integer.parseInt(str);
                        if (freqBound > maxFreq) {
                            maxFreq = freqBound;
                        }
                    } catch (NumberFormatException e) {
                        // Fall through and devolve to next source of
                        // information.
                    } finally {
                        stream.close();
                    }
                }
            }
            // Reached only when no core's file produced a value.
            if (maxFreq == CPUINFO_UNKNOWN) {
                FileInputStream stream = new FileInputStream("/proc/cpuinfo");
                try {
                    int freqBound = parseFileForValue("cpu MHz", stream);
                    // "cpu MHz : 2400.000" gives 2400, which becomes 2400000. A -1 result becomes
                    // -1000, fails the comparison below, and leaves maxFreq at -1.
                    freqBound = freqBound * 1000; // MHz -> kHz
                    if (freqBound > maxFreq) {
                        maxFreq = freqBound;
                    }
                } finally {
                    stream.close();
                }
            }
        } catch (IOException e) {
            // Fail quietly, returning unknown.
            maxFreq = CPUINFO_UNKNOWN;
        }
        return maxFreq;
    }

    /**
     * Extracts an integer value from a file given a line start.
     *
     * @param textToMatch - the text the line has to start with.
     * @param stream      - the FileInputStream to read from.
     * @return int - the first integer after the line start; -1 if textToMatch
     * does not match or a number is not found.
     */
    private static int parseFileForValue(String textToMatch,
                                         FileInputStream stream) {
        byte[] buffer = new byte[1024];
        try {
            // Only one read is made, so only the first 1024 bytes of the file are searched.
            int length = stream.read(buffer);
            for (int i = 0; i < length; i++) {
                // Matching is attempted only at the first byte or right after a newline, so the
                // query must start a line.
                if (buffer[i] == '\n' || i == 0) {
                    if (buffer[i] == '\n')
                        i++;
                    // j walks the buffer and k walks the query. The first differing byte abandons
                    // this line start.
                    for (int j = i, k = 0; j < length; j++, k++) {
                        // Text doesn't match query at some point.
                        if (buffer[j] != textToMatch.charAt(k)) {
                            break;
                        }
                        // Text matches query here.
                        if (k == textToMatch.length() - 1) {
                            // j points at the last matched character, and extractValue searches
                            // the rest of that line for digits.
                            return extractValue(buffer, j);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Ignore any exceptions and fall through to return unknown value.
        } catch (NumberFormatException e) {
        }
        return CPUINFO_UNKNOWN;
    }

    /**
     * Helper method for parseFileForValue.
     *
     * @param buffer - to parse for an integer.
     * @param index  - to start the search from.
     * @return int - extracted integer; -1 if a number is not found.
     */
    private static int extractValue(byte[] buffer, int index) {
        // The search stops at the end of the line, so a number on a following line is never used.
        while (index < buffer.length && buffer[index] != '\n') {
            if (Character.isDigit(buffer[index])) {
                int start = index;
                index++;
                while (index < buffer.length && Character.isDigit(buffer[index])) {
                    index++;
                }
                // Converts bytes to chars with a zero high byte. The digit run stops at '.', so
                // "2400.000" parses as 2400.
                String str = new String(buffer, 0, start, index - start);
                return Integer.parseInt(str);
            }
            index++;
        }
        return CPUINFO_UNKNOWN;
    }

    /**
     * Accepts names that are "cpu" followed by digits, such as cpu0 or cpu12. Names like cpufreq
     * or cpuidle are rejected.
     */
    private static final FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            if (path.startsWith("cpu")) {
                for (int i = 3; i < path.length(); i++) {
                    if (!Character.isDigit(path.charAt(i))) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };
}
