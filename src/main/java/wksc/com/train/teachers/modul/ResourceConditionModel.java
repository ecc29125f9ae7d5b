/*
 * A selectable option: the constructor sets name and code, while isCheck starts false and is
 * changed separately.
 */
package wksc.com.train.teachers.modul;

public class ResourceConditionModel {
    public ResourceConditionModel(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String name;
    public String code;
    public boolean isCheck;
}
