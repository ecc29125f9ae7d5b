// Stand-in for Alibaba's IM SDK (not served): what a new group chat is made of.
package com.alibaba.mobileim.gingko.model.tribe;

public class YWTribeCreationParam {
    private String tribeName;
    private String notice;
    private YWTribeType tribeType;

    public String getTribeName() {
        return tribeName;
    }

    public void setTribeName(String tribeName) {
        this.tribeName = tribeName;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setTribeType(YWTribeType tribeType) {
        this.tribeType = tribeType;
    }
}
