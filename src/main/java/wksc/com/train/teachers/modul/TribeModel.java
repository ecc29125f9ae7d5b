/*
 * Data holder for one group entry with an id, a name and an image, each read through a getter.
 * Only the name and the child list have setters. The child list holds entries of this same type,
 * so one entry can carry a nested list of groups.
 */
package wksc.com.train.teachers.modul;

import java.util.List;

/**
 * 群(云旺群)：分组下面挂着的群列表
 */
public class TribeModel {

    private String groupId;
    private String groupName;
    private String groupImage;
    private List<TribeModel> child;
    public boolean enableQuit;
    public boolean enableEdit;
    public boolean enableDelete;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public List<TribeModel> getChild() {
        return child;
    }

    public void setChild(List<TribeModel> child) {
        this.child = child;
    }
}
