package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class ClassPostGroupShow {     // 班级，特殊人群、 班级群组 优质教育资源 培训中心
    public String parentName;
    public String type = "";    // "":单选 ， "all":多选,没有全选 ， "all1":多选，有全选
    public ArrayList<ClassGroupItemValue> childList;
}
