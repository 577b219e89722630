/*
 * Holds the actor page's view and ids, and starts its two requests: a video list handled by
 * CharacterSearchObserver and actor details handled by ActorDetailsObserver, both sharing this
 * state. view must be set before loadActorPage runs.
 */
package app.presenter;

import app.network.ApiClient;
import app.ui2.AlbumListView;

public final class ActorRequestState {
    public AlbumListView view;
    public int actorId;
    public int subCategoryId;
    public boolean loading = false;

    public ActorRequestState(int actorId) {
        this.actorId = actorId;
    }

    public final void loadActorPage() {
        view.showEmpty();
        int actorId = this.actorId;
        int subCategoryId = this.subCategoryId;
        // Load video list
        CharacterSearchObserver albumsObserver = new CharacterSearchObserver(this);
        ApiClient.ApiService api = ApiClient.mainApi;
        // A zero subCategoryId lists videos by actor; any other value lists them by director using
        // subCategoryId.
        if(subCategoryId == 0){
            ApiClient.subscribeDefault(api.getVideoListByAct(actorId, 10, 1), albumsObserver);
        }
        else {
            ApiClient.subscribeDefault(api.getVideosByDirector(subCategoryId, 10, 1), albumsObserver);
        }
        // Load detail data
        if(subCategoryId > 0){
            // Only a positive subCategoryId replaces the id for details, so a negative one lists
            // by director but fetches details for actorId.
            actorId = subCategoryId;
        }
        ActorDetailsObserver detailsObserver = new ActorDetailsObserver(this);
        ApiClient.subscribeDefault(api.getActorDetails(actorId), detailsObserver);
    }
}
