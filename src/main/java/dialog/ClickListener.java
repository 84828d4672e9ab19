/*
 * Shared click handler that picks its action by type. Type 0 handles a star tap in
 * AppRateDialogFragment, and every other type forwards to
 * ConversationSectionHeaderBinder.onHeaderClick. receiver, position and argument are untyped and
 * cast in each branch, so a caller must pair each type with matching objects.
 */
package dialog;

import android.view.View;

import xyz.fenvaria.messenger.adapter.conversation.ConversationSectionHeaderBinder;
import xyz.fenvaria.messenger.shared.util.KeyBoardUtils;

public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final Object receiver;
    public final int position;
    public final Object argument;

    public ClickListener(Object receiver, int position, Object argument, int type) {
        this.type = type;
        this.receiver = receiver;
        this.position = position;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    AppRateDialogFragment fragment = (AppRateDialogFragment) this.receiver;
                    int rate = this.position;
                    AppRateDialogFragment.RateOption rateOption = (AppRateDialogFragment.RateOption) this.argument;
                    // Tapping the star that is already chosen does nothing, so picked issues and
                    // typed text are kept.
                    if (fragment.selectedRate != rate) {
                        fragment.selectedRate = rate;
                        fragment.binding.setIsOthersSelected(Boolean.FALSE);
                        fragment.binding.setScore(fragment.selectedRate);
                        fragment.binding.tvRate.setText(rateOption.textRes);
                        fragment.binding.lavRateEmoji.f();
                        fragment.binding.lavRateEmoji.setAnimation(rateOption.emojiRes);
                        fragment.binding.lavRateEmoji.g();
                        // Picked issues belong to the old tier, so they are cleared before the
                        // list is rebuilt from the new rating's issues. For example, moving from 2
                        // to 3 switches from the low to the medium issues.
                        fragment.selectedIssues.clear();
                        fragment.binding.rvRateReasons.getAdapter().notifyDataSetChanged();
                        fragment.binding.etOthers.setText("");
                        KeyBoardUtils.hideKeyboard(fragment.binding.etOthers);
                        // selectedIssues is now empty, so this call disables submit.
                        fragment.updateSubmitButton();
                    }
                    return;
                }
            default:
                // Any type other than 0 lands here, with position passed as is and argument cast
                // to a String.
                ConversationSectionHeaderBinder.onHeaderClick((ConversationSectionHeaderBinder) this.receiver, this.position, (String) this.argument, view);
                return;
        }
    }
}
