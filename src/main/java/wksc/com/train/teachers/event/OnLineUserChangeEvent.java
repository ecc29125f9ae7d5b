/*
 * Carries a single int count, stored as given with no check against negative values.
 */
package wksc.com.train.teachers.event;

/**
 * 在线用户更新事件
 */
public class OnLineUserChangeEvent {
    public int number;

    public OnLineUserChangeEvent(int number) {
        this.number = number;
    }
}
