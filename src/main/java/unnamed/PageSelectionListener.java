package unnamed;

/**
 * Listener for receiving changes to page selection.
 */
public interface PageSelectionListener {
    /**
     * @param position The position of the view being selected.
     * @param index    The look direction index of the view being selected.
     */
    void onSelected(int position, int index);

    /**
     * @param position            The position of the view being deselected.
     * @param index               The look direction index of the view being deselected.
     */
    void onDeselected(int position, int index);

    /**
     * @param position     The position of the view entering the foreground.
     * @param index        The look direction index of the view entering the foreground.
     * @param yawDegrees   The yaw offset of the view entering the foreground.
     * @param fromUser     True if it was a user gesture that caused the slide.
     */
    void onEnter(int position, int index, float yawDegrees, boolean fromUser);

    /**
     * @param position     The position of the view leaving the foreground.
     * @param index        The look direction index of the view leaving the foreground.
     * @param yawDegrees   The yaw offset of the view leaving the foreground.
     * @param fromUser     True if it was a user gesture that caused the slide.
     */
    void onLeave(int position, int index, float yawDegrees, boolean fromUser);
}
