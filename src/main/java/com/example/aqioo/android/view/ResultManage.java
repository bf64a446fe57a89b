/*
 * A clickable TextView that acts as the result button and is its own click listener. Each tap
 * either forwards to doAgainListener or builds a share intent from the stored text and drawable
 * id.
 */
package com.example.aqioo.android.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Runs doAgainListener when set, otherwise shares the text and picture.
 */
public class ResultManage extends TextView implements View.OnClickListener {
    public View.OnClickListener doAgainListener;
    private String shareText;
    private int shareBmpId;

    public ResultManage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setShareText(String text) {
        shareText = text;
    }

    public void setShareBmpId(int id) {
        shareBmpId = id;
    }

    @Override
    public void onClick(View v) {
        // A set doAgainListener takes over the tap completely, and nothing is shared.
        if (doAgainListener != null) {
            doAgainListener.onClick(v);
            return;
        }
        Context context = getContext();
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        // The picture is addressed as an android.resource URI built from the package name and the
        // raw resource id, so shareBmpId must be set before the tap.
        intent.putExtra(Intent.EXTRA_STREAM,
                Uri.parse("android.resource://" + context.getPackageName() + "/" + shareBmpId));
        // The chooser title is this view's own text.
        context.startActivity(Intent.createChooser(intent, getText()));
    }
}
