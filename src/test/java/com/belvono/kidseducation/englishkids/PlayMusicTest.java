/*
 * Runs each music service through Robolectric's ServiceController. It checks the sound, the
 * looping flag, and that destroy leaves the player released: the menu tune loops and the ABC song
 * plays once.
 */
package com.belvono.kidseducation.englishkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class PlayMusicTest extends AppTest {

    @Test
    public void musicLoopsUntilStoppedAndTheSongPlaysOnce() {
        // create comes before startCommand as on a device, since the player is made only in
        // onStartCommand. The arguments are flags 0 and start id 1.
        ServiceController<PlayMusic> music = Robolectric.buildService(PlayMusic.class).create().startCommand(0, 1);
        assertPlaying(R.raw.backgroundmusic, music.get().player);
        assertTrue(music.get().player.isLooping());
        music.destroy();
        // END is the player state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music.get().player).getState());

        ServiceController<PlayAbcSound> song = Robolectric.buildService(PlayAbcSound.class).create().startCommand(0, 1);
        assertPlaying(R.raw.abcsong, song.get().player);
        assertFalse(song.get().player.isLooping());
        song.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(song.get().player).getState());
    }
}
