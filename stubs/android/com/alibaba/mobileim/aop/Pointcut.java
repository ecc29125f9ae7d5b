// Stand-in for Alibaba's IM SDK (not served): a place of the kit's pages that the app may customise.
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
