package xyz.fenvaria.messenger.fragment.settings

import android.os.Bundle
import android.preference.PreferenceFragment
import android.view.View
import android.widget.ListView

/**
 * A preference screen of the settings host. Built without a subclass, it shows the preference XML
 * given under [ARG_PREFERENCES].
 */
open class MaterialPreferenceFragment : PreferenceFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getInt(ARG_PREFERENCES, 0)?.takeIf { it != 0 }?.let { addPreferencesFromResource(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows are separated by spacing only, as on Material settings screens.
        view.findViewById<ListView>(android.R.id.list)?.divider = null
    }

    companion object {
        const val ARG_PREFERENCES = "preferences"

        fun newInstance(preferences: Int) = MaterialPreferenceFragment().apply {
            arguments = Bundle().apply { putInt(ARG_PREFERENCES, preferences) }
        }
    }
}
