package com.mirivik.jswew;

import java.util.HashMap;

class MainActivity$18 extends HashMap<String, String> {
    final MainActivity activity;
    final String val$pushId;
    final boolean val$foreground;

    MainActivity$18(MainActivity activity, String str, boolean z) {
        this.activity = activity;
        this.val$pushId = str;
        this.val$foreground = z;
        put(StringCipher.decrypt("1b06cf1af773fc0a7fba4f3740e4c746"), this.val$pushId);
        put(StringCipher.decrypt("5cb047e3bbc89516d3fc2a9e047b8574"), !this.val$foreground ? StringCipher.decrypt("5ab32339b70eeffcde3d5eabf3a058ca") : StringCipher.decrypt("8b2053460ddabcaa868f7abec2bcee3d"));
        if (!this.activity.backgroundSent) {
            if (!this.val$foreground) {
                put(StringCipher.decrypt("ca6666bb048ce33f8e25ffb9db6502b8"), StringCipher.decrypt("8b2053460ddabcaa868f7abec2bcee3d"));
                this.activity.backgroundSent = true;
            }
        }
    }
}
