/*
 * Keeps the current player in a static holder whose instance field starts null.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import com.tv.cast.playerlibrary.player.PerfectVideoPlayer;

/**
 * Holds the one player that may play at a time.
 */
public class PlayerHolder {
    public static PlayerHolder instance;

    public PerfectVideoPlayer currentPlayer;
}
