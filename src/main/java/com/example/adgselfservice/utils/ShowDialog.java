/*
 * Builds the app's modal dialogs from inflated layouts on the current activity: message dialogs
 * (info, success, error, alert), confirmation dialogs with two or three choices, a text-input
 * dialog and an image viewer. The message dialogs and the reset-password dialog are held in the
 * static dialog field and close the previous one first, so only one of them is on screen at a
 * time; the others keep a local reference and can stack. Runnable callbacks run when their button
 * is pressed, before the dialog closes. Edit passes its typed text to its callback through the
 * static editedText.
 */
package com.example.adgselfservice.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.repositories.Repository;
import com.google.android.material.button.MaterialButton;

/**
 * Every method is static and creates and shows views, so calls must come from the UI thread of the
 * activity that getActivity() returns.
 */
public class ShowDialog extends Repository {

    /**
     * The single dialog shared by Info, Success, Error, Alert and ResetPasswordSuccess;
     * closeDialog dismisses it. It stays null until the first of those is shown.
     */
    static Dialog dialog;
    /**
     * Written by Edit's confirm button with the trimmed input just before its callback runs, so
     * read it from inside that callback; it keeps the last confirmed value until the next confirm.
     */
    public static String editedText;


    // Message Dialogs
    public static void Info(String tittle, String message, boolean noise_on){

        // parent_layout is passed only so the inflater can build layout params; attachToRoot false
        // keeps the view detached so the dialog can take it as its content.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_info, getActivity().findViewById(R.id.parent_layout), false);
        TextView titleTxt = layout.findViewById(R.id.titleTxt);
        TextView messageTxt = layout.findViewById(R.id.messageTxt);
        // Lets the message scroll inside its TextView when the text is taller than the view.
        messageTxt.setMovementMethod(new ScrollingMovementMethod());
        MaterialButton btnOk = layout.findViewById(R.id.btnOk);

        titleTxt.setText( tittle );
        messageTxt.setText( message );

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        builder.setCancelable(true);
        // Dismissing the shared dialog first keeps only one message dialog up; the new one then
        // takes over the reference.
        ShowDialog.closeDialog();
        ShowDialog.dialog = builder.create();
        // requestFeature must come before show(), because window features cannot change once the
        // content is installed.
        ShowDialog.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ShowDialog.dialog.show();
        // Closes the dialog through the shared field; with setCancelable(true) the back button
        // also closes it.
        btnOk.setOnClickListener(view -> {
            if(ShowDialog.dialog.isShowing())
                ShowDialog.dialog.dismiss();
        });
        // The sound is only played on request, so callers can show the same dialog silently.
        if(noise_on){
            Sound.notification();
        }
    }

    /**
     * Same flow as Info but with the dialog_success layout and no sound option; it also replaces
     * any shared dialog that is showing.
     */
    public static void Success(String tittle, String message){

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_success, getActivity().findViewById(R.id.parent_layout), false);
        TextView titleTxt = layout.findViewById(R.id.titleTxt);
        TextView messageTxt = layout.findViewById(R.id.messageTxt);
        messageTxt.setMovementMethod(new ScrollingMovementMethod());
        MaterialButton btnOk = layout.findViewById(R.id.btnOk);

        titleTxt.setText( tittle );
        messageTxt.setText( message );

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        builder.setCancelable(true);
        ShowDialog.closeDialog();
        ShowDialog.dialog = builder.create();
        ShowDialog.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ShowDialog.dialog.show();
        // Without this listener the OK button would do nothing, since the layout's button is not
        // one of the AlertDialog's own buttons.
        btnOk.setOnClickListener(view -> {
            if(ShowDialog.dialog.isShowing())
                ShowDialog.dialog.dismiss();
        });
    }

    /**
     * Same flow as Success but with the dialog_failed layout.
     */
    public static void Error(String tittle, String message){

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_failed, getActivity().findViewById(R.id.parent_layout), false);
        TextView titleTxt = layout.findViewById(R.id.titleTxt);
        TextView messageTxt = layout.findViewById(R.id.messageTxt);
        messageTxt.setMovementMethod(new ScrollingMovementMethod());
        MaterialButton btnOk = layout.findViewById(R.id.btnOk);

        titleTxt.setText( tittle );
        messageTxt.setText( message );

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        builder.setCancelable(true);
        ShowDialog.closeDialog();
        ShowDialog.dialog = builder.create();
        ShowDialog.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ShowDialog.dialog.show();
        btnOk.setOnClickListener(view -> {
            if(ShowDialog.dialog.isShowing())
                ShowDialog.dialog.dismiss();
        });
    }

    /**
     * Same flow as Info with the dialog_alert layout; noise_on again decides whether
     * Sound.notification() is called.
     */
    public static void Alert(String tittle, String message, boolean noise_on){

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_alert, getActivity().findViewById(R.id.parent_layout), false);
        TextView titleTxt = layout.findViewById(R.id.titleTxt);
        TextView messageTxt = layout.findViewById(R.id.messageTxt);
        messageTxt.setMovementMethod(new ScrollingMovementMethod());
        MaterialButton btnOk = layout.findViewById(R.id.btnOk);

        titleTxt.setText( tittle );
        messageTxt.setText( message );

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        builder.setCancelable(true);
        ShowDialog.closeDialog();
        ShowDialog.dialog = builder.create();
        ShowDialog.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ShowDialog.dialog.show();
        btnOk.setOnClickListener(view -> {
            if(ShowDialog.dialog.isShowing())
                ShowDialog.dialog.dismiss();
        });
        if(noise_on){
            Sound.notification();
        }
    }

    /**
     * Keeps a local dialog instead of the shared field, so closeDialog cannot close it and a later
     * message dialog does not replace it. It is not cancelable, so only the button, labelled with
     * button_message, closes it.
     */
    public static void AlertWithAction(String tittle, String message, String button_message, Runnable function){

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_alert, getActivity().findViewById(R.id.parent_layout), false);
        TextView titleTxt = layout.findViewById(R.id.titleTxt);
        TextView messageTxt = layout.findViewById(R.id.messageTxt);
        messageTxt.setMovementMethod(new ScrollingMovementMethod());
        MaterialButton btnOk = layout.findViewById(R.id.btnOk);
        btnOk.setText(button_message);
        titleTxt.setText(tittle);
        messageTxt.setText(message);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        builder.setCancelable(false);
        Dialog mDialog = builder.create();
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.show();
        btnOk.setOnClickListener(view -> {
            // function runs before the dismiss, so an exception thrown from it leaves the dialog
            // open.
            if(function != null)
                function.run();
            if(mDialog.isShowing())
                mDialog.dismiss();
        });
    }

    /**
     * Two-button question: Yes runs function and then closes, No only closes. setCancelable(false)
     * blocks back presses, so the user must pick a button.
     */
    public static void YesNo(String tittle, String message, Runnable function){

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_question, getActivity().findViewById(R.id.parent_layout), false);
        TextView titleTxt = layout.findViewById(R.id.titleTxt);
        TextView messageTxt = layout.findViewById(R.id.messageTxt);
        messageTxt.setMovementMethod(new ScrollingMovementMethod());
        MaterialButton btnYes = layout.findViewById(R.id.btnYes);
        MaterialButton btnNo = layout.findViewById(R.id.btnNo);

        titleTxt.setText( tittle );
        messageTxt.setText( message );

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        // Not cancelable, so leaving without a choice is impossible and a pending decision cannot
        // be lost by a back press.
        builder.setCancelable(false);
        Dialog mDialog = builder.create();
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.show();
        btnYes.setOnClickListener(view -> {
            if(function != null)
                function.run();
            if(mDialog.isShowing())
                mDialog.dismiss();
        });
        btnNo.setOnClickListener(view -> {
            if(mDialog.isShowing())
                mDialog.dismiss();
        });
    }

    /**
     * Like the three-argument YesNo, but No runs function_no before closing; either callback may
     * be null and is then skipped.
     */
    public static void YesNo(String tittle, String message, Runnable function_yes, Runnable function_no){

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_question, getActivity().findViewById(R.id.parent_layout), false);
        TextView titleTxt = layout.findViewById(R.id.titleTxt);
        TextView messageTxt = layout.findViewById(R.id.messageTxt);
        messageTxt.setMovementMethod(new ScrollingMovementMethod());
        MaterialButton btnYes = layout.findViewById(R.id.btnYes);
        MaterialButton btnNo = layout.findViewById(R.id.btnNo);

        titleTxt.setText( tittle );
        messageTxt.setText( message );

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        builder.setCancelable(false);
        Dialog mDialog = builder.create();
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.show();
        btnYes.setOnClickListener(view -> {
            if(function_yes != null)
                function_yes.run();
            if(mDialog.isShowing())
                mDialog.dismiss();
        });
        btnNo.setOnClickListener(view -> {
            if(function_no != null)
                function_no.run();
            if(mDialog.isShowing())
                mDialog.dismiss();
        });
    }

    /**
     * Same as the three-argument YesNo, but first sets icon, a drawable resource id, on the
     * layout's imgIcon.
     */
    public static void YesNo(String tittle, String message, Runnable function, int icon){

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_question, getActivity().findViewById(R.id.parent_layout), false);

        ImageView imgIcon = layout.findViewById(R.id.imgIcon);

        // The icon is set before the dialog is built, so it already shows when the dialog opens.
        imgIcon.setImageResource(icon);

        TextView titleTxt = layout.findViewById(R.id.titleTxt);
        TextView messageTxt = layout.findViewById(R.id.messageTxt);
        messageTxt.setMovementMethod(new ScrollingMovementMethod());
        MaterialButton btnYes = layout.findViewById(R.id.btnYes);
        MaterialButton btnNo = layout.findViewById(R.id.btnNo);

        titleTxt.setText( tittle );
        messageTxt.setText( message );

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        builder.setCancelable(false);
        Dialog mDialog = builder.create();
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.show();
        btnYes.setOnClickListener(view -> {
            if(function != null)
                function.run();
            if(mDialog.isShowing())
                mDialog.dismiss();
        });
        btnNo.setOnClickListener(view -> {
            if(mDialog.isShowing())
                mDialog.dismiss();
        });
    }

    /**
     * Three-choice question: each button runs its own optional callback and then closes; btnCancel
     * carries the neutral choice.
     */
    public static void YesNoNeutral(String tittle, String message, Runnable function_yes, Runnable function_no,Runnable function_neutral){

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_yes_no_neutral, getActivity().findViewById(R.id.parent_layout), false);
        TextView titleTxt = layout.findViewById(R.id.titleTxt);
        TextView messageTxt = layout.findViewById(R.id.messageTxt);
        messageTxt.setMovementMethod(new ScrollingMovementMethod());
        MaterialButton btnYes = layout.findViewById(R.id.btnYes);
        MaterialButton btnNo = layout.findViewById(R.id.btnNo);
        MaterialButton btnCancel = layout.findViewById(R.id.btnCancel);

        titleTxt.setText( tittle );
        messageTxt.setText( message );

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        builder.setCancelable(false);
        Dialog mDialog = builder.create();
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.show();
        btnYes.setOnClickListener(view -> {
            if(function_yes != null)
                function_yes.run();
            if(mDialog.isShowing())
                mDialog.dismiss();
        });
        btnNo.setOnClickListener(view -> {
            if(function_no != null)
                function_no.run();
            if(mDialog.isShowing())
                mDialog.dismiss();
        });
        btnCancel.setOnClickListener(view -> {
            if(function_neutral != null)
                function_neutral.run();
            if(mDialog.isShowing())
                mDialog.dismiss();
        });
    }

    /**
     * Uses the AlertDialog's built-in buttons instead of buttons from the layout; those close the
     * dialog by themselves after their handler runs, which is why no dismiss call appears here.
     */
    public static void DeleteEditCancel(String tittle, String message, int icon, Runnable function_delete, Runnable function_edit){

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_delete_edit_cancel, getActivity().findViewById(R.id.parent_layout), false);

        ImageView imgIcon = layout.findViewById(R.id.imgIcon);
        imgIcon.setImageResource(icon);

        TextView titleTxt = layout.findViewById(R.id.titleTxt);
        TextView messageTxt = layout.findViewById(R.id.messageTxt);
        messageTxt.setMovementMethod(new ScrollingMovementMethod());

        titleTxt.setText( tittle );
        messageTxt.setText( message );

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        // The negative button only closes the dialog.
        builder.setNegativeButton("Cancelar", (dialog, id) -> {
            // User cancelled the dialog
        });
        // The positive button runs function_edit when it is not null.
        builder.setPositiveButton("Editar", (dialog, id) -> {
            // Do Edit
            if(function_edit != null)
                function_edit.run();
        });
        // The neutral button runs function_delete when it is not null.
        builder.setNeutralButton("Eliminar", (dialog, id) -> {
            // Do delete
            if(function_delete != null)
                function_delete.run();
        });
        builder.setCancelable(false);
        Dialog mDialog = builder.create();
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.show();
    }

    /**
     * Text-input dialog: a maxLength above 0 caps the input length, isNumber switches to a decimal
     * number keyboard, and the trimmed text reaches the callback through editedText.
     */
    public static void Edit(String tittle, String message, Runnable function, String initialText, int maxLength, boolean isNumber){

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_edit, getActivity().findViewById(R.id.parent_layout), false);
        TextView titleTxt = layout.findViewById(R.id.titleTxt);
        TextView messageTxt = layout.findViewById(R.id.messageTxt);
        MaterialButton btnYes = layout.findViewById(R.id.btnYes);
        MaterialButton btnNo = layout.findViewById(R.id.btnNo);

        // Get EditText
        EditText editText = layout.findViewById(R.id.editText);

        // Set Initial Text
        if( !initialText.isEmpty() ){
            // initialText must not be null, since isEmpty() is called on it; a non-empty value is
            // selected in full so typing replaces it.
            editText.setText(initialText);
            editText.selectAll();
        }

        // Set Max Control
        if( maxLength > 0) {
            // Replaces any filters from the layout with a single LengthFilter, so with maxLength 5
            // a sixth character is refused; a maxLength of 0 or less leaves the length unlimited.
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(maxLength);
            editText.setFilters(FilterArray);
        }

        // Asks for a numeric keyboard with a decimal point; setRawInputType changes the keyboard
        // shown without adding a listener that filters typed characters.
        if( isNumber  )
            editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        titleTxt.setText( tittle );
        messageTxt.setText( message );

        // Build dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        builder.setCancelable(false);

        Dialog mDialog = builder.create();
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Opens the soft keyboard together with the dialog so the user can type at once.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mDialog.show();

        btnYes.setOnClickListener(view -> {
            // Assigned before the check, so editedText holds the trimmed text even when it turns
            // out empty.
            editedText = editText.getText().toString().trim();

            // Blank or whitespace-only input keeps the dialog open and skips the callback; "  12 "
            // is passed on as "12".
            if(!editedText.isEmpty() ) {
                if (function != null)
                    function.run();
                if (mDialog.isShowing())
                    mDialog.dismiss();
            }
        });
        // Cancelling only closes the dialog: no callback runs and editedText keeps its earlier
        // value.
        btnNo.setOnClickListener(view -> {
            if(mDialog.isShowing())
                mDialog.dismiss();
        });
    }

    /**
     * Shows photo in a plain Dialog with a transparent window and an ImageView sized to match its
     * parent. The dialog is cancelable by default, so back closes it, and it is not stored in the
     * shared field.
     */
    public static void showImage(Bitmap photo){
        final Dialog builder = new Dialog(getActivity());
        // The title feature has to be removed before content is added to the window below.
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builder.setOnDismissListener(dialogInterface -> {
            //nothing;
        });

        ImageView imageView = new ImageView(getActivity());
        imageView.setImageBitmap(photo);
        builder.addContentView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        builder.show();
    }

    /**
     * Does nothing if no shared dialog was ever created or it is already hidden; dialogs held in a
     * local reference are never touched.
     */
    public static void closeDialog(){

        if (ShowDialog.dialog != null && ShowDialog.dialog.isShowing()) {
            ShowDialog.dialog.dismiss();
        }
    }

    /**
     * Replaces any shared dialog and cannot be cancelled; it closes only through loginBtn, which
     * runs function first.
     */
    public static void ResetPasswordSuccess(Runnable function){

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_password_reset_successfully, getActivity().findViewById(R.id.parent_layout), false);
        MaterialButton loginBtn = layout.findViewById(R.id.loginBtn);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(layout);
        builder.setCancelable(false);
        // Closing the shared dialog first keeps an earlier message dialog from staying under this
        // one.
        ShowDialog.closeDialog();
        ShowDialog.dialog = builder.create();
        ShowDialog.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ShowDialog.dialog.show();
        loginBtn.setOnClickListener(view -> {
            if(function != null)
                function.run();
            if(ShowDialog.dialog.isShowing())
                ShowDialog.dialog.dismiss();
        });
    }
}
