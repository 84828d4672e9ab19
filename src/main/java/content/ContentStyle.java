package content;

/**
 * Marks how a notification's custom content is decorated. NotificationBuilder only carries it; the
 * platform's standard decoration is what every notification gets.
 */
public class ContentStyle {
}
