/*
 * A TextureView subclass that adds nothing, created in code through its single-argument
 * constructor.
 */
package bridazo.screen.mirroring.smart.view.tv.cast.ui.view;

import android.content.Context;
import android.view.TextureView;

/**
 * The surface that the player draws its video on.
 */
public class VideoTextureView extends TextureView {
    public VideoTextureView(Context context) {
        super(context);
    }
}
