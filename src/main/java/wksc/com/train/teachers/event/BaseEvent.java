/*
 * A general event tagged by an int type code, with a mutable string-keyed map for any extra data
 * the sender attaches.
 */
package wksc.com.train.teachers.event;

import java.util.HashMap;

public class BaseEvent {
    /**
     * 云盘数据更新
     */
    public static final int CLOUD_DISK_UPDATE = 0;

    /**
     * 系统消息列表更新
     */
    public static final int SYSTEM_MSG_MARKED = 1;


    /**
     * 课程表更新
     */
    public static final int SCHECULE_UPDATE = 2;

    /**
     * 联系人选择
     */
    public static final int SELECT_GROUPT_TO_ADD = 3;

    /**
     * 是否刷新我的首页
     */
    public static final int MINE_TRUE_REFRESH = 5;

    /**
     * Meant to hold one of the constants above, but the constructor does not check it, and the
     * value 4 has no constant.
     */
    public int eventType;

    /**
     * Created empty for each event, so callers can put entries without a null check.
     */
    public HashMap<String, Object> extras = new HashMap<>();

    public BaseEvent(int eventType) {
        this.eventType = eventType;
    }


}
