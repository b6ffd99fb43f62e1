package app.constant;

/**
 * Message codes handed between the mall's screens and dialogs (Handler.what).
 */
public class EventCodes {
    /**
     * Asks a dialog to close; the message's obj says whether it should.
     */
    public static int dismissDialog = 1;
}
