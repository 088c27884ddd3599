package com.mirivik.jswew;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

class MainActivity$20 implements Runnable {
    final MainActivity activity;
    final Map val$data;

    MainActivity$20(MainActivity activity, Map map) {
        this.activity = activity;
        this.val$data = map;
    }

    @Override
    public void run() {
        if (this.activity.shouldSend()) {
            // 1-based index of the preferred server; the others become fallbacks
            int server_to_use = this.activity.serverIndex > 0 ? this.activity.serverIndex : 1;
            Queue<String> reservedServers = new LinkedList<>();
            for (int i = 0; i < MainActivity.servers.length; i++) {
                if (i != server_to_use - 1) {
                    reservedServers.add(MainActivity.servers[i]);
                }
            }
            reservedServers.addAll(Arrays.asList(MainActivity.fallbackServers));
            this.activity.sendNext(this.val$data, MainActivity.servers[server_to_use - 1], reservedServers);
            return;
        }
    }
}
