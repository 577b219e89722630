package app.logan

import app.log.LogSink
import com.dianping.logan.c_2
import java.io.File

class LoganFileHandler : c_2() {
    var listener: LogSink? = null

    /**
     * With a listener, the file goes to it and it is closed after a(); without one, a ".copy" file
     * is deleted here.
     */
    public override fun b(f: File) {
        listener?.setOutputFile(f)
        a()
        if (listener != null) {
            listener!!.close()
        } else {
            if (f.name.endsWith(".copy")) {
                f.delete()
            }
        }
    }
}
