/*
 * Lists share targets, showing each entry's app label and icon taken from its ResolveInfo. Every
 * getView inflates a new row, hides the collected checkmark and resizes widths and margins through
 * GameHelper's scaling.
 */
package app.quest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welritia.tonkoffline.R;

import app.config.GameHelper;

import utils.MagicTextView;

@SuppressLint("CutPasteId")
public class ShareIntentAdapter extends ArrayAdapter<Object> {
    private GameHelper gameManager = GameHelper.getInstance();
    private Activity activity;
    /**
     * Each element is cast to ResolveInfo in getView, so any other type throws ClassCastException.
     */
    private Object[] resolveInfos;

    public ShareIntentAdapter(Activity context, int layoutResId, Object[] intents) {
        super(context, layoutResId, intents);
        this.activity = context;
        this.resolveInfos = intents;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // The view argument is not reused; each call inflates a fresh row.
        View shareView = inflater.inflate(R.layout.adaptershareintent, null);

        MagicTextView appName = shareView.findViewById(R.id.textadaptermm);
        appName.setText(((ResolveInfo) resolveInfos[index]).activityInfo.applicationInfo
                .loadLabel(activity.getPackageManager()).toString());

        ImageView appIcon = shareView.findViewById(R.id.logomm);
        // The checkmark is hidden on every row.
        ImageView checkmark = shareView.findViewById(R.id.Colledcted);
        checkmark.setVisibility(View.INVISIBLE);

        appIcon.setImageDrawable(((ResolveInfo) resolveInfos[index]).activityInfo.applicationInfo
                .loadIcon(activity.getPackageManager()));

        // Adjust layout dimensions
        FrameLayout.LayoutParams nameParams = (FrameLayout.LayoutParams) shareView
                .findViewById(R.id.textadaptermm).getLayoutParams();
        // Sizes are scaled from fixed design values; the checkmark's height uses the width scale
        // while its width and margins use the height scale.
        nameParams.width = gameManager.scaleHeightValue(400);
        nameParams.leftMargin = gameManager.scaleHeightValue(150);

        FrameLayout.LayoutParams checkParams = (FrameLayout.LayoutParams) shareView
                .findViewById(R.id.Colledcted).getLayoutParams();
        checkParams.width = gameManager.scaleHeightValue(30);
        checkParams.height = gameManager.scaleWidthValue(35);
        checkParams.rightMargin = gameManager.scaleHeightValue(20);

        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) shareView
                .findViewById(R.id.logomm).getLayoutParams();
        iconParams.leftMargin = gameManager.scaleHeightValue(10);

        return shareView;
    }
}
