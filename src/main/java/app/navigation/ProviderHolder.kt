package app.navigation

/**
 * Shared module instance, exposed as a plain static field for Java callers.
 */
@JvmField
val serializerProvider: SerializerModule = SerializerModule()
