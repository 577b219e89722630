// Stand-in for the in-house player's library unpacker (its native library "DecRes", a device this
// machine lacks) under Robolectric, registered in robolectric.properties: the app's start
// (DecSohuBinaryFile.dec2SBF) asks for the bundled library's version and has it unpacked into
// files/<version>/<arch>/, and the older detail's player waits for that folder. Unpacking makes the
// folder; no library is in it, so the in-house player stays unsupported and the system player plays.
package nativeplayer;

import com.sohu.player.DecSohuBinaryFile;
import com.sohu.player.SohuDecRes;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SohuDecRes.class, isInAndroidSdk = false)
public class ShadowSohuDecRes {
    @Implementation
    protected static String getVersion() {
        return "1";
    }

    /** 0 once the arch folder stands in outPath, as the native Decode reports success. */
    @Implementation
    protected static int Decode(String srcFile, String outPath) {
        File arch = new File(outPath, DecSohuBinaryFile.arch_dir);
        return arch.isDirectory() || arch.mkdirs() ? 0 : -1;
    }
}
