/*
 * Models one interactive-room message. Setters cover type, room, sender, content and recipients,
 * while getters cover type, sender name, avatar, content and the online user list, so roomId, from
 * and to can be set but not read through this class.
 */
package wksc.com.train.teachers.modul;

import java.util.List;

/**
 * 在线互动的一条消息：type 0 为进出房间的在线人员通知，其余为评论；users 为房间当前在线人员
 */
public class NetComment {
    private int type;
    private String roomId;
    private String from;
    private String fromName;
    private String avar;
    private String content;
    /**
     * Recipient ids, assigned only through setTo.
     */
    private List<String> to;
    private List<UsersBean> users;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromName() {
        return fromName;
    }

    public String getAvar() {
        return avar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTo(List<String> to) {
        this.to = to;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    /**
     * One online member listed in users: an id, a display name and an avatar, all read-only here.
     */
    public static class UsersBean {
        private String id;
        private String name;
        private String avar;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvar() {
            return avar;
        }
    }
}
