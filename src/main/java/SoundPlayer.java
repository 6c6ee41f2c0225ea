/*
 * Single-use player for the bite MIDI clip. The constructor loads and prepares it, and run starts
 * it, waits 100 ms and then closes both the stream and the player. Loading failures are printed
 * and leave player null, which run checks before starting.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

final class SoundPlayer implements Runnable {
    private Player player;
    private InputStream stream = null;

    public SoundPlayer(BiteEnemy enemy) {
        try {
            stream = getClass().getResourceAsStream("/bite.mid");
            player = Manager.createPlayer(stream, "audio/midi");
            // realize and prefetch do the slow loading in the constructing thread, so start in run
            // can begin quickly.
            player.realize();
            player.prefetch();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    public final void run() {
        try {
            // The player is null when the device could not make it.
            if (player != null)
                player.start();
            // Closing follows this 100 ms wait, so about that much of the clip is heard.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (MediaException me) {
        } finally {
            // Runs whether start succeeded or not, so the resources are released after every run.
            if (stream != null) {
                System.out.println("Closing InputStream");

                try {
                    stream.close();
                } catch (Exception e) {
                }
            } else {
                System.out.println("InputStream not open");
            }

            if (player != null) {
                System.out.println("Closing Player");
                player.close();
            } else {
                System.out.println("Player not open");
            }
        }
    }
}
