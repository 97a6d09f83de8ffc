package mylibsutil.myinterface;

/**
 * Stand-in for the maker's utility library (mylibsutil): a callback interface of its helpers.
 */
public interface OnCustomTouchListener {
    void OnCustomTouchDown(android.view.View v, android.view.MotionEvent event);
    void OnCustomTouchMoveOut(android.view.View v, android.view.MotionEvent event);
    void OnCustomTouchUp(android.view.View v, android.view.MotionEvent event);
    void OnCustomTouchOther(android.view.View v, android.view.MotionEvent event);
}
