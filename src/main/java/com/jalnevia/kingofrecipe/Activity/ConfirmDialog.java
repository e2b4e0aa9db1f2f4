/*
 * A title-less dialog with a transparent window background. It shows the alert_dialoug layout and
 * reports a tap on its ok view to the context that created it, which must implement
 * ConfirmListener.
 */
package com.jalnevia.kingofrecipe.Activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalnevia.kingofrecipe.R;

import java.util.Objects;

public class ConfirmDialog extends Dialog {
    private ConfirmListener listener;
    private Context context;

    public ConfirmDialog(Context context) {
        super(context);
        this.context = context;
        // The cast throws ClassCastException if the context passed in does not implement
        // ConfirmListener.
        listener = (ConfirmListener) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.alert_dialoug);

        TextView okView = findViewById(R.id.ok);

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only true is ever sent from here, and the dialog does not dismiss itself, so
                // closing it is left to the listener.
                listener.onDialogResult(true);
            }
        });
    }

    public interface ConfirmListener {
        void onDialogResult(Boolean confirm);
    }
}
