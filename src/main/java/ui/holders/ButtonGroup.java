package ui.holders;

import android.widget.Button;

import h2.a_2;

/**
 * Holds four buttons in constructor order; every field is final.
 */
public final class ButtonGroup implements a_2 {
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;

    public ButtonGroup(Button firstButton, Button secondButton, Button thirdButton, Button fourthButton) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }
}
