// Stand-in for the renamed copy of Java-WebSocket (org.webSocket): the server's handshake of org.java_websocket 1.3.0.
package org.webSocket.handshake;

public interface ServerHandshake extends org.java_websocket.handshake.ServerHandshake {
}
