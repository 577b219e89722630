package playstate;

import java.util.Observable;

/** Tells the SDK's observers (AppContext) of a change of the device's state, such as the network. */
public final class StateObservable extends Observable {

    private static final StateObservable INSTANCE = new StateObservable();

    public static StateObservable getInstance() {
        return INSTANCE;
    }

    /** Notifies every observer with the given state. */
    public void notifyChanged(Object state) {
        setChanged();
        notifyObservers(state);
    }
}
