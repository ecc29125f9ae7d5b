/*
 * Carries the selected NetComment.UsersBean entry, held by reference in a public field.
 */
package wksc.com.train.teachers.event;

import wksc.com.train.teachers.modul.NetComment;

public class OnUserSelectEvent {
    public NetComment.UsersBean usersBean;

    public OnUserSelectEvent(NetComment.UsersBean usersBean) {
        this.usersBean = usersBean;
    }
}
