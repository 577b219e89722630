/*
 * View binding holding four buttons, with the first button as its root view; it only stores the
 * references given to the constructor.
 */
package ui.holders;

import android.widget.Button;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ButtonGroup implements ViewBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;

    /**
     * No argument is checked, so getRoot returns whatever was passed as the first button, null
     * included.
     */
    public ButtonGroup(Button firstButton, Button secondButton, Button thirdButton, Button fourthButton) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    /** The first view held is the binding's root. */
    @Override
    public View getRoot() {
        return firstButton;
    }
}
