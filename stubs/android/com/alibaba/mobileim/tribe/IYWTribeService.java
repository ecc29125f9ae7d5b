// Stand-in for Alibaba's IM SDK (not served): creating, finding and joining group chats.
package com.alibaba.mobileim.tribe;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeCreationParam;

public interface IYWTribeService {
    void createTribe(IWxCallback callback, YWTribeCreationParam param);

    void getTribeFromServer(IWxCallback callback, long tribeId);

    void joinTribe(IWxCallback callback, long tribeId);
}
