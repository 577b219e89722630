/*
 * Mutable state shared by the producer observers: view, source id, current playlist id and end of
 * paging.
 */
package app.presenter;

import app.ui2.ProducerView;

// Exclusive for Producer
public final class ProducerPageState {
    public ProducerView view;
    public int sourceId;
    public int playlistId;
    public boolean lastPage = false;

    public ProducerPageState(int sourceId) {
        this.sourceId = sourceId;
    }
}
