// Stand-in for Alibaba's IM SDK (not served): kinds of group chat.
package com.alibaba.mobileim.gingko.model.tribe;

public enum YWTribeType {
    CHATTING_TRIBE
}
