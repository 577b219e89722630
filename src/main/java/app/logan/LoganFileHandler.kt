package app.logan

import app.log.LogSink
import com.dianping.logan.LogSendTask
import java.io.File

class LoganFileHandler : LogSendTask() {
    var listener: LogSink? = null

    /**
     * With a listener, the file goes to it and it is closed after finish(); without one, a ".copy" file
     * is deleted here.
     */
    public override fun sendLog(f: File) {
        listener?.setOutputFile(f)
        finish()
        if (listener != null) {
            listener!!.close()
        } else {
            if (f.name.endsWith(".copy")) {
                f.delete()
            }
        }
    }
}
