/*
 * Callback holder for a protocol request; a null protocol is stored as the literal "protocol".
 */
package app.presenter;

public final class ProtocolRequest extends ModelCallbackHolder {

    public final String protocol;

    public ProtocolRequest(ModelCallback callback, String url, String protocol) {
        super(callback);
        this.protocol = protocol == null? "protocol" : protocol;
    }

}
