package app.log

import app.logging.AndroidLogger
import app.printer.LogConfig
import app.printer.LogPrinter

/**
 * Apart from debug, warn, error and verbose, each method forwards to a differently named sink
 * method, so the level name alone does not tell which sink level is used.
 */
object Logger {

    /**
     * Reassignable, so the whole app's logging output can be redirected by swapping this one
     * field.
     */
    var sink : LogPrinter = AndroidLogger()

     @JvmStatic fun info(tag:String ,message :String?){
        sink.debug(tag,message)
    }

    @JvmStatic fun debug(tag:String ,message :String?){
        sink.debug(tag,message)
    }

    @JvmStatic fun warn(tag:String ,message :String?){
        sink.warn(tag,message)
    }

    @JvmStatic fun error(tag:String ,message :String?){
        sink.error(tag,message)
    }

    @JvmStatic fun verbose(tag: String, message: String?) {
        sink.verbose(tag, message)
    }

    @JvmStatic fun print(tag: String, message: String?) {
        sink.info(tag, message)
    }

    @JvmStatic fun report(config: LogConfig) {
        sink.setConfig(config)
    }

}
