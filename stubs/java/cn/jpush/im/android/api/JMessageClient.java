// Stand-in for JMessage's cn.jpush.im.android.api.JMessageClient (Jiguang IM SDK: a closed IM service
// that no registry serves). The service runs in this process: accounts and each user's single
// conversations live here, and this one client is logged in as one user at a time. A message sent to
// the logged-in user reaches the registered event receivers at once (MessageEvent); one sent to
// another user waits and reaches them when they log in on this client. Results and events come on the
// main thread. Each incoming message also gets a status-bar notification unless the mode is 0 or its
// conversation is entered; opening it sends a NotificationClickEvent.
package cn.jpush.im.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    private static final String ACTION_NOTIFICATION_CLICK = "cn.jpush.im.android.intent.NOTIFICATION_CLICK";

    // The service: user name -> password; owner -> peer -> messages; messages waiting for their user.
    private static final Map<String, String> accounts = new HashMap<String, String>();
    /**
     * These maps live only in this process's memory, so accounts, histories and waiting messages
     * are gone when the process ends, unlike the JMessage service, which keeps them on its
     * servers.
     */
    private static final Map<String, Map<String, List<Message>>> conversations = new HashMap<String, Map<String, List<Message>>>();
    private static final Map<String, List<Message>> waiting = new HashMap<String, List<Message>>();

    // This client.
    private static Context context = null;
    private static final List<Object> receivers = new ArrayList<Object>();
    private static String myUserName = null;
    private static String enteredConversation = null;
    private static int notificationMode = -1;   // not set yet: the SDK's default shows notifications
    private static final Map<Integer, Message> notifiedMessages = new HashMap<Integer, Message>();
    private static int lastNotificationId = 0;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context appContext) {
        if (appContext == null || context != null)
            return;
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        IntentFilter filter = new IntentFilter(ACTION_NOTIFICATION_CLICK);
        BroadcastReceiver clickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Message message = notifiedMessages.remove(intent.getIntExtra("id", -1));
                if (message != null)
                    postEvent(new NotificationClickEvent(message));
            }
        };
        if (Build.VERSION.SDK_INT >= 33)
            context.registerReceiver(clickReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            context.registerReceiver(clickReceiver, filter);
    }

    public static void registerEventReceiver(Object receiver) {
        if (receiver != null && !receivers.contains(receiver))
            receivers.add(receiver);
    }

    public static void register(final String userName, final String password, final BasicCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The only checks on a new account are that the name and password are non-empty
                // and that the name is not taken, whereas the real service also applies its own
                // format rules to user names and passwords.
                if (userName == null || userName.length() == 0 || password == null || password.length() == 0)
                    answer(callback, 871301, "Invalid parameters");
                else if (accounts.containsKey(userName))
                    answer(callback, 898001, "User exists");
                else {
                    accounts.put(userName, password);
                    answer(callback, 0, "Success");
                }
            }
        });
    }

    public static void login(final String userName, final String password, final BasicCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!accounts.containsKey(userName)) {
                    answer(callback, 801003, "User not exist");
                } else if (!accounts.get(userName).equals(password)) {
                    answer(callback, 801004, "Invalid password");
                } else {
                    myUserName = userName;
                    answer(callback, 0, "Success");
                    List<Message> messages = waiting.remove(userName);
                    if (messages != null)
                        for (Message message : messages)
                            receive(message);
                }
            }
        });
    }

    public static void updateUserPassword(final String oldPassword, final String newPassword, final BasicCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (myUserName == null)
                    answer(callback, 871300, "Have not logged in");
                else if (!accounts.get(myUserName).equals(oldPassword))
                    answer(callback, 801004, "Invalid password");
                else if (newPassword == null || newPassword.length() == 0)
                    answer(callback, 871301, "Invalid parameters");
                else {
                    accounts.put(myUserName, newPassword);
                    answer(callback, 0, "Success");
                }
            }
        });
    }

    public static void logout() {
        myUserName = null;
        enteredConversation = null;
    }

    /** The logged-in user's conversation with userName, or null when they have exchanged nothing. */
    public static Conversation getSingleConversation(String userName) {
        if (myUserName == null || !conversations.containsKey(myUserName) || !conversations.get(myUserName).containsKey(userName))
            return null;
        return Conversation.createConversation(ConversationType.single, userName);
    }

    /** Sends as the logged-in user; without a login, or to an unknown user, the message is not sent. */
    public static void sendMessage(final Message message) {
        final String from = myUserName;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String to = message.getTargetID();
                // A dropped message gives no result at all here, whereas the SDK reports the
                // outcome of a send through the message's send-complete callback.
                if (from == null || !accounts.containsKey(to))
                    return;
                Message sent = new Message(from, to, message.getContent());
                history(from, to).add(sent);
                if (!to.equals(from))
                    history(to, from).add(sent);
                if (to.equals(myUserName)) {
                    receive(sent);
                } else {
                    if (!waiting.containsKey(to))
                        waiting.put(to, new ArrayList<Message>());
                    waiting.get(to).add(sent);
                }
            }
        });
    }

    public static void enterSingleConversaion(String userName) {
        enteredConversation = userName;
    }

    public static void exitConversaion() {
        enteredConversation = null;
    }

    public static void setNotificationMode(int mode) {
        // Any mode other than 0 shows the same plain notification in this stub, so the SDK's modes
        // that only change sound or vibration make no difference here.
        notificationMode = mode;
    }

    private static List<Message> history(String owner, String peer) {
        if (!conversations.containsKey(owner))
            conversations.put(owner, new LinkedHashMap<String, List<Message>>());
        Map<String, List<Message>> mine = conversations.get(owner);
        if (!mine.containsKey(peer))
            mine.put(peer, new ArrayList<Message>());
        return mine.get(peer);
    }

    private static void answer(BasicCallback callback, int code, String message) {
        if (callback != null)
            callback.gotResult(code, message);
    }

    // A message has reached the logged-in user.
    private static void receive(Message message) {
        if (notificationMode != 0 && !message.getFromID().equals(enteredConversation))
            notify(message);
        postEvent(new MessageEvent(message));
    }

    private static void notify(Message message) {
        if (context == null)
            return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null)
            return;
        int id = ++lastNotificationId;
        notifiedMessages.put(id, message);
        Intent click = new Intent(ACTION_NOTIFICATION_CLICK).setPackage(context.getPackageName()).putExtra("id", id);
        PendingIntent pending = PendingIntent.getBroadcast(context, id, click, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("jmessage", "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "jmessage");
        } else {
            builder = new Notification.Builder(context);
        }
        String text = message.getContent() instanceof TextContent ? ((TextContent) message.getContent()).getText() : "";
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getFromID())
                .setContentText(text)
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }

    // Calls each receiver's public onEvent(event type) method, as the SDK does.
    private static void postEvent(final Object event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Object receiver : new ArrayList<Object>(receivers)) {
                    // Only public methods named onEvent are called, and always on the main thread,
                    // whereas the SDK runs onEvent off the main thread and also calls
                    // onEventMainThread methods on the main thread.
                    for (Method method : receiver.getClass().getMethods()) {
                        if (method.getName().equals("onEvent") && method.getParameterTypes().length == 1
                                && method.getParameterTypes()[0].isInstance(event)) {
                            try {
                                method.setAccessible(true);
                                method.invoke(receiver, event);
                            } catch (InvocationTargetException e) {
                                if (e.getCause() instanceof RuntimeException)
                                    throw (RuntimeException) e.getCause();
                                throw new RuntimeException(e.getCause());
                            } catch (IllegalAccessException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
        });
    }
}
