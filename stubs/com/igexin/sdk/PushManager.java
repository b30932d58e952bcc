/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), which no package registry
 * reachable here serves. There is no push service behind it: initialize gives this install a
 * client id (kept in a file under the files dir, so a later launch has the same one), and
 * deliverTransmitMessage hands a transparent message to the registered GTIntentService the way
 * the push service would, for tests and the start command.
 */
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context appContext;

    private String clientId;

    private Class<? extends GTIntentService> serviceClass;

    private GTIntentService service;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK: reads this install's client id, or makes and saves one on the first launch.
     */
    public synchronized void initialize(Context context) {
        appContext = context.getApplicationContext();
        File file = new File(appContext.getFilesDir(), "getui_client_id");
        try {
            if (file.exists()) {
                try (BufferedReader in = new BufferedReader(new FileReader(file))) {
                    clientId = in.readLine();
                }
            }
            if (clientId == null || clientId.isEmpty()) {
                // The push service would also report the id through onReceiveClientId; this stub
                // never calls it.
                clientId = UUID.randomUUID().toString().replace("-", "");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(clientId.getBytes("UTF-8"));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The client id, or null before initialize.
     */
    public synchronized String getClientid(Context context) {
        return clientId;
    }

    /**
     * Names the service that receives the messages.
     */
    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> userServiceClass) {
        if (userServiceClass != serviceClass) {
            serviceClass = userServiceClass;
            service = null;
        }
    }

    /**
     * Stand-in only: delivers a transparent message with this payload to the registered service's
     * onReceiveMessageData, on the main thread (at once when called there). False when the SDK is
     * not initialized or no service is registered.
     */
    public boolean deliverTransmitMessage(byte[] payload) {
        final GTIntentService target;
        final Context context;
        synchronized (this) {
            if (appContext == null || serviceClass == null) {
                return false;
            }
            if (service == null) {
                try {
                    service = serviceClass.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + serviceClass.getName(), e);
                }
            }
            target = service;
            context = appContext;
        }
        final GTTransmitMessage message = new GTTransmitMessage(payload);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.onReceiveMessageData(context, message);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> target.onReceiveMessageData(context, message));
        }
        return true;
    }
}
