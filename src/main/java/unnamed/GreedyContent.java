package unnamed;

import com.airbnb.lottie.animation.content.Content;

import java.util.ListIterator;

/** Content that takes over the contents before it in its group (merge paths, repeaters). */
interface GreedyContent {
  /**
   * A ListIterator lets an implementation step back over the contents that come before it.
   */
  void absorbContent(ListIterator<Content> contents);
}
