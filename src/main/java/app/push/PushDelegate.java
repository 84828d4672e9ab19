package app.push;

import java.util.List;

/** What push needs from the app: whether the licence is pro, and the languages with their own topics. */
public interface PushDelegate {
    boolean isProLicense();

    List<String> getPushLanguages();
}
