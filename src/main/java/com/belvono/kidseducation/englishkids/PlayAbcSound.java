/*
 * Reuses PlayMusic's player lifecycle with the ABC song and looping turned off.
 */
package com.belvono.kidseducation.englishkids;

/**
 * The ABC song of AbcNzam, played once from the start command until the service is stopped.
 */
public class PlayAbcSound extends PlayMusic {

    public PlayAbcSound() {
        super(R.raw.abcsong, false);
    }
}
