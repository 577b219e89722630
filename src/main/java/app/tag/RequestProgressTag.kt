package app.tag

import app.timer.TimedTask
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The request's tag that holds the listeners of its upload progress.
 */
class RequestProgressTag : ConcurrentLinkedQueue<TimedTask>()
