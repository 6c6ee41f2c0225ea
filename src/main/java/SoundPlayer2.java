/*
 * Plays the eat tune once per instance: the constructor opens the MIDI resource and makes,
 * realizes and prefetches a media player, and run starts it, waits, then closes both stream and
 * player.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

final class SoundPlayer2 implements Runnable {

	private Player player;
	private InputStream stream = null;

	public SoundPlayer2(final Pickup2 pickup) {
		try {
			stream = getClass().getResourceAsStream("/eat.mid");
			player = Manager.createPlayer(stream, "audio/midi");
			player.realize();
			player.prefetch();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	} // end SoundPlayer2

	public final void run() {
		try {
			// The player is null when the device could not make it.
			if (player != null)
				player.start();
			// The close in finally follows this 100 ms wait, which stops the tune, so at most its
			// first tenth of a second is heard.
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (MediaException e) {
		} finally {
			if (stream != null) {
				System.out.println("Closing InputStream");
				try {
					stream.close();
				} catch (Exception ex) {
				}
			} else {
				System.out.println("InputStream not open");
			}
			// After run the player is closed, so an instance can't play a second time.
			if (player != null) {
				System.out.println("Closing Player");
				player.close();
			} else {
				System.out.println("Player not open");
			}
		}
	} // end run
}
