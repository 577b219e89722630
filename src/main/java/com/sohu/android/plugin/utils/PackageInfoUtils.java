/*
 * Reads package metadata from an APK file and attaches signing certificates that the code extracts
 * itself. From API level 20, getPackageArchiveInfo asks the PackageManager without signatures. It
 * then uses isArchiveVerified, which reads every entry through getCertificates, to decide whether
 * to take signatures from the signature block files found by getSignatureFileNames and
 * getApkSignatures. When signatures are still null and were requested, getSignatures falls back to
 * the certificates on the AndroidManifest.xml entry. Failures are mostly logged and come back as
 * null or empty signature arrays.
 */
package com.sohu.android.plugin.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class PackageInfoUtils {
    @SuppressWarnings("deprecation")
    public static PackageInfo getPackageArchiveInfo(PackageManager pm, File pkg, int flags) {
        final PackageInfo pInfo;
        // From API level 20 the platform's own signature collection is skipped. The flag is
        // cleared, and signatures are set whenever a result exists, even if the caller did not ask
        // for them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            pInfo =  pm.getPackageArchiveInfo(pkg.getAbsolutePath(), flags & ~PackageManager.GET_SIGNATURES);
            if (pInfo != null) {
                // An archive whose entries do not all verify against its signature gets no
                // signatures.
                pInfo.signatures = isArchiveVerified(pkg) ? getApkSignatures(pkg) : new Signature[0];
            }
        } else {
            pInfo = pm.getPackageArchiveInfo(pkg.getAbsolutePath(), flags);
        }
        // Runs only when signatures are still null. Below API 20 that happens when the platform
        // supplied none; from API 20 it happens when getApkSignatures failed with an IOException.
        // The empty array of an unverified archive is not null, so it never reaches this fallback.
        if (pInfo != null && pInfo.signatures == null && (flags & PackageManager.GET_SIGNATURES) != 0) {
            try {
                pInfo.signatures = getSignatures(pkg);
            } catch (IOException e) {
                Log.e("STeamer", "Error retrieving signatures of " + pkg + ".", e);
            }
        }
        return pInfo;
    }

    /**
     * Uses only the certificates of the AndroidManifest.xml entry. The JarFile is closed before
     * conversion, and when no certificates are found it logs and returns null.
     */
    public static Signature[] getSignatures(File apkFile) throws IOException {
        Signature[] sigs = null;
        try {
            JarFile jarFile = new JarFile(apkFile);
            JarEntry manifestEntry = jarFile.getJarEntry("AndroidManifest.xml");
            Certificate[] certs = getCertificates(jarFile, manifestEntry);
            jarFile.close();
            if (certs != null && certs.length > 0) {
                sigs = new Signature[certs.length];
                for (int i = 0; i < certs.length; i++) {
                    sigs[i] = new Signature(certs[i].getEncoded());
                }
            } else {
                Log.e("STeamer", "Package has no certificates!");
            }
        } catch (CertificateEncodingException e) {
            Log.w("STeamer", "Exception reading " + apkFile, e);
        }
        return sigs;
    }

    /**
     * Returns true only if every non-directory entry outside META-INF carries at least one
     * certificate, so an archive with only META-INF entries passes. Any exception gives false, and
     * the JarFile is closed in finally.
     */
    private static boolean isArchiveVerified(File apkFile) {
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(apkFile);
            Enumeration<JarEntry> entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                JarEntry je = entries.nextElement();
                if (je.isDirectory() || je.getName().startsWith("META-INF/")) {
                    continue;
                }
                Certificate[] certs = getCertificates(jarFile, je);
                if (certs == null || certs.length == 0) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            Log.w("STeamer", "Exception verifying " + apkFile, e);
        } catch (RuntimeException e) {
            Log.w("STeamer", "Exception verifying " + apkFile, e);
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        return false;
    }

    /**
     * Errors are caught and logged, so a read failure shows up to callers as a null certificate
     * array.
     */
    private static Certificate[] getCertificates(JarFile jarFile, JarEntry je) {
        byte[] readBuffer = new byte[1024];

        try {
            InputStream is = jarFile.getInputStream(je);
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {
                // the entry must be read fully before its certificates are available
            }
            is.close();
            return je.getCertificates();
        } catch (IOException e) {
            Log.w("STeamer", "Exception reading " + je.getName() + " in " + jarFile.getName(), e);
        } catch (RuntimeException e) {
            Log.w("STeamer", "Exception reading " + jarFile.getName(), e);
        }

        return null;
    }

    /**
     * For each signature file base name, reads the matching .RSA block, else .DSA, else .EC; names
     * with no block are skipped. No signature files gives an empty array, and an IOException gives
     * null.
     */
    private static Signature[] getApkSignatures(File apkFile) {
        try {
            ZipFile zipFile = new ZipFile(apkFile);
            try {
                List<Signature> res = new ArrayList<Signature>();
                List<String> signatureFileNameList = getSignatureFileNames(apkFile);
                for (String signName : signatureFileNameList) {
                    ZipEntry zipRsa = zipFile.getEntry(signName + ".RSA");
                    ZipEntry zipDsa = zipFile.getEntry(signName + ".DSA");
                    ZipEntry zipEc = zipFile.getEntry(signName + ".EC");

                    InputStream is = null;
                    int skipSize = 0;
                    if (zipRsa != null) {
                        // The block types skip different fixed byte counts before the length field
                        // that readSignatureBytes reads.
                        skipSize = 54;
                        is = zipFile.getInputStream(zipRsa);
                    } else if (zipDsa != null) {
                        skipSize = 54;
                        is = zipFile.getInputStream(zipDsa);
                    } else if (zipEc != null) {
                        skipSize = 58;
                        is = zipFile.getInputStream(zipEc);
                    }

                    if (is != null) {
                        try {
                            byte[] rawCert = readSignatureBytes(is, skipSize);
                            res.add(new Signature(rawCert));
                        } finally {
                            is.close();
                        }
                    }
                }
                return res.toArray(new Signature[res.size()]);
            } finally {
                zipFile.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Skips skipsize bytes, reads a two-byte big-endian length, then returns that many bytes. For
     * example, bytes 0x03 0x1A give a length of 794.
     */
    private static byte[] readSignatureBytes(InputStream is, int skipsize) throws IOException {
        IOUtils.skipFully(is, skipsize);
        int len = 0;
        len |= is.read() << 8;
        len |= is.read();
        byte[] contents = new byte[len];
        IOUtils.readFully(is, contents, 0, len);
        return contents;
    }

    private static List<String> getSignatureFileNames(File apkFile) throws IOException {
        List<String> signatureFileNameList = new ArrayList<String>(1);
        // Streams the archive's entries in order and collects each name ending in .SF, in any
        // case, without that suffix. So META-INF/CERT.SF gives META-INF/CERT.
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(apkFile)));
        try {
            ZipEntry zipEntry;
            while ((zipEntry = zis.getNextEntry()) != null) {
                String entryName = zipEntry.getName();
                if (endsWithIgnoreCase(entryName, ".SF")) {
                    signatureFileNameList.add(entryName.substring(0, entryName.length() - 3));
                }
            }
        } finally {
            zis.close();
        }
        return signatureFileNameList;
    }

    private static boolean endsWithIgnoreCase(String str, String suffix) {
        // When suffix is longer than str, the start offset is negative and regionMatches returns
        // false.
        return str.regionMatches(true, str.length() - suffix.length(), suffix, 0, suffix.length());
    }

}
