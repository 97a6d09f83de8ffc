package mylibsutil.myinterface;

/**
 * Stand-in for the maker's utility library (mylibsutil): a callback interface of its helpers.
 */
public interface OnCustomClickListener {
    void OnCustomClick(android.view.View v, android.view.MotionEvent event);
}
