package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.model.Template

/** A quick response tapped, or the selection of quick responses changed while editing. */
interface QuickResponseClickListener {
    fun onTemplateClick(template: Template)
    fun onTemplateEdit(selectedTemplateList: List<Template>)
}
