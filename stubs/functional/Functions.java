// Stand-in for Smaato's renamed internal Functions: only its Converter, the function that composes two checked functions.
package functional;

public final class Functions {
    private Functions() {
    }

    public interface Converter {
        Object apply(Object input);
    }
}
