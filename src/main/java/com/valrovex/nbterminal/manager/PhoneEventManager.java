/*
 * Singleton intercom event callback that holds a first-in-first-out queue of tasks. Callers
 * enqueue tasks. Event id 179 runs the oldest task and removes it, id 180 discards it unrun, id 7
 * shows a short toast, and other ids are ignored.
 */
package com.valrovex.nbterminal.manager;

import android.widget.Toast;

import com.valrovex.intercom.Event;
import com.valrovex.intercom.ValrovexIntercom;
import com.valrovex.appbase.basebase.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 对讲事件管理器
 */
public class PhoneEventManager implements ValrovexIntercom.EventCallback {

    private static final PhoneEventManager ourInstance = new PhoneEventManager();
    /**
     * Ordered oldest first; index 0 is the task that the next 179 or 180 event acts on.
     */
    private final List<EventTask> tasks = new ArrayList<>();

    public static PhoneEventManager getInstance() {
        return ourInstance;
    }

    private PhoneEventManager() {
    }

    public void addTask(EventTask task) {
        tasks.add(task);
    }

    public int getTaskCount() {
        return tasks.size();
    }

    @Override
    public void onEvent(Event event) {
        switch (event.id) {
            case 180:
                // drop the pending task without running it
                if (!tasks.isEmpty()) {
                    tasks.remove(0);
                }
                break;
            case 179:
                // run the oldest pending task, then drop it
                if (!tasks.isEmpty()) {
                    // The task runs before it is removed, so it is still at index 0 while it
                    // executes. An empty queue makes the event do nothing.
                    tasks.get(0).onEvent(event);
                    tasks.remove(0);
                }
                break;
            case 7:
                // Uses the application context, so no Activity is needed to show the toast.
                Toast.makeText(BaseApplication.getInstance(), "对方忙", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public interface EventTask {
        void onEvent(Event event);
    }

}
