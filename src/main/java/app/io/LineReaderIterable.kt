package app.io

import java.io.BufferedReader

/**
 * Reads the lines of the reader one by one.
 *
 * @param reader The reader the lines are read from.
 */
internal class LineReaderIterable(
    private val reader: BufferedReader
) : Sequence<String> {

    /** The Kotlin #Sequence iterator implementation. */
    override fun iterator(): Iterator<String> = LineIterator()

    /**
     * The line iterator of the file reader iterable.
     */
    private inner class LineIterator : Iterator<String> {

        /** The iteration terminal condition. */
        private var exhausted: Boolean = false

        /** The line read ahead by [hasNext], not yet returned by [next] */
        private var nextLine: String? = null

        /** Reads one line ahead if none is buffered */
        override fun hasNext(): Boolean {
            // Once readLine has returned null the reader is not read again, so repeated hasNext
            // calls after the end stay false.
            if (nextLine == null && !exhausted) {
                nextLine = reader.readLine()
                if (nextLine == null)
                    exhausted = true
            }
            return nextLine != null
        }

        /** Returns the buffered line and clears the buffer */
        override fun next(): String {
            // Calling hasNext here lets next work without a prior hasNext call and keeps a single
            // line from being skipped or read twice.
            if (!hasNext()) throw NoSuchElementException()
            val line = nextLine
            nextLine = null
            return line!!
        }
    }

}
