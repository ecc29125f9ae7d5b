package wksc.com.train.teachers.event;

/**
 * 关注更新事件
 */
public class FocusUpdateEvent {
}
