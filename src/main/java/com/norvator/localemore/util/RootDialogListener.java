/*
 * Click handler for the root dialog's positive button. Whatever the button or dialog, it starts
 * SupportMoreActivity from the context the dialog was built with.
 */
package com.norvator.localemore.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.norvator.localemore.SupportMoreActivity;

final class RootDialogListener implements DialogInterface.OnClickListener {
    final Context context;

    RootDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(context,
                SupportMoreActivity.class);
        context.startActivity(intent);
    }
}
