// Stand-in for the renamed copy of Java-WebSocket (org.webSocket): hands on to org.java_websocket 1.3.0.
package org.webSocket.client;

import java.net.URI;
import java.util.Iterator;
import java.util.Map;

import org.webSocket.drafts.Draft_17;
import org.webSocket.handshake.ServerHandshake;

public abstract class WebSocketClient extends org.java_websocket.client.WebSocketClient {

    public WebSocketClient(URI serverUri, Draft_17 draft, Map<String, String> httpHeaders) {
        super(serverUri, draft, httpHeaders, 0);
    }

    public abstract void onOpen(ServerHandshake handshake);

    public boolean isClosed() {
        return getConnection().isClosed();
    }

    @Override
    public final void onOpen(final org.java_websocket.handshake.ServerHandshake handshake) {
        onOpen(new ServerHandshake() {
            @Override
            public short getHttpStatus() {
                return handshake.getHttpStatus();
            }

            @Override
            public String getHttpStatusMessage() {
                return handshake.getHttpStatusMessage();
            }

            @Override
            public Iterator<String> iterateHttpFields() {
                return handshake.iterateHttpFields();
            }

            @Override
            public String getFieldValue(String name) {
                return handshake.getFieldValue(name);
            }

            @Override
            public boolean hasFieldValue(String name) {
                return handshake.hasFieldValue(name);
            }

            @Override
            public byte[] getContent() {
                return handshake.getContent();
            }
        });
    }
}
