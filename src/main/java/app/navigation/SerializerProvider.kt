/*
 * Abstract lookup that turns the serializers of a type's arguments into a serializer, with two
 * fixed variants: ErrorProvider always returns null, and StarProvider throws instead of returning.
 */
package app.navigation

import kotlinx.serialization.KSerializer

abstract class SerializerProvider {

    abstract fun serializerFor(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>?

    class ErrorProvider : SerializerProvider() {
        override fun serializerFor(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? {
            return null
        }

        // Any two ErrorProvider instances compare equal, whatever their identity.
        override fun equals(other: Any?): Boolean = other is ErrorProvider

        // No hash is defined for this provider; asking for one always fails.
        override fun hashCode(): Int = throw NullPointerException()
    }

    class StarProvider : SerializerProvider() {
        override fun serializerFor(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> = throw NullPointerException()
    }

}
