/*
 * Static helpers that each build an AlertDialog from the given context, text, buttons and
 * listeners, show it at once and return it so the caller can dismiss it later. The variants differ
 * in title, in content (message, custom view or item list), in which buttons carry caller
 * listeners, and in whether back or an outside touch may close the dialog. No state is kept
 * between calls.
 */
package com.dalbeto.control;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

public class DialogUtils {


    /**
     * The alert dialog
     */

    public static Dialog showMessage(Context ctx, String body, String okButton) {
        // Message-only dialog whose button listener does nothing; the button still closes the
        // dialog because AlertDialog buttons dismiss it after their listener runs.
        Dialog m_alertDialog;
        // Not cancelable: the back key does not close it, so the button is the only way out.
        m_alertDialog = new AlertDialog.Builder(ctx).setMessage(body).setCancelable(false)
                .setPositiveButton(okButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();

        // Any exception from show is caught and dropped, so the dialog is returned even when it
        // never appeared; callers can check isShowing. Every method below follows this pattern.
        try {
            m_alertDialog.show();
        } catch (Exception ex) {
        }
        return m_alertDialog;
    }

    /**
     * Titled, non-cancelable dialog with one button; onClickListener receives
     * DialogInterface.BUTTON_POSITIVE as which.
     */
    public static Dialog showConfirm(Context ctx, String title, String body, String okButton, DialogInterface.OnClickListener onClickListener) {
        Dialog m_alertDialog;
        m_alertDialog = new AlertDialog.Builder(ctx).setTitle(title)
                .setCancelable(false).setMessage(body)
                .setPositiveButton(okButton, onClickListener).create();
        try {
            m_alertDialog.show();
        } catch (Exception ex) {
        }
        return m_alertDialog;
    }

    /**
     * Cancelable confirm dialog whose negative button has an empty listener and only closes it, so
     * onClickListener runs for the positive button alone.
     */
    public static Dialog showConfirmCancel(Context ctx, String title, String body, String okButton, DialogInterface.OnClickListener onClickListener, String cancelButton) {
        Dialog m_alertDialog;
        m_alertDialog = new AlertDialog.Builder(ctx).setTitle(title)
                .setMessage(body).setCancelable(true)
                .setPositiveButton(okButton, onClickListener)
                .setNegativeButton(cancelButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        // An outside touch or the back key cancels the dialog without calling onClickListener.
        m_alertDialog.setCanceledOnTouchOutside(true);
        try {
            m_alertDialog.show();
        } catch (Exception ex) {
        }
        return m_alertDialog;
    }

    /**
     * Same as showConfirmCancel but with no title.
     */
    public static Dialog showConfirmCancelNoTitle(Context ctx, String body, String okButton, DialogInterface.OnClickListener onClickListener, String cancelButton) {
        Dialog m_alertDialog;
        m_alertDialog = new AlertDialog.Builder(ctx).setMessage(body).setCancelable(true)
                .setPositiveButton(okButton, onClickListener)
                .setNegativeButton(cancelButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        m_alertDialog.setCanceledOnTouchOutside(true);
        try {
            m_alertDialog.show();
        } catch (Exception ex) {
        }
        return m_alertDialog;
    }

    /**
     * Non-cancelable, so one of the two buttons must be pressed; the cancel button reports to
     * onCancelListener with which equal to BUTTON_NEGATIVE.
     */
    public static Dialog showTwoButtonDialog(Context ctx, String title, String body, String okButton, DialogInterface.OnClickListener onClickListener, String cancelButton, DialogInterface.OnClickListener onCancelListener) {
        Dialog m_alertDialog;
        m_alertDialog = new AlertDialog.Builder(ctx).setTitle(title)
                .setMessage(body).setCancelable(false)
                .setPositiveButton(okButton, onClickListener)
                .setNegativeButton(cancelButton, onCancelListener).create();
        try {
            m_alertDialog.show();
        } catch (Exception ex) {
        }
        return m_alertDialog;

    }

    /**
     * Like showMessage, but the single button calls onClickListener.
     */
    public static Dialog showSingleButtonDialog(Context ctx, String body, String okButton, DialogInterface.OnClickListener onClickListener) {
        Dialog m_alertDialog;
        m_alertDialog = new AlertDialog.Builder(ctx).setMessage(body).setCancelable(false)
                .setPositiveButton(okButton, onClickListener).create();
        try {
            m_alertDialog.show();
        } catch (Exception ex) {
        }
        return m_alertDialog;
    }

    /**
     * dialogEdit becomes the dialog body under the message, and the listener can read its text. It
     * must not already have a parent, since Android lets a view sit in only one parent.
     */
    public static Dialog showEditDialog(Context ctx, String body, EditText dialogEdit, String okButton, DialogInterface.OnClickListener onClickListener) {
        Dialog m_alertDialog;
        m_alertDialog = new AlertDialog.Builder(ctx).setMessage(body).setView(dialogEdit)
                .setCancelable(true).setPositiveButton(okButton, onClickListener).create();
        m_alertDialog.setCanceledOnTouchOutside(true);
        try {
            m_alertDialog.show();
        } catch (Exception ex) {
        }
        return m_alertDialog;
    }

    /**
     * Titled, cancelable dialog around any caller view, with a positive button for onClickListener
     * and a negative button that only closes it.
     */
    public static Dialog showViewDialog(Context ctx, String title, View dialogEdit, String okButton, DialogInterface.OnClickListener onClickListener, String cancelButton) {
        Dialog m_alertDialog;
        m_alertDialog = new AlertDialog.Builder(ctx).setTitle(title).setCancelable(true)
                .setView(dialogEdit).setPositiveButton(okButton, onClickListener)
                .setNegativeButton(cancelButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        m_alertDialog.setCanceledOnTouchOutside(true);
        try {
            m_alertDialog.show();
        } catch (Exception ex) {
        }
        return m_alertDialog;
    }

    /**
     * The which passed to onClickListener is the index into strings of the tapped row, for example
     * 2 for the third entry; tapping a row also dismisses the dialog.
     */
    public static Dialog showListDialog(Context ctx, String title, String[] strings, DialogInterface.OnClickListener onClickListener) {
        Dialog m_alertDialog;
        m_alertDialog = new AlertDialog.Builder(ctx).setTitle(title).setCancelable(true)
                .setItems(strings, onClickListener).create();
        m_alertDialog.setCanceledOnTouchOutside(true);
        try {
            m_alertDialog.show();
        } catch (Exception ex) {
        }
        return m_alertDialog;
    }

    /**
     * Untitled version of showListDialog.
     */
    public static Dialog showListDialogNoTitle(Context ctx, String[] strings, DialogInterface.OnClickListener onClickListener) {
        Dialog m_alertDialog;
        m_alertDialog = new AlertDialog.Builder(ctx).setCancelable(true)
                .setItems(strings, onClickListener).create();
        m_alertDialog.setCanceledOnTouchOutside(true);
        try {
            m_alertDialog.show();
        } catch (Exception ex) {
        }
        return m_alertDialog;
    }
}
