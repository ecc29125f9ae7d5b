// Stand-in for Alibaba's IM SDK (not served): kinds of IM account.
package com.alibaba.mobileim;

public enum YWAccountType {
    open(2);

    private final int value;

    YWAccountType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
