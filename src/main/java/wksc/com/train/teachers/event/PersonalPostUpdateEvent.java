package wksc.com.train.teachers.event;

/**
 * 个人帖子更新事件
 */

public class PersonalPostUpdateEvent {
}
