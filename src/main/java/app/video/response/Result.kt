/*
 * Holds either a VideoInfoResponse on success or an error code and message.
 */
package app.video.response

sealed class Result {
    data class Success(val response: VideoInfoResponse) : Result()

    data class Fail(
         val code:Int = 0,
         val errorMessage:String = ""
         ) : Result()
}
