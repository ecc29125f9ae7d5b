// Stand-in for Alibaba's IM SDK (not served): one account's IM kit, keeping its friends, conversations and (shared) tribes in memory; a tribe message reaches the members that the app's server lists for the group.
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.YWLog;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactCacheUpdateListener;
import com.alibaba.mobileim.contact.IYWContactOperateNotifyListener;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeCreationParam;
import com.alibaba.mobileim.login.IYWLoginService;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.alibaba.mobileim.ui.ChattingActivity;
import com.alibaba.mobileim.utility.UserContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import wksc.com.train.teachers.retrofit.RetrofitClient;

/**
 * Serves one account's IM calls entirely in memory. Tribes, message lists and tribe membership sit
 * in static maps shared by every kit in the process, while friends and open conversations belong
 * to each kit. Messages therefore reach only accounts whose kits live in the same app process,
 * unlike the SDK, which relays them through Alibaba's servers. A conversation id carries its kind
 * as a prefix: "tribe" plus the tribe id, or "p2p" plus the other user id. Conversations.open
 * registers the kit as a tribe member and binds the conversation to a shared list, keyed by the
 * tribe conversation id or by both user ids in string order; users "b" and "a" both get "a|b", so
 * both sides read one list. sendMessage appends to that list, then opens the conversation in each
 * recipient's kit so it shows in their lists. For tribes it also fetches members from the app
 * server on a background thread and opens the conversation for them on the main thread. Every
 * shown callback runs synchronously on the caller's thread.
 */
public class YWIMKit {
    // 群是所有账号共用的
    private static final Map<Long, YWTribe> tribes = new LinkedHashMap<>();
    private static long nextTribeId = 1;
    // 消息按会话存放：群会话的消息群成员共用，单聊的消息两人共用
    private static final Map<String, List<YWMessage>> messages = new LinkedHashMap<>();
    private static final Map<Long, List<YWIMKit>> tribeMembers = new LinkedHashMap<>();

    private final Context context;
    private final String userId;
    private final String appKey;
    private final Contacts contactService = new Contacts();
    private final Conversations conversationService = new Conversations();
    private final YWIMCore imCore = new YWIMCore(conversationService);
    private final Tribes tribeService = new Tribes();

    YWIMKit(Context context, String userId, String appKey) {
        this.context = context;
        this.userId = userId;
        this.appKey = appKey;
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    public YWIMCore getIMCore() {
        return imCore;
    }

    public IYWTribeService getTribeService() {
        return tribeService;
    }

    public UserContext getUserContext() {
        return new UserContext(userId, appKey);
    }

    // 任何账号都能登录成功
    public IYWLoginService getLoginService() {
        return new IYWLoginService() {
            @Override
            public void login(YWLoginParam param, IWxCallback callback) {
                YWLog.i("YWIMKit", param.userId + " 登录成功");
                callback.onSuccess();
            }

            @Override
            public void logout(IWxCallback callback) {
                callback.onSuccess();
            }
        };
    }

    public Intent getChattingActivityIntent(String userId, String appKey) {
        return chattingIntent(conversationService.open("p2p" + userId));
    }

    public Intent getTribeChattingActivityIntent(long tribeId) {
        return chattingIntent(conversationService.open("tribe" + tribeId));
    }

    public Intent getChattingActivityIntent(YWConversation conversation) {
        return chattingIntent(conversation);
    }

    private Intent chattingIntent(YWConversation conversation) {
        return new Intent(context, ChattingActivity.class)
                .putExtra("userId", userId)
                .putExtra("appKey", appKey)
                .putExtra("conversationId", conversation.getConversationId());
    }

    public YWConversation getChattingConversation(String conversationId) {
        return conversationService.open(conversationId);
    }

    // 聊天页发消息：群消息进每个群成员的会话，单聊消息进对方的会话
    public void sendMessage(YWConversation conversation, int subType, String content) {
        conversation.getMessages().add(new YWMessage(userId, appKey, subType, content));
        String id = conversation.getConversationId();
        if (id.startsWith("tribe")) {
            for (YWIMKit member : tribeMembers.get(Long.parseLong(id.substring(5)))) {
                member.conversationService.open(id);
            }
            deliverToServerMembers(id);
        } else {
            YWAPI.getIMKitInstance(id.substring(3), appKey).conversationService.open("p2p" + userId);
        }
    }

    // 应用服务器上的群（groupMbList）：取到它的成员后，消息进每个成员的会话列表
    private void deliverToServerMembers(final String conversationId) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = RetrofitClient.getServer() + "/appserver/api/v3/groupMbList?pageNumber=1&pageSize="
                        + Integer.MAX_VALUE + "&groupId=" + conversationId.substring(5);
                try (Reader in = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
                    JsonObject reply = new JsonParser().parse(in).getAsJsonObject();
                    if (!reply.get("status").getAsBoolean()) return;
                    for (final JsonElement member : reply.getAsJsonObject("data").getAsJsonArray("elements")) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                String memberId = member.getAsJsonObject().get("id").getAsString();
                                YWAPI.getIMKitInstance(memberId, appKey).conversationService.open(conversationId);
                            }
                        });
                    }
                } catch (IOException e) {
                    YWLog.i("YWIMKit", "取不到群成员：" + e);
                }
            }
        }).start();
    }

    private static class Contact implements IYWContact {
        private final String userId;
        private final String appKey;

        Contact(String userId, String appKey) {
            this.userId = userId;
            this.appKey = appKey;
        }

        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public String getAppKey() {
            return appKey;
        }

        @Override
        public String getShowName() {
            return userId;
        }
    }

    // 好友列表；对方总是马上同意好友申请
    private class Contacts implements IYWContactService {
        private final Map<String, IYWContact> friends = new LinkedHashMap<>();
        private final List<IYWContactOperateNotifyListener> operateListeners = new ArrayList<>();
        private final List<IYWContactCacheUpdateListener> cacheListeners = new ArrayList<>();

        @Override
        public void addContact(String userId, String appKey, String message, String remark, IWxCallback callback) {
            IYWContact contact = new Contact(userId, appKey);
            friends.put(userId, contact);
            callback.onSuccess();
            for (IYWContactOperateNotifyListener listener : operateListeners) {
                listener.onAcceptVerifyRequest(contact);
            }
            friendsChanged();
        }

        @Override
        public void ackAddContact(String userId, String appKey, boolean accept, String message, IWxCallback callback) {
            if (accept) {
                IYWContact contact = new Contact(userId, appKey);
                friends.put(userId, contact);
                callback.onSuccess();
                for (IYWContactOperateNotifyListener listener : operateListeners) {
                    listener.onNotifyAddOK(contact);
                }
                friendsChanged();
            } else {
                callback.onSuccess();
            }
        }

        // 系统消息本来就在内存里，调用方改过的状态不用再存
        @Override
        public void updateContactSystemMessage(YWMessage message) {
        }

        @Override
        public void delContact(String userId, String appKey, IWxCallback callback) {
            IYWContact contact = friends.remove(userId);
            callback.onSuccess();
            if (contact != null) {
                for (IYWContactOperateNotifyListener listener : operateListeners) {
                    listener.onDeleteOKNotify(contact);
                }
                friendsChanged();
            }
        }

        @Override
        public void syncContacts(IWxCallback callback) {
            callback.onSuccess(new ArrayList<>(friends.values()));
        }

        @Override
        public void addContactOperateNotifyListener(IYWContactOperateNotifyListener listener) {
            operateListeners.add(listener);
        }

        @Override
        public void addContactCacheUpdateListener(IYWContactCacheUpdateListener listener) {
            cacheListeners.add(listener);
        }

        private void friendsChanged() {
            for (IYWContactCacheUpdateListener listener : cacheListeners) {
                listener.onFriendCacheUpdate(userId, appKey);
            }
        }
    }

    // 会话在打开聊天页、收到消息时建立；打开群会话的账号就是群成员
    private class Conversations implements IYWConversationService {
        private final Map<String, YWConversation> conversations = new LinkedHashMap<>();

        YWConversation open(String conversationId) {
            YWConversation conversation = conversations.get(conversationId);
            if (conversation == null) {
                String key = conversationId;
                if (conversationId.startsWith("tribe")) {
                    long tribeId = Long.parseLong(conversationId.substring(5));
                    if (!tribeMembers.containsKey(tribeId)) tribeMembers.put(tribeId, new ArrayList<YWIMKit>());
                    if (!tribeMembers.get(tribeId).contains(YWIMKit.this)) tribeMembers.get(tribeId).add(YWIMKit.this);
                } else {
                    String other = conversationId.substring(3);
                    key = other.compareTo(userId) < 0 ? other + "|" + userId : userId + "|" + other;
                }
                if (!messages.containsKey(key)) messages.put(key, new ArrayList<YWMessage>());
                conversation = new YWConversation(conversationId, messages.get(key));
                conversations.put(conversationId, conversation);
            }
            return conversation;
        }

        @Override
        public List<YWConversation> getConversationList() {
            return new ArrayList<>(conversations.values());
        }

        @Override
        public YWConversation getTribeConversation(long tribeId) {
            return conversations.get("tribe" + tribeId);
        }

        @Override
        public void deleteConversation(YWConversation conversation) {
            conversations.remove(conversation.getConversationId());
        }
    }

    // 建群、加群后群会话就在会话列表里
    private class Tribes implements IYWTribeService {

        @Override
        public void createTribe(IWxCallback callback, YWTribeCreationParam param) {
            YWTribe tribe = new YWTribe(nextTribeId++, param.getTribeName(), param.getNotice());
            tribes.put(tribe.getTribeId(), tribe);
            conversationService.open("tribe" + tribe.getTribeId());
            callback.onSuccess(tribe);
        }

        @Override
        public void getTribeFromServer(IWxCallback callback, long tribeId) {
            YWTribe tribe = tribes.get(tribeId);
            if (tribe == null) {
                callback.onError(1, "群不存在");
            } else {
                callback.onSuccess(tribe);
            }
        }

        @Override
        public void joinTribe(IWxCallback callback, long tribeId) {
            YWTribe tribe = tribes.get(tribeId);
            if (tribe == null) {
                callback.onError(1, "群不存在");
            } else {
                conversationService.open("tribe" + tribeId);
                callback.onSuccess(tribe);
            }
        }
    }
}
