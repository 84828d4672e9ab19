/*
 * Callback pair that reports when adding or deleting a recipient has finished.
 */
package ui.avatar;

public interface RecipientAddListener {

  void onRecipientAddComplete();
  void onRecipientDeleteComplete();

}
