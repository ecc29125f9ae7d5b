package wksc.com.train.teachers.event;

/**
 * 群组个人数据更新事件
 */
public class GroupUpdateEvent {
}
