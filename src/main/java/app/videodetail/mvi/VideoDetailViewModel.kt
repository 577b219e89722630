package app.videodetail.mvi

import app.userrepo.UserRepository
import app.video.response.NewVideoState
import app.video.response.VideoDetailState
import app.account.Logger
import app.account2.LoginSession
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import app.mavericks.subscription.ErrorResource
import app.mavericks.subscription.Loading
import app.mavericks.subscription.Resource
import app.mavericks.subscription.SuccessResource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.VideoRepository

class VideoDetailViewModel(
    initializerState: VideoDetailState,
    private val userRepository: UserRepository,
) : MavericksViewModel<VideoDetailState>(initializerState) {
    /**
     * Mavericks factory that builds the view model with fresh repository instances on each
     * creation.
     */
    companion object Factory : MavericksViewModelFactory<VideoDetailViewModel, VideoDetailState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: VideoDetailState
        ): VideoDetailViewModel {
            return VideoDetailViewModel(state, UserRepository())

        }

        /**
         * Returning null leaves Mavericks to derive the initial state by its default means instead
         * of this factory.
         */
        override fun initialState(viewModelContext: ViewModelContext): VideoDetailState? {
            return null
        }

    }

    val tag = "VideoActivity"

    /** The play requests (PGC album and play list, VRS video info) of requestVideo. */
    val repository = VideoRepository()

    /** Whether the screen was opened to resume from the play history; no start sets it yet. */
    var mStartupFromHistory = false
    val intentChannel = MutableSharedFlow<Any>()
    /**
     * Exposes setState so the top-level request coroutines in this package can update state from
     * outside the class.
     */
    fun reduce(reducer: VideoDetailState.() -> VideoDetailState) {
        setState(reducer)
    }

    /**
     * Runs a request for the jobs of this screen: the state gets Loading (keeping retainValue's
     * data), then the value or the error, each folded in by [reducer].
     */
    fun <T> Deferred<T>.execute(
        retainValue: KProperty1<VideoDetailState, Resource<T>>? = null,
        reducer: VideoDetailState.(Resource<T>) -> VideoDetailState
    ): Job {
        setState { reducer(Loading(retainValue?.get(this)?.data)) }
        return viewModelScope.launch {
            try {
                val value = await()
                setState { reducer(SuccessResource(value)) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                setState { reducer(ErrorResource(retainValue?.get(this)?.data, e)) }
            }
        }
    }

    fun loadEpisodes(
        isAlbum: Int,
        sortOrder: Int?,
        page: Int?,
        reload: Boolean,
    ) {
        // The fetch runs on the default dispatcher; the fifth argument is always false from this
        // entry point, whatever the caller passes.
        viewModelScope.launch(Dispatchers.Default) {
            requestVideo(isAlbum, sortOrder, page, false, reload)
        }
    }

    var started = false

    /** Asks whether the user may watch the album's paid education episode feeVid. */
    suspend fun loadEdUserPermission(albumId: Int, feeVid: Int?) = edUserPermission(this, albumId, feeVid)

    /** Asks for the education privilege of the album's paid episode feeVid. */
    suspend fun loadEducationPrivilege(albumId: Int, feeVid: Int?) = EducationPrivilegeLoader(this, albumId, feeVid).load()

    /**
     * Loads the album of the detail screen once: the VRS album for type 0, the PGC album
     * otherwise, with the user's passport and the device id; the top bar data with passport and token.
     */
    fun loadDetail(videoType: Int, albumId: Int, videoId: Int) {
        if (started) return
        started = true
        viewModelScope.launch(Dispatchers.IO) {
            OnStartLoadJob(
                this@VideoDetailViewModel, LoginSession.getPassport() ?: "",
                LoginSession.getToken() ?: "", videoType, albumId, Logger.getDeviceId()
            ).run()
        }
    }
    val intentFlow = intentChannel.asSharedFlow()
    /**
     * Separate from the Mavericks state; starts with a null payload until something posts to it.
     */
    val recommendState = MutableStateFlow<NewVideoState>(NewVideoState(null))
    val uiState = recommendState.asStateFlow()

    /** Asks for the recommendations below the episodes: the VRS list for type 0, the PGC list otherwise. */
    fun requestRecommendList(videoType: Int, albumId: Int, videoId: Int, reload: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            if (videoType == 0) RequestDetailRecommendAllJob(this@VideoDetailViewModel, albumId).run()
            else RequestDetailRecommendSecondaryJob(this@VideoDetailViewModel, albumId).run()
        }
    }
}
