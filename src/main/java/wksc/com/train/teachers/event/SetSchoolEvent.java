/*
 * Has no explicit constructor, so schoolModel is null until the sender assigns it.
 */
package wksc.com.train.teachers.event;

import wksc.com.train.teachers.modul.SchoolModel;

public class SetSchoolEvent {
    public SchoolModel schoolModel;
}
