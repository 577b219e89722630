/*
 * Holds one shared serializers module with no registered serializers, exposed as a static field.
 */
package app.navigation

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

@JvmField
val serializerProvider: SerializersModule = EmptySerializersModule()
