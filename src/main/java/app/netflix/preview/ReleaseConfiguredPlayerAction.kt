package app.netflix.preview

/**
 * The body of the engine's delayed player release, run in the engine's scope.
 */
internal interface ReleaseConfiguredPlayerAction {
    suspend fun run()
}
