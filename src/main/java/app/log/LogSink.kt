/*
 * Contract for a log output that can be flushed, closed and redirected to a file.
 */
package app.log

import java.io.File

interface LogSink {
    fun flush()
    fun close()
    fun setOutputFile(file: File)
}
