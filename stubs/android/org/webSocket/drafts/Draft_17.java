// Stand-in for the renamed copy of Java-WebSocket (org.webSocket): hands on to org.java_websocket 1.3.0.
package org.webSocket.drafts;

public class Draft_17 extends org.java_websocket.drafts.Draft_17 {
}
