package wksc.com.train.teachers.event;

/**
 * 消息更新事件
 */

public class MessageUpdateEvent {
}
