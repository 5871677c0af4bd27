/*
 * Shows a blocking loading dialog. Each call to show builds a fresh transparent-themed Dialog from
 * progress_layout, sets the message with a height-scaled text size, starts a rotating animation on
 * the image and makes the dialog non-cancelable. dismiss stops that animation before closing.
 * Failures are printed or, in dismiss, ignored, so neither method throws.
 */
package app.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.welritia.tonkoffline.R;

import utils.MagicTextView;

public class ProgressDialog {

    private GameHelper config = GameHelper.getInstance();
    private Dialog     dialog;
    Context  context;
    private Activity activity;
    private ImageView progressImage;

    public ProgressDialog(Context con, Activity com) {
        try {
            this.context = con;
            this.activity = com;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            // Does nothing unless show has created a dialog that is still on screen.
            if (dialog != null && dialog.isShowing()) {
                if (this.progressImage.getAnimation() != null)
                    this.progressImage.clearAnimation();
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @SuppressLint ("InflateParams")
    public void show(String loadingText) {
        try {
            dialog = new Dialog(context, R.style.Theme_Transparent);

            LayoutInflater inflater = activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.progress_layout, null, false);
            progressImage = layout.findViewById(R.id.progessimg);
            MagicTextView tvLoadingText = layout.findViewById(R.id.tvLodingText);
            tvLoadingText.setText(loadingText);
            // Sizes the message in pixels from GameHelper's height scaling of 30.
            tvLoadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleHeightValue(30));

            Animation rotate = AnimationUtils.loadAnimation(context, R.anim.progress);
            // The linear interpolator keeps the rotation speed even, with no easing at each turn.
            LinearInterpolator interpolator = new LinearInterpolator();
            rotate.setInterpolator(interpolator);

            this.progressImage.startAnimation(rotate);
            dialog.setContentView(layout);
            // Back presses and outside touches do not close it; only dismiss does.
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Kept in its own try so that show is still attempted when building the layout fails
            // partway.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
