/*
 * Holds the views of a card layout for view binding: the card root, an image view and a separator
 * view. getRoot returns the card so callers can attach it.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardImageBinding implements ViewBinding {
  public final CardView rootView;

  public final AppCompatImageView image;

  public final View separator;

  public CardImageBinding(CardView rootView,
      AppCompatImageView deleteImage, AppCompatImageView image,
      View separator) {
    this.rootView = rootView;
    this.image = image;
    this.separator = separator;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
