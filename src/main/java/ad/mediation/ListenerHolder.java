/*
 * Keeps the button callback it was built with in a final field and exposes four more callback
 * fields that anyone can set.
 */
package ad.mediation;

import base.sdk.api.Interaction.ButtonCallback;

public class ListenerHolder implements Listeners.ClickListener {
    public ButtonCallback clickedButton;
    public ButtonCallback focusedButton;
    public ButtonCallback hoveredButton;
    public ButtonCallback lastButton;
    public final ButtonCallback wrappedButton;

    public ListenerHolder(ButtonCallback button) {
        this.wrappedButton = button;
    }
}
