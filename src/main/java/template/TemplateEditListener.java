package template;

/** Hears the text of a quick-response template edited in its dialog. */
public interface TemplateEditListener {
    void onTemplateEdited(String text);
}
