/*
 * Editor-action listener for the tweet composer that, on any editor action, hands the composer's
 * current tweet text to the composer's callbacks object and reports the action as handled.
 */
package tweet;

import android.view.KeyEvent;
import android.widget.TextView;

import com.twitter.sdk.android.tweetcomposer.ComposerView;

public final class ComposerEditorActionListener implements TextView.OnEditorActionListener {
   public final ComposerView composerView;

   public ComposerEditorActionListener(final ComposerView composerView) {
      this.composerView = composerView;
   }

   @Override
   public final boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
      // Hands the current tweet text to the composer's callbacks
      ComposerView composer = this.composerView;
      com.twitter.sdk.android.tweetcomposer.a_2.a_3 callbacks = composer.l;
      String tweetText = composer.getTweetText();
      ((com.twitter.sdk.android.tweetcomposer.a_2.b) callbacks).a(tweetText);
      // Returning true tells the TextView the action was consumed, so its default editor-action
      // handling does not also run.
      return true;
   }
}
