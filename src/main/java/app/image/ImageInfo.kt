/*
 * Immutable image record whose generated equals, hashCode and copy cover all five fields.
 */
package app.image

data class ImageInfo(
    val id: Int,
    val url: String,
    val duration: Long,
    val size: Long,
    val tag: String
)
