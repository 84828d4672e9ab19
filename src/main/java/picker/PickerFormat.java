package picker;

/** The number pickers' two-digit format; app.ads4.AdProviderVariant.format does the formatting. */
public final class PickerFormat {
    public static final PickerFormat INSTANCE = new PickerFormat();

    private PickerFormat() {
    }
}
