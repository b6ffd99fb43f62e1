/*
 * Progress dialog that starts a frame animation on its image as soon as convert binds the view. It
 * passes false as the fourth BaseDialog argument, where the other dialogs here pass true, and
 * onClick does nothing.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dorrivik.ymsh.R;

public class LoadingDialog extends BaseDialog<String> {

    public ImageView gifImageView;

    public LoadingDialog(Context context, String url) {
        super(context, R.layout.ymsh_2021_dialog_progress, url, false, true);
    }

    @Override
    public void convert(ViewHolder holder) {
        gifImageView = (ImageView) holder.itemView.findViewById(R.id.gifimage);
        // The cast fails if the background is not a frame animation; any exception here is
        // swallowed and the image stays static.
        try {
            gifImageView.setBackgroundResource(R.drawable.ymsh_2021_loading);
            AnimationDrawable animationDrawable = (AnimationDrawable) gifImageView.getBackground();
            animationDrawable.start();
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onClick(View v) {

    }

}
