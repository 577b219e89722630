package app.io

import java.io.File

/**
 * File utils set.
 */
object FileUtils {

    /** Resolves [relative] against [parent]. A rooted [relative] path is returned as it is. */
    @JvmStatic
    fun resolve(parent: File, relative: String): File {

        // The relative string is normalized by File first, so prefix detection works on the
        // platform form of the path.
        var newPath: File = File(relative)
        val pathStr = newPath.path
        val separatorChar = File.separatorChar

        // Length of the root prefix of the relative path, 0 if it has none
        val prefixLength = when (val index = pathStr.indexOf(char = separatorChar, startIndex = 0)) {
            // A leading double separator is a UNC prefix, which spans through the share name; a
            // single leading separator is a one-character root.
            0 -> when {
                pathStr.length > 1 && pathStr[1] == separatorChar -> { // UNC style (\\server\share\)
                    var matchIndex: Int = pathStr.indexOf(char = separatorChar, startIndex = 2)

                    if (matchIndex < 0) 1 else {
                        matchIndex = pathStr.indexOf(char = separatorChar, startIndex = matchIndex + 1)

                        // With no separator after the share name, the whole string is the prefix,
                        // e.g. "\\server\share" gives its full length.
                        if (matchIndex < 0) pathStr.length else matchIndex + 1
                    }
                }
                else -> 1
            }
            in 1..Int.MAX_VALUE -> if (pathStr[index - 1] == ':') index + 1 else 0 /* Drive prefixes; */
            else -> when {
                // A bare drive such as "C:" has no separator, so the whole string is its root
                // prefix.
                index == -1 && pathStr.endsWith(':') -> pathStr.length /* Drive prefixes; */
                else -> 0
            }
        }

        when {
            prefixLength > 0 -> Unit // A rooted path is returned as it is
            else -> run {
                val parentPath: String = parent.toString()
                val isEmpty: Boolean = parentPath.isEmpty()

                // An empty parent or one already ending in a separator is joined directly,
                // avoiding a doubled or leading separator.
                newPath = if (isEmpty || parentPath.endsWith(separatorChar))
                    File("$parentPath$newPath")
                else File(parentPath.plus(other = separatorChar)
                    .plus(newPath))
            }

        }

        return newPath
    }
}
