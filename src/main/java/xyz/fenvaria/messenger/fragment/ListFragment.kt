package xyz.fenvaria.messenger.fragment

import android.view.View
import androidx.fragment.app.Fragment

/** A list shown on a page of its own; its close button leaves it. */
class ListFragment : Fragment() {
    companion object {
        @JvmStatic
        fun onViewClicked(fragment: ListFragment, view: View) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
