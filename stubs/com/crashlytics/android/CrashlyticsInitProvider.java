// Stand-in for the crash-reporting SDK's init provider (not available here). Like the SDK's, it
// is a ContentProvider the manifest registers, so it starts with the app; it asks its enabled
// check (compat.InitEnabledCheck) and logs whether crash reporting starts. It collects nothing.
package com.crashlytics.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import compat.InitEnabledCheck;

public class CrashlyticsInitProvider extends ContentProvider {
    static final String TAG = "CrashlyticsInitProvider";

    /** Says whether crash reporting may start for the context. */
    public interface EnabledCheckStrategy {
        boolean isCrashlyticsEnabled(Context context);
    }

    @Override
    public boolean onCreate() {
        // The SDK's provider starts crash reporting here when the check passes; this one only
        // logs.
        boolean enabled = new InitEnabledCheck().isCrashlyticsEnabled(getContext());
        Log.i(TAG, enabled ? "crash reporting started" : "crash reporting disabled");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
