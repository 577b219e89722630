/*
 * Collects CPU details once per process by parsing /proc/cpuinfo, the cpufreq and core-topology
 * files under /sys/devices/system/cpu, and Android system properties. The private constructor
 * fills the instance fields with one line-by-line pass over /proc/cpuinfo, then falls back to
 * Build.HARDWARE and measures the maximum frequency. getInstance creates and caches that single
 * instance, and the getters only read what the constructor stored. The static helpers (core
 * counting, frequency reading, system property lookup) work without an instance and return -1 or a
 * default value instead of throwing.
 */
package com.sohu.sofa.sofaplayer_java;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lazily created singleton. Its fields are written only while it is being constructed.
 */
public class CPUInfo {

    /**
     * Family codes for mCPUFamily. In this class, setFamily assigns only ARM, so a non-ARM device
     * keeps 0.
     */
    public final static int ARM = 0x00000001;
    public final static int X86 = 0x00000002;

    public final static int CPUINFO_UNKNOWN = -1;

    /**
     * Each flag is a distinct power of two so that setFeatures can OR several of them into
     * mFeatures and the isSupport methods can test one bit.
     */
    private final static int SWP = 1;
    private final static int HALF = 2;
    private final static int THUMB = 4;
    private final static int FASTMULT = 8;
    private final static int VFP = 16;
    private final static int EDSP = 32;
    private final static int VFPV3 = 64;
    private final static int VFPV3D16 = 128;
    private final static int VFPV3D32 = 256;
    private final static int NEON= 512;
    private final static int JAVA = 1024;

    /**
     * Minimum architecture numbers. The isARMv* checks compare mArch with >=, so a v8 CPU also
     * reports v6 and v7.
     */
    private final static int ARM_V6 = 6;
    private final static int ARM_V7 = 7;
    private final static int ARM_V8 = 8;

    /**
     * Created on the first getInstance call and then reused. The getInstance lock guards it.
     */
    private static CPUInfo mInstance;

    private int mCPUFamily;
    private String mProcessor;
    private int mProcessorNumber;
    private int mArch;
    private String mFeaturesStr;
    private int mFeatures;
    private String mHardware;
    private String mProcessorShort;
    private String mBogoMIPS;
    private int mFrequence;
    private boolean mFakeArmV7;

    /**
     * Each cpuinfo line is tested against the patterns in order, and the first match ends that
     * line's handling through continue, so the order of the checks decides which field a line
     * feeds.
     */
    private CPUInfo() {
        mProcessor = null;
        mProcessorNumber = 0;
        mArch = 0;
        mFeaturesStr = null;
        mFeatures = 0;
        mHardware = null;
        mFakeArmV7 = false;
        mProcessorShort = null;
        mFrequence = 0;
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        File cpuInfoFile = new File("/proc/cpuinfo");
        try {
            fis = new FileInputStream(cpuInfoFile);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);

            String line;

            // The patterns are case-sensitive. "Processor" (ARM style) and "model name" (x86
            // style) both set mProcessor, while lowercase "processor" lines count CPU entries.
            Pattern pattern1 = Pattern.compile("Processor\\s*:\\s*(.*)");
            Pattern pattern2 = Pattern.compile("model name\\s*:\\s*(.*)");
            Pattern pattern3 = Pattern.compile("processor\\s*:\\s*\\d*");
            Pattern pattern4 = Pattern.compile("BogoMIPS\\s*:\\s*(.*)");
            Pattern pattern5 = Pattern.compile("Features\\s*:\\s*(.*)");
            Pattern pattern6 = Pattern.compile("CPU architecture\\s*:\\s*(\\d)");
            Pattern pattern7 = Pattern.compile("CPU architecture\\s*:\\s*(.*)");
            Pattern pattern8 = Pattern.compile("Hardware\\s*:\\s*(.*)");

            Matcher matcher = null;

            while ((line = br.readLine()) != null) {
                matcher = pattern1.matcher(line);
                if(matcher.find()) {
                    mProcessor = matcher.group(1);
                    // Derives mProcessorShort and may set mCPUFamily from the same string. A later
                    // matching line overwrites both.
                    setFamily(mProcessor);
                    continue;
                }

                matcher = pattern2.matcher(line);
                if(matcher.find()) {
                    mProcessor = matcher.group(1);
                    setFamily(mProcessor);
                    continue;
                }

                matcher = pattern3.matcher(line);
                if(matcher.find()) {
                    // Each lowercase "processor : N" line adds one, so a file with entries 0 to 3
                    // gives 4.
                    mProcessorNumber++;
                    continue;
                }

                matcher = pattern4.matcher(line);
                if(matcher.find()) {
                    mBogoMIPS = matcher.group(1);
                    continue;
                }

                matcher = pattern5.matcher(line);
                if(matcher.find()) {
                    mFeaturesStr = matcher.group(1);
                    // Bits accumulate across lines. If cpuinfo repeats Features for every core,
                    // mFeatures is the union while mFeaturesStr keeps only the last line.
                    setFeatures(mFeaturesStr);
                    continue;
                }

                // Captures a single leading digit, so "CPU architecture: 7" gives 7. A value such
                // as "AArch64" fails here and falls through to the next pattern.
                matcher = pattern6.matcher(line);
                if(matcher.find()) {
                    String arch = matcher.group(1);
                    try {
                        mArch = Integer.valueOf(arch);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                matcher = pattern7.matcher(line);
                if(matcher.find()) {
                    String arch = matcher.group(1);
                    try {
                        // Maps the textual AArch64 architecture to 8, so that isARMv8 holds for
                        // 64-bit ARM kernels.
                        if (arch.equalsIgnoreCase("AArch64")) {
                            mArch = 8;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                matcher = pattern8.matcher(line);
                if(matcher.find()) {
                    mHardware = matcher.group(1);
                    continue;
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closes the readers from outermost to innermost.
                if(br != null) br.close();
                if(isr != null) isr.close();
                if(fis != null) fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Used when cpuinfo has no Hardware line or could not be read.
        if(TextUtils.isEmpty(mHardware)) {
            mHardware = Build.HARDWARE;
        }
        // Stored in kHz, or -1 when no frequency source could be read.
        mFrequence = getCPUMaxFreqKHz();
    }

    /**
     * Scans forward from pos, stopping at the end of the line or buffer, and parses the first run
     * of digits it finds. For "cpu MHz : 1800.000", it returns 1800 and stops at the dot. It
     * returns -1 when the line has no digit, and a digit run too large for an int throws
     * NumberFormatException.
     */
    private static int extractValue(byte [] buffer, int pos) {
        while (pos < buffer.length && buffer[pos] != '\n') {
            if (Character.isDigit(buffer[pos])) {
                int start = pos;
                pos++;
                while (pos < buffer.length && Character.isDigit(buffer[pos])) {
                    pos++;
                }
                // Uses the byte-to-char String constructor with a high byte of 0, which maps each
                // ASCII digit byte straight to its char.
                String str = new String(buffer, 0, start, pos-start);
                return Integer.parseInt(str);
            }
            pos++;
        }
        return -1;
    }

    /**
     * Accepts "cpu" followed only by digits, such as cpu0 or cpu12, and rejects siblings like
     * cpufreq and cpuidle.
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

    /**
     * Takes the highest cpuinfo_max_freq over all cores, for example 1804800 on a big core and
     * 1401600 on a little core. If no core file yields a number, it falls back to the "cpu MHz"
     * entry of /proc/cpuinfo.
     */
    private static int getCPUMaxFreqKHz() {
        int maxFreq = -1;
        try {
            // The core count is queried again on every iteration. If it is -1, the loop is skipped
            // and the /proc/cpuinfo fallback is used.
            for (int i = 0; i < getNumberOfCPUCores(); i++) {
                String filename = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq";
                File cpuInfoMaxFreqFile = new File(filename);
                if (cpuInfoMaxFreqFile.exists() && cpuInfoMaxFreqFile.canRead()) {
                    byte[] buffer = new byte[128];
                    FileInputStream stream = new FileInputStream(cpuInfoMaxFreqFile);
                    try {
                        // One read of up to 128 bytes is enough for a single number such as
                        // "1804800\n". The leading digit run is then parsed.
                        stream.read(buffer);
                        int endIndex = 0;
                        //Trim the first number out of the byte buffer.
                        while (Character.isDigit(buffer[endIndex]) && endIndex < buffer.length) {
                            endIndex++;
                        }
                        String str = new String(buffer, 0, endIndex);
                        // If the file starts with no digit, the string is empty and the
                        // NumberFormatException skips this core.
                        Integer freqBound = Integer.parseInt(str);
                        if (freqBound > maxFreq) {
                            maxFreq = freqBound;
                        }
                    } catch (NumberFormatException e) {
                        //Fall through and use /proc/cpuinfo.
                    } finally {
                        stream.close();
                    }
                }
            }

            if (maxFreq == -1) {
                FileInputStream stream = new FileInputStream("/proc/cpuinfo");
                try {
                    int freqBound = parseFileForValue("cpu MHz", stream);
                    // For example, "cpu MHz : 1800.000" becomes 1800000 kHz. A -1 result becomes
                    // -1000, which is not greater than -1, so the unknown value stays.
                    freqBound *= 1000; //MHz -> kHz
                    if (freqBound > maxFreq) maxFreq = freqBound;
                } finally {
                    stream.close();
                }
            }
        } catch (IOException e) {
            //Fall through and return unknown.
            maxFreq = -1;
        }
        return maxFreq;
    }

    /**
     * Reads only the first 1024 bytes in one call. It matches textToMatch byte by byte at the
     * start of the buffer or just after each newline, and on a full match it parses the number
     * from the last matched byte onward. It returns -1 if there is no match, on a read error, or
     * on an unparsable number.
     */
    private static int parseFileForValue(String textToMatch, FileInputStream stream) {
        byte[] buffer = new byte[1024];
        try {
            int length = stream.read(buffer);
            for (int i = 0; i < length; i ++) {
                // The i == 0 case lets a key on the very first line match even though no newline
                // precedes it.
                if (buffer[i] == '\n' || i == 0) {
                    if (buffer[i] == '\n') i++;
                    for (int j = i; j < length; j++) {
                        int textIndex = j - i;
                        //Text doesn't match query at some point.
                        if (buffer[j] != textToMatch.charAt(textIndex)) { break; }
                        //Text matches query here.
                        if (textIndex == textToMatch.length() - 1) { return extractValue(buffer, j); }
                    }
                }
            }
        } catch (IOException e) {
            //Ignore any exceptions and fall through to return unknown value.
        } catch (NumberFormatException e) {
        }
        return -1;
    }

    private static int getCoresFromCPUFileList() {
        // Counts cpuN entries. If listFiles returns null, the NullPointerException is caught in
        // getNumberOfCPUCores.
        return new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;
    }

    /**
     * Only the first line of the file is used, because the topology files hold a single range.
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
                    // Do nothing.
                }
            }
        }
    }

    /**
     * Converts a CPU topology string like "0-5" to number of cores.
     *
     * @param str A CPU topology string.
     * @return the number of cores represented by this string or CPUINFO_UNKNOWN
     *         if the number of cores cannot be determined.
     */
    public static int getCoresFromFileString(String str) {
        if (str == null || !str.matches("0-[\\d]+$")) {
            return CPUINFO_UNKNOWN;
        }
        // For example, "0-7" gives 7 + 1 = 8 cores. Forms such as "0" or "0-3,5" are rejected by
        // the regex above and return CPUINFO_UNKNOWN.
        return Integer.valueOf(str.substring(2)) + 1;
    }

    /**
     * Gets the number of cores available in this device, across all processors.
     * Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu"
     *
     * @return The number of cores, or -1 if failed to get result
     */
    public static int getNumberOfCPUCores() {
        // Tries the possible range first, then the present range, then counts cpuN directories.
        // Each step runs only while the result is still CPUINFO_UNKNOWN.
        int cores = CPUINFO_UNKNOWN;
        try {
            // Read possible (maximum) # of Cores
            cores = getCoresFromFileInfo("/sys/devices/system/cpu/possible");

            // If possible file does not exist, try get present # of Cores
            if (cores == CPUINFO_UNKNOWN){
                cores = getCoresFromFileInfo("/sys/devices/system/cpu/present");
            }

            // If present file does not exist, then read # of Cores from CPU Devices files
            if (cores == CPUINFO_UNKNOWN) {
                cores = getCoresFromCPUFileList();
            }
        } catch (SecurityException e) {
            //Fall through to return unknown.
        } catch (NullPointerException e) {
            //Fall through to return unknown.
        }
        return cores;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The first caller pays
     * for all the file reads.
     */
    public static synchronized CPUInfo getInstance() {
        if (mInstance == null) {
            mInstance = new CPUInfo();
        }

        return mInstance;
    }

    /**
     * Lets the info string show a missing part as empty text.
     */
    private String notNullString(String value){
        if (value == null)
            return "";
        else
            return value;
    }

    /**
     * Joins ro.hardware and ro.soc.model with "_". Missing properties come back empty, so the
     * result can be just "_".
     */
    private static String getCpuVendorInfoBySystemProp(){
        StringBuilder cpuInfo = new StringBuilder();
        cpuInfo.append(getSystemProperties("ro.hardware", "")).append("_");
        cpuInfo.append(getSystemProperties("ro.soc.model", ""));
        return cpuInfo.toString();
    }

    /**
     * android.os.SystemProperties is reached through reflection. Any failure, including a missing
     * class or method, returns the supplied default.
     */
    public static String getSystemProperties(String key, String mDefaultValue) {
        String value = mDefaultValue;
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method m = clazz.getMethod("get", new Class[]{String.class, String.class});
            value = (String) m.invoke(null, key, mDefaultValue);
        } catch (Exception e) {
            return mDefaultValue;
        }
        return value;
    }

    /**
     * Builds short name, feature bitmask in decimal, and hardware. For example, "ARMv7", features
     * "vfpv3 neon" (16 | 64 | 512 = 592) and hardware "qcom" give "ARMv7_592_qcom". The
     * system-property form is used only when no feature bit was parsed and no hardware name is
     * known.
     */
    public String getInfomation() {
        if (mFeatures == 0 && TextUtils.isEmpty(mHardware)) {
            return getCpuVendorInfoBySystemProp();
        } else {
            return notNullString(mProcessorShort) + "_" + notNullString(String.valueOf(mFeatures)) + "_" + notNullString(mHardware);
        }
    }

    /**
     * Keeps the text before the first space as the short name, so "ARMv7 Processor rev 3 (v7l)"
     * gives "ARMv7". A string containing ARM or arm in either case form sets the ARM family.
     */
    private void setFamily(String str) {
        if (str != null) {
            int index = str.indexOf(" ");
            if (index > 0)
                mProcessorShort = str.substring(0, index);
            else
                mProcessorShort = str;
        }
        if (str.contains("ARM") || str.contains("arm"))
            mCPUFamily = ARM;
    }

    /**
     * Uses substring tests, so one token can set several bits. For example, "vfpv3d16" sets VFP,
     * VFPV3 and VFPV3D16.
     */
    private void setFeatures(String str) {
        if (str.contains("swp")) mFeatures |= SWP;
        if (str.contains("half")) mFeatures |= HALF;
        if (str.contains("thumb")) mFeatures |= THUMB;
        if (str.contains("fastmult")) mFeatures |= FASTMULT;
        if (str.contains("vfp")) mFeatures |= VFP;
        if (str.contains("edsp")) mFeatures |= EDSP;
        if (str.contains("vfpv3")) mFeatures |= VFPV3;
        if (str.contains("vfpv3d16")) mFeatures |= VFPV3D16;
        if (str.contains("vfpv3d32")) mFeatures |= VFPV3D32;
        if (str.contains("neon")) mFeatures |= NEON;
        if (str.contains("java")) mFeatures |= JAVA;
    }

    /**
     * Maximum frequency in kHz, or -1 if unknown.
     */
    public int getmFrequence() {
        return mFrequence;
    }

    public int getArch() {
        return mArch;
    }

    /**
     * Both this check and isARMv7 also require the ARM family, which comes only from the processor
     * name.
     */
    public boolean isARMv6() {
        if (mCPUFamily == ARM) {
            return mArch >= ARM_V6 ? true : false;
        } else
            return false;
    }

    public boolean isARMv7() {
        if (mCPUFamily == ARM) {
            return mArch >= ARM_V7 ? true : false;
        } else
            return false;
    }

    /**
     * Unlike the v6 and v7 checks, this tests only mArch, so an AArch64 architecture line is
     * enough even when the family was not set.
     */
    public boolean isARMv8(){
        return mArch >= ARM_V8 ? true : false;
    }

    public boolean isSupportNEON() {
        return (mFeatures & NEON) != 0;
    }

    public boolean isSupportVFPV3() {
        return (mFeatures & VFPV3) != 0;
    }

    public String getProcessor() {
        return mProcessor;
    }

    /**
     * Number of lowercase "processor" entries in cpuinfo. It is 0 if the file could not be read.
     */
    public int getProcessorNumber() {
        return mProcessorNumber;
    }

    public int getFamily() {
        return mCPUFamily;
    }

    /**
     * The raw text of the last Features line, or null if none was found.
     */
    public String getFeatures() {
        return mFeaturesStr;
    }

    public String getHardware() {
        return mHardware;
    }

    public String getBogoMIPS() {
        return mBogoMIPS;
    }
}
