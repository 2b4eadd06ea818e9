/*
 * Holds two shared ad-unit holders, one per video screen's ad row, which the ad cards load from.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

/**
 * The ad units of the video screens' ad rows.
 */
public class AdConfig {
    public static AdHost videoFolderSlot = new AdHost("video_folder_native");
    public static AdHost videoDetailsSlot = new AdHost("video_details_native");
}
