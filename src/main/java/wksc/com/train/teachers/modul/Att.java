/*
 * Serializable attachment entry; name has a default value and isDownLoad starts false.
 */
package wksc.com.train.teachers.modul;

import java.io.Serializable;

public class Att  implements Serializable {
    public String name = "zhangsan.jpg";
    public String url ;
    public Boolean isDownLoad = false;

}
