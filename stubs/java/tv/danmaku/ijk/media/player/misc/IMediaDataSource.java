// Stand-in for ijkplayer's media data source (ijkplayer is not served), written from the app's
// callers: a source the player reads its bytes from instead of a URL.
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {

    /** Reads up to size bytes at position into buffer from offset; returns the count read or -1 at the end. */
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
