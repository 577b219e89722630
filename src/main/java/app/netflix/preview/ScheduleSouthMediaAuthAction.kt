package app.netflix.preview

/**
 * The body of the engine's delayed play authorization of one preview session, run in the
 * engine's scope.
 */
internal interface ScheduleSouthMediaAuthAction {
    suspend fun run()
}
