package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Play Games: the achievements and leaderboards screens, opened through intents
 * that need a connected client.
 */
public final class Games {

    public static final class AchievementsApi {
        public Intent getAchievementsIntent(GoogleApiClient client) {
            return screen(client, "ACHIEVEMENTS");
        }
    }

    public static final class LeaderboardsApi {
        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return screen(client, "LEADERBOARDS");
        }
    }

    public static final AchievementsApi Achievements = new AchievementsApi();
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

    static Intent screen(GoogleApiClient client, String name) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return new Intent(Games.class.getName() + ".SHOW_" + name);
    }

    private Games() {
    }
}
