package com.mirivik.jswew;

import org.json.JSONObject;

class MainActivity$3$1 implements Runnable {
    final MainActivity$3 outer;
    final JSONObject val$appLinkJson;

    MainActivity$3$1(MainActivity$3 outer, JSONObject jSONObject) {
        this.outer = outer;
        this.val$appLinkJson = jSONObject;
    }

    @Override
    public void run() {
        String value;
        MainActivity mainActivity = this.outer.activity;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringCipher.decrypt("d062f189b51407dd852bf919f1d52e93"));
        stringBuilder.append(this.outer.val$tryCount);
        String stringBuilder2 = stringBuilder.toString();
        if (this.val$appLinkJson == null) {
            value = "";
        } else {
            value = this.val$appLinkJson.toString();
        }
        mainActivity.sendEventPair(stringBuilder2, value);
    }
}
