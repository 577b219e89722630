/*
 * View binding holding three text fields and a button, with the first text field as its root view;
 * the constructor only stores the references it is given.
 */
package ui.holders;

import android.widget.Button;
import android.widget.EditText;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FormViews implements ViewBinding {
    public final EditText firstEdit;
    public final EditText secondEdit;
    public final Button submitButton;
    public final EditText thirdEdit;

    /**
     * No argument is checked, so a null first field makes getRoot return null.
     */
    public FormViews(EditText firstEdit, EditText secondEdit, Button submitButton, EditText thirdEdit) {
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.submitButton = submitButton;
        this.thirdEdit = thirdEdit;
    }

    /** The first view held is the binding's root. */
    @Override
    public View getRoot() {
        return firstEdit;
    }
}
