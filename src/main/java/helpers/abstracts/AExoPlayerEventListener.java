package helpers.abstracts;

import com.google.android.exoplayer2.Player;

/**
 * Base of the player listeners that handle only some of the player's events: every event of
 * Player.EventListener is a no-op until a subclass overrides it.
 */
public abstract class AExoPlayerEventListener implements Player.EventListener {
}
