/*
 * Groups string fields and two string lists under BaseModel; all fields are package-private and
 * have no accessors.
 */
package wksc.com.train.teachers.modul;

import java.util.List;

public class DynamicModul extends BaseModel {
    String context;
    String name;
    String time;
    List<String> zanList;
    String commitNumber;
    String zanNumber;
    String readNumber;
    List<String> urlHead;
    List<String> urlPics;

}
