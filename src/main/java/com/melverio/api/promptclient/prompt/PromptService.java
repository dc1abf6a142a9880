/*
 * Runs all prompt work on one lazily created single-thread scheduled executor. init must run
 * before fetchIcon, fetchPrompt or notifyNewGame, since they use _service directly. After init, a
 * fetch task and a notification task each repeat every 4 hours, and the submit methods queue extra
 * runs that execute one at a time in order.
 */
package com.melverio.api.promptclient.prompt;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PromptService {
    private static ScheduledExecutorService _service;
    private static Runnable _fetchPromptRunnable;
    private static Runnable _notifyRunnable;
    private static Context _ctx;
    /**
     * In seconds, to match TimeUnit.SECONDS below: 14400 s, which is 4 hours.
     */
    private final static long FETCH_PEROID = 60L * 60L * 4L; 
    private final static long NOTIFY_DELAYED = 60L * 60L * 4L;

    public static void fetchIcon(final String iconUrl) {
        Runnable r = new Runnable() {

            @Override
            public void run() {
                FetchPrompt.fetchIcon(_ctx, iconUrl);
            }
        };
        _service.submit(r);
    }

    public static void fetchPrompt() {
        _service.submit(_fetchPromptRunnable);
    }

    public static void init(Context context){
        // Double-checked lazy creation. Only the application context is kept, so the static fields
        // hold no Activity.
        if(_service == null){
            synchronized (PromptService.class) {
                if(_service == null){
                    initImpl(context.getApplicationContext());
                }
            }
        }
    }
    
    private static void initImpl(final Context ctx) {
        _ctx = ctx;
        _service = Executors.newSingleThreadScheduledExecutor();
        
        _fetchPromptRunnable = new Runnable() {
            @Override
            public void run() {
                FetchPrompt.fetch(ctx);
            }
        };
        
        _notifyRunnable = new Runnable() {
            @Override
            public void run() {
                Utils.showNotification(ctx);
            }
        };
        
        try{
            // With a fixed delay, each wait is counted from the end of the previous run, so a slow
            // fetch pushes the next one back instead of overlapping it.
            _service.scheduleWithFixedDelay(_fetchPromptRunnable, FETCH_PEROID, FETCH_PEROID, TimeUnit.SECONDS);            
            _service.scheduleWithFixedDelay(_notifyRunnable, NOTIFY_DELAYED, NOTIFY_DELAYED, TimeUnit.SECONDS);
        }catch (Throwable e) {
           e.printStackTrace();
        }
    }
    
    public static void notifyNewGame() {
        _service.submit(_notifyRunnable);
    }
}
