/*
 * Holds no fields and its constructor does nothing, so only the event's type can be told apart.
 */
package wksc.com.train.teachers.event;

/**
 * 更换头像
 */

public class ReplacePhotoEvent {
    public ReplacePhotoEvent(){

    }
}
