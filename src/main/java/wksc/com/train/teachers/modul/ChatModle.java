/*
 * Chat message data: type, text, sender, recipients, and the sender nickname plus send time in
 * ext.
 */
package wksc.com.train.teachers.modul;

import java.util.List;

public class ChatModle {

    public String chatType;
    public String msg;
    public String from;
    public ExtBean ext;
    public String messageType;
    public List<String> recevies;

    public static class ExtBean {

        public String fromNickname;
        public long sendDate;
    }
}
