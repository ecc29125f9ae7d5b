/*
 * Contract for any object that supplies a list whose element type is left unspecified.
 */
package wksc.com.train.teachers.interfaces;

import java.util.List;

public interface AbstructProvider {

    List<?> getList();

}
