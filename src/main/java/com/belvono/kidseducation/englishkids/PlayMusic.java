/*
 * A started service that plays one raw sound. onStartCommand creates a player, applies the looping
 * flag and starts it, and onDestroy stops and releases it. The no-argument constructor, which the
 * system calls, picks the looping menu tune, and subclasses pass their own sound.
 */
package com.belvono.kidseducation.englishkids;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Background music of the menus: a looping tune that plays from the start command until the
 * service is stopped.
 */
public class PlayMusic extends Service {

    private final int song;
    private final boolean looping;
    MediaPlayer player;

    public PlayMusic() {
        this(R.raw.backgroundmusic, true);
    }

    PlayMusic(int song, boolean looping) {
        this.song = song;
        this.looping = looping;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        player = MediaPlayer.create(this, song);
        player.setLooping(looping);
        player.start();
        // The service is not restarted if the process is killed, so the music returns only with a
        // new start command.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The null check covers a service that is destroyed before any start command has run.
        if (player != null) {
            player.stop();
            player.release();
        }
        super.onDestroy();
    }
}
