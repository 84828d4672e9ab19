/*
 * View model with no state or behaviour of its own beyond ViewModel.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

public final class EmptyBackgroundViewModel extends ViewModel {


}
