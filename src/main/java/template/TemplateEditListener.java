package template;

/** Told the text of a template (a quick response) once its edit dialog is confirmed. */
public interface TemplateEditListener {
    void onTemplateEdited(String text);
}
