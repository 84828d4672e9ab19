package app.locale;

import android.os.LocaleList;

/** Holds a configuration's locale list behind an impl that returns the platform list. */
public final class LocaleListWrapper {

    public interface Impl {
        Object getLocaleList();
    }

    public final Impl impl;

    public LocaleListWrapper(Impl impl) {
        this.impl = impl;
    }

    public static LocaleListWrapper wrap(LocaleList locales) {
        return new LocaleListWrapper(() -> locales);
    }
}
