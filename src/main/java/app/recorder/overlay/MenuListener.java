/*
 * Callbacks for a floating menu's show, hide, open, close, reset and dismiss stages, plus its
 * animating and touchable state.
 */
package app.recorder.overlay;

public interface MenuListener {
    void onMenuShown();
    void onMenuHidden();
    void setAnimating(boolean isAnimating);
    void onMenuOpening();
    void onMenuClosing();
    void setTouchable(boolean enable);
    void onMenuReset();
    void onMenuDismissed();
    void onMenuOpened();
}
